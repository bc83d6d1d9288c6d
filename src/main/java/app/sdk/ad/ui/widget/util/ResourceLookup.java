/*
 * Resolves resource ids by name in the package of the context from AppContext, with getLayoutId
 * and getId fixing the type. getIdentifier gives 0 when no resource matches.
 */
package app.sdk.ad.ui.widget.util;

import android.content.Context;

import sdk.launch.AppContext;

/**
 * Looks resources up by name in the app's package.
 */
public final class ResourceLookup {

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getIdentifier(String name, String type) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
