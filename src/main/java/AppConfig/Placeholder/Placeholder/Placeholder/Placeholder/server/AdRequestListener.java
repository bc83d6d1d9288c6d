/*
 * Receives the outcome of a reward ad request; AdLoader forwards the SDK's ad list or load error
 * to it.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AppConfig.ad.sdk.core.lib.utils.error.AdLoadError;

/**
 * Result of a reward ad request.
 */
public interface AdRequestListener {
    void onAdLoaded(List<BaseAdInfo> adList);

    void onAdFailed(AdLoadError error);
}
