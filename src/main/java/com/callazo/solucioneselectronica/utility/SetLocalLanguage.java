/*
 * Applies the app's display language to an activity as soon as it is constructed, using the
 * language saved in preferences or, when none is saved, the current store's language code. The
 * chosen code is saved back together with a right-to-left flag, and its language part becomes the
 * locale of the activity's resources.
 */
package com.callazo.solucioneselectronica.utility;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.callazo.solucioneselectronica.pojo.ModelStore;

import java.util.Locale;

public class SetLocalLanguage {
    private final UserPreferences mPreferences;
    private String language;
    private final Activity mActivity;

    public SetLocalLanguage(Activity mActivity) {
        this.mActivity = mActivity;
        mPreferences = new UserPreferences(mActivity);
        setLocale(mActivity);
    }

    private String getDefaultLanguageCode() {
        ModelStore modelStore =  Utils.getCurrentStore(mActivity);
        // A store with an empty id falls back to "en"; otherwise its id is saved as well.
        if (!modelStore.getStoreId().isEmpty()) {
            language = modelStore.getLanguageCode();
            mPreferences.setStoreId(modelStore.getStoreId());
        } else {
            language = "en";
        }
        return language;
    }

    private void setLocale(Activity activity) {
        try {
            String languageCode = !mPreferences.getAppLanguage().isEmpty() ?
                    mPreferences.getAppLanguage() : getDefaultLanguageCode();
            mPreferences.setAppLanguage(languageCode);
            // Any code containing "ar" turns on right-to-left layout.
            mPreferences.setRtl(languageCode.contains("ar"));

            // Only the language part is used for the Locale: "ar_SA" becomes "ar".
            if (languageCode.contains("_")) {
                String[] splitStr = languageCode.split("_");
                languageCode = splitStr[0];
            }

            Configuration config = activity.getResources().getConfiguration();
            config.setLocale(new Locale(languageCode));
            activity.getApplicationContext().createConfigurationContext(config);
            Locale locale = new Locale(languageCode);
            Resources res = activity.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            // The locale takes effect through updateConfiguration on the activity's own resources.
            res.updateConfiguration(conf, dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a stored "2" gives "fr", and an empty preference gives "en_US".
     */
    public String getCurrentLanguageCode() {
        UserPreferences preferences = new UserPreferences(mActivity);
        // Maps a numeric preference to a code and defaults to "en_US". A stored code like "fr" is
        // not a number and is returned as it is.
        String appLanguage = !preferences.getAppLanguage().isEmpty() ? preferences.getAppLanguage() : "1";
        String languageCode = "en_US";
        if (!appLanguage.isEmpty()) {
            switch (appLanguage) {
                case "0":
                    languageCode = "hi";
                    break;
                case "2":
                    languageCode = "fr";
                    break;
                case "3":
                    languageCode = "de";
                    break;
                case "1":
                    break;
                default:
                    languageCode = appLanguage;
                    break;
            }
        }
        return languageCode;
    }
}
