package app.ads.core.sdk.impl.ad.nativead;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * A loaded native ad handed to the load listener.
 */
public class NativeAdResult {
    public BaseAdInfo adInfo;

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
