package app.stats.hook;

/**
 * Receives a value once it is known (e.g. the WeChat app id).
 */
public interface StringCallback {
    void onKeyResult(String value);
}
