/*
 * Three standalone checks: a material type equal to 100, a short domain that is non-empty and at
 * most 12 characters long, and a URL that starts with a fixed prefix.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.material.info.MaterialBaseInfo;

public class AdValidator {

    public static boolean isSpecialType(MaterialBaseInfo iMaterialBaseInfo) {
        return (iMaterialBaseInfo.getType() == 100);
    }


    // 非空且长度不超过12
    public static boolean isShortValid(String shortDomain) {
        return !TextUtils.isEmpty(shortDomain)
                && shortDomain.length() <= 12;
    }

    public static boolean hasPrefix(String url) {
        // url must not be null, because startsWith on a null reference throws
        // NullPointerException.
        return url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 71));
    }
}
