/*
 * Classifies an ad's template from its BaseAdInfo in two independent static checks. One compares
 * the raw template string against a fixed set of constant names. The other maps the ad to an
 * InterstitialTemplateType and accepts only the four CD variants. Both return false for a null ad
 * instead of throwing.
 */
package AppConfig.app.ads.sdk.common.core;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * 广告模板类型判断
 */
public class BaseActivity {

    /**
     * Whether the ad's template type is one of the supported template names.
     */
    public static boolean isSupportedTemplate(BaseAdInfo info) {
        if (info == null) {
            return false;
        }

        String templateType = info.getTemplateType();
        if (TextUtils.isEmpty(templateType)) {
            return false;
        }

        // The comparison is exact and case-sensitive, so any template string that differs from
        // these constants in any character yields false.
        return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 51))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 25))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 109))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 151))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 139))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 139))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 126));
    }

    public static boolean isCdTemplate(BaseAdInfo info) {
        if (info == null) {
            return false;
        }

        // typeOf can return null for an ad it cannot map, and the check below is needed because a
        // switch on a null enum throws NullPointerException.
        InterstitialTemplateType templateType = InterstitialTemplateType.typeOf(info);
        if (templateType == null) {
            return false;
        }

        switch (templateType) {
            case TEMPLATE_CD:
            case TEMPLATE_CD_HORIZONTAL:
            case TEMPLATE_DEFAULT_CD:
            case TEMPLATE_DEFAULT_CD_HORIZONTAL:
                return true;
            default:
                return false;
        }
    }
}
