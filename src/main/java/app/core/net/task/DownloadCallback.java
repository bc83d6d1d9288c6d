package app.core.net.task;

public interface DownloadCallback {
    void onComplete(String result);
}
