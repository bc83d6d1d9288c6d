package app.ads.core.sdk.impl.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import app.ads.core.sdk.impl.common.model.AdErrorInfo;

/**
 * Results of an ad request made through the AdLoaderFactory.
 */
public interface AdLoadCallback {
    void onLoaded(List<BaseAdInfo> ads);

    void onFailed(AdErrorInfo error);
}
