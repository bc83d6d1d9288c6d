/*
 * Reads the host app's own version code and the device's Android ID for analytics.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.Placeholder;

import android.content.Context;
import android.provider.Settings;

/**
 * The host app's version and the device id sent with analytics.
 */
public class ClientInfo {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android ID becomes the empty string, so callers never receive null.
        return id != null ? id : "";
    }
}
