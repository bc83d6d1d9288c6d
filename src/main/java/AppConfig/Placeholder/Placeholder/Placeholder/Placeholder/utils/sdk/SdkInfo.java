/*
 * Reports the fixed SDK version string; the Context argument is ignored.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.sdk;

import android.content.Context;

/**
 * The ad SDK's version.
 */
public class SdkInfo {
    public static final String SDK_VERSION = "5.3.0";

    public static String getSdkVersion(Context context) {
        return SDK_VERSION;
    }
}
