/*
 * URL helpers for tracking links. For ad types 1 and 4 they overwrite two query parameters from
 * AdData. They also check a status code against a list configured for a URL, and they append a
 * timer parameter.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashSet;
import java.util.Set;

public class TrackingUrlUtils {
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 70);

    public static String appendAdParams(String url, AdData adData) {

        if (!TextUtils.isEmpty(url) && adData != null) {
            // An empty URL, a null adData, or any ad type other than 1 or 4 returns the URL
            // unchanged.
            if (adData.getAdType() == 1 || adData.getAdType() == 4) {
                String gdtMiniOpenSource = HexDecryptUtils.decrypt(new byte[]{}, 203);
                if (adData.isVideoAd()) {
                    String orderId = Base64DecryptUtils.decrypt(new byte[]{}, 220);
                    // Video ads pick a value by orientation. For example, 1280x720 takes the
                    // landscape value, while a square or portrait video keeps the first one.
                    if (adData.getVideoWidth() > adData.getVideoHeight()) {
                        orderId = HexDecryptUtils.decrypt(new byte[]{}, 153);
                    }

                    gdtMiniOpenSource = orderId;
                }

                url = StringOps.replaceParameter(url, HexDecryptUtils.decrypt(new byte[]{}, 85), gdtMiniOpenSource);
                url = StringOps.replaceParameter(url, HexDecryptUtils.decrypt(new byte[]{}, 192), String.valueOf(adData.getAdInfo().code));
            }
        }

        return url;
    }

    public static boolean isInConfigList(String url, int status) {
        // Reads a config string for this URL, with a default, and splits it into items.
        String lowOSStatus = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 219), url, HexDecryptUtils.decrypt(new byte[]{}, 110));
        String[] split = lowOSStatus.split(HexDecryptUtils.decrypt(new byte[]{-8}, 212));
        Set<Integer> hs = new HashSet<>();

        try {
            int length = split.length;

            for (int index = 0; index < length; ++index) {
                String item = split[index];
                // Parsing stops at the first item that is not an integer. Items already parsed
                // stay in the set and later ones are dropped. An item with spaces around it also
                // fails Integer.parseInt.
                hs.add(Integer.parseInt(item));
            }
        } catch (Exception e) {
            Logger.log(TAG, e.getMessage());
        }

        // True only if status appears among the integers parsed before any failure.
        return hs.contains(status);
    }

    public static String appendTimerParam(String url, String timerParam) {
        // Uses appendParameter, not replaceParameter as appendAdParams does, so any existing value
        // for this key is not replaced.
        return StringOps.appendParameter(url, HexDecryptUtils.decrypt(new byte[]{}, 214), timerParam);
    }
}
