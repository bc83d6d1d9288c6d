/*
 * Reads an integer setting for an ad placement: the placement picks a decoded config category, and
 * the SDK config manager returns the value stored under that category and key. The default is 50.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.ad.AdPlacement;

public class AdConfigUtil2 {
    public static int getAdConfigValue(AdPlacement adPlacement, String key) {
        int value = 50;
        String adCategory;
        switch(adPlacement) {
            case INTERSTITIAL3:
            case UNIFIED_INTERSTITIAL:
                adCategory = Base64DecryptUtils.decrypt(new byte[]{}, 20);
                break;
            case EXPRESS2:
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                adCategory = Base64DecryptUtils.decrypt(new byte[]{}, 199);
                break;
            case Banner2:
            case UNIFIED_BANNER:
                adCategory = HexDecryptUtils.decrypt(new byte[]{}, 62);
                break;
            // Placements outside the three groups above skip the config lookup and get 50
            // directly.
            default:
                return value;
        }
        value = SdkContext.getInstance().getConfigManager().getInt(adCategory, key, 50);
        return value;
    }
}
