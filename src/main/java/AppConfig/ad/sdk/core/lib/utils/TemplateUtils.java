package AppConfig.ad.sdk.core.lib.utils;

import android.text.TextUtils;

/**
 * Template-type checks.
 */
public class TemplateUtils {
    /** Whether the ad names a template (rendered by the template renderer). */
    public static boolean isTemplateAd(String templateType) {
        return !TextUtils.isEmpty(templateType);
    }
}
