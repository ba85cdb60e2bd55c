/*
 * Builds multipart form bodies for cart requests out of separate string parameters and a JSON
 * options string, and logs outgoing requests. getMultipartBody always sends the fixed cart fields
 * and adds the optional ones only when they are non-empty. It attaches options whose keys contain
 * "file" as file parts and folds every other option into one JSON "options" part.
 * getOptionMultipartBody turns an options JSON into flat form parts instead. Both methods print
 * and skip JSON errors, so malformed options give a body with fewer parts rather than an
 * exception.
 */
package com.callazo.solucioneselectronica.retrofit;

import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RetroUtils {


    /**
     * type must not be null because it is compared with equals; the other optional strings are
     * checked with isNullOrEmpty first.
     */
    public static MultipartBody getMultipartBody(final String sessionId, final String storeId,
                                                 final String currencyCode, final String productId,
                                                 final String type, final String super_group,
                                                 final String super_attribute, final String options,
                                                 final String qty, final String ddsData) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("sessionid", sessionId);
        builder.addFormDataPart("storeid", storeId);
        builder.addFormDataPart("currency_code", currencyCode);
        builder.addFormDataPart("product", productId);
        builder.addFormDataPart("qty", qty);
        builder.addFormDataPart("type", type);

        // Optional parts are left out entirely when null or empty, not sent as empty values.
        if (!isNullOrEmpty(ddsData))
            builder.addFormDataPart("dds_data", ddsData);

        if (!isNullOrEmpty(super_group))
            builder.addFormDataPart("super_group", super_group);

        // For downloadable products the super_attribute value goes out under the part name
        // "links".
        if (type.equals("downloadable")) {
            if (!isNullOrEmpty(super_attribute))
                builder.addFormDataPart("links", super_attribute);
        } else {
            if (!isNullOrEmpty(super_attribute))
                builder.addFormDataPart("super_attribute", super_attribute);
        }

        // Collects the non-file options and is always sent at the end, as "{}" when options is
        // empty or does not parse.
        JSONObject objectt = new JSONObject();
        if (options != null && !options.isEmpty()) {
            JSONObject object = null;
            // A malformed options string is printed and leaves object null, so no option parts and
            // no related_product part are added.
            try {
                object = new JSONObject(options);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object != null) {
                Iterator<?> keys = object.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    try {
                        Object value = object.get(key);
                        // A key such as "file_3" whose value is a path becomes a file part named
                        // by the key, with the file's base name as its filename; OkHttp reads the
                        // file when the body is written.
                        if (key.contains("file")) {
                            File file = new File(value.toString());
                            final RequestBody requestBody = RequestBody.create(
                                    MediaType.parse("multipart/form-data"), file);
                            builder.addFormDataPart(key, file.getName(), requestBody);
                        } else {
                            objectt.put(key, value);
                            // A value like {"day":"3"} under key "7" is kept in the options JSON
                            // and also adds an empty "validate_datetime_7" part.
                            if (value instanceof JSONObject && (((JSONObject) value).has("day") ||
                                    ((JSONObject) value).has("time") || ((JSONObject) value).has("month")
                                    || ((JSONObject) value).has("year"))) {
                                builder.addFormDataPart("validate_datetime_" + key, "");
                            }
                        }
                    } catch (JSONException ignored) {

                    }
                }

                // Added only when options parsed as a JSON object, even if that object had no
                // keys.
                builder.addFormDataPart("related_product", "");
            }
        }

        builder.addFormDataPart("options", objectt.toString());
        return builder.build();
    }

    /**
     * Unlike getMultipartBody, non-file values become top-level form parts and a null or malformed
     * options string yields a form with only the three empty validate_datetime parts.
     */
    public static MultipartBody getOptionMultipartBody(String options) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);


        JSONObject object1 = null;
        try {
            // A null options string skips parsing, so only the three validate_datetime parts are
            // sent.
            if (options != null) object1 = new JSONObject(options);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (object1 != null) {
            Iterator<?> keys = object1.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                try {
                    Object value = object1.get(key);

                    // Keys containing "option" are read as file paths, and the same file body is
                    // attached three times: under "files" with the file's name, under "fields"
                    // with the key as filename, and under "fieldTypes" with "file" as filename.
                    if (key.contains("option")) {

                        File file = new File(value.toString());

                        final RequestBody requestBody = RequestBody.create(
                                MediaType.parse("multipart/form-data"), file);

                        builder.addFormDataPart("files", file.getName(), requestBody);
                        builder.addFormDataPart("fields", key, requestBody);
                        builder.addFormDataPart("fieldTypes", "file", requestBody);

                    } else {
                        // Other values go out as plain parts in their string form, so a nested
                        // JSON object is sent as its JSON text.
                        builder.addFormDataPart(key, value.toString());
                    }
                } catch (JSONException ignored) {

                }
            }

        }
        // These three empty parts always go out, so the form is never without parts.
        builder.addFormDataPart("validate_datetime_1", "");
        builder.addFormDataPart("validate_datetime_2", "");
        builder.addFormDataPart("validate_datetime_6", "");

        return builder.build();

    }


    /**
     * A string of only spaces counts as non-empty.
     */
    public static boolean isNullOrEmpty(String param) {
        return param == null || param.isEmpty();
    }

    /**
     * Logs through Log.d; parameters are listed only for POST or GET requests whose body is a
     * FormBody, so multipart bodies log just the URL and headers.
     */
    public static void logParams(Request request) {
        Log.d("Retro URL- ", request.url().toString());
        Log.d("Retro Header- ", "Header: " + request.headers());

        // Keyed by name, so a repeated form field keeps only its last value, and the log order is
        // not the field order.
        HashMap<String, String> params = new HashMap<>();

        if (request.method().equalsIgnoreCase("POST") || request.method().equalsIgnoreCase("GET")) {
            // add parameters
            if (request.body() instanceof FormBody) {
                if (((FormBody) Objects.requireNonNull(request.body())).size() != -1) {
                    for (int i = 0; i < ((FormBody) Objects.requireNonNull(request.body())).size(); i++) {
                        // Names and values are logged in their encoded form, as they appear in the
                        // body.
                        params.put(((FormBody) Objects.requireNonNull(request.body())).encodedName(i),
                                ((FormBody) Objects.requireNonNull(request.body())).encodedValue(i));
                    }
                }
                Log.d("Retro Params- ", "Params:" +
                        Arrays.toString(params.entrySet().toArray()));
            }
        }
    }
}
