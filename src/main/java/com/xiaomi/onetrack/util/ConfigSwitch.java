/*
 * Each switch and region query parses the stored cloud config string again on every call, so
 * changes are seen without a cache. An empty JSONObject is used when no config is stored or
 * parsing fails. Device facts come from Build, the default Locale and TimeZone, and the telephony
 * and network helpers.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.onetrack.context.AppContextHolder;

import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Cloud switches, read from the stored cloud config (off when absent), and the device facts sent
 * with config requests and events.
 */
public class ConfigSwitch {
    private static final String KEY_REGION = "region";
    private static final String KEY_VENDOR_OAID = "vendor_oaid";
    private static final String REGION_CN = "CN";

    private static JSONObject config() {
        try {
            // An absent config and a config that fails to parse both give the same empty object,
            // so callers cannot tell them apart.
            String config = NetworkUtil.getConfig();
            return TextUtils.isEmpty(config) ? new JSONObject() : new JSONObject(config);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static boolean isSwitchOn(String key) {
        // A missing or non-boolean value counts as off; optBoolean also accepts the strings true
        // and false.
        return config().optBoolean(key, false);
    }

    public static boolean isOn(String key) {
        return isSwitchOn(key);
    }

    public static boolean isEnabled(String key) {
        return isSwitchOn(key);
    }

    /** Whether the stored cloud config turns the switch off (not disabled while none is stored). */
    public static boolean isDisabled(String key) {
        // The default is true, so only an explicit false disables the key. For an absent key,
        // isDisabled and isSwitchOn are both false.
        return !config().optBoolean(key, true);
    }

    /** Whether the OAID is read from the vendor provider. */
    public static boolean isEnabled() {
        return isSwitchOn(KEY_VENDOR_OAID);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The region the cloud config sets, else the device locale's country. */
    public static String getRegion() {
        // A stored region wins even when empty: a config of {"region":""} gives "" rather than the
        // locale's country.
        return config().optString(KEY_REGION, Locale.getDefault().getCountry());
    }

    public static boolean hasRegionOverride() {
        return config().has(KEY_REGION);
    }

    public static boolean isInternationalRegion() {
        // The comparison ignores case, so cn counts as CN; an empty or unknown region counts as
        // international.
        return !REGION_CN.equalsIgnoreCase(getRegion());
    }

    public static boolean isGlobalBuild() {
        // Reads only the device locale and ignores any region stored in the config.
        return !REGION_CN.equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static boolean isInternational() {
        return isGlobalBuild();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getCarrier() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getConnectionType() {
        return AppContextHolder.getNetworkType();
    }
}
