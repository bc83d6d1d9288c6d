/*
 * Wraps a texture video view and a background image, inflated from a layout resource into this
 * view, as the video part of a template ad. Clicks on either child are forwarded to an optional
 * TemplateVideoListener, and so are mute changes. The listener can be set or replaced at any time
 * and is skipped while null. Orientation updates resize the background image so that it fills the
 * height in landscape and the width otherwise.
 */
package ad.template.view;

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

import adsdk.ads.internal.base.core.video.BaseTemplateView;
import adsdk.support.internal.base.core.click.ClickListenerUtils;
import adsdk.base.lib.shared.common.app.ads.core.ResourceCache;
import adsdk.support.internal.base.core.utils.ResourceUtils;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoLayout extends BaseTemplateView {

    public ImageView backgroundImageView;
    public TextureVideoView textureVideoView;
    /**
     * Optional; each forward checks it for null at call time, so events that arrive before
     * setTemplateVideoListener are dropped.
     */
    public TemplateVideoListener videoListener;
    public View containerView;

    public TemplateVideoLayout(Context context) {
        super(context);
    }

    @Override
    public void inflateView(Context context) {
        // Inflates into this view and keeps the returned root for the child lookups below.
        containerView = ResourceCache.inflate(context, ResourceUtils.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 0)), this);

        // Each child is looked up together with its click-area type: video for the player and
        // picture for the background.
        textureVideoView = (TextureVideoView) ResourceCache.findView(containerView, ResourceUtils.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 139)), ClickAreaType.TYPE_VIDEO);
        backgroundImageView = (ImageView) ResourceCache.findView(containerView, ResourceUtils.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 106)), ClickAreaType.TYPE_PICTURE);
        // Both listeners pass on the clicked view itself, so the receiver can tell which child was
        // hit.
        ClickListenerUtils.setClickListener(backgroundImageView, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (videoListener != null) {
                    videoListener.onViewClick(view);
                }
            }
        });
        ClickListenerUtils.setClickListener(textureVideoView, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (videoListener != null) {
                    videoListener.onViewClick(view);
                }
            }
        });
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        // Mute is applied to the player first, and only then reported to the listener.
        setMute(isMute);
        if (videoListener != null) {
            videoListener.onMuteChange(isMute);
        }
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    public void setTemplateVideoListener(TemplateVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void updateScreenOrientation(int screenOrientation) {
        // The base class handles the orientation first; this override only adjusts the background
        // image.
        super.updateScreenOrientation(screenOrientation);

        // Requires inflateView to have set backgroundImageView and its parent to have given it
        // FrameLayout params for this cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(layoutParams);
    }

    /**
     * Receives clicks on the video or the background, and mute changes from onMuteChanged.
     */
    public interface TemplateVideoListener {

        void onViewClick(View view);

        void onMuteChange(boolean isMute);
    }
}
