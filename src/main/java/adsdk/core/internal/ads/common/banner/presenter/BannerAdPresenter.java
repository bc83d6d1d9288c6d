/*
 * Runs one banner ad slot on the main thread. bind stores the activity, ad data and host
 * container, then builds a banner view whose callbacks come back to this presenter. When that view
 * reports it has rendered, renderBanner puts it in the host, adjusts its layout and scale, adds a
 * shown-tracking BannerContainer with a visibility checker, and tells the listener.
 * renderAfterLoad swaps in a newer ad by sliding a fresh view over the current one. Clicks, shows
 * and closes go to the tracker and are forwarded to the listener until a failure or dismissal
 * clears it, and release tears everything down.
 */
package adsdk.core.internal.ads.common.banner.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.banner.view.BannerAdView2;
import adview.lib.ui.widget.ads.container.BannerContainer;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.core.internal.ads.common.click.AdClickHandler;
import adsdk.core.internal.ads.common.track.AdTracker;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.DownloadCallback;
import AppConfig.app.ads.sdk.common.core.Logger3;
import adsdk.base.lib.shared.common.app.ads.core.ResourceCache;
import adsdk.core.internal.ads.common.util.display.DisplayUtils;
import adsdk.core.internal.ads.common.util.report.AdReport;
import adsdk.core.internal.ads.common.visibility.VisibilityChecker;

/**
 * This instance listens to both the banner view and the shown-tracking container, so render, click
 * and lifecycle callbacks all arrive here and act on the shared fields below.
 */
public class BannerAdPresenter implements BannerAdView2.BannerListener, BannerContainer.OnBannerShownListener {

    /**
     * Current banner view. bind and the end of a slide set it, and clear nulls it. renderAfterLoad
     * refuses to run while it is null.
     */
    public BannerAdView2 bannerView;
    public ViewGroup container;
    public BaseAdInfo adInfo;
    /**
     * Visibility checker created in renderBanner. resume posts it to the handler, while pause and
     * clear remove it.
     */
    public VisibilityChecker pendingRunnable;
    public AdTracker<BaseAdInfo> tracker;
    /**
     * Click handler built in the constructor. It decides whether a click counts and records it,
     * and clear destroys it.
     */
    public AdClickHandler<BaseAdInfo> adLoader;
    /**
     * When true, prepareBannerView slides the new view in. Only renderAfterLoad sets it, and
     * nothing in this class sets it back to false.
     */
    public boolean animateSlide;
    /**
     * Scale requested in bind. prepareBannerView clamps it before applying it to the banner root.
     */
    public float scale;

    public Activity activity;

    /**
     * Bound to the main looper, so posted view work runs on the UI thread whatever thread calls
     * bind or renderAfterLoad.
     */
    public Handler handler;

    public BannerAd.BannerInteractionListener listener;

    public Context appContext;

    /**
     * Set when bind starts and passed to every AdReport.request call as the reference time.
     */
    public long lastTouchTime = 0;

    /**
     * Stores the application context rather than the given context, so the presenter does not hold
     * an activity through this field.
     */
    public BannerAdPresenter(Context context, AdTracker<BaseAdInfo> t) {
        this.appContext = context.getApplicationContext();
        this.tracker = t;
        handler = new Handler(Looper.getMainLooper());
        adLoader = new AdClickHandler<>(this.appContext, t);
    }

    /**
     * Starts a render. The view is built asynchronously, and success or failure comes back later
     * through renderBanner or startMediaPlayback.
     */
    public void bind(final Activity activity, final BaseAdInfo adInfo, ViewGroup viewGroup, float scale, BannerAd.BannerInteractionListener listener) {
        lastTouchTime = System.currentTimeMillis();
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 65), Base64DecryptUtils.decrypt(new byte[]{}, 72));
        this.adInfo = adInfo;
        this.activity = activity;
        this.listener = listener;
        // With no ad data the render fails at once with ERROR_2001. notifyRenderFail then clears
        // the listener, so no later callback reaches it.
        if (adInfo == null) {
            MimoAdError adError = MimoAdError.ERROR_2001;
            notifyRenderFail(adError.ERROR_CODE, adError.ERROR_MSG);
            Logger3.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 165));
            return;
        }
        adInfo.setLaunchActivity(this.activity);
        this.scale = scale;
        this.container = viewGroup;
        // View creation is posted to the main thread because BannerAdView2 is an Android view.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 180));
                    bannerView = new BannerAdView2(appContext);
                    bannerView.setViewListener(BannerAdPresenter.this);
                    bannerView.bindAd(activity, adInfo);
                } catch (Exception e) {
                    Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 248), e);
                    startMediaPlayback();
                }
            }
        });
    }

    /**
     * Render-failure path. It reports against the current adInfo and sends ERROR_3000 to the
     * listener. Unlike notifyRenderFail, it keeps the listener afterwards.
     */
    @Override
    public void startMediaPlayback() {
        Logger3.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 115));
        AdReport.request(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 4), lastTouchTime, Base64DecryptUtils.decrypt(new byte[]{}, 51));
        if (listener != null) {
            MimoAdError adError = MimoAdError.ERROR_3000;
            listener.onRenderFail(adError.ERROR_CODE, adError.ERROR_MSG);
        }
    }

    /**
     * Only acts on non-TEMPLATE_1 ads in landscape. Other cases keep the view as laid out.
     */
    public final void adjustLayout(final BannerAdView2 adView2) {
        if (BannerAdTemplateType.typeOf(adInfo) != BannerAdTemplateType.TEMPLATE_1
                    && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//竖屏样式，横屏渲染，调整button位置
                // The view stays hidden until the posted step below has measured it and fixed its
                // width, so the unadjusted layout is not seen.
                adView2.setVisibility(View.INVISIBLE);
                adView2.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bounds are fixed fractions of the screen width in integer math. For
                        // a width of 2340 they are exactly 1560 and 1080.
                        final int SWITCH_WIDTH = DisplayUtils.getWidth(activity) * 1560 / 2340,
                                DEFAULT_WIDTH = DisplayUtils.getWidth(activity) * 1080 / 2340;
                        TextView button = adView2.getDownLoadView();
                        if (button != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
                            // The left margin grows linearly with the measured width, using the
                            // width before clamping. With the bounds above, a width of 1080 gives
                            // dp(7.3) and a width of 1560 gives dp(5.1)+dp(7.3).
                            layoutParams.leftMargin = (adView2.getWidth() - DEFAULT_WIDTH) * DisplayUtils.dp(adView2.getContext(), 5.1f) / (SWITCH_WIDTH - DEFAULT_WIDTH) + DisplayUtils.dp(adView2.getContext(), 7.3f);
                            layoutParams.rightMargin = DisplayUtils.dp(adView2.getContext(), 10.9f);
                            button.setLayoutParams(layoutParams);
                        }
                        ViewGroup.LayoutParams layoutParams = adView2.getLayoutParams();
                        // Clamps the banner width into [DEFAULT_WIDTH, SWITCH_WIDTH]. A width in
                        // between is kept as measured.
                        if (adView2.getWidth() > SWITCH_WIDTH) {
                            layoutParams.width = SWITCH_WIDTH;
                        } else if (adView2.getWidth() < DEFAULT_WIDTH) {
                            layoutParams.width = DEFAULT_WIDTH;
                        }
                        adView2.setLayoutParams(layoutParams);
                        adView2.setVisibility(View.VISIBLE);
                    }
                });
            }
    }

    /**
     * Called by the banner view once it has rendered. The view is placed only when bind supplied a
     * container, but onRenderSuccess fires either way.
     */
    @Override
    public void renderBanner(BannerAdView2 adView2) {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 36));
        AdReport.request(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 115), lastTouchTime, "");
        if (container != null) {
            prepareBannerView(adView2);
            // Removes any earlier BannerContainer so the host keeps a single shown-tracking
            // wrapper.
            adView = findAdView(container);
            if (adView != null) {
                container.removeView(adView);
            }
            adView = new BannerContainer(container);
            // The checker is only created here. Show tracking starts when resume posts it, and it
            // ends in dispatchShown.
            pendingRunnable = new VisibilityChecker(handler, container, new VisibilityChecker.OnShowListener() {
                @Override
                public void onAdShow() {
                    BannerAdPresenter.this.dispatchShown();
                }
            });
            adView.setOnShownListener(this);
            container.addView(adView);
        }
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    /**
     * Fires onRenderFail at most once per listener, because the listener is nulled afterwards.
     * Later clicks, shows and dismissals are then not forwarded either.
     */
    public final void notifyRenderFail(int errorCode, String errorMsg) {
        String errorInfo = HexDecryptUtils.decrypt(new byte[]{}, 49) + errorCode + HexDecryptUtils.decrypt(new byte[]{}, 154) + errorMsg;
        Logger3.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 98), errorInfo);
        if (listener != null) {
            listener.onRenderFail(errorCode, errorMsg);
            listener = null;
        }
    }

    /**
     * Clicks in an area the click handler rejects are dropped before any tracking or listener
     * call.
     */
    @Override
    public void onAdClicked(View view, DownloadCallback downloadCallback) {
        ClickAreaType clickAreaType = ResourceCache.getClickAreaType(view);
        if (!adLoader.isClickable(adInfo, clickAreaType)) {
            return;
        }
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 62));
        // The click event goes to the tracker, then to the click handler for the clicked area, and
        // only then to the listener.
        tracker.track(AdEvent.CLICK, adInfo, downloadCallback);
        adLoader.track(adInfo, clickAreaType);
        fireAdClick();
    }

    public final void fireAdClick() {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 182));
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void pause() {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 18), HexDecryptUtils.decrypt(new byte[]{}, 104));
        // Cancels any queued visibility check so no show is counted while paused.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public void resume() {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 122));
        // Removing before posting ensures at most one queued copy of the checker, even if resume
        // is called repeatedly.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            handler.post(pendingRunnable);
        }
    }

    /**
     * Tracking runs before clear, which does not touch adInfo. notifyDismiss runs before clear so
     * the listener hears the dismissal exactly once.
     */
    @Override
    public void release() {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 210));
        tracker.track(AdEvent.CLOSE, adInfo, null);
        notifyDismiss();
        clear();
    }

    /**
     * Empties the host container and destroys the click handler. Nulling bannerView makes later
     * renderAfterLoad calls log a warning and do nothing.
     */
    public void clear() {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 4));
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        if (container != null) {
            container.removeAllViews();
        }
        adLoader.destroy();
        bannerView = null;
    }

    public final void notifyDismiss() {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 96));
        if (listener != null) {
            listener.onAdDismiss();
            listener = null;
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Shown-tracking wrapper most recently added to the container by renderBanner.
     */
    public BannerContainer adView;

    /**
     * Returns the first direct child that is a BannerContainer, or null if there is none or the
     * group is empty.
     */
    public BannerContainer findAdView(ViewGroup containerView) {
        int childCount = containerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = containerView.getChildAt(i);
            if (view instanceof BannerContainer) {
                return (BannerContainer) view;
            }
        }
        return null;
    }

    /**
     * Fills the container with the new view, centred horizontally, replacing whatever the
     * container held before.
     */
    public final void prepareBannerView(BannerAdView2 bannerView2) {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 20));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        if (animateSlide) {
            // The new view starts one screen width to the right, off screen, and slideBanner moves
            // it to 0.
            bannerView2.setTranslationX(DisplayUtils.getWidth(appContext));
            container.removeAllViews();
            container.addView(bannerView2, params);
            slideBanner(bannerView2);
        } else {
            container.removeAllViews();
            container.addView(bannerView2, params);
        }

        // adjustLayout runs after the view is attached because it reads the activity configuration
        // and posts to the view.
        adjustLayout(bannerView2);

        BigDecimal temp1 = BigDecimal.valueOf(scale);
        BigDecimal temp2 = BigDecimal.valueOf(0);
        BigDecimal temp3 = BigDecimal.valueOf(1);
        // Clamps the requested scale. For example, -0.2 becomes 0.01, 1.5 becomes 1, and 0.5 or
        // exactly 0 stay unchanged. temp1 keeps the original value, so both checks test the
        // unclamped input.
        if (temp1.compareTo(temp2) < 0){
            scale = 0.01f;
        }
        if (temp1.compareTo(temp3) > 0) {
            scale = 1f;
        }

        if (bannerView2.getBannerRoot() != null) {
            bannerView2.getBannerRoot().setScaleX(scale);
            bannerView2.getBannerRoot().setScaleY(scale);
        }
    }

    /**
     * Animates the current view out to the left and the new view in from the right at the same
     * time. With no current view it logs a warning and returns without animating.
     */
    public final void slideBanner(final BannerAdView2 bannerView2) {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 233));
        if (bannerView == null) {
            Logger3.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 206));
            return;
        }
        int screenWidth = DisplayUtils.getWidth(appContext);
        // The animated property name comes from the decoded string. The start value is the current
        // translation of the old view.
        ObjectAnimator bannerTransAnim = ObjectAnimator.ofFloat(bannerView, HexDecryptUtils.decrypt(new byte[]{}, 12), bannerView.getTranslationX(), -screenWidth);
        ObjectAnimator bannerTransAnim2 = ObjectAnimator.ofFloat(bannerView2, Base64DecryptUtils.decrypt(new byte[]{}, 157), screenWidth, 0);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(bannerTransAnim, bannerTransAnim2);
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (bannerView != null) {
                    bannerView.destroy();
                }
                bannerView = bannerView2;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                bannerView = bannerView2;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet2.start();
    }

    /**
     * 广告加载成功后渲染
     */
    public void renderAfterLoad(final BaseAdInfo adInfo) {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 85));
        if (container != null && adInfo != null && bannerView != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Marks the swap as animated, so when the new view reports rendering,
                        // prepareBannerView slides it in.
                        animateSlide = true;
                        BannerAdView2 view = new BannerAdView2(appContext);
                        view.setViewListener(BannerAdPresenter.this);
                        view.bindAd(activity, adInfo);
                        // adInfo is replaced only after bindAd returns. If binding throws, the
                        // failure is reported against the previous ad.
                        BannerAdPresenter.this.adInfo = adInfo;
                    } catch (Exception e) {
                        Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 24), e);
                        startMediaPlayback();
                    }

                }
            });
            return;
        }
        Logger3.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 49),
                Base64DecryptUtils.decrypt(new byte[]{}, 3) + (container == null)
                + HexDecryptUtils.decrypt(new byte[]{}, 49) + (adInfo == null)
                + HexDecryptUtils.decrypt(new byte[]{}, 244) + (bannerView == null));
    }

    /**
     * Reached through the visibility checker's show callback. It records a VIEW event and forwards
     * onAdShow while a listener is still set.
     */
    public final void dispatchShown() {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 232));
        tracker.show(AdEvent.VIEW, adInfo);
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
