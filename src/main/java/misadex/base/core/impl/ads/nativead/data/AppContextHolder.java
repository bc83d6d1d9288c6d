/*
 * Ties a native ad's view to click and impression reporting. The constructor builds an event
 * reporter and a view holder from the app context, plus a handler on the main looper. bindView
 * stores the view and listener, installs click handling, then posts a ViewShowTracker; when it
 * fires, the ad info gets the current launch activity, a VIEW event is reported and the listener's
 * onAdShow runs. A click reports CLICK, notifies the view holder, then calls onAdClick. Both
 * events carry whatever adInfo holds at that moment, which is null if setAdInfo was never called.
 */
package misadex.base.core.impl.ads.nativead.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import misadex.base.core.impl.ads.action.AdViewHolder;
import AppConfig.ads.core.sdk.internal.manager.ActivityTracker;
import misadex.base.core.impl.ads.analytics.AdEventReporter;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import AppConfig.app.ads.sdk.common.core.Logger3;
import misadex.base.core.impl.ads.view.ViewShowTracker;

public class AppContextHolder {


    public AdEventReporter<BaseAdInfo> eventReporter;
    public AdViewHolder<BaseAdInfo> viewHolder;

    public Handler handler;
    public ViewShowTracker showTracker;

    public BaseAdInfo adInfo;
    public NativeAd.NativeAdInteractionListener interactionListener;

    public View adView;


    public AppContextHolder() {
        Context context = AppContext.getContext();
        eventReporter = new AdEventReporter<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 140));
        viewHolder = new AdViewHolder<>(context, eventReporter);

        // The main looper keeps tracker callbacks on the UI thread, where Android views must be
        // read.
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Does nothing when no view is bound; otherwise focuses the view and replaces any click
     * listener already set on it.
     */
    public final void viewHolder() {
        if (adView == null) {
            return;
        }
        adView.requestFocus();

        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportEvent(AdEvent.CLICK);
                viewHolder.notifyClick(adInfo);

                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });
    }

    public void bindView(View adView, NativeAd.NativeAdInteractionListener listener) {
        this.adView = adView;
        this.interactionListener = listener;

        viewHolder();

        showTracker = new ViewShowTracker(this.handler, adView, new ViewShowTracker.OnShowListener() {
            @Override
            public void onAdShow() {
                if (adInfo != null) {
                    adInfo.setLaunchActivity(ActivityTracker.getCurrent().getLaunchActivity());
                }
                notifyShown();
            }
        });

        handler.removeCallbacks(showTracker);
        // Posting means the tracker's first check runs on the main thread after bindView returns,
        // not inside it.
        handler.post(showTracker);
    }


    public final void notifyShown() {
        //报告展示事件
        reportEvent(AdEvent.VIEW);

        // Reads the field once so the null check and the call use the same listener.
        NativeAd.NativeAdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdShow();
        }

    }

    public final void reportEvent(AdEvent event) {
        //上报曝光 点击
        Object[] args = new Object[]{};
        Logger3.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 234), args);
        eventReporter.reportEvent(event, adInfo);
    }

    /**
     * Can be called before bindView, since a null showTracker is skipped; only the most recently
     * created tracker is removed from the handler.
     */
    public void run() {
        //销毁资源
        if (viewHolder != null) {
            viewHolder.clear();
        }
        if (showTracker != null) {
            handler.removeCallbacks(showTracker);
        }
    }



    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
