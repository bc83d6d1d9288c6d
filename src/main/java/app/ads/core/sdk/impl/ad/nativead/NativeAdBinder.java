package app.ads.core.sdk.impl.ad.nativead;

import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Binds a loaded native ad to the app's view: the view's clicks report the ad's click, and
 * registering the view reports it shown.
 */
public class NativeAdBinder {
    public BaseAdInfo adInfo;
    public View view;

    public void bindInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void registerView(View view, final NativeAd.NativeAdInteractionListener listener) {
        this.view = view;
        if (view == null || listener == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        listener.onAdShow();
    }

    public void unbind() {
        if (view != null) {
            view.setOnClickListener(null);
            view = null;
        }
        adInfo = null;
    }
}
