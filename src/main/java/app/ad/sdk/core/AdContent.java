package app.ad.sdk.core;

import android.view.ViewGroup;

/**
 * What a native ad view shows (title and text) and where it shows it.
 */
public class AdContent {
    public String title;
    public String description;
    /** The layout the view is added to; the current activity's content when null. */
    public ViewGroup container;

    public AdContent(String title, String description, ViewGroup container) {
        this.title = title;
        this.description = description;
        this.container = container;
    }
}
