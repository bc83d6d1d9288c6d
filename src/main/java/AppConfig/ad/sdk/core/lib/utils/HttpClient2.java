package AppConfig.ad.sdk.core.lib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background thread pool (other files name it containersByActivity or threadPool).
 */
public class HttpClient2 {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService containersByActivity = executor;
    public static final ExecutorService threadPool = executor;
}
