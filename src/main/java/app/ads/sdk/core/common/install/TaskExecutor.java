package app.ads.sdk.core.common.install;

/**
 * Listener of an app's install status, as the install-status broadcasts report it.
 */
public interface TaskExecutor {

    void onStatus(Object task, int status);

    void onStatusNotified(Object task, int status);

    void onTrackingCancelled(Object task);

    void onCleared(Object task);

    void onChecked(Object task, Object result);

    void onCancelled();

    void onProgress(int progress);

    void onInstallStart();

    void onInstallSuccess();
}
