package sdk.launch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background pool the launch and download helpers run their work on.
 */
public final class TaskExecutor {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }
}
