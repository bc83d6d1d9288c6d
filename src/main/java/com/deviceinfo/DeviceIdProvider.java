/*
 * Static getters for device, network and app identifiers. Platform values are read through the
 * analytics ContextProvider, and each getter returns "", -1 or 0 instead of failing when there is
 * no context, no service or no value. The volatile fields are set by other code and read back as
 * they are. The device id is the one stored value: it is generated once and kept in private
 * preferences.
 */
package com.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Locale;
import java.util.UUID;

import app.analytics.base.runtime.state.ContextProvider;

/**
 * Device and app identifiers, read from the platform with the analytics context. The app key,
 * channel, sub-channel, user id and push token are the values the app sets here ("" until then).
 */
public final class DeviceIdProvider {

    /**
     * Volatile so a value written on one thread is seen by readers on another; each starts as ""
     * so its getter returns "" until set.
     */
    public static volatile String appKey = "";
    public static volatile String channel = "";
    public static volatile String subChannel = "";
    public static volatile String userId = "";
    public static volatile String pushToken = "";

    private DeviceIdProvider() {
    }

    /**
     * Every context-based getter below goes through this and falls back when it returns null.
     */
    private static Context context() {
        return ContextProvider.getInstance().getContext();
    }

    private static TelephonyManager telephony() {
        Context context = context();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String getImei() {
        // getImei can throw, for example a SecurityException without phone permission; any
        // exception gives "".
        try {
            TelephonyManager tm = telephony();
            return tm == null ? "" : orEmpty(tm.getImei());
        } catch (Exception e) {
            return "";
        }
    }

    /** The Wi-Fi interface's hardware address as aa:bb:..., or "". */
    public static String getMacAddress() {
        try {
            // Only the interface named wlan0 is read; if it is absent or has no hardware address,
            // the result is "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // The colon goes before every byte except the first, and %02x prints a byte's
                // two's-complement value, so bytes {0x0A, (byte) 0xFF} give "0a:ff".
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            return orEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getCarrier() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : orEmpty(tm.getNetworkOperatorName());
    }

    public static String getSimOperator() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : orEmpty(tm.getSimOperator());
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * getChannel, getChannelId and getUmengChannel all return the same channel field; the context
     * argument plays no part.
     */
    public static String getChannelId() {
        return channel;
    }

    public static String getUmengChannel(Context context) {
        return channel;
    }

    public static String getSubChannel() {
        return subChannel;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getPushToken() {
        return pushToken;
    }

    public static String getAppKey() {
        return appKey;
    }

    /** A random id made on first use and kept in the app's preferences; "" without a context. */
    public static synchronized String getDeviceId() {
        // Synchronized so two first calls cannot each generate and store a different UUID; commit
        // writes synchronously, so the id is stored before it is returned and later calls read the
        // same one.
        Context context = context();
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return id;
    }

    public static String getAndroidId() {
        Context context = context();
        return context == null ? "" : orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** All ABIs the device supports, comma-separated. */
    public static String getSupportedAbi() {
        // SUPPORTED_ABIS is in preference order, so the result looks like
        // "arm64-v8a,armeabi-v7a,armeabi", and getCpuAbi takes its first entry.
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    /** The preferred ABI. */
    public static String getCpuAbi() {
        // An empty ABI list gives "" rather than an index error.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** The kernel's id of this boot, or "". */
    public static String getBootId() {
        // Try-with-resources closes the reader; a missing or unreadable file gives "", and an
        // empty file (readLine null) becomes "" through orEmpty before trim.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            return orEmpty(reader.readLine()).trim();
        } catch (Exception e) {
            return "";
        }
    }

    /** The active network's type (ConnectivityManager.TYPE_*), or -1 when offline. */
    public static int getNetworkType() {
        Context context = context();
        if (context == null) {
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network map to -1.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /** The screen orientation (Configuration.ORIENTATION_*), or 0 without a context. */
    public static int getOrientation() {
        Context context = context();
        return context == null ? 0 : context.getResources().getConfiguration().orientation;
    }

    public static float getDensity() {
        Context context = context();
        return context == null ? 0f : context.getResources().getDisplayMetrics().density;
    }

    /** The debug-log level the app sets here (1 turns on the ad SDK's debug logging). */
    public static volatile int logLevel = 0;

    /**
     * Returns the same logLevel field the app sets above.
     */
    public static int loadInt() {
        return logLevel;
    }
}
