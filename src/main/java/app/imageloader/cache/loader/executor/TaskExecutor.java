package app.imageloader.cache.loader.executor;

/**
 * A unit of background work of the image loader.
 */
public abstract class TaskExecutor implements Runnable {
}
