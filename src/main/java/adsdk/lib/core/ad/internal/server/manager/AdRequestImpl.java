/*
 * Turns an AdRequest into AdRequestParams and hands them to the SDK's AdRequestManager. An
 * anonymous AdLoadCallback routes the manager's answer back to the request's LoadListener. The ad
 * list is passed on unchanged, and a failure is rewrapped as ErrorInfo with the same code and
 * message.
 */
package adsdk.lib.core.ad.internal.server.manager;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AppConfig.ad.sdk.core.lib.server.AdLoadCallback;
import AppConfig.ad.sdk.core.lib.server.loader.AdRequestManager;
import AppConfig.ad.sdk.core.lib.server.request.AdRequestParams;
import AppConfig.ad.sdk.core.lib.utils.error.AdLoadError;
import adsdk.lib.core.ad.internal.server.request.AdRequest;
import adsdk.lib.core.ad.internal.utils.error.ErrorInfo;

/**
 * Sends interstitial ad requests through the SDK's ad request manager.
 */
public class AdRequestImpl {
    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final AdRequestImpl INSTANCE = new AdRequestImpl();

    public static AdRequestImpl getInstance() {
        return INSTANCE;
    }

    public void execute(final AdRequest request) {
        AdRequestParams params = new AdRequestParams();
        params.adCount = request.adCount;
        params.slotId = request.upId;
        // The ad type travels in the params' extra field.
        params.extra = request.adType;
        params.callback = new AdLoadCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> adInfos) {
                // The listener is read from the request when the result arrives, so the request
                // must still hold a listener at that point.
                request.listener.onLoaded(adInfos);
            }

            @Override
            public void onFailure(AdLoadError error) {
                // Copies only the code and message. For example, a failure with code 404 reaches
                // the listener as ErrorInfo(404, its message).
                request.listener.onLoadError(new ErrorInfo(error.getErrorCode(), error.getErrorMessage()));
            }
        };
        AdRequestManager.getInstance().request(params);
    }
}
