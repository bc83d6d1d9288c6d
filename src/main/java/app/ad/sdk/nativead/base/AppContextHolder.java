package app.ad.sdk.nativead.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.sdk.core.AdContent;
import app.ad.sdk.nativead.AdWare;
import app.ads.core.util.view.ViewUtils;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

/**
 * Base of the native ad views: shows the ad's title and text, placed by the subclass's gravity and
 * size, in the content's container or the current activity; a click reports the ad's click, and
 * recycling removes the view and tells the close listener.
 */
public class AppContextHolder extends FrameLayout {
    public final AdWare adWare;
    public OnCloseListener onCloseListener;
    public final TextView titleView;
    public final TextView descriptionView;

    public AppContextHolder(Context context, AdWare adWare) {
        super(context);
        this.adWare = adWare;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        column.addView(titleView);
        column.addView(descriptionView);
        addView(column);
        setOnClickListener(v -> onClick());
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    /** Where the view sits in its container. */
    public int getGravity() {
        return Gravity.CENTER;
    }

    /** The view's height in its container. */
    public int getViewHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Fills the view and adds it to the content's container (or the current activity). */
    public void bindData(AdContent content) {
        if (content == null) {
            return;
        }
        titleView.setText(content.title);
        descriptionView.setText(content.description);
        ViewGroup container = content.container;
        if (container == null) {
            Activity activity = CurrentActivityHolder.getInstance().getActivity();
            container = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        }
        if (container != null && getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getViewHeight());
            params.gravity = getGravity();
            container.addView(this, params);
        }
        if (adWare != null && adWare.getTracker() != null) {
            adWare.getTracker().onShow();
        }
    }

    /** Removes the view and tells the close listener. */
    public void recycle() {
        ViewUtils.removeFromParent(this);
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    public void onClick() {
        if (adWare != null && adWare.getTracker() != null) {
            adWare.getTracker().onClick();
        }
    }
}
