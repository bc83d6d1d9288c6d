/*
 * Contract a host uses to bind an ad view and hear its close.
 */
package app.ads.widget.video;

import app.ad.splash.ActivityProvider;

public interface ViewHolder {
    void setOnCloseListener(DownloadCallback listener);

    void bindAd(ActivityProvider activity);

    void onClick();

    /**
     * NativeAd2 implements this as release(1), which notifies the close listener and frees the ad.
     */
    void getView();
}
