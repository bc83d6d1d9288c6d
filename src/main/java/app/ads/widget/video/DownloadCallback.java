/*
 * Called when an ad view closes, before its ad objects are released.
 */
package app.ads.widget.video;

public interface DownloadCallback {
    void onClose();
}
