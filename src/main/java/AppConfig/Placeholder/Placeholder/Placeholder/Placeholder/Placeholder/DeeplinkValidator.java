package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder;

import android.content.Context;
import android.text.TextUtils;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.context.AppContextHolder;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.Placeholder.PackageUtils;

/**
 * Opens an installed app through the ad's deeplink when the ad carries validation info for it.
 */
public class DeeplinkValidator {
    public Context context;

    public DeeplinkValidator(Context context) {
        this.context = context;
    }

    /** True when the app was opened through its validated deeplink. */
    public boolean isSupported(String validationInfo, String packageName, String deeplink) {
        if (TextUtils.isEmpty(validationInfo) || TextUtils.isEmpty(deeplink)
                || !PackageUtils.isInstalled(context, packageName)) {
            return false;
        }
        return AppContextHolder.getInstance().openUri(context, deeplink, packageName);
    }
}
