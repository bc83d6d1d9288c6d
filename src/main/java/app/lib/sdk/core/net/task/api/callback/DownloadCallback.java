/*
 * Declares callbacks to find and prepare an AdSource from a BaseActivity, merge two sources, and
 * build a TaskExecutor from one; three of them may throw IOException.
 */
package app.lib.sdk.core.net.task.api.callback;

import java.io.IOException;

import app.lib.sdk.core.net.task.AdSource;
import app.lib.sdk.core.net.task.BaseActivity;

public interface DownloadCallback {
    void start();
    TaskExecutor createTask(AdSource source) throws IOException;
    void setHolder(Holder holder);
    AdSource findSource(BaseActivity context) throws IOException;
    void merge(AdSource source1, AdSource source2);
    void prepare(BaseActivity context) throws IOException;
}
