/*
 * Stand-in for the ad plugin's storage manager; records init.
 */
package com.qq.e.comm.plugin.storage;

public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();
    public volatile boolean initialized;

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }
}
