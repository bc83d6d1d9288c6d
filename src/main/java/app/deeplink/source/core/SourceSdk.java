package app.deeplink.source.core;

import android.content.Context;

/**
 * Holds the application context for the "source" part of the start-up pipeline.
 */
public final class SourceSdk {
    private static Context context;

    private SourceSdk() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
