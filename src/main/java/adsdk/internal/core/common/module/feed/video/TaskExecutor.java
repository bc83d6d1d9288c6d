package adsdk.internal.core.common.module.feed.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import AppConfig.ads.core.sdk.internal.manager.ActivityTracker;
import adsdk.internal.core.common.module.analytics.EventTracker;
import adsdk.internal.core.common.module.click.ClickTracker;
import adsdk.internal.core.common.module.exposure.ViewShowChecker;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import AppConfig.app.ads.sdk.common.core.Logger3;
import adsdk.base.lib.shared.common.app.ads.core.ResourceCache;
import adsdk.base.lib.shared.common.app.ads.core.ResourceUtils;
import adsdk.internal.core.common.module.utils.TrackUtils;

public class TaskExecutor {
    public View adInfo;
    public EventRecordFrameLayout installReceiver;
    public FeedVideoView downloadReceiver;

    public BaseAdInfo baseAdInfo;
    public Activity subtitleView;
    public ViewGroup iconView;
    public FeedAd.FeedInteractionListener interactionListener;

    public Handler launchPackageName;

    public boolean closeImageView = true;

    public ViewShowChecker lastClickTime;
    
    public EventTracker<BaseAdInfo> context;
    
    public ClickTracker<BaseAdInfo> tracker;
    
    public boolean registered = false;
    public Application.ActivityLifecycleCallbacks ctaTextView;

    public TaskExecutor() {
        Context context = AppContext.getContext();
        this.context = new EventTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 30));
        this.tracker = new ClickTracker<>(context, this.context);
        this.launchPackageName = new Handler(Looper.getMainLooper());
    }

    public final void initVideo() {
        adInfo = ResourceCache.inflate(AppContext.getContext(), ResourceUtils.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 237)));
        installReceiver = (EventRecordFrameLayout) ResourceCache.findView(adInfo, ResourceUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 157)));
        downloadReceiver = (FeedVideoView) ResourceCache.findView(adInfo, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 196)));
        downloadReceiver.setVideoMute(closeImageView);
        downloadReceiver.a(baseAdInfo);
        downloadReceiver.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void onVideoStart() {
                if (interactionListener != null) {
                    interactionListener.onVideoStart();
                }
            }

            @Override
            public void onVideoResume() {
                if (interactionListener != null) {
                    interactionListener.onVideoResume();
                }
            }

            @Override
            public void onVideoPause() {
                if (interactionListener != null) {
                    interactionListener.onVideoPause();
                }
            }

            @Override
            public void a(View view) {
                ClickAreaType clickAreaType = ResourceCache.getClickArea(view);
                if (!tracker.canClick(baseAdInfo, clickAreaType)) {
                    return;
                }
                Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 3));
                tracker.onClick(baseAdInfo, clickAreaType);
                reportEvent(AdEvent.CLICK);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void a() {
                close();
            }
        });
    }

    public View render(BaseAdInfo info) {
        if (info == null) {
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 159));
            notifyRenderFail();
            return null;
        }
        try {
            baseAdInfo = info;
            baseAdInfo.setLaunchActivity(ActivityTracker.getInstance().getTopActivity());
            initVideo();
            reportEvent(AdEvent.VIEW);
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 127),
                    HexDecryptUtils.decrypt(new byte[]{}, 193), e);
            notifyRenderFail();
        }
        return adInfo;
    }

    public void bind(Activity activity, final ViewGroup parent, BaseAdInfo info, FeedAd.FeedInteractionListener listener) {
        Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 49), (info == null) ? "" : info.getUpId());
        baseAdInfo = info;
        subtitleView = activity;
        iconView = parent;
        interactionListener = listener;
        registerLifecycle();
        lastClickTime = new ViewShowChecker(launchPackageName, parent, new ViewShowChecker.OnShowListener() {
            @Override
            public void onAdShow() {
                reportShow();
            }
        });
        launchPackageName.removeCallbacks(lastClickTime);
        launchPackageName.post(lastClickTime);
    }

    public final void reportShow() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 30));
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
        TrackUtils.Reporter.reportShow(baseAdInfo.getUpId(), baseAdInfo, Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 98), System.currentTimeMillis(), "");
    }
    
    public final void close() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 61));
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
        if (iconView != null) {
            iconView.removeAllViews();
        }
        reportEvent(AdEvent.CLOSE);
        release();
    }

    public final void reportEvent(AdEvent event) {
        Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 213));
        if (event == AdEvent.CLICK) {
            context.reportClick(event, baseAdInfo, installReceiver.getViewEventInfo());
        } else {
            context.report(event, baseAdInfo);
        }
    }

    // Ties video playback to the host activity: pause/resume with it, release when it is destroyed.
    public final void registerLifecycle() {
        if (registered) {
            return;
        }
        if (baseAdInfo != null && !baseAdInfo.isVideoAd()) {
            return;
        }
        registered = true;

        Application application = AppContext.getApplication();
        if (application == null) {
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 27));
            return;
        }
        final String className = subtitleView.getClass().getCanonicalName();
        if (ctaTextView == null) {
            ctaTextView = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (downloadReceiver != null && baseAdInfo.isVideoAd()
                            && TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        downloadReceiver.l();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (downloadReceiver != null && baseAdInfo.isVideoAd()
                            && TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        downloadReceiver.i();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        release();
                    }
                }
            };
        }
        application.registerActivityLifecycleCallbacks(ctaTextView);
    }

    public void unregisterLifecycle() {
        Application application = AppContext.getApplication();
        if (application == null) {
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 167), HexDecryptUtils.decrypt(new byte[]{}, 64));
            return;
        }
        if (ctaTextView != null) {
            application.unregisterActivityLifecycleCallbacks(ctaTextView);
            ctaTextView = null;
        }
    }

    public void setVideoMute(boolean mute) {
        if (downloadReceiver != null) {
            downloadReceiver.setVideoMute(mute);
        }
        closeImageView = mute;
    }

    public void release() {
        if (tracker != null) {
            tracker.close();
        }
        if (lastClickTime != null) {
            launchPackageName.removeCallbacks(lastClickTime);
        }
        unregisterLifecycle();
        subtitleView = null;
    }

    public final void notifyRenderFail() {
        Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 251), HexDecryptUtils.decrypt(new byte[]{}, 117));
        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }
}
