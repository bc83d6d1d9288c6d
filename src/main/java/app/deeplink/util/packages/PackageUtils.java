package app.deeplink.util.packages;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package queries used by the deeplink launcher.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /** Whether the package is installed (and visible to this app). */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
