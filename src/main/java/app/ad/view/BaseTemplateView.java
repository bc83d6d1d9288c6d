/*
 * An abstract frame layout for video templates that keeps the mute state and orientation in
 * fields, while subclasses supply the views.
 */
package app.ad.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/**
 * Base of the video template views: builds its views, keeps the mute state and follows the
 * screen orientation.
 */
public abstract class BaseTemplateView extends FrameLayout {
    public boolean muted;
    public int orientation;

    public BaseTemplateView(Context context) {
        super(context);
        // initViews runs inside the superclass constructor, before subclass field initializers, so
        // a subclass field with an initializer in its declaration is reset after initViews sets
        // it.
        initViews(context);
        // The starting orientation is the context configuration's Configuration orientation
        // constant.
        onOrientationChanged(context.getResources().getConfiguration().orientation);
    }

    public abstract void initViews(Context context);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    public void setMuted(boolean mute) {
        setMute(mute);
    }

    public void setMute(boolean mute) {
        this.muted = mute;
    }

    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
    }
}
