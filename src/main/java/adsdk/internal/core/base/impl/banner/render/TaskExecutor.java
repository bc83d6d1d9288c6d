/*
 * Drives one banner ad slot on the main thread. show stores the ad info, container and scale, then
 * posts creation of a BannerAdView whose listener is this object. When that view reports it is
 * shown, it is placed in the container and scaled, and a VisibilityMonitorView overlay plus a
 * ShowChecker runnable are attached so that an exposure event is sent when the checker fires.
 * renderAd later builds a replacement view that slides in, and the bannerView field is swapped
 * when the animation ends. Clicks, closes and failures go to the event tracker and to the host's
 * BannerInteractionListener, which is cleared after a dismiss or a render failure.
 */
package adsdk.internal.core.base.impl.banner.render;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.banner.view.BannerAdView;
import adcore.sdk.base.internal.ui.tracking.VisibilityMonitorView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.base.lib.shared.common.app.ads.core.ResourceCache;
import AppConfig.app.ads.sdk.common.core.Logger3;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.DownloadCallback;

/**
 * One instance is both the BannerAdView callback target and the overlay's shown/hidden listener,
 * so all these callbacks work on the same shared fields below.
 */
public class TaskExecutor implements BannerAdView.ViewListener, VisibilityMonitorView.OnShownListener {

    public Context context;
    public BannerAdView bannerView;
    public BaseAdInfo adInfo;
    public Handler mainHandler;
    public ViewGroup container;
    /**
     * False for the first banner; renderAd sets it true and it stays true, so later attachments
     * slide in instead of replacing instantly.
     */
    public boolean useTranslation;
    public VisibilityMonitorView overlayView;
    /**
     * Set by show and clamped in attachView before it is applied to the banner root.
     */
    public float scale;
    /**
     * Created anew in each onAdShown; posted when the overlay becomes visible and removed when it
     * is hidden or destroyed.
     */
    public adsdk.internal.core.base.impl.visibility.ShowChecker renderRunnable;
    public BannerAd.BannerInteractionListener interactionListener;
    public adsdk.internal.core.base.impl.click.ClickHandler<BaseAdInfo> clickHandler;
    public adsdk.internal.core.base.impl.event.EventTracker<BaseAdInfo> eventReporter;
    /**
     * Millisecond timestamp taken at the start of show and passed to every RenderMonitor report as
     * the render start.
     */
    public long startTime = 0;


    @Override
    public void onViewHidden() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 191));
        // Drops any queued visibility check while the overlay is hidden; onViewShown posts it
        // again.
        if (renderRunnable != null) {
            mainHandler.removeCallbacks(renderRunnable);
        }
    }

    @Override
    public void onViewShown() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 205));
        if (renderRunnable != null) {
            // Removing before posting keeps at most one queued copy of the checker when shown
            // fires repeatedly.
            mainHandler.removeCallbacks(renderRunnable);
            mainHandler.post(renderRunnable);
        }
    }

    /**
     * Called from the ShowChecker listener, so the VIEW event and onAdShow follow a successful
     * visibility check, not the moment of rendering.
     */
    public final void reportShown() {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 66));
        eventReporter.trackEvent(AdEvent.VIEW, adInfo);
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    /**
     * Keeps the application context rather than the one passed in, and a Handler bound to the main
     * looper so all posted view work runs on the UI thread.
     */
    public TaskExecutor(Context context, adsdk.internal.core.base.impl.event.EventTracker<BaseAdInfo> reporter) {
        this.context = context.getApplicationContext();
        this.eventReporter = reporter;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.clickHandler = new adsdk.internal.core.base.impl.click.ClickHandler<>(this.context, reporter);
    }

    @Override
    public void onAdShown(BannerAdView view) {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 109), Base64DecryptUtils.decrypt(new byte[]{}, 141));
        adsdk.internal.core.base.impl.utils.monitor.RenderMonitor.report(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 97), startTime, "");
        if (container != null) {
            attachView(view);
            // Any overlay left in the container is removed before a fresh one is added.
            overlayView = findOverlayView(container);
            if (overlayView != null) {
                container.removeView(overlayView);
            }
            overlayView = new VisibilityMonitorView(container);
            renderRunnable = new adsdk.internal.core.base.impl.visibility.ShowChecker(mainHandler, container, new adsdk.internal.core.base.impl.visibility.ShowChecker.OnShowListener() {
                @Override
                public void onAdShow() {
                    reportShown();
                }
            });
            overlayView.setOnShownListener(this);
            container.addView(overlayView);
        }
        // Render success is reported even when container is null, in which case nothing is
        // attached.
        if (interactionListener != null) {
            interactionListener.onRenderSuccess();
        }
    }

    @Override
    public void onViewClicked(View view, DownloadCallback callback) {
        ClickAreaType areaType = ResourceCache.getClickAreaType(view);
        // ClickHandler decides from the ad info and the tapped area whether this click counts; if
        // not, nothing is tracked or forwarded.
        if (!clickHandler.shouldHandleClick(adInfo, areaType)) {
            return;
        }
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 175));
        // Order: the click is tracked with the download callback, then handled, then the host is
        // told.
        eventReporter.trackAction(AdEvent.CLICK, adInfo, callback);
        clickHandler.handleClick(adInfo, areaType);
        reportClick();
    }

    @Override
    public void onCloseClicked() {
        // Also the failure path when building a BannerAdView throws; it reports a render failure
        // with ERROR_3000 but, unlike notifyRenderFail, leaves interactionListener set.
        Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 163));
        adsdk.internal.core.base.impl.utils.monitor.RenderMonitor.report(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 58), startTime, HexDecryptUtils.decrypt(new byte[]{}, 5));
        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onAdClosed() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 117), HexDecryptUtils.decrypt(new byte[]{}, 229));
        // Tracks the close, tells the host it was dismissed (which clears the listener), then
        // tears down views and the click handler.
        eventReporter.trackAction(AdEvent.CLOSE, adInfo, null);
        reportDismiss();
        destroy();
    }

    public final void attachView(BannerAdView view) {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 65));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!useTranslation) {
            // Without translation the container is emptied and the banner is shown at once.
            container.removeAllViews();
            container.addView(view, params);
        } else {
            // A replacing banner starts off-screen to the right and slides in
            int width = adsdk.internal.core.base.impl.utils.display.DisplayUtils.getScreenWidth(context);
            view.setTranslationX(width);
            container.removeAllViews();
            container.addView(view, params);
            // bannerView still refers to the old banner here, which animateSlideIn moves out.
            animateSlideIn(view);
        }
        // Clamp the scale to the range (0, 1]
        BigDecimal scaleBig = BigDecimal.valueOf(scale);
        BigDecimal zero = BigDecimal.valueOf(0.0);
        BigDecimal one = BigDecimal.valueOf(1.0);
        // Example: -0.5 becomes 0.01, 1.5 becomes 1.0, and 0.7 is kept; both tests use the
        // BigDecimal copy taken before either assignment.
        if (scaleBig.compareTo(zero) < 0) {
            scale = 0.01f;
        }
        if (scaleBig.compareTo(one) > 0) {
            scale = 1.0f;
        }
        // Only the banner root is scaled, so the view itself still fills the container through the
        // MATCH_PARENT params.
        if (view.getBannerRoot() != null) {
            view.getBannerRoot().setScaleX(scale);
            view.getBannerRoot().setScaleY(scale);
        }
    }

    public void show(Activity activity, BaseAdInfo info, ViewGroup container, float scale, BannerAd.BannerInteractionListener listener) {
        // Taken before the null check, so even a failed show has a start time.
        startTime = System.currentTimeMillis();
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 72));
        this.adInfo = info;
        this.interactionListener = listener;
        // A null ad fails at once through notifyRenderFail with ERROR_2001, which also clears the
        // listener.
        if (info == null) {
            notifyRenderFail(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 214));
            return;
        }
        info.setLaunchActivity(activity);
        this.scale = scale;
        this.container = container;
        // The view is built on the UI thread whatever thread called show, and the result arrives
        // later through onAdShown.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 189));
                    // The first view is stored in bannerView directly; renderAd only stores its
                    // view once the slide finishes.
                    bannerView = new BannerAdView(context);
                    bannerView.setViewListener(TaskExecutor.this);
                    bannerView.setAdInfo(info);
                } catch (Exception e) {
                    Logger3.exception(Base64DecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 127), e);
                    // A construction failure is reported as a render failure through
                    // onCloseClicked.
                    onCloseClicked();
                }
            }
        });
    }

    public ViewGroup getContainer() {
        return container;
    }

    public final void reportClick() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 66));
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    public final void reportDismiss() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 216));
        if (interactionListener != null) {
            interactionListener.onAdDismiss();
            // After clearing, later dismiss or failure callbacks to the host are skipped.
            interactionListener = null;
        }
    }

    public final void notifyRenderFail(int errorCode, String errorMessage) {
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 98) + errorCode + HexDecryptUtils.decrypt(new byte[]{}, 180) + errorMessage;
        Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 82), log);
        if (interactionListener != null) {
            interactionListener.onRenderFail(errorCode, errorMessage);
            interactionListener = null;
        }
    }

    public void renderAd(BaseAdInfo info) {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 230));
        // container and bannerView come from show and its posted runnable, so calling earlier, or
        // after destroy nulls bannerView, only logs which value is null.
        if (container == null || info == null || bannerView == null) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 82) + (container == null) + Base64DecryptUtils.decrypt(new byte[]{}, 66) + (info == null) + HexDecryptUtils.decrypt(new byte[]{}, 225) + (bannerView == null));
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before the new view is built so that its onAdShown goes through the
                    // slide-in branch of attachView.
                    useTranslation = true;
                    // A local view, not the field; the field is replaced only when the slide
                    // animation ends or is cancelled.
                    BannerAdView bannerView = new BannerAdView(context);
                    bannerView.setViewListener(TaskExecutor.this);
                    bannerView.setAdInfo(info);
                    // adInfo changes only after setAdInfo returns without throwing.
                    adInfo = info;
                } catch (Exception e) {
                    Logger3.exception(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 143), e);
                    onCloseClicked();
                }
            }
        });
    }

    /**
     * Removes the pending checker, empties the container (overlay included), releases the click
     * handler and drops bannerView.
     */
    public void destroy() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 26));
        if (renderRunnable != null) {
            mainHandler.removeCallbacks(renderRunnable);
        }
        if (container != null) {
            container.removeAllViews();
        }
        clickHandler.release();
        bannerView = null;
    }

    public VisibilityMonitorView findOverlayView(ViewGroup container) {
        // Returns the first VisibilityMonitorView child in child order, or null if there is none.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof VisibilityMonitorView) {
                return (VisibilityMonitorView) child;
            }
        }
        return null;
    }

    public final void animateSlideIn(final BannerAdView view) {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 219));
        // With no current banner there is nothing to slide out, so no animation starts.
        if (bannerView == null) {
            Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 130));
            return;
        }
        int width = adsdk.internal.core.base.impl.utils.display.DisplayUtils.getScreenWidth(context);
        View previousView = bannerView;
        // The previous banner slides out to the left while the new one slides in
        ObjectAnimator previousSlideOut = ObjectAnimator.ofFloat(previousView, HexDecryptUtils.decrypt(new byte[]{}, 12), previousView.getTranslationX(), (-width));
        // Example: on a 1080-pixel screen the old banner moves from its current translation to
        // -1080 while the new one moves from 1080 to 0, both together.
        ObjectAnimator newSlideIn = ObjectAnimator.ofFloat(view, Base64DecryptUtils.decrypt(new byte[]{}, 6), width, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(previousSlideOut, newSlideIn);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator anim) {
                // On a normal end the old banner is destroyed and the new view becomes bannerView;
                // a cancel only swaps the reference without destroying the old one.
                if (bannerView != null) {
                    bannerView.destroy();
                }
                bannerView = view;
            }

            @Override
            public void onAnimationStart(Animator anim) {
            }

            @Override
            public void onAnimationCancel(Animator anim) {
                bannerView = view;
            }

            @Override
            public void onAnimationRepeat(Animator anim) {
            }
        });
        animatorSet.start();
    }
}
