/*
 * Stand-in for the ad plugin's module manager; loads no modules, records init.
 */
package com.qq.e.comm.plugin.module;

public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();
    public volatile boolean initialized;

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }
}
