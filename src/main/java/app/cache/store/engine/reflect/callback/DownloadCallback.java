/*
 * Declares an empty interface with no methods or constants.
 */
package app.cache.store.engine.reflect.callback;

public interface DownloadCallback {
}
