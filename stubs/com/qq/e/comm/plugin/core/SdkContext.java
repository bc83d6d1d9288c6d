/*
 * Stand-in for the ad plugin's SDK context: the app context and the config JSON handed to init(); the other facades (SdkManager, PluginManager, GDTADManager) read through it.
 */
package com.qq.e.comm.plugin.core;

import android.content.Context;

import org.json.JSONObject;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private volatile Context context;
    private volatile SdkSettings settings = new SdkSettings(null);
    private final UserAgentHolder userAgentHolder = new UserAgentHolder();
    private final Environment environment = new Environment();
    private final com.qq.e.comm.plugin.core.settings.AdRequestProcessor adRequestProcessor =
            new com.qq.e.comm.plugin.core.settings.AdRequestProcessor();

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context, JSONObject config) {
        this.context = context == null ? null : context.getApplicationContext();
        this.settings = new SdkSettings(config);
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }

    public SdkSettings getConfig() {
        return settings;
    }

    public SdkSettings getSettings() {
        return settings;
    }

    public SdkSettings getConfigManager() {
        return settings;
    }

    public SdkSettings getConfigHelper() {
        return settings;
    }

    public com.qq.e.comm.plugin.core.settings.AdRequestProcessor getAdRequestProcessor() {
        return adRequestProcessor;
    }

    public UserAgentHolder getUserAgentHolder() {
        return userAgentHolder;
    }

    public Environment getEnvironment() {
        return environment;
    }

    /** The user agent the plugin sends. */
    public static class UserAgentHolder {
        private volatile String userAgent;

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public String getUserAgent() {
            return userAgent;
        }
    }

    /** The plugin's run environment. */
    public static class Environment {
        public Status getStatus() {
            return Status.RELEASE;
        }
    }

    public enum Status {
        RELEASE(0), DEBUG(1);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
