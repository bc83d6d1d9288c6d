package app.base.common.common.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the root view of a screen.
 */
public class ViewProvider {
    private static final ViewProvider instance = new ViewProvider();

    public static ViewProvider getInstance() {
        return instance;
    }

    /**
     * The first view of the holder's content, which stays on its screen: null when asked for a view
     * without a parent, or when the holder is not an activity or has no content.
     */
    public View getRootView(Object holder, boolean attached) {
        if (!attached || !(holder instanceof Activity)) {
            return null;
        }
        ViewGroup content = ((Activity) holder).findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return null;
        }
        return content.getChildAt(0);
    }
}
