/*
 * Stand-in for the AMS monitor's URL helpers. The MAC signing key is the monitor library's own and is not here: a(Context, String) gives "".
 */
package com.tencent.ams.a.a.c;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    public static final String URL = "url";

    /** The URL's source key: host and path, without scheme or query. */
    public static String b(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getHost() == null ? null : uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
    }

    /** The URL with the named parameters taken out, under {@link #URL}. */
    public static Map<String, String> a(String url, List<String> names, String sep, String eq, String extra) {
        Map<String, String> result = new HashMap<>();
        result.put(URL, a(url, names, sep, eq));
        return result;
    }

    /** The URL with the named parameters taken out. */
    public static String a(String url, List<String> names, String sep, String eq) {
        if (url == null || names == null || names.isEmpty() || TextUtils.isEmpty(sep) || TextUtils.isEmpty(eq)) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : url.split(java.util.regex.Pattern.quote(sep), -1)) {
            int at = part.indexOf(eq);
            if (at > 0 && names.contains(part.substring(0, at))) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(sep);
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /** An action's parameter value, URL-encoded. */
    public static String a(String value, com.tencent.ams.a.a.b.a_2 action, com.tencent.ams.a.a.b.b rule) {
        return value == null ? "" : Uri.encode(value);
    }

    public static String a(Context context, String url) {
        return "";
    }

    public static String a(String value) {
        return value == null ? "" : Uri.encode(value);
    }
}
