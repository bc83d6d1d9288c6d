package ads.banner.core.sdk.service.api;

import android.content.Context;

import ads.banner.core.sdk.service.callback.AdCallback;

/**
 * Ad service an ad platform registers in {@link ads.banner.core.sdk.service.ServiceRegistry}.
 */
public interface AdService {
    void init(Context context, String appId);

    void getContext(int code, AdCallback callback);

    void setTest(boolean isTestMode, String testDevicesName);
}
