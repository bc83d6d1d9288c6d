/*
 * Renders an HTML template ad into a container the caller supplies and passes its lifecycle on to
 * a listener. show stores the start time, container, ad and listener. It then posts UI-thread work
 * that clears the container, builds a WebTemplateView, loads the ad's H5 template and adds the
 * view, after which onShown tracks a view event, reports to AdMonitor and notifies the listener.
 * The view calls back through the IntCallback built by createCallback for close, click, privacy
 * and permission actions, and those callbacks read the fields that show set. release frees the
 * click handler and empties the container.
 */
package AppConfig.ads.core.sdk.internal.template.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ad.template.web.WebTemplateView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;
import AppConfig.ads.core.sdk.internal.click.AdCreativeLoader;
import AppConfig.ads.core.sdk.internal.manager.ActivityTracker;
import AppConfig.ads.core.sdk.internal.manager.AdInfoRegistry;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import AppConfig.ads.core.sdk.internal.utils.DownloadCallback;
import AppConfig.app.ads.sdk.common.core.Logger3;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.sdk.UiThreadRunner;
import AppConfig.ads.core.sdk.internal.utils.monitor.AdMonitor;

public class AppContextHolder {
    private ViewGroup container;
    /**
     * Set in show and passed to every AdMonitor report, so reported timings are measured from the
     * show call.
     */
    private long startTime;
    private AdEventTracker<BaseAdInfo> eventTracker;
    private AdCreativeLoader<BaseAdInfo> clickHandler;
    /**
     * Created fresh on the UI thread by each show and set to null when the template closes.
     */
    private WebTemplateView templateView;
    /**
     * May be null; each notification to it checks for null first.
     */
    private TemplateAd.TemplateAdInteractionListener adHolder;
    private BaseAdInfo baseInfo;

    /**
     * The tracker and the click handler both use the context from AppContext, and the click
     * handler reports through this same tracker.
     */
    public AppContextHolder() {
        Context mimoContext = AppContext.getContext();
        eventTracker = new AdEventTracker<>(mimoContext, HexDecryptUtils.decrypt(new byte[]{}, 227));
        clickHandler = new AdCreativeLoader<>(mimoContext, eventTracker);
    }

    /**
     * The callbacks read baseInfo, container and adHolder when they fire, so they act on whatever
     * ad show last stored.
     */
    private IntCallback createCallback() {
        return new IntCallback() {
            @Override
            public void onClose() {
                UiThreadRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is removed on the UI thread because Android views may only be
                        // changed there; the listener call below does not wait for this removal.
                        container.removeView(templateView);
                        templateView = null;
                        trackEvent(AdEvent.CLOSE);
                    }
                });
                if (adHolder != null) {
                    adHolder.onAdDismissed();
                }
            }

            @Override
            public void onClick(String clickAreaResource) {
                // The area string is mapped to a ClickAreaType. The click is handled, tracked and
                // forwarded only when the click handler accepts this ad and area; otherwise it is
                // dropped without notice.
                ClickAreaType clickAreaType = ClickAreaType.typeOf(clickAreaResource);
                if (clickHandler.canHandleClick(baseInfo, clickAreaType)) {
                    clickHandler.handleClick(baseInfo, clickAreaType);
                    trackEvent(AdEvent.CLICK);
                    if (adHolder != null) {
                        adHolder.onAdClick();
                    }
                }
            }

            @Override
            public void onPrivacy() {
                // Privacy and permission take the same web page path and differ only in which of
                // the ad's URLs is passed.
                openWebView(baseInfo.getAppPrivacy());
            }

            @Override
            public void onPermission() {
                openWebView(baseInfo.getAppPermission());
            }
        };
    }

    /**
     * Does nothing when there is no tracker.
     */
    private void trackEvent(AdEvent event) {
        if (eventTracker == null) {
            return;
        }
        // clicks also report where on the template view the click happened
        if (event == AdEvent.CLICK) {
            eventTracker.trackClickEvent(event, baseInfo, templateView.getViewEventInfo());
        } else {
            eventTracker.trackEvent(event, baseInfo);
        }
    }

    private void openWebView(String url) {
        // Any exception here is caught and logged, so a failed page launch does not reach the
        // template view's callback.
        try {
            // Each guard returns quietly: the URL is empty, there is no container, no activity is
            // found from the container, or DownloadCallback reports the activity unavailable.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (container == null) {
                return;
            }
            Activity activity = DownloadCallback.getActivity(container);
            if (activity == null) {
                return;
            }
            if (DownloadCallback.isUnavailable(activity)) {
                return;
            }
            // the web view activity looks the ad up again by its id
            AdInfoRegistry.register(baseInfo.getId(), baseInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extras carry the ad id, the URL and one fixed value; the web activity uses the
            // id to find the ad registered above.
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 47), baseInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 149), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 201));
            activity.startActivity(intent);
            Logger3.verbose(HexDecryptUtils.decrypt(new byte[]{29, 120, 21, 101, 9, 104, 28, 121, 44, 101, 38, 73, 39, 83, 33, 78, 34, 78, 43, 89}, 73), HexDecryptUtils.decrypt(new byte[]{}, 225));
        } catch (Exception e) {
            Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 4), e);
        }
    }

    /**
     * Leaves the stored ad, listener and view fields as they are; only the click handler and the
     * container's children are cleared.
     */
    public void release() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 178));
        if (clickHandler != null) {
            clickHandler.release();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Logs the error code and message, sends an AdMonitor report with the show start time, then
     * tells the listener the render failed.
     */
    void reportError(MimoAdError error) {
        String errReason = HexDecryptUtils.decrypt(new byte[]{}, 80) + error.ERROR_CODE + Base64DecryptUtils.decrypt(new byte[]{}, 74) + error.ERROR_MSG;
        Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 245), errReason);
        AdMonitor.report(baseInfo.getUpId(), (baseInfo), HexDecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 152), startTime, Base64DecryptUtils.decrypt(new byte[]{}, 81));
        if (adHolder != null) {
            adHolder.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    /**
     * The fields are stored at once on the calling thread; all view work is posted to the UI
     * thread.
     */
    public void show(BaseAdInfo adInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener adHolder) {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 116));
        this.startTime = System.currentTimeMillis();
        this.container = container;
        this.baseInfo = adInfo;
        // Attaches the launch activity from ActivityTracker to the ad before anything is rendered.
        baseInfo.setLaunchActivity(ActivityTracker.getInstance().getLaunchActivity());
        this.adHolder = adHolder;
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Removes anything already in the container, including a template view from an
                    // earlier show.
                    AppContextHolder.this.container.removeAllViews();
                    templateView = new WebTemplateView(AppContext.getContext());
                    // A missing ad and an empty H5 template both end in ERROR_3008 through
                    // reportError and leave the container empty.
                    if (adInfo == null) {
                        Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 232));
                        reportError(MimoAdError.ERROR_3008);
                        return;
                    }
                    if (TextUtils.isEmpty(adInfo.getH5Template())) {
                        Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 10), Base64DecryptUtils.decrypt(new byte[]{}, 124));
                        reportError(MimoAdError.ERROR_3008);
                        return;
                    }
                    // The listener is set before loadContent, and the view is added before onShown
                    // reports the impression.
                    templateView.setTemplateUIControllerAdListener(createCallback());
                    templateView.loadContent(adInfo.getH5Template());
                    AppContextHolder.this.container.addView(templateView);
                    onShown();
                } catch (Exception e) {
                    Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 48), Base64DecryptUtils.decrypt(new byte[]{}, 216), e);
                    if (AppContextHolder.this.adHolder != null) {
                        AppContextHolder.this.adHolder.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }

    /**
     * Impression path: a tracked view event, then an AdMonitor report whose last argument is
     * empty, then onAdShow on the listener.
     */
    private void onShown() {
        Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 30));
        trackEvent(AdEvent.VIEW);
        AdMonitor.report(baseInfo.getUpId(), (baseInfo), Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 248), startTime, "");
        if (adHolder != null) {
            adHolder.onAdShow();
        }
    }

    /**
     * Callbacks from the template view; the interface extends RejectHandler from the web template
     * controller.
     */
    public interface IntCallback extends app.sdk.controller.web.TemplateUIController.RejectHandler {
        void onClose();

        void onClick(String resource);

        void onPrivacy();

        void onPermission();
    }
}
