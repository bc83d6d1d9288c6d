package app.sdk.ad.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.ad.splash.AdController;

/**
 * Keeps the native ad loaded for each controller.
 */
public final class AdManager {
    private static final AdManager instance = new AdManager();
    public final Map<AdController, NativeAd2> nativeAds = new HashMap<>();

    public static AdManager getInstance() {
        return instance;
    }

    /** The native ad loaded for the controller, or null. */
    public NativeAd2 load(AdController controller) {
        return nativeAds.get(controller);
    }

    public Context getApplication() {
        return BaseActivity.getInstance().application;
    }
}
