/*
 * The outcome of an AdRequestManager request, delivered on the main thread: either a non-empty ad
 * list or an error.
 */
package AppConfig.ad.sdk.core.lib.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AppConfig.ad.sdk.core.lib.utils.error.AdLoadError;

/**
 * Result of an ad request.
 */
public interface AdLoadCallback {
    void onSuccess(List<BaseAdInfo> adInfos);

    void onFailure(AdLoadError error);
}
