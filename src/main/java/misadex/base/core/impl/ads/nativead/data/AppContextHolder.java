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


    public AdEventReporter<BaseAdInfo> creativeLoader;
    public AdViewHolder<BaseAdInfo> viewHolder;

    public Handler handler;
    public ViewShowTracker placeholder;

    public BaseAdInfo adInfo;
    public NativeAd.NativeAdInteractionListener interactionListener;

    public View dismissListener;


    public AppContextHolder() {
        Context context = AppContext.getContext();
        creativeLoader = new AdEventReporter<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 140));
        viewHolder = new AdViewHolder<>(context, creativeLoader);

        handler = new Handler(Looper.getMainLooper());
    }


    public final void viewHolder() {
        if (dismissListener == null) {
            return;
        }
        dismissListener.requestFocus();

        dismissListener.setOnClickListener(new View.OnClickListener() {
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

    public void bindView(View dismissListener, NativeAd.NativeAdInteractionListener listener) {
        this.dismissListener = dismissListener;
        this.interactionListener = listener;

        viewHolder();

        placeholder = new ViewShowTracker(this.handler, dismissListener, new ViewShowTracker.OnShowListener() {
            @Override
            public void onAdShow() {
                if (adInfo != null) {
                    adInfo.setLaunchActivity(ActivityTracker.getCurrent().getLaunchActivity());
                }
                notifyShown();
            }
        });

        handler.removeCallbacks(placeholder);
        handler.post(placeholder);
    }


    public final void notifyShown() {
        //报告展示事件
        reportEvent(AdEvent.VIEW);

        NativeAd.NativeAdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdShow();
        }

    }

    public final void reportEvent(AdEvent event) {
        //上报曝光 点击
        Object[] args = new Object[]{};
        Logger3.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 234), args);
        creativeLoader.reportEvent(event, adInfo);
    }

    public void run() {
        //销毁资源
        if (viewHolder != null) {
            viewHolder.clear();
        }
        if (placeholder != null) {
            handler.removeCallbacks(placeholder);
        }
    }



    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
