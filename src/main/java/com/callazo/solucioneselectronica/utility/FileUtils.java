/*
 * Converts Uris from pickers and document providers into file paths, tests file extensions, and
 * turns bitmaps into Base64 text and back. getPickedFilePath handles "raw:" download ids itself,
 * then asks getPath, which picks a branch by the Uri's authority or scheme and reads the data
 * column through getDataColumn; content that yields no path is copied by copyToCache. The
 * extension checks share getExtension, which lowercases with Locale.US so results do not depend on
 * the device's language. No state is kept between calls.
 */
package com.callazo.solucioneselectronica.utility;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Uri to file path resolution, file type checks and Base64 encoding of the profile picture.
 */
public class FileUtils {

    /**
     * The bitmap is re-encoded as JPEG at quality 100 before encoding, so the text always holds
     * JPEG bytes whatever the image came from; Base64.DEFAULT wraps the output into lines.
     */
    public static String bitmapImageEncodeTobase64(Bitmap image) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray returns
     * null when the bytes are not a decodable image.
     */
    public static Bitmap bitmapImageDecodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Resolves file, content and document Uris to a file path; returns null when the Uri names no
     * file on the device.
     */
    public static String getPath(AppCompatActivity activity, Uri uri) {
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isExternalStorageDocument(uri)) {
                // External storage ids have the form "volume:relative/path", e.g.
                // "primary:DCIM/a.jpg" becomes the storage root plus "/DCIM/a.jpg"; only the
                // primary volume is resolved, others end at the final return null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // Download ids are taken as a numeric row id; a non-numeric id throws
                // NumberFormatException, which getPickedFilePath catches and logs.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(activity, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                // Media ids look like "image:42": the prefix picks the MediaStore table and the
                // number is matched against its _id column.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(activity, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(activity, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Like getPath, for files picked with the system file chooser: "raw:" download ids carry the
     * path itself, and content that has no file path is copied into the cache directory, whose
     * copy's path is returned. Returns null if the content cannot be read.
     */
    public static String getPickedFilePath(AppCompatActivity activity, Uri uri) {
        // The "raw:" check runs before getPath because such ids are not numeric and would fail its
        // Long.parseLong.
        if (isDownloadsDocument(uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (docId.startsWith("raw:")) {
                // Drops the four characters of "raw:", e.g.
                // "raw:/storage/emulated/0/Download/a.pdf" gives
                // "/storage/emulated/0/Download/a.pdf".
                return docId.substring(4);
            }
        }
        String path = null;
        // Any failure inside getPath is logged and treated as no path, so the cache copy below can
        // still run.
        try {
            path = getPath(activity, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only content Uris are copied; file Uris have already returned their path from getPath.
        if (path == null && "content".equalsIgnoreCase(uri.getScheme())) {
            path = copyToCache(activity, uri);
        }
        return path;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * True when the file's extension is in the comma-separated list, e.g. "png, jpg"; an empty
     * list accepts every file.
     */
    public static boolean isFileSupported(String path, String supportedExtensions) {
        // Trimming first means a blank list such as " " also accepts every file.
        if (supportedExtensions.trim().isEmpty()) {
            return true;
        }
        String extension = getExtension(path);
        // Entries are trimmed and lowercased to match getExtension, so the list "PNG, Jpg" accepts
        // "photo.jpg".
        for (String supported : supportedExtensions.split(",")) {
            if (supported.trim().toLowerCase(Locale.US).equals(extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImageFile(String path) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path));
        return mimeType != null && mimeType.startsWith("image");
    }

    private static String getExtension(String path) {
        // lastIndexOf takes the final dot, so "a.tar.gz" yields "gz"; a name with no dot yields
        // "".
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
    }

    private static String getDataColumn(AppCompatActivity activity, Uri uri, String selection,
                                        String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider does not expose the data column,
                // which leads to null.
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Errors from the provider are logged and reported as null, so callers fall back
            // instead of failing.
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(AppCompatActivity activity, Uri uri) {
        // Used when the provider gives no display name.
        String name = "picked_file";
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    // Only the name's last segment, so the copy stays in the cache folder.
                    name = new File(cursor.getString(index)).getName();
                }
            }
        }
        // A later pick with the same name overwrites the earlier copy.
        File file = new File(activity.getCacheDir(), name);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KiB chunks, writing only the count each read returned.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
