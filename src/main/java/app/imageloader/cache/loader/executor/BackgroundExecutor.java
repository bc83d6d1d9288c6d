package app.imageloader.cache.loader.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool the image loader reads and decodes cached files on.
 */
public class BackgroundExecutor {
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static Executor getExecutor() {
        return executor;
    }
}
