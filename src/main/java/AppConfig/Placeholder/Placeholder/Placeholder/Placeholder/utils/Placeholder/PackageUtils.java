package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.Placeholder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import AppConfig.app.ads.sdk.common.core.Logger3;
import app.ads.core.util.DeviceUtils;

/**
 * Installed-app checks, launch and apk install.
 */
public class PackageUtils {
    public static final String TAG = "PackageUtils";

    public static boolean isInstalled(Context context, String packageName) {
        return getVersionCode(context, packageName) >= 0;
    }

    /** The package's version code, or -1 when not installed. */
    public static int getVersionCode(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Launches the package's main screen; true when started. */
    public static boolean startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger3.e(TAG, "launch failed: " + packageName, e);
            return false;
        }
    }

    /** Opens the system installer for the apk, through the app's file provider. */
    public static void installApk(Context context, String path) {
        DeviceUtils.installApk(context, path);
    }
}
