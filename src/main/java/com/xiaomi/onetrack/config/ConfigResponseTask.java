package com.xiaomi.onetrack.config;

import java.util.ArrayList;

/**
 * Fetches a config id again after the server reported a newer version, then clears its pending flag.
 */
public class ConfigResponseTask implements Runnable {
    public final ConfigSync.ConfigHandler owner;
    public final String configId;

    public ConfigResponseTask(ConfigSync.ConfigHandler owner, String configId) {
        this.owner = owner;
        this.configId = configId;
    }

    @Override
    public void run() {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(configId);
        ConfigSync.uploadList(ids);
        ConfigSync.getStatusMap().remove(configId);
    }
}
