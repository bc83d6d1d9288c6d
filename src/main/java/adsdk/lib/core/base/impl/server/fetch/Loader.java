/*
 * Turns an AdViewHolder into AdRequestParams and hands them to the SDK's AdRequestManager. An
 * anonymous AdLoadCallback routes the manager's answer back to the holder's callback. The ad list
 * is passed on unchanged, and a failure is rewrapped as AdError with the same code and message.
 */
package adsdk.lib.core.base.impl.server.fetch;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AppConfig.ad.sdk.core.lib.server.AdLoadCallback;
import AppConfig.ad.sdk.core.lib.server.loader.AdRequestManager;
import AppConfig.ad.sdk.core.lib.server.request.AdRequestParams;
import AppConfig.ad.sdk.core.lib.utils.error.AdLoadError;
import adsdk.lib.core.base.impl.server.request.AdViewHolder;
import adsdk.lib.core.base.impl.util.error.AdError;

/**
 * Sends template ad requests through the SDK's ad request manager.
 */
public class Loader {
    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final Loader INSTANCE = new Loader();

    public static Loader getInstance() {
        return INSTANCE;
    }

    public void load(final AdViewHolder request) {
        AdRequestParams params = new AdRequestParams();
        // The holder's id becomes the ad count, slot becomes slotId, and code becomes extra.
        params.adCount = request.id;
        params.slotId = request.slot;
        params.extra = request.code;
        params.callback = new AdLoadCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> adInfos) {
                // The callback is read from the holder when the result arrives, so the holder must
                // still hold a callback then.
                request.callback.onLoaded(adInfos);
            }

            @Override
            public void onFailure(AdLoadError error) {
                // Copies only the code and message. For example, a failure with code 500 reaches
                // the callback as AdError(500, its message).
                request.callback.onFailed(new AdError(error.getErrorCode(), error.getErrorMessage()));
            }
        };
        AdRequestManager.getInstance().request(params);
    }
}
