/*
 * Reacts to a download started from a landing-page web view: after the base class handles it, the
 * held ad info is passed through copyAdInfo, stamped with the current time as its download start,
 * and handed to the DownloadCallback singleton for reporting.
 */
package ad.popup;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.popup.DownloadCallback;

public class Placeholder extends LPJsCallee {

    public BaseAdInfo adInfo;

    public Placeholder(Context context, WebView jsbWebMain, BaseAdInfo info) {
        super(context, jsbWebMain);
        adInfo = info;
    }

    @Override
    public void downloadStart(String appDownUrl) {
        super.downloadStart(appDownUrl);
        BaseAdInfo baseAdInfo = copyAdInfo(adInfo);
        if (baseAdInfo != null) {
            baseAdInfo.setDownloadStartTime(System.currentTimeMillis());
        }
        // When adInfo is null, no time is stamped and null is still passed to reportDownload.
        DownloadCallback.getInstance().reportDownload(baseAdInfo);
    }

    public final BaseAdInfo copyAdInfo(BaseAdInfo baseAdInfo) {
        return baseAdInfo == null ? null : baseAdInfo.cloneByJson();
    }
}
