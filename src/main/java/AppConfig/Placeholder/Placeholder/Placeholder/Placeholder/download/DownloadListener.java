/*
 * Callbacks for one app's download and install lifecycle. AppDownloader calls start, success and
 * fail, DownloadTracker calls onDownloadStatusChanged with a null task, and DownloadTask.install
 * calls onInstallStart.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.download;

/**
 * Progress of an app download and install.
 */
public interface DownloadListener {
    void onDownloadStart(DownloadTask task);

    void onDownloadCancel();

    void onInstallFail(int code);

    void onDownloadFail(DownloadTask task, int code);

    void onDownloadPause(DownloadTask task, int code);

    void onDownloadStatusChanged(DownloadTask task);

    void onDownloadSuccess(DownloadTask task, String localPath);

    void onInstallSuccess();

    void onInstallStart();
}
