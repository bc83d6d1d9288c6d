package adsdk.lib.core.base.impl.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import AppConfig.ad.sdk.core.lib.utils.error.AdLoadError;

/**
 * Ad load error under the name the template loader uses.
 */
public class AdError extends AdLoadError {
    public AdError(MimoAdError error) {
        super(error);
    }

    public AdError(int code, String message) {
        super(code, message);
    }
}
