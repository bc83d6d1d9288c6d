/*
 * Extracts a URL's host with java.net.URL and reports whether it ends with any of three suffixes
 * from the decrypt helpers. extractHost feeds isMatchedHost; a malformed URL is logged and leaves
 * an empty host, which isMatchedHost treats as no match.
 */
package adsdk.base.lib.shared.common.app.ads.core;

import AppConfig.app.ads.sdk.common.core.Logger3;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URL;

/**
 * URL工具类
 * 提供从URL中提取主机名以及按主机名后缀进行匹配的功能
 */
public class BannerAdView {
    public static boolean isMatchedHost(String url) {
        String host = extractHost(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 144)) || host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 15)) || host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 73));
    }

    public static String extractHost(String url) {
        String host = "";
        // Any exception from parsing is caught, so host keeps its initial value and the info log
        // below still runs.
        try {
            URL urlObj = new URL(url);
            host = urlObj.getHost();
        } catch (Exception e) {
            Logger3.logError(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 152), e);
        }
        Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 139), HexDecryptUtils.decrypt(new byte[]{}, 65) + host);
        return host;
    }
}
