package com.xiaomi.onetrack.config;

/**
 * Refreshes the cloud config in the background.
 */
public class ConfigCallback implements Runnable {
    @Override
    public void run() {
        ConfigManager.refresh();
    }
}
