/*
 * Declares a cancellable task whose run returns a Logger2 or throws IOException.
 */
package app.lib.sdk.core.net.task.api.callback;

import java.io.IOException;

import app.lib.sdk.core.net.common.Logger2;

public interface TaskExecutor {
    Logger2 run()throws IOException;
    void cancel();
}
