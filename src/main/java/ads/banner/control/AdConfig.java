package ads.banner.control;

import java.util.HashMap;

/**
 * The game's ad settings: whether ads are hidden, and the parameters of the link that opened the app.
 */
public final class AdConfig {
    private static final AdConfig instance = new AdConfig();

    private int hideAdFlag;
    private HashMap<String, String> deeplinkParams = new HashMap<>();

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return instance;
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public void setHideAdFlag(int flag) {
        hideAdFlag = flag;
    }

    public HashMap<String, String> getDeeplinkParams() {
        return deeplinkParams;
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        deeplinkParams = params;
    }
}
