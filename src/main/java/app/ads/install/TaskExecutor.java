package app.ads.install;

/**
 * Event contract for an app task, with prepare and progress hooks, install hooks, and download
 * hooks that also receive the reporting DownloadCallback.
 */
public interface TaskExecutor {

    void onPrepare();

    void onProgress(int p);

    // 应用安装相关
    void onInstallStart();

    void onInstallSuccess();

    // 应用下载相关
    void onDownloadProgress(DownloadCallback callback, int progress);

    void onDownloadError(DownloadCallback callback, int error);

    void onDownloadSuccess(DownloadCallback callback);

    void onDownloadStart(DownloadCallback callback);

    void onDownloadMessage(DownloadCallback callback, String message);
}
