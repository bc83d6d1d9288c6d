package ads.sdk.core.internal.impl.activate;

/**
 * What an activate popup shows: the app's title and image URL, and how long it stays.
 */
public class ActivateInfo {
    public String title;
    public String image;
    public long delay;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /** How long the popup stays, in ms. */
    public long getDelay() {
        return delay;
    }
}
