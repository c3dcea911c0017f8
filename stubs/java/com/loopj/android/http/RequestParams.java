// Stand-in for android-async-http (loopj HTTP client, with the app maker's patch): the form fields and files of a request.
package com.loopj.android.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    final LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
    /** File or InputStream values. */
    final LinkedHashMap<String, Object> fileParams = new LinkedHashMap<String, Object>();

    public RequestParams() {
    }

    /** Replaces the field's value; a null key or value is not sent. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /** Numbers and booleans are sent as their text; a null value is not sent. */
    public void put(String key, Object value) {
        if (value != null) {
            put(key, String.valueOf(value));
        }
    }

    /** The file is sent as a multipart part named key. */
    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(file == null ? null : file.getPath());
        }
        fileParams.put(key, file);
    }

    /** The stream's bytes are sent as a multipart part named key. */
    public void put(String key, InputStream stream) {
        if (key != null && stream != null) {
            fileParams.put(key, stream);
        }
    }

    public void add(String key, String value) {
        // Here add replaces an earlier value, unlike the library, where a key added twice is sent
        // with both values.
        put(key, value);
    }

    public void remove(String key) {
        urlParams.remove(key);
        fileParams.remove(key);
    }

    /** The text fields, form-url-encoded in UTF-8 (the query string of a GET, the body of a POST). */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
