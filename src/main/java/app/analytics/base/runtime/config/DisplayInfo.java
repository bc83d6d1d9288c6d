package app.analytics.base.runtime.config;

import android.content.Context;

import app.analytics.base.runtime.state.ContextProvider;

/**
 * The screen's display values.
 */
public final class DisplayInfo {

    private static final DisplayInfo INSTANCE = new DisplayInfo();

    private DisplayInfo() {
    }

    public static DisplayInfo getInstance() {
        return INSTANCE;
    }

    /** The screen density in dpi, or "" without a context. */
    public String getScreenDensity() {
        Context context = ContextProvider.getInstance().getContext();
        if (context == null) {
            return "";
        }
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }
}
