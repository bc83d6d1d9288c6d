/*
 * Declares one tracker method taking a URL string, returning nothing.
 */
package app.cache.store.engine.reflect.callback.ReportListener;

public interface TaskExecutor {
    void tracker(String url);
}
