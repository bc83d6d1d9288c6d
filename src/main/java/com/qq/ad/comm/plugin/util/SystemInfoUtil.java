/*
 * Gathers build and locale facts into a new JSONObject on each call. Screen size, density and
 * connectivity are added only after init has stored an application context, so init must run
 * before collect for those keys to appear.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Device and system facts for requests and reports.
 */
public class SystemInfoUtil {
    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            // The application context is kept rather than the one passed in; a null argument
            // leaves any earlier context in place.
            appContext = context.getApplicationContext();
        }
    }

    /** The facts as JSON; screen and network only once {@link #init} has a context. */
    public static JSONObject collect() {
        JSONObject info = new JSONObject();
        try {
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("locale", Locale.getDefault().toString());
            if (appContext != null) {
                DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
                info.put("screenWidth", dm.widthPixels);
                info.put("screenHeight", dm.heightPixels);
                info.put("density", dm.densityDpi);
                // Connectivity is coded as 1 or 0, not as a JSON boolean.
                info.put("network", NetworkUtil.isNetworkConnected(appContext) ? 1 : 0);
            }
        } catch (JSONException e) {
            // The exception is logged and the keys already put are still returned.
            Logger.error("system info", e);
        }
        return info;
    }
}
