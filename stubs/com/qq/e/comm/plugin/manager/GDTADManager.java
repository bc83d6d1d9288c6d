/*
 * Stand-in for the ad SDK's manager: app context and settings from SdkContext, plugin config.
 */
package com.qq.e.comm.plugin.manager;

import android.content.Context;

import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.SdkSettings;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private final PluginConfig pluginConfig = new PluginConfig();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return SdkContext.getInstance().getAppContext();
    }

    public SdkSettings getSM() {
        return SdkContext.getInstance().getSettings();
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    /** The plugin's own switches. */
    public static class PluginConfig {
        public volatile boolean serviceStateCheckEnabled;

        public boolean isServiceStateCheckEnabled() {
            return serviceStateCheckEnabled;
        }
    }
}
