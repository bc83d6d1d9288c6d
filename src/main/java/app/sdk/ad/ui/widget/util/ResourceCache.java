/*
 * Thin helpers over LayoutInflater and findViewById, where findClickableView also stores the
 * click-area type's tag on the found view.
 */
package app.sdk.ad.ui.widget.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/**
 * Inflates layouts and finds views, tagging a view with its click area.
 */
public final class ResourceCache {

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        // With a non-null root the layout is attached to it and the root is returned, as
        // LayoutInflater.inflate does.
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    public static <T extends View> T findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static <T extends View> T findClickableView(View parent, int id, ClickAreaType type) {
        T view = findView(parent, id);
        // A missing view or a null type leaves the tag unset; the view, or null, is returned
        // either way.
        if (view != null && type != null) {
            view.setTag(type.getTag());
        }
        return view;
    }
}
