package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.context;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import AppConfig.app.ads.sdk.common.core.Logger3;

/**
 * Opens a uri (deeplink or web page) in another app.
 */
public class AppContextHolder {
    public static final String TAG = "AppContextHolder";
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** Starts a VIEW of the uri, in the given package when set; true when started. */
    public boolean openUri(Context context, String uri, String packageName) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger3.e(TAG, "open failed: " + uri, e);
            return false;
        }
    }
}
