package com.xiaomi.onetrack.context;

import android.content.Context;

import com.xiaomi.onetrack.network.NetworkUtils;

/**
 * Holds the application context and the app facts OneTrack sends with events and requests.
 */
public class AppContextHolder {
    private static final String SDK_VERSION = "1.0.0";
    private static Context context;
    private static String appId = "";

    /** Keeps the application context and, when given, the OneTrack app id. */
    public static void init(Context ctx, String id) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        if (id != null) {
            appId = id;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppVersion() {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /** Package and version, sent as a request header. */
    public static String getAppInfo() {
        return getPackageName() + "/" + getAppVersion();
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetworkType(context).toString();
    }
}
