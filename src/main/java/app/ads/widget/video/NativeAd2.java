package app.ads.widget.video;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ad.banner.common.view.image.view.ImageCallback;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.ads.core.util.log.Logger2;
import app.ads.core.util.view.ViewUtils;
import app.ad.splash.AdController;
import app.ad.splash.ActivityProvider;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;

public abstract class NativeAd2 extends FrameLayout implements ViewHolder {
    public AdEventMessage adMessage;
    public AdViewHolder.Builder builder;
    public List<View> clickViews = new ArrayList<>();
    public Bitmap adBitmap;
    public List<AdEventMessage> context;
    public DownloadCallback closeCallback;
    public List<AdController> trackers;
    public AdController adController;
    public Animator animator;
    public boolean lastClickTime;
    /** Whether the creative failed to load; a template clears it when it handles a missing picture. */
    public boolean loadFailed;

    public NativeAd2(Context context,
                     AdEventMessage adMessage) {
        this(context, null, adMessage);
    }

    public NativeAd2(Context context, AttributeSet attrs,
                     AdEventMessage adMessage) {
        this(context, attrs, 0, adMessage);
    }

    public NativeAd2(Context context, AttributeSet attrs, int defStyleAttr,
                     AdEventMessage adMessage) {
        super(context, attrs, defStyleAttr);
        this.adMessage = adMessage;
        if (adMessage != null && adMessage.getAdInfo() != null) {
            this.adMessage = adMessage;
            this.adController = adMessage.getAdInfo();
            initView();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnCloseListener(DownloadCallback callback) {
        this.closeCallback = callback;
    }

    public abstract void initView();

    public abstract String getAdTitle();

    public abstract boolean checkAd();

    /** Show hook: the view is on screen in the host; starts the template's animations. */
    public void bindAdInfo(ActivityProvider activity, String url) {
        this.adHelper = activity;
    }


    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View video);

    /**
     * Entry of a bound view: sizes it by the template's check, hands it to the host, runs the show
     * hook and puts the creative in.
     */
    public void bindProvider(ActivityProvider activity) {
        if (!checkAd()) {
            adController.reportError(getAdTitle(), "layout");
            return;
        }
        String url = getImageUrl();
        activity.bindView(this, url);
        bindAdInfo(activity, url);
        setAdResources(activity);
    }

    /** Puts the ad's creative in: its picture, else its media view. */
    public void setAdResources(ActivityProvider activity) {
        if (adMessage.getImageBitmap() != null) {
            setImageViewParams(adMessage.getImageBitmap());
        } else if (adMessage.getAdView() != null) {
            setMediaViewParams(adMessage.getAdView());
        }
    }

    @Override
    public void bindAd(ActivityProvider activity) {

        if (adController == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 56));
            return;
        }
        // The view is already attached somewhere: report it and do not bind again
        if (getParent() != null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 3) + this);
            adController.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 142), "", "");
            return;
        }

        bindProvider(activity);
    }

    @Override
    public void getView() {
        release(1);
    }

    // A value of 1 also notifies the close listener and releases the ad objects
    public void release(int releasePlatformAd) {
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 247), e);
        }
        try {
            removeAllViews();
            ViewUtils.removeFromParent(this);
            clickViews.clear();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 115), e);
        }
        if (adBitmap != null && !adBitmap.isRecycled()) {
            adBitmap = null;
        }

        if (releasePlatformAd == 1) {
            try {
                if (closeCallback != null) {
                    closeCallback.onClose();
                }
                if (adController != null) {
                    if (adController.getState() != -1) {
                        adController.handleClose();
                    } else {
                        AdController.reportUrls(adController.getTrackUrls(Base64DecryptUtils.decrypt(new byte[]{}, 33)), AdController.ViewHolder.CLOSE, adController.getReportInfo());
                        AdController.reportUrls(adController.getTrackUrls(Base64DecryptUtils.decrypt(new byte[]{}, 177)), AdController.ViewHolder.SKIP, adController.getReportInfo());
                        AdController.reportUrls(adController.getTrackUrls(HexDecryptUtils.decrypt(new byte[]{}, 132)), AdController.ViewHolder.COMPLETE, adController.getReportInfo());
                    }
                    adController.release();
                }
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 9), e);
            }
            try {
                if (adMessage != null) {
                    adMessage.destroy();
                    adMessage = null;
                }
                closeCallback = null;
                builder = null;
                adController = null;
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 94), e);
            }
        }
    }

    @Override
    public void onClick() {
    }

    /** The host the view was bound to; null until it is bound. */
    public ActivityProvider adHelper;

    /** Listener of the ad data's download state; the templates give an empty one. */
    public interface Listener {
    }

    /** Listener of the ad data's platform events; the templates give an empty one. */
    public interface Callback {
    }

    /** Binds the app-download progress text to the CTA; a template may override it. */
    public void setDownloadListener(TextView downloadButton) {
    }

    public String getImageUrl() {
        return adMessage == null ? null : adMessage.getImageUrl();
    }

    /** Adds the platform's ad mark to the container. */
    public void setGGLogo(ViewGroup container) {
        if (container == null) {
            return;
        }
        TextView mark = new TextView(getContext());
        mark.setText(com.dz.app.mig.R.string.native_ad_mark);
        mark.setTextSize(10);
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(0x80000000);
        container.addView(mark);
    }

    /** An image view showing the bitmap cropped to fill; a null bitmap gives an empty one to fill later. */
    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    /** Loads the image off the main thread and answers on it. */
    public void loadImage(final String url, final ImageCallback callback) {
        final java.util.concurrent.Future<Bitmap> future = Glide.with(getContext()).asBitmap().load(url).submit();
        RequestBuilder.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                try {
                    bitmap = future.get();
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final Bitmap result = bitmap;
                final String message = error;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.onLoaded(url, result);
                        } else {
                            callback.onFailed(url, message);
                        }
                    }
                });
            }
        });
    }

    /** The delay in ms before the close button shows, from the ad-unit config; 0 shows it at once. */
    public int getDelay(AdController controller) {
        return controller == null ? 0 : controller.getIntParam("closeDelay", 0);
    }

    /** Close tap when the config counts a close as a click: the view stays, at the given visibility. */
    public void setVisibilityState(int visibility) {
        setVisibility(visibility);
    }

    /** The view-id holder handed to the ad platform's click binding. */
    public AdViewHolder viewHolder;

    /** Hands the view-id holder to the ad platform; the stand-in platform only keeps it. */
    public void bindViewHolder(AdViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
