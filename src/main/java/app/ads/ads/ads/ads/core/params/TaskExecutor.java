/*
 * Builds the JSON objects for an outgoing request: one for the app, one for identifiers and
 * session data, and one for the device. Every key comes from a call to HexDecryptUtils or
 * Base64DecryptUtils, and every value is read from SystemUtils, DeviceInfo, Response, AppContext
 * or the platform Build fields. Each builder fills a fresh JSONObject inside one try block, so a
 * failed put is logged and the fields added before it are still returned. Response.isOverseas()
 * decides which extra fields the identifier and device objects get. buildPackageJson only adds a
 * null check on the context before handing its own package name to buildAppJson.
 */
package app.ads.ads.ads.ads.core.params;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import java.util.Locale;

import org.json.JSONObject;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ads.ads.ads.ads.core.Response;
import app.ads.ads.ads.ads.core.Logger;
import com.deviceinfo.DeviceIdProvider;
import app.ads.ads.ads.ads.core.ads.SystemUtils;
import app.ads.ads.ads.ads.core.device.DeviceInfo;

/**
 * 构建应用、设备等信息的 JSON 对象。
 */
public final class TaskExecutor {
    public static JSONObject buildAppJson(Context context, String packageName) {
        // A null context or an empty package name gives null rather than an empty object, so
        // callers must check for null.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        JSONObject appJson = new JSONObject();
        // Holds three entries: the SDK version name, the package name and that package's version
        // name. If a put fails, the entries added before it stay in the returned object.
        try {
            appJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 79),
                    SystemUtils.getSdkVersionName());

            // 应用包名
            appJson.put(HexDecryptUtils.decrypt(new byte[]{}, 124), packageName);

            appJson.put(HexDecryptUtils.decrypt(new byte[]{}, 159),
                    SystemUtils.getAppVersionName(context, packageName));
        } catch (Exception ex) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 188), ex);
        }

        return appJson;
    }

    /**
     * Unlike the other builders, this one never checks context for null. Any exception from a
     * getter taking the context is caught below, and the fields added so far are returned.
     */
    public static JSONObject buildFullJson(Context context) {
        JSONObject json = new JSONObject();

        try {
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 117),
                    SystemUtils.getSdkVersionCode());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 205),
                    SystemUtils.getBuildType());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 132),
                    SystemUtils.getRequestId());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 68),
                    SystemUtils.getTimestamp());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 145),
                    DeviceInfo.getDeviceId(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 118),
                    DeviceInfo.getAndroidId(context));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 104),
                    DeviceInfo.getMacAddress(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 182),
                    DeviceIdProvider.getChannel());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 106), AppContext.getPrivacyState());

            // 两种情况放入的标识信息不同
            if (Response.isOverseas()) {
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 165),
                        AdvertisingIdHelper.d().c());
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 136),
                        Response.getRegion(context));
            } else {
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 109),
                        SystemUtils.getClientInfo(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 155),
                        SystemUtils.getLocation(context));
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 90),
                        Response.buildAppJson(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 146),
                        SystemUtils.getLanguage(context));

                json.put(HexDecryptUtils.decrypt(new byte[]{}, 205), DeviceInfo.getSerial());
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 85), Response.getUserId(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 76), Response.getAdvertisingId(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 110), Response.getCachedAdvertisingId(context));
            }

            // This put sits after the branch, so both cases add the session ID unless an earlier
            // put threw.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 49), SystemUtils.getSessionId());
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 220), e);
        }

        return json;
    }

    /**
     * 当前正在使用的应用 JSON 对象。
     */
    public static JSONObject buildPackageJson(Context context) {
        if (context == null) {
            return null;
        }

        // Uses the calling context's own package, so the result describes the host app.
        return buildAppJson(context, context.getPackageName());
    }

    /**
     * 构建设备信息。
     */
    public static JSONObject buildDeviceJson(Context context) {
        JSONObject json = new JSONObject();

        try {
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 62), SystemUtils.getScreenWidth(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 193), SystemUtils.getScreenHeight(context));
            // The cast drops any fraction of the density, so 2.75 is stored as 2.
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), (int) SystemUtils.getScreenDensity(context));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 92), Build.MODEL);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 100), Build.DEVICE);
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 3), SystemUtils.getNetworkType(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 27), SystemUtils.getOsVersion());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 170), SystemUtils.getRomVersion());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 78), Response.getSystemVersion());
            // Locale.US makes the lowercasing independent of the device locale, so letters such as
            // "I" map the same way everywhere.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 39), Build.MANUFACTURER.toLowerCase(Locale.US));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), Response.isOverseas());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 184), HexDecryptUtils.decrypt(new byte[]{}, 113));

            // For requests that are not overseas, the object returns here, without the country and
            // region fields below.
            if (!Response.isOverseas()) {
                return json;
            }

            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 88), SystemUtils.getCountry());

            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 200), SystemUtils.getRegion());
        } catch (Exception e) {
            // On failure, the object still holds every field put before the exception.
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 183), e);
        }

        return json;
    }
}
