/*
 * Builds and runs a feed video ad view. render inflates the layout, wires the video view's
 * callbacks and reports a view event. bind attaches the ad to a host activity and container, hooks
 * application activity lifecycle callbacks and posts a visibility check on a main-looper handler.
 * Clicks, closes and shows go through the click tracker and event tracker, and are forwarded to
 * the caller's FeedInteractionListener when one is set. close and destruction of the host activity
 * both end in release, which cancels the pending show check and unregisters the lifecycle
 * callbacks.
 */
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
    public View adView;
    public EventRecordFrameLayout eventRecordLayout;
    public FeedVideoView videoView;

    public BaseAdInfo baseAdInfo;
    public Activity hostActivity;
    public ViewGroup container;
    public FeedAd.FeedInteractionListener interactionListener;

    public Handler handler;

    public boolean videoMute = true;

    public ViewShowChecker showChecker;
    
    public EventTracker<BaseAdInfo> eventTracker;
    
    public ClickTracker<BaseAdInfo> tracker;
    
    /**
     * Guards registerLifecycle so the callbacks are added at most once per instance; nothing in
     * this class resets it.
     */
    public boolean registered = false;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * The click tracker is built on top of the event tracker, so both report through one instance.
     * The handler uses the main looper, so posted show checks run on the UI thread.
     */
    public TaskExecutor() {
        Context context = AppContext.getContext();
        this.eventTracker = new EventTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 30));
        this.tracker = new ClickTracker<>(context, this.eventTracker);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Finds the event-recording frame and the video view in the inflated layout by resource name.
     * reportEvent(CLICK) reads eventRecordLayout, so that path needs this method to have run. The
     * mute flag is applied before the ad info is handed to the view. Exceptions are not caught
     * here; they reach render.
     */
    public final void initVideo() {
        adView = ResourceCache.inflate(AppContext.getContext(), ResourceUtils.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 237)));
        eventRecordLayout = (EventRecordFrameLayout) ResourceCache.findView(adView, ResourceUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 157)));
        videoView = (FeedVideoView) ResourceCache.findView(adView, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 196)));
        videoView.setVideoMute(videoMute);
        videoView.a(baseAdInfo);
        // Each callback checks interactionListener for null, so playback events before bind, or
        // without any listener, are dropped instead of throwing.
        videoView.setInteractionListener(new FeedVideoView.f() {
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
                // The click area comes from the tapped view. When canClick rejects this ad and
                // area, nothing is recorded, reported or forwarded.
                ClickAreaType clickAreaType = ResourceCache.getClickArea(view);
                if (!tracker.canClick(baseAdInfo, clickAreaType)) {
                    return;
                }
                Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 3));
                // Order matters: the tracker records the click, then a CLICK event with the
                // frame's recorded touch info is reported, and only then does the listener get
                // onAdClick.
                tracker.onClick(baseAdInfo, clickAreaType);
                reportEvent(AdEvent.CLICK);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void a() {
                // This callback ends the ad through close, which empties the container and
                // releases resources.
                close();
            }
        });
    }

    /**
     * Returns null when info is null. When initVideo throws, the listener gets onRenderFail, but
     * adView is still returned. It may be null or a partly wired view, depending on where
     * inflation stopped.
     */
    public View render(BaseAdInfo info) {
        if (info == null) {
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 159));
            notifyRenderFail();
            return null;
        }
        try {
            baseAdInfo = info;
            // The current top activity from ActivityTracker is stored on the ad info before the
            // view is built.
            baseAdInfo.setLaunchActivity(ActivityTracker.getInstance().getTopActivity());
            initVideo();
            // VIEW is reported only after initVideo completes without throwing.
            reportEvent(AdEvent.VIEW);
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 127),
                    HexDecryptUtils.decrypt(new byte[]{}, 193), e);
            notifyRenderFail();
        }
        return adView;
    }

    /**
     * The fields are assigned before registerLifecycle runs because it reads baseAdInfo and
     * hostActivity.
     */
    public void bind(Activity activity, final ViewGroup parent, BaseAdInfo info, FeedAd.FeedInteractionListener listener) {
        Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 49), (info == null) ? "" : info.getUpId());
        baseAdInfo = info;
        hostActivity = activity;
        container = parent;
        interactionListener = listener;
        registerLifecycle();
        // The checker watches the parent container and calls reportShow once it considers the ad
        // shown.
        showChecker = new ViewShowChecker(handler, parent, new ViewShowChecker.OnShowListener() {
            @Override
            public void onAdShow() {
                reportShow();
            }
        });
        handler.removeCallbacks(showChecker);
        // Posting instead of running the check directly starts it on a later main-loop pass, after
        // bind returns.
        handler.post(showChecker);
    }

    /**
     * Notifies the listener first, then passes the show to TrackUtils.Reporter with the ad's up id
     * and the current wall-clock time in milliseconds. It reads baseAdInfo, so it depends on bind
     * having set it.
     */
    public final void reportShow() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 30));
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
        TrackUtils.Reporter.reportShow(baseAdInfo.getUpId(), baseAdInfo, Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 98), System.currentTimeMillis(), "");
    }
    
    /**
     * The listener hears onAdClosed before the container is emptied. CLOSE is reported before
     * release closes the click tracker.
     */
    public final void close() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 61));
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
        if (container != null) {
            container.removeAllViews();
        }
        reportEvent(AdEvent.CLOSE);
        release();
    }

    /**
     * CLICK events carry the view event info gathered by eventRecordLayout. Every other event goes
     * through the plain report with only the ad info.
     */
    public final void reportEvent(AdEvent event) {
        Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 213));
        if (event == AdEvent.CLICK) {
            eventTracker.reportClick(event, baseAdInfo, eventRecordLayout.getViewEventInfo());
        } else {
            eventTracker.report(event, baseAdInfo);
        }
    }

    // Ties video playback to the host activity: pause/resume with it, release when it is destroyed.
    public final void registerLifecycle() {
        if (registered) {
            return;
        }
        // Non-video ads skip registration entirely. A null baseAdInfo does not skip it and falls
        // through to registration.
        if (baseAdInfo != null && !baseAdInfo.isVideoAd()) {
            return;
        }
        // The flag is set before the application lookup, so when no application is available,
        // registration is not attempted again on later calls.
        registered = true;

        Application application = AppContext.getApplication();
        if (application == null) {
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 27));
            return;
        }
        // The callbacks match activities by canonical class name rather than identity. Any other
        // instance of the same activity class therefore triggers them too.
        final String className = hostActivity.getClass().getCanonicalName();
        // An existing callbacks object is reused together with the class name it captured. A new
        // one is built only after unregisterLifecycle has cleared the field.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                // Resume and pause of the matching activity reach the video view only for video
                // ads that have been rendered.
                @Override
                public void onActivityResumed(Activity activity) {
                    if (videoView != null && baseAdInfo.isVideoAd()
                            && TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        videoView.l();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (videoView != null && baseAdInfo.isVideoAd()
                            && TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        videoView.i();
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
                    // Destruction releases without the video-ad check, so it also closes the
                    // tracker and unregisters these callbacks.
                    if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        release();
                    }
                }
            };
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Nulling the field after unregistering makes a repeat call skip the unregister step.
     */
    public void unregisterLifecycle() {
        Application application = AppContext.getApplication();
        if (application == null) {
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 167), HexDecryptUtils.decrypt(new byte[]{}, 64));
            return;
        }
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    /**
     * The value applies to an existing video view at once. It is also stored so that initVideo
     * applies it to a view created later.
     */
    public void setVideoMute(boolean mute) {
        if (videoView != null) {
            videoView.setVideoMute(mute);
        }
        videoMute = mute;
    }

    /**
     * Shared end point of close and of host-activity destruction: it closes the click tracker,
     * cancels a pending show check, and drops the lifecycle hook and the activity reference. The
     * views, container, ad info and listener remain set.
     */
    public void release() {
        if (tracker != null) {
            tracker.close();
        }
        if (showChecker != null) {
            handler.removeCallbacks(showChecker);
        }
        unregisterLifecycle();
        hostActivity = null;
    }

    /**
     * Reports error 3001 from MimoAdError to the listener when one is set. render calls it for a
     * null ad and for exceptions during initVideo.
     */
    public final void notifyRenderFail() {
        Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 251), HexDecryptUtils.decrypt(new byte[]{}, 117));
        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }
}
