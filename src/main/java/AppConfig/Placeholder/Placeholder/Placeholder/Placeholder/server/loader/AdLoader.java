/*
 * Turns a reward AdRequest into AdRequestParams, hands it to AdRequestManager, and relays the
 * result to the request's listener.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AppConfig.ad.sdk.core.lib.server.AdLoadCallback;
import AppConfig.ad.sdk.core.lib.server.loader.AdRequestManager;
import AppConfig.ad.sdk.core.lib.server.request.AdRequestParams;
import AppConfig.ad.sdk.core.lib.utils.error.AdLoadError;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.request.AdRequest;

/**
 * Sends reward ad requests through the SDK's ad request manager.
 */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAds(final AdRequest request) {
        AdRequestParams params = new AdRequestParams();
        // The request's type field carries the ad count and adId carries the slot; adType is sent
        // as the extra parameter.
        params.adCount = request.type;
        params.slotId = request.adId;
        params.extra = request.adType;
        // AdRequestManager posts this callback to the main thread. adListener must be non-null
        // before loadAds is called, otherwise delivery throws a NullPointerException.
        params.callback = new AdLoadCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> adInfos) {
                request.adListener.onAdLoaded(adInfos);
            }

            @Override
            public void onFailure(AdLoadError error) {
                request.adListener.onAdFailed(error);
            }
        };
        AdRequestManager.getInstance().request(params);
    }
}
