/*
 * Provides the shared behaviour of a template ad view whose concrete subclasses supply the actual
 * child views through the abstract getters. After inflation it lets the subclass bind its views,
 * then rounds the ad container and the app icon. On each measure pass it resizes the image/video
 * container to a fixed aspect ratio taken from its measured width. The image and video views are
 * created lazily into that one container, and each creation replaces whatever the container held.
 * setScreenOrientation stores the orientation, which later video views receive, and resizes the ad
 * container and the video background for it.
 */
package ad.template.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import adsdk.support.internal.base.core.utils.IpProvider;
import adsdk.support.internal.base.core.utils.ResourceUtils;
import app.ads.core.util.DeviceUtils;

public abstract class TemplateAdLayout extends RelativeLayout implements Placeholder {
    /**
     * Last value passed to setScreenOrientation; it is 0 until then, and getVideoView passes it to
     * each video view it creates.
     */
    public int screenOrientation;
    /**
     * Cached by getImageView; null until the first call that finds a container.
     */
    public ImageView imageView;
    public TemplateVideoLayout videoView;

    public TemplateAdLayout(Context context) {
        super(context);
    }

    public TemplateAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void initViews();

    /**
     * Defaults to landscape sizing; a subclass returns true to get the taller 9:16 container.
     */
    public boolean isPortrait() {
        return false;
    }

    // Keeps the image/video container at 9:16 in portrait, 16:9 otherwise.
    public void adjustVideoAspectRatio() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return;
        }

        ViewGroup.LayoutParams params = imageVideoContainer.getLayoutParams();
        // A container that has no params yet gets fresh ones, and only their width and height are
        // set below.
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // Uses the width from the measure pass that just ran in onMeasure; before any measure this
        // is 0, which gives a 0 height.
        int width = imageVideoContainer.getMeasuredWidth();
        int height;

        if (isPortrait()) {
            // Integer division truncates: a 1080 px width gives 1920 in portrait, and 9720 / 16 =
            // 607 in landscape.
            height = width * 16 / 9;
        } else {
            height = width * 9 / 16;
        }

        params.width = width;
        params.height = height;
        imageVideoContainer.setLayoutParams(params);
    }

    public void roundAppIcon() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            // Clips to an outline whose radius comes from getAppIconRoundingRadius, which
            // subclasses can override.
            appIconView.setOutlineProvider(new IpProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        // 13.1 dp converted to pixels for the current display density.
        return DeviceUtils.dpToPx(getContext(), 13.1f);
    }

    @Override
    public ImageView getImageView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }

        // Created once; later calls return the cached view without checking whether the container
        // still holds it.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Marks the image as the picture click area, stored under a resource-id tag key.
            imageView.setTag(ResourceUtils.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 195)), ClickAreaType.TYPE_PICTURE.getTag());
            // The container holds one media view at a time, so this drops any video view added
            // earlier.
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }

        return imageView;
    }

    @Override
    public TemplateVideoLayout getVideoView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }

        // Created once, then given the orientation stored so far so that its background image is
        // sized for it.
        if (videoView == null) {
            videoView = new TemplateVideoLayout(getContext());
            videoView.updateScreenOrientation(getScreenOrientation());
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(videoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }

        return videoView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Subclasses bind their child views here, so the getters used by the rounding below return
        // real views.
        initViews();

        // Outline providers and clip-to-outline exist only from API 21, so older devices keep
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            roundAdContainer();
            roundAppIcon();
        }
    }

    public void roundAdContainer() {
        ViewGroup adContainer = getAdContainer();
        if (adContainer != null) {
            // Uses a corner radius of 6.54 dp for the whole ad container.
            adContainer.setOutlineProvider(new IpProvider(DeviceUtils.dpToPx(getContext(), 6.54f)));
            adContainer.setClipToOutline(true);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after the parent measure so that the container's measured width is current.
        adjustVideoAspectRatio();
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        // Stored before the container check, so getVideoView still picks it up when there is no ad
        // container.
        this.screenOrientation = screenOrientation;

        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }

        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // Only ORIENTATION_PORTRAIT selects the portrait width; landscape and any other value use
        // the landscape width.
        int width = screenOrientation == Configuration.ORIENTATION_PORTRAIT ? getPortraitAdContainerWidth() : getLandscapeAdContainerWidth();
        params.width = width;
        adContainer.setLayoutParams(params);

        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            ViewGroup.LayoutParams layoutParams = videoBackgroundView.getLayoutParams();
            // In landscape the background fills the height and sizes its width to its content;
            // otherwise it fills the width.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(layoutParams);
        }
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public abstract int getPortraitAdContainerWidth();

    public abstract int getLandscapeAdContainerWidth();

    @Override
    public ViewGroup get() {
        // The layout itself is the root view handed out through Placeholder.
        return this;
    }

    @Override
    public abstract EventRecordRelativeLayout getAdContainer();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract InterstitialSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVolumeBtnView();
}
