package adsdk.core.internal.common.support.js.bridge;

/**
 * The object a web view exposes to its page's scripts.
 */
public class Placeholder {
    public boolean destroyed;

    /** Called when the web view is released; the bridge serves no more calls. */
    public void onDestroy() {
        destroyed = true;
    }
}
