package com.xiaomi.onetrack.database2;

import com.xiaomi.onetrack.config.ConfigManager;

/**
 * When the network comes back, gets what uploads need: the upload keys and the cloud config.
 */
public class RunAsyncTask implements Runnable {
    public final RetryHandler owner;

    public RunAsyncTask(RetryHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        com.xiaomi.onetrack.config2.ConfigManager.getInstance().getConfigValues();
        ConfigManager.refresh();
    }
}
