package ads.banner.appopen.core;

import ads.banner.control.BaseActivity;

/**
 * Shows the ad that opens the app, through the game's ad stack.
 */
public final class AppOpenManager {
    /** The ad position of the ad shown when the app opens. */
    public static final String POSITION = "splash";
    private static final AppOpenManager instance = new AppOpenManager();

    private AppOpenManager() {
    }

    public static AppOpenManager getInstance() {
        return instance;
    }

    public void showAd() {
        BaseActivity.getInstance().openAd(POSITION);
    }
}
