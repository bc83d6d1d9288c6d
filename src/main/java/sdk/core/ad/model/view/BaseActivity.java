package sdk.core.ad.model.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ad.splash.ActivityProvider;
import sdk.core.ad.model.AdItem;

/**
 * The full-screen view of a splash ad: the ad itself, and a bottom bar that the screen places below it.
 * It puts itself on the screen through the screen's {@link ActivityProvider}.
 */
public class BaseActivity extends FrameLayout {
    private final AdItem item;
    private final LinearLayout bottomView;
    private boolean closed;

    public BaseActivity(Activity activity, AdItem item) {
        super(activity);
        this.item = item;
        this.bottomView = new LinearLayout(activity);
    }

    /** Hands this view and its bottom bar to the screen that shows the ad. */
    public void setActivityProvider(ActivityProvider provider) {
        provider.bindView(this, null);
    }

    public View getBottomView() {
        return bottomView;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Takes the ad off the screen. */
    public void close() {
        closed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (bottomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bottomView.getParent()).removeView(bottomView);
        }
    }
}
