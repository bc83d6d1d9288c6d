package app.ad.template;

import android.app.Activity;
import android.view.View;

import ad.template.AdBridge;
import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ads.core.DownloadCallback;
import app.core.ads.data.AdContainer;

/**
 * Splash-type ads of the mediation dispatcher, served by the splash agent: shown over the current
 * activity's content or in the container they are given; preloaded without a host.
 */
public class BaseActivity {
    public final AdBridge ads = new AdBridge();

    public void init() {
    }

    public void handleShow(AdController controller) {
        ads.loadAd(controller, Placeholder.getInstance().bannerAdManager.provider());
    }

    public void handleClose(AdController controller, final AdContainer container) {
        ads.loadAd(controller, container == null ? null : new ActivityProvider() {
            @Override
            public void bindView(View view, String url) {
                container.getContainer().addView(view);
            }

            @Override
            public Activity getActivity() {
                return DownloadCallback.findActivity(container.getContainer());
            }
        });
    }

    public void handleReport(AdController controller) {
        ads.handleResult(controller);
    }

    public void handleLoad(AdController controller) {
        ads.preloadAd(controller);
    }
}
