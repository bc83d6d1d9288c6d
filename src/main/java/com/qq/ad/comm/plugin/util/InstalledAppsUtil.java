/*
 * Reads a config string of numeric ids paired with package names, checks which packages are
 * installed, and returns the installed ids joined by a separator. The result is cached in
 * installedAppsCache, and lastAppsKey keeps the config string it was built from. An unchanged
 * config returns the cache without checking installs again. An empty config, a null context or any
 * Throwable gives "".
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.util.ApkUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class InstalledAppsUtil {
    public volatile static String installedAppsCache;
    public volatile static String lastAppsKey;

    public static String getInstalledAppsInfo() {
        try {
            Context context = SdkContext.getInstance().getContext();
            String sdkAppListConfig = SdkContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 48));
            if (TextUtils.isEmpty(sdkAppListConfig)) {
                return "";
            }

            // A cache hit needs the same config text; apps installed or removed since then are not
            // noticed.
            if (lastAppsKey != null && lastAppsKey.equals(sdkAppListConfig)) {
                final String tag = HexDecryptUtils.decrypt(new byte[]{}, 190);
                Logger.debug(tag, new Object[0]);
                return installedAppsCache;
            }

            // Returns without touching the cache, so the next call tries again.
            if (context == null || TextUtils.isEmpty(sdkAppListConfig)) {
                return "";
            }

            String[] keyValues = sdkAppListConfig.split(HexDecryptUtils.decrypt(new byte[]{}, 8));
            Map<Integer, String> appIds = parseAppIdMap(keyValues);
            String installedIds = joinInstalledIds(context, appIds);
            // The cache is written before the key, so a reader that sees the new key through the
            // volatile field also sees the new result.
            installedAppsCache = installedIds;
            lastAppsKey = sdkAppListConfig;
            return installedIds;
        } catch (Throwable ignored) {
        }

        return "";
    }

    /**
     * Each installed package adds the separator and its id; substring(1) then drops the leading
     * separator. Example: with ids 3 and 7 installed, the result is 3, the separator, then 7. The
     * order follows HashMap iteration, so it is not fixed.
     */
    public static String joinInstalledIds(Context context, Map<Integer, String> appIds) {
        StringBuilder str = new StringBuilder();
        for (Map.Entry<Integer, String> entry : appIds.entrySet()) {
            boolean hasInstalled = ApkUtils.isInstalled(context, entry.getValue());
            if (hasInstalled) {
                str.append(HexDecryptUtils.decrypt(new byte[]{}, 224)).append(entry.getKey());
            }
        }

        return str.length() > 1 ?  str.substring(1) : "";
    }

    @SuppressLint("UseSparseArrays")
    public static Map<Integer, String> parseAppIdMap(String[] keyValues) {
        Map<Integer, String> appIds = new HashMap<>();
        for (String s : keyValues) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // Parts that do not split into exactly two pieces, or whose first piece is not an
            // integer, are skipped; a duplicate id keeps the last package name.
            String[] kv = s.split(HexDecryptUtils.decrypt(new byte[]{}, 0));
            if (kv.length == 2) {
                try {
                    appIds.put(Integer.parseInt(kv[0]), kv[1]);
                } catch (Throwable ignored) {
                }
            }
        }

        return appIds;
    }
}
