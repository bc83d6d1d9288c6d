package app.ad.sdk.core.internal.util;

import android.content.Context;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/**
 * The app store the app was installed from, sent with API calls.
 */
public final class StoreUtils {

    private StoreUtils() {
    }

    /** The installer's package name, or "" when unknown. */
    public static String getValue() {
        try {
            Context context = AppContext.getContext();
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }
}
