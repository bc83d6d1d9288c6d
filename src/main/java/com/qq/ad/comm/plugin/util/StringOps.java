package com.qq.ad.comm.plugin.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Query-string helpers for report and tracking URLs.
 */
public class StringOps {

    /** Appends {@code key=value} (value URL-encoded) with '?' or '&'. */
    public static String appendParam(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        String sep = url.indexOf('?') >= 0 ? "&" : "?";
        return url + sep + key + "=" + Uri.encode(value == null ? "" : value);
    }

    public static String appendParameter(String url, String key, String value) {
        return appendParam(url, key, value);
    }

    /** Sets the value of query parameter {@code key}; the URL is unchanged when it has no such parameter. */
    public static String replaceParameter(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || key == null) {
            return url;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return url;
        }
        String[] pairs = url.substring(q + 1).split("&", -1);
        boolean found = false;
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            String name = eq < 0 ? pairs[i] : pairs[i].substring(0, eq);
            if (name.equals(key)) {
                pairs[i] = key + "=" + Uri.encode(value == null ? "" : value);
                found = true;
            }
        }
        return found ? url.substring(0, q + 1) + TextUtils.join("&", pairs) : url;
    }

    /** True when the URL has query parameter {@code key} equal to {@code value}. */
    public static boolean matchesParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || key == null) {
            return false;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return false;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String val = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            if (name.equals(key)) {
                return TextUtils.equals(val, value);
            }
        }
        return false;
    }
}
