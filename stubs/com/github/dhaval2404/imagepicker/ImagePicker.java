// Stand-in for the ImagePicker library (com.github.dhaval2404.imagepicker, not served): start()
// opens ImagePickerActivity, which lets the user pick an image from the gallery, compresses it and
// returns a file:// Uri to the caller's onActivityResult (RESULT_ERROR and getError on failure).
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Entry point: ImagePicker.with(activity).crop().compress(kb).start(requestCode).
 */
public class ImagePicker {

    /** Result code when picking or saving the image failed; the reason is in getError(data). */
    public static final int RESULT_ERROR = 64;

    static final String EXTRA_MAX_SIZE = "extra.max_size";
    static final String EXTRA_ERROR = "extra.error";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static String getError(Intent data) {
        String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
        return error != null ? error : "Unknown Error!";
    }

    public static class Builder {

        private final Activity activity;
        private long maxSizeKb;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** There is no crop screen here: the whole picture is kept (see ImagePickerActivity). */
        public Builder crop() {
            return this;
        }

        /** The saved image is at most this many kilobytes. */
        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra(EXTRA_MAX_SIZE, maxSizeKb);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
