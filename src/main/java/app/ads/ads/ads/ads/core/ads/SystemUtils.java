/*
 * Static getters gather SDK, app, build, session, device, screen, locale and network values for ad
 * requests, mostly by delegating to DeviceUtils, Placeholder and AppContext. getRequestId and
 * getTimestamp give a fresh value on each call, while getClientInfo and getLocation build small
 * JSON objects.
 */
package app.ads.ads.ads.ads.core.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;

import java.util.UUID;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ads.core.util.DeviceUtils;
import app.ads.core.util.Placeholder;

/**
 * The SDK, app, device and network values sent with ad requests, read from the device utilities.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /** The SDK ships inside the app, so its version is the app's. */
    public static String getSdkVersionName() {
        return DeviceUtils.getSelfVersionName(AppContext.getContext());
    }

    public static int getSdkVersionCode() {
        // Like the version name, the code is the host app's own.
        return DeviceUtils.getSelfVersionCode(AppContext.getContext());
    }

    public static String getBuildType() {
        ApplicationInfo info = AppContext.getContext().getApplicationInfo();
        // Android sets FLAG_DEBUGGABLE in the app's ApplicationInfo flags for debuggable builds,
        // so a set bit gives "debug" and a clear bit gives "release".
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release";
    }

    public static String getRequestId() {
        // A random UUID, so every call gives a new id in the 8-4-4-4-12 hex form.
        return UUID.randomUUID().toString();
    }

    public static long getTimestamp() {
        // Milliseconds since the Unix epoch from the wall clock, which can jump if the device time
        // is changed.
        return System.currentTimeMillis();
    }

    public static String getSessionId() {
        return AppContext.getSessionId();
    }

    public static String getAppVersionName(Context context, String packageName) {
        return DeviceUtils.getVersionName(context, packageName);
    }

    /** The client's user agent and encoded local IP. */
    public static JSONObject getClientInfo(Context context) throws Exception {
        // JSONObject.put can throw JSONException, which the method passes on through its throws
        // clause.
        JSONObject json = new JSONObject();
        json.put("ua", DeviceUtils.getUserAgent());
        json.put("ip", Placeholder.getEncodedIp());
        return json;
    }

    /** The last network location, or null without the location permission. */
    public static JSONObject getLocation(Context context) {
        // Any exception, such as a SecurityException without the location permission, gives null
        // so the request can still be built.
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only the network provider's cached fix is read and no new fix is requested, so the
            // value may be old, or null if there is none.
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                return null;
            }
            JSONObject json = new JSONObject();
            // Latitude and longitude go in as degrees, stored as doubles.
            json.put("lat", location.getLatitude());
            json.put("lng", location.getLongitude());
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getLanguage(Context context) {
        return DeviceUtils.getLanguage();
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }

    public static float getScreenDensity(Context context) {
        return DeviceUtils.getDensity(context);
    }

    public static int getNetworkType(Context context) {
        return Placeholder.getNetworkType(context);
    }

    public static String getOsVersion() {
        return DeviceUtils.getOsVersion(AppContext.getContext());
    }

    public static String getRomVersion() {
        return DeviceUtils.getRomVersion();
    }

    public static String getCountry() {
        return DeviceUtils.getCountry();
    }

    public static String getRegion() {
        return DeviceUtils.getRegion();
    }
}
