/*
 * Turns a parameter list into a URL-encoded query string.
 */
package adsdk.core.base.common.shared.utils.query;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import adsdk.core.base.common.shared.net.http.NameValuePair;

/**
 * Builds a URL query string from parameters.
 */
public class QueryStringEncoder {
    /** URL-encoded name=value pairs joined by '&'; pairs without a value are left out. */
    public static String encode(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        // A null list gives an empty string, the same as an empty list.
        if (params == null) {
            return "";
        }
        try {
            for (NameValuePair pair : params) {
                if (pair.getValue() == null) {
                    continue;
                }
                // The separator goes before each written pair after the first, so skipped pairs
                // leave no stray '&'. For example, a=1, b=null, c="x y" gives a=1&c=x+y.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset, so this only converts the checked exception.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
