/*
 * Passes banner calls for a controller to one shared TaskExecutor: load and show both call
 * loadBanner with a fresh provider, while close and destroy both call removePendingAd. The
 * provider adds the banner view to the content view of the activity that Singleton holds, and init
 * only initializes the executor.
 */
package app.ad.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.core.ads.data.AdContainer;
import app.core.task.base.common.Singleton;

/**
 * Banner ads of the mediation dispatcher, served by the banner wrapper on the current activity.
 */
public class BannerAdManager {
    public final TaskExecutor banners = new TaskExecutor();

    public void init() {
        banners.initialize();
    }

    /** The current activity, whose content takes the banner's layout. */
    public ActivityProvider provider() {
        return new ActivityProvider() {
            @Override
            public void bindView(View view, String url) {
                Activity activity = getActivity();
                // If no activity is current, the view is dropped without error; the url argument
                // is not used.
                if (activity != null) {
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
                }
            }

            @Override
            public Activity getActivity() {
                return Singleton.getInstance().getActivity();
            }
        };
    }

    public void onBannerLoad(AdController controller) {
        // Each call builds a new provider, and the activity is looked up only when bindView runs.
        banners.loadBanner(controller, provider());
    }

    public void onBannerShow(AdController controller) {
        banners.loadBanner(controller, provider());
    }

    public void onBannerClose(AdController controller, AdContainer container) {
        // The container argument is not used here.
        banners.removePendingAd(controller);
    }

    public void onBannerDestroy(AdController controller) {
        banners.removePendingAd(controller);
    }
}
