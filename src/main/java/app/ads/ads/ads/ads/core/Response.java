package app.ads.ads.ads.ads.core;

import android.content.Context;
import android.os.Build;

import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import org.json.JSONObject;

import app.ads.ads.ads.ads.core.params.TaskExecutor;
import app.ads.core.util.DeviceUtils;

/**
 * The ad SDK's client settings: whether it serves overseas, which analytics id it uses, and the
 * user and advertising identifiers.
 */
public final class Response {
    /** Set by the host app: overseas builds send GAID and region instead of China identifiers. */
    public static boolean overseas;
    /** Set by the host app: analytics counts events by GUID instead of the default id. */
    public static boolean guidEnabled;
    /** The signed-in user's id, if the host app sets one. */
    public static String userId = "";
    public static String cachedAdvertisingId;

    private Response() {
    }

    public static boolean isOverseas() {
        return overseas;
    }

    public static boolean isGuidEnabled() {
        return guidEnabled;
    }

    public static String getRegion(Context context) {
        return DeviceUtils.getRegion();
    }

    public static JSONObject buildAppJson(Context context) {
        return TaskExecutor.buildPackageJson(context);
    }

    public static String getUserId(Context context) {
        return userId;
    }

    public static String getAdvertisingId(Context context) {
        cachedAdvertisingId = AdvertisingIdHelper.d().c();
        return cachedAdvertisingId;
    }

    public static String getCachedAdvertisingId(Context context) {
        return cachedAdvertisingId;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
