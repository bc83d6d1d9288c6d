package adsdk.lib.core.ad.internal.utils.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import AppConfig.ad.sdk.core.lib.utils.error.AdLoadError;

/**
 * Ad load error under the name the interstitial loader uses.
 */
public class ErrorInfo extends AdLoadError {
    public ErrorInfo(MimoAdError error) {
        super(error);
    }

    public ErrorInfo(int code, String message) {
        super(code, message);
    }
}
