/*
 * Caches one NativeAd2 per AdController in a HashMap. On a miss, load asks the native-ad loader
 * for the controller's position, and the cache is filled only when that load succeeds; a failed
 * load leaves no entry, so a later call requests again.
 */
package app.sdk.ad.core;

import android.content.Context;

import com.miui.zeus.mimo.sdk.NativeAd;

import java.util.HashMap;
import java.util.Map;

import app.ad.splash.AdController;
import app.ads.core.sdk.impl.ad.nativead.NativeAdResult;
import app.ads.core.sdk.impl.ad.nativead.TaskExecutor;

/**
 * Keeps the native ad loaded for each controller.
 */
public final class AdManager {
    private static final AdManager instance = new AdManager();
    public final Map<AdController, NativeAd2> nativeAds = new HashMap<>();

    public static AdManager getInstance() {
        return instance;
    }

    /** The native ad loaded for the controller, or null while the native-ad loader fetches it for the controller's position. */
    public NativeAd2 load(final AdController controller) {
        NativeAd2 ad = nativeAds.get(controller);
        if (ad == null) {
            new TaskExecutor().load(controller.getPosId(), new NativeAd.NativeAdLoadListener() {
                @Override
                public void onAdLoadFailed(int code, String msg) {
                }

                @Override
                public void onAdLoadSuccess(Object result) {
                    NativeAd2 loaded = new NativeAd2(controller);
                    // URLs are copied only when the result has an image list. Otherwise the ad is
                    // still cached, with an empty list.
                    if (((NativeAdResult) result).getAdInfo().getImageList() != null) {
                        loaded.imageUrls.addAll(((NativeAdResult) result).getAdInfo().getImageList());
                    }
                    nativeAds.put(controller, loaded);
                }
            });
        }
        // Returns the value read before the request. A miss therefore returns null even if the
        // listener has already fired, and the loaded ad appears on a later call.
        return ad;
    }

    public Context getApplication() {
        // Comes from the ad core's BaseActivity, so it is null until that class's attach or
        // onCreate hook has run.
        return BaseActivity.getInstance().application;
    }
}
