/*
 * Inspects and edits URL query parameters. replaceParam rewrites one parameter with a regex built
 * from decrypted constants, and replaceAllParams applies it for each map entry in iteration order.
 * hasAnyParam checks parsed query names, and join URL-encodes name-value pairs into one string.
 * Null or empty input returns the URL unchanged, false or an empty string, while an encoding
 * failure in join returns null.
 */
package app.ads.core.util;

import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import AppConfig.app.ads.sdk.common.core.Logger3;
import adsdk.core.base.common.shared.net.http.NameValuePair;

public class UrlParamUtils {

    // 替换所有参数
    public static String replaceAllParams(String url, Map<String, String> paramMap) {
        if (TextUtils.isEmpty(url) || paramMap == null || paramMap.isEmpty()) {
            return url;
        }

        // Each call receives the previous result, and replaceParam returns a trimmed URL, so once
        // one entry has a non-empty key the result has no surrounding whitespace.
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            if (entry == null) continue;

            url = UrlParamUtils.replaceParam(url, entry.getKey(), entry.getValue());
        }
        return url;
    }


    // 判断 URL 是否携带 paramNames 列表中的任意一个参数; paramNames 格式为 ['param1', 'param2']
    public static boolean hasAnyParam(String url, List<String> paramNames) {
        if (TextUtils.isEmpty(url) || paramNames == null || paramNames.isEmpty()) {
            return false;
        }


        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception ignored) {
        }
        // Opaque URIs such as "mailto:x" have no hierarchical query, and getQueryParameterNames
        // would throw on them, so they return false here.
        if (uri == null || uri.isOpaque()) {
            return false;
        }

        Set<String> nameSet = uri.getQueryParameterNames();
        if (nameSet == null || nameSet.isEmpty()) {
            return false;
        }

        boolean result = false;
        for (String name : paramNames) {
            // Matching is exact and case-sensitive against the decoded parameter names.
            if (nameSet.contains(name)) {
                result = true;
                break;
            }
        }
        return result;
    }


    public static String replaceParam(String url, String paramName, String paramValue) {
        // Empty or blank url or name returns the original, untrimmed url.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) {
            return url;
        }
        String trimmedUrl = url.trim();
        String trimmedName = paramName.trim();
        if (TextUtils.isEmpty(trimmedUrl) || TextUtils.isEmpty(trimmedName)) {
            return url;
        }

        // trimmedName is inserted as regex text, so characters such as '.' in it act as pattern
        // syntax.
        String regex = Base64DecryptUtils.decrypt(new byte[]{}, 134) + trimmedName + HexDecryptUtils.decrypt(new byte[]{}, 15);
        // Every match is replaced by the name, a separator and the value. quoteReplacement keeps
        // '$' and '\' literal, and a null value becomes the text "null".
        url = trimmedUrl.replaceAll(regex, trimmedName + HexDecryptUtils.decrypt(new byte[]{}, 85) + Matcher.quoteReplacement(String.valueOf(paramValue)));
        return url;
    }


    public static String join(List<NameValuePair> keyValueList) {
        StringBuffer buffer = new StringBuffer();
        if (keyValueList != null) {
            for (NameValuePair keyValue : keyValueList) {
                try {
                    // Pairs with a null value are skipped entirely.
                    if (keyValue.getValue() == null) continue;
                    buffer.append(URLEncoder.encode(keyValue.getKey(), Base64DecryptUtils.decrypt(new byte[]{}, 216)));
                    buffer.append(Base64DecryptUtils.decrypt(new byte[]{}, 178));
                    buffer.append(URLEncoder.encode(keyValue.getValue(), HexDecryptUtils.decrypt(new byte[]{}, 188)));
                    buffer.append(Base64DecryptUtils.decrypt(new byte[]{}, 143));
                } catch (Exception e) {
                    String excM = HexDecryptUtils.decrypt(new byte[]{}, 242) + e.toString();
                    Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 163), excM);

                    String excKeyValueM = Base64DecryptUtils.decrypt(new byte[]{}, 40) + keyValue.toString();
                    Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 205), excKeyValueM);
                    return null;
                }
            }
        }

        // Drops the last character of the buffer, the separator written after the final pair. A
        // null list, an empty list or all-null values give an empty string.
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }

        return buffer.toString();
    }

}
