package com.xiaomi.onetrack.config;

/**
 * Fetches one config id when its stored copy is stale.
 */
public class FetchConfigTask implements Runnable {
    public final String configId;

    public FetchConfigTask(String configId) {
        this.configId = configId;
    }

    @Override
    public void run() {
        ConfigSync.uploadIfStale(configId);
    }
}
