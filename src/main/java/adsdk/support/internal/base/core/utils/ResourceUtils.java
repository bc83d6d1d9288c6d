/*
 * Looks up resource ids by name and type in the package of the app's context. The named helpers
 * all call find with a fixed type: id, layout, color, drawable or anim. Several of them are
 * interchangeable; for example, getResourceId, getViewId, findId and findViewId all give the same
 * id for the same name.
 */
package adsdk.support.internal.base.core.utils;

import android.content.Context;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/**
 * Looks up this app's resources by name; an unknown name gives 0.
 */
public class ResourceUtils {
    public static int find(String name, String type) {
        Context context = AppContext.getContext();
        // getIdentifier returns 0 when no resource matches. For example, find("missing", "layout")
        // gives 0, which callers must treat as absent.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(String name) {
        // Same result as getViewId, findId and findViewId.
        return find(name, "id");
    }

    public static int getViewId(String name) {
        return find(name, "id");
    }

    public static int findId(String name) {
        return find(name, "id");
    }

    public static int findViewId(String name) {
        return find(name, "id");
    }

    public static int getLayoutId(String name) {
        return find(name, "layout");
    }

    public static int findColorId(String name) {
        return find(name, "color");
    }

    public static int findDrawableId(String name) {
        return find(name, "drawable");
    }

    /**
     * Same result as findDrawableId.
     */
    public static int getDrawableId(String name) {
        return find(name, "drawable");
    }

    public static int findAnimId(String name) {
        return find(name, "anim");
    }
}
