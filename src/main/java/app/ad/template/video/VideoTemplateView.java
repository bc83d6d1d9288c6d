/*
 * Hosts a video ad template. initViews inflates a layout into this view and keeps its video
 * surface and background image, which callers reach through the two getters. setMuted applies a
 * mute change through the inherited setMute and then reports it to an optional MuteListener
 * registered with setTemplateVideoListener. Orientation changes resize the background image so it
 * fills the height in landscape and the width otherwise, which relies on initViews having already
 * run.
 */
package app.ad.template.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import adsdk.base.lib.shared.common.app.ads.core.ResourceCache;
import app.sdk.util.ResourceIdLookup;

@SuppressLint("ClickableViewAccessibility")
public class VideoTemplateView extends app.ad.view.BaseTemplateView {
    public View rootView;
    public TextureVideoView videoView;
    public ImageView backgroundImageView;
    /**
     * Null until setTemplateVideoListener is called; while it is null, setMuted changes the mute
     * state without notifying anyone.
     */
    public MuteListener muteListener;

    public VideoTemplateView(Context context) {
        super(context);
    }

    @Override
    public void setMuted(boolean mute) {
        setMute(mute);
        if (muteListener != null) {
            muteListener.onMuteChanged(mute);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // The cast requires the image's layout params to be FrameLayout.LayoutParams. Landscape
        // gives width WRAP_CONTENT and height MATCH_PARENT, and any other orientation value,
        // including portrait or undefined, swaps the two.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params again triggers a new layout pass with the changed size.
        backgroundImageView.setLayoutParams(params);
    }

    @Override
    public void initViews(Context context) {
        // The layout and both child views are looked up by names resolved at run time, and each
        // found view is tagged with a click area type, video or picture.
        rootView = ResourceCache.inflate(this,
                ResourceIdLookup.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 205)), true);
        videoView = (TextureVideoView) ResourceCache.findView(rootView,
                ResourceIdLookup.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 79)), ClickAreaType.TYPE_VIDEO);
        backgroundImageView = (ImageView) ResourceCache.findView(rootView,
                ResourceIdLookup.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 92)), ClickAreaType.TYPE_PICTURE);
        // Registering a listener, even one with an empty body, marks this view clickable, so it
        // consumes taps that reach it instead of passing them to its parent.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return videoView;
    }

    public void setTemplateVideoListener(MuteListener listener) {
        this.muteListener = listener;
    }

    /**
     * Receives the new mute flag each time setMuted runs.
     */
    public interface MuteListener {
        void onMuteChanged(boolean isMute);
    }
}
