package adsdk.ads.internal.base.core.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/**
 * Video part of a template ad: builds its views on creation and keeps the mute state and the
 * screen orientation.
 */
public abstract class BaseTemplateView extends FrameLayout {
    public boolean mute;
    public int screenOrientation;

    public BaseTemplateView(Context context) {
        super(context);
        inflateView(context);
    }

    public abstract void inflateView(Context context);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    /** Called when the mute state is switched. */
    public void onMuteChanged(boolean isMute) {
        setMute(isMute);
    }

    public void setMute(boolean isMute) {
        this.mute = isMute;
    }

    public void updateScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
    }
}
