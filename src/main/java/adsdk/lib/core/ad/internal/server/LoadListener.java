/*
 * AdRequestImpl calls exactly one of these methods per request, with either the request manager's
 * ad list or its error rewrapped as ErrorInfo.
 */
package adsdk.lib.core.ad.internal.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.lib.core.ad.internal.utils.error.ErrorInfo;

/**
 * Result of an interstitial ad request.
 */
public interface LoadListener {
    void onLoaded(List<BaseAdInfo> adInfos);

    void onLoadError(ErrorInfo error);
}
