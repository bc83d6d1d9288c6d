package adsdk.lib.core.base.impl.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.lib.core.base.impl.util.error.AdError;

/**
 * Result of a template ad request.
 */
public interface AdLoadCallback {
    void onLoaded(List<BaseAdInfo> adInfos);

    void onFailed(AdError error);
}
