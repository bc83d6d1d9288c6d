// Stand-in for com.miui.zeus.landingpage.sdk.DownloadListener of the Xiaomi landing-page SDK
// (not obtainable here): the callbacks of its app-download and install tasks.
package com.miui.zeus.landingpage.sdk;

public interface DownloadListener {
    void onCancelDownload(String taskId);

    void onInstallFailed(String taskId, int reason);

    void onDownloadFailed(String taskId, int reason);

    void onDownloadStarted(String taskId);

    void onDownloadFinished(String taskId);

    void onInstallStart(String taskId);

    void onInstallSuccess(String taskId);

    void onDownloadProgressUpdated(String taskId, int progress);

    void onDownloadPaused(String taskId);
}
