/*
 * Reads the app's own version name from the package manager, using a context copied from
 * ContextProvider into a shared singleton.
 */
package app.analytics.core.device.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import app.analytics.base.runtime.state.ContextProvider;

/**
 * The app's own package information.
 */
public final class DownloadCallback {

    private static final DownloadCallback INSTANCE = new DownloadCallback();

    public Context context;

    private DownloadCallback() {
    }

    public static DownloadCallback getInstance() {
        // The copy is retried on every call while it is still null, so calls made before
        // ContextProvider is set just get "" from getVersionName.
        if (INSTANCE.context == null) {
            INSTANCE.context = ContextProvider.getInstance().getContext();
        }
        return INSTANCE;
    }

    /** The app's version name, or "" when it can't be read. */
    public String getVersionName() {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
