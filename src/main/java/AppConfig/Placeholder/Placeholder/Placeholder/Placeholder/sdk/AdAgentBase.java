package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.app.ads.sdk.common.core.BaseActivity;

/**
 * Which reward template screen an ad uses.
 */
public class AdAgentBase {
    /** Whether the template type is one of the newer templates. */
    public static boolean isNewTemplate(String templateType) {
        BaseAdInfo info = new BaseAdInfo();
        info.templateType = templateType;
        return BaseActivity.isSupportedTemplate(info);
    }
}
