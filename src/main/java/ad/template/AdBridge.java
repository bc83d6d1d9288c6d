/*
 * Passes ad controller actions to the SplashAdManager singleton. loadAd attaches a controller with
 * its activity provider, preloadAd binds it and showAd detaches it. closeAd and handleResult act
 * on the controller itself.
 */
package ad.template;

import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ReportListener.ad.listener.AppCache;

public class AdBridge {
    public void showAd(AdController adItem) {
        SplashAdManager manager = SplashAdManager.getInstance();
        manager.detachAd(adItem);
    }

    public boolean isSupported(String... keys) {
        return true;
    }

    public void loadAd(AdController adItem, ActivityProvider provider) {
        SplashAdManager manager = SplashAdManager.getInstance();
        manager.attach(adItem, provider);
    }

    public void preloadAd(AdController adItem) {
        SplashAdManager manager = SplashAdManager.getInstance();
        manager.bind(adItem);
    }

    public void closeAd(AdController adItem) {
        adItem.close();
    }

    /**
     * A null controller is ignored. Otherwise it is released first, and then its key is recorded
     * in the AppCache singleton.
     */
    public void handleResult(AdController adItem) {
        if (null != adItem) {
            adItem.release();
            String key = adItem.getKey();
            AppCache.getInstance().put(key);
        }
    }

}
