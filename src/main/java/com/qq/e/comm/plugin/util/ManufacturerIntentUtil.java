/*
 * Decides from a per-manufacturer JSON config whether feature flags apply on this device, and
 * builds an intent for a configured package from a URI format. loadConfig parses the config list
 * and caches, in the shared volatile config field, the first entry that names Build.MANUFACTURER.
 * isFlagSet and isFlagExact load that entry lazily on first use. buildDeepLinkIntent proceeds only
 * after isFlagSet passes, then tries each configured package in order and returns the first intent
 * the package manager can resolve, or null.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.ad.comm.plugin.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManufacturerIntentUtil {
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 195);
    /**
     * Stays null when no entry matched, so every later flag check calls loadConfig again; it is
     * written without locking, so concurrent first calls may each run a load.
     */
    public static volatile ConfigEntry config;

    /**
     * Config matched to the current device manufacturer.
     */
    public static class ConfigEntry {
        public String manufacturers;
        public String[] packages;
        public String uriFormat;
        public long flags;

        public ConfigEntry() {
        }
    }

    public static long delayLoadAdTime() {
        return 15L;
    }

    public static Intent resolveIntent(Context context, Intent intent) {
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the default
        // category count; when one resolves, the same intent object is returned unchanged.
        return context.getPackageManager().resolveActivity(intent, 65536) == null ? null : intent;
    }

    public static Intent buildDeepLinkIntent(Context context, String scene, long flags) {
        // isFlagSet must run first because it is what loads config; when it returns true config is
        // non-null, which the field reads below rely on.
        if (!TextUtils.isEmpty(scene) && isFlagSet(flags)) {
            String[] packages_ = config.packages;
            String uriFormat = config.uriFormat;
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 94), packages_, uriFormat);
            if (packages_ != null) {
                // Try each configured package until one can handle the intent
                for (String p : packages_) {
                    if (!TextUtils.isEmpty(p) && !TextUtils.isEmpty(uriFormat)) {
                        // The scene fills the format's placeholder, so the URI is identical for
                        // every package and only the target package changes between attempts.
                        Uri uri = Uri.parse(String.format(uriFormat, scene));
                        Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 132), uri);
                        intent.setPackage(p);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent resolved = resolveIntent(context, intent);
                        if (resolved != null) {
                            return resolved;
                        }
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * True when any bit of flags is also set in the device entry's flags; for example entry 6 and
     * flags 4 give 6 & 4 = 4, so true, while flags of zero or below always give false.
     */
    public static boolean isFlagSet(long flags) {
        if (flags > 0L) {
            if (config == null) {
                loadConfig();
            }

            if (config != null && (config.flags & flags) > 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Loads the config list (remote value, or the built-in Base64 default) and keeps
     * the first entry whose manufacturer list contains this device's manufacturer.
     */
    public static void loadConfig() {
        String configStr = com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 134));
        if (TextUtils.isEmpty(configStr)) {
            byte[] base64 = Base64.decode(HexDecryptUtils.decrypt(new byte[]{}, 125), 0);
            if (base64 != null) {
                configStr = new String(base64, com.qq.e.comm.plugin.encoding.CharsetConstants.DEFAULT_CHARSET);
            }
        }

        try {
            // Entries are scanned in order and the first whose manufacturer list contains
            // Build.MANUFACTURER, compared case-insensitively, wins; later entries are not parsed
            // at all, and non-object elements are skipped.
            JSONArray jsonArray = new JSONArray(configStr);
            int i = 0;

            for(int len = jsonArray.length(); i < len; ++i) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    ConfigEntry entry = new ConfigEntry();
                    entry.manufacturers = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 159));
                    String packages = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 93));
                    // optString returns an empty string rather than null for a missing key, so a
                    // missing package list becomes a single empty name that buildDeepLinkIntent
                    // skips.
                    if (packages != null) {
                        entry.packages = packages.split(Base64DecryptUtils.decrypt(new byte[]{}, 194));
                    }

                    entry.uriFormat = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 5));
                    entry.flags = jsonObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 180));
                    if (!TextUtils.isEmpty(entry.manufacturers)) {
                        String[] split = entry.manufacturers.split(HexDecryptUtils.decrypt(new byte[]{}, 53));
                        if (split.length > 0) {
                            for (String manufacturer : split) {
                                if (!TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
                                    config = entry;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON leaves config as it was, so the next flag check tries to load again.
            Logger.log(TAG, e.getMessage());
        }

    }

    /**
     * Unlike isFlagSet this needs an exact match of the whole value: entry flags 6 with target 4
     * give false, entry flags 4 give true.
     */
    public static boolean isFlagExact(long targetFlag) {
        if (targetFlag > 0L) {
            if (config == null) {
                loadConfig();
            }

            if (config != null && config.flags == targetFlag) {
                return true;
            }
        }

        return false;
    }

    public static boolean isValueFour() {
        return isFlagExact(4L);
    }

    public static boolean isValueEight() {
        return isFlagExact(8L);
    }

}
