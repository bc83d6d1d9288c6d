package app.lib.sdk.core.net.task.api.callback;

/**
 * Holder set on a {@link DownloadCallback}.
 */
public interface Holder {
}
