package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.entity.AdInfo;
import com.qq.e.comm.plugin.entity.AppInfo;

import org.json.JSONObject;

public class AdJsonParser {

    public static boolean isSupportedType(int i) {
        return i == 19 || i == 12 || i == 5 || i == 38;
    }

    public static boolean isDownloadType(int i) {
        return i == 19 || i == 12;
    }

    public static boolean isDownloadAd(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        // z is true only when the flag field is exactly 1; a missing field reads as 0.
        boolean z = jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 89)) == 1;
        int adType = jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 190));
        // With the flag set, download types are not counted
        if (z && isDownloadType(adType)) {
            return false;
        }
        // Examples: type 12 with the flag set gives false, type 5 with the flag set gives true,
        // and type 7 gives false either way.
        return isSupportedType(adType);
    }

    public static boolean isApkAd(JSONObject jSONObject) {
        return jSONObject != null && jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 67)) == 38;
    }

    /**
     * Returns null for null input, for an ad matching neither check, or when a required nested
     * object is absent; a missing final field yields an empty string instead.
     */
    public static String getLandingUrl(JSONObject jSONObject) {
        String str;
        if (jSONObject == null) {
            return null;
        }
        JSONObject optJSONObject = jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 126));
        if (isApkAd(jSONObject) && optJSONObject != null) {
            str = Base64DecryptUtils.decrypt(new byte[]{}, 172);
        } else if (!isDownloadAd(jSONObject) || optJSONObject == null || (optJSONObject = optJSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 75))) == null) {
            return null;
        } else {
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 81));
            if (optJSONObject2 != null) {
                return optJSONObject2.optString(HexDecryptUtils.decrypt(new byte[]{}, 214));
            }
            str = HexDecryptUtils.decrypt(new byte[]{}, 196);
        }
        return optJSONObject.optString(str);
    }

    /**
     * The argument must not be null, since it is dereferenced at once; when neither ad branch
     * applies, the result carries at most the app info.
     */
    public static AdInfo parseAdInfo(JSONObject jSONObject) {
        AdInfo adInfo = new AdInfo();
        JSONObject optJSONObject = jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 228));
        JSONObject optJSONObject2;
        if (!(optJSONObject == null || (optJSONObject2 = optJSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 52))) == null)) {
            adInfo.setAppInfo(parseAppInfo(optJSONObject2));
        }
        if (isApkAd(jSONObject)) {
            if (optJSONObject != null) {
                adInfo.setPackageName(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 35)));
                // For APK ads a missing rating defaults to 5 and a missing download count to
                // 100000; the download branch uses plain 0 defaults.
                adInfo.setRating(optJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 44), 5));
                adInfo.setDownloadCount(optJSONObject.optLong(HexDecryptUtils.decrypt(new byte[]{}, 87), 100000));
                adInfo.setScore(optJSONObject.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 70)));
                adInfo.setAppName(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 180)));
                adInfo.setIconUrl(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 39)));
                adInfo.setApkUrl(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 111)));
                adInfo.setPackageSize(optJSONObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 110)));
                // Runs after setPackageName because the status lookup is keyed by that package
                // name.
                adInfo.setApkStatus(com.qq.e.comm.plugin.apkmanager.ApkManager.getInstance().getApkStatus(adInfo.getPackageName()));
            }
        } else if (isDownloadAd(jSONObject) && optJSONObject != null) {
            JSONObject optJSONObject3 = optJSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 21));
            if (optJSONObject3 != null) {
                JSONObject optJSONObject4 = optJSONObject3.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 143));
                // Prefers the package name from the optional nested object and otherwise falls
                // back to a field on its parent.
                adInfo.setPackageName(optJSONObject4 != null ? optJSONObject4.optString(Base64DecryptUtils.decrypt(new byte[]{}, 92)) : optJSONObject3.optString(Base64DecryptUtils.decrypt(new byte[]{}, 213)));
                adInfo.setRating(optJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 71)));
                adInfo.setScore(optJSONObject.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 201)));
                adInfo.setAppName(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 206)));
                adInfo.setApkUrl(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 77)));
                adInfo.setPackageSize(optJSONObject.optLong(HexDecryptUtils.decrypt(new byte[]{}, 35)));
                adInfo.setApkStatus(com.qq.e.comm.plugin.apkmanager.ApkManager.getInstance().getApkStatus(adInfo.getPackageName()));
                JSONObject optJSONObject5 = optJSONObject3.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 113));
                String optString;
                if (optJSONObject5 != null) {
                    JSONObject optJSONObject6 = optJSONObject5.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 6));
                    if (optJSONObject6 == null) {
                        adInfo.setDownloadCount(optJSONObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 34)));
                        // Returning here leaves the icon URL unset, unlike the other two
                        // download-count paths.
                        return adInfo;
                    } else {
                        adInfo.setDownloadCount(optJSONObject6.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 205)));
                        optString = optJSONObject6.optString(Base64DecryptUtils.decrypt(new byte[]{}, 198));
                    }
                } else {
                    adInfo.setDownloadCount(optJSONObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 16)));
                    optString = optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 95));
                }
                adInfo.setIconUrl(optString);
            }
        }
        return adInfo;
    }

    /**
     * The argument must not be null; absent fields become empty strings or 0.
     */
    public static AppInfo parseAppInfo(JSONObject jSONObject) {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppName(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 231)));
        appInfo.setDeveloper(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 240)));
        appInfo.setUpdateTime(jSONObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 234)));
        appInfo.setVersion(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 241)));
        appInfo.setPrivacyUrl(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 2)));
        appInfo.setPermissionsUrl(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 47)));
        return appInfo;
    }
}
