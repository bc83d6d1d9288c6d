package app.stats.hook;

/**
 * Receives the result of a social agent's request; null when no agent could serve it.
 */
public interface ServiceCallback {
    void onResult(StatsSnapshot snapshot);
}
