package ads.popup;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import ad.report.Placeholder;
import ads.common.Logger3;
import app.ads.core.AgentListLoader;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/**
 * Ads whose app download was started, kept by package name (persisted, since the install can come
 * after a restart), and the report of their install.
 */
public class DownloadCallback {
    public static final String STORE_NAME = "ad_download_records";
    private static DownloadCallback instance;
    public AgentListLoader store;

    public static synchronized DownloadCallback getInstance() {
        if (instance == null) {
            instance = new DownloadCallback();
        }
        return instance;
    }

    public AgentListLoader getStore() {
        if (store == null) {
            store = new AgentListLoader(STORE_NAME);
        }
        return store;
    }

    /** Records that the ad's app download started. */
    public void reportDownload(BaseAdInfo adInfo) {
        if (adInfo == null || TextUtils.isEmpty(adInfo.getPackageName())) {
            return;
        }
        getStore().putString(adInfo.getPackageName(), GsonHolder.b().toJson(adInfo));
    }

    /** The ad whose download makes this package, or null. */
    public BaseAdInfo findByPackage(String packageName) {
        String json = getStore().getString(packageName, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonHolder.b().fromJson(json, BaseAdInfo.class);
        } catch (Exception e) {
            Logger3.logError("DownloadCallback", e.getMessage());
            return null;
        }
    }

    /** Reports the install of the ad's app and drops its record. */
    public void onInstalled(BaseAdInfo adInfo, long time) {
        Context context = AppContext.getContext();
        new Placeholder<BaseAdInfo>(context, adInfo.getUpId()).onEvent(AdEvent.APP_INSTALL_SUCCESS, adInfo);
        getStore().putString(adInfo.getPackageName(), null);
        Logger3.logInfo("DownloadCallback", adInfo.getPackageName() + " installed at " + time);
    }
}
