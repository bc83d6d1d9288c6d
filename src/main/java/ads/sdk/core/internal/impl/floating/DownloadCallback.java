/*
 * Wraps a view and a delay. show adds the view at the top of the current activity's content frame
 * and schedules dismiss after the delay. dismiss cancels that pending run and detaches the view
 * from its parent.
 */
package ads.sdk.core.internal.impl.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

/**
 * A view floating over the current activity's content, removed after a delay.
 */
public class DownloadCallback {
    public final View view;
    public final long delayMillis;
    /**
     * Kept as one field so dismiss removes exactly the callback that show posted.
     */
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public DownloadCallback(View view, long delayMillis) {
        this.view = view;
        this.delayMillis = delayMillis;
    }

    public static DownloadCallback create(View view, long delayMillis) {
        return new DownloadCallback(view, delayMillis);
    }

    public void show() {
        Activity activity = CurrentActivityHolder.getInstance().getActivity();
        // With no current activity, nothing is added or scheduled.
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, own height, pinned to the top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, Gravity.TOP);
        content.addView(view, params);
        view.postDelayed(dismissRunnable, delayMillis);
    }

    public void dismiss() {
        // Cancelling first leaves no later run after an early dismiss. The parent check makes a
        // second call, or a call before show, do nothing.
        view.removeCallbacks(dismissRunnable);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
