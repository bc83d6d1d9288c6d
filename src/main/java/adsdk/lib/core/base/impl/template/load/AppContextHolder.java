package adsdk.lib.core.base.impl.template.load;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * The H5 template renderer under the name the template loader uses.
 */
public class AppContextHolder extends AppConfig.ads.core.sdk.internal.template.impl.AppContextHolder {
    public void loadTemplate(BaseAdInfo adInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        show(adInfo, container, listener);
    }
}
