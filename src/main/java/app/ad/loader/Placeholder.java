/*
 * Callback contract that receives either a list of loaded ad info entries or a Result.
 */
package app.ad.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.common.model.Result;

import java.util.List;

public interface Placeholder {

    void onAdsLoaded(List<BaseAdInfo> list);

    void onResult(Result result);
}
