package AppConfig.app.ads.sdk.common.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;

/** The template-type checks. */
public class TemplateCheckTest {
    // The supported template names are hidden strings (""), and an empty type is refused
    // first, so no ad counts as a supported template; the CD check reads the enum.
    @Test
    public void supportedAndCdTemplates() {
        BaseAdInfo ad = new BaseAdInfo();
        assertFalse(BaseActivity.isSupportedTemplate(null));
        assertFalse(BaseActivity.isSupportedTemplate(ad));
        ad.templateType = "TEMPLATE_CD";
        assertFalse(BaseActivity.isSupportedTemplate(ad));
        assertTrue(BaseActivity.isCdTemplate(ad));
        ad.templateType = "TEMPLATE_DEFAULT_CD_HORIZONTAL";
        assertTrue(BaseActivity.isCdTemplate(ad));
        ad.templateType = "TEMPLATE_GH";
        assertFalse(BaseActivity.isCdTemplate(ad));
        assertFalse(BaseActivity.isCdTemplate(null));
    }
}
