/*
 * Stand-in for the ad plugin's SDK manager: the host app's info and the request settings, read from SdkContext.
 */
package com.qq.e.comm.plugin.core;

import android.content.Context;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private final com.qq.e.comm.plugin.core.processor.AdRequestProcessor processor =
            new com.qq.e.comm.plugin.core.processor.AdRequestProcessor();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public AppInfo getAppInfo() {
        return new AppInfo(SdkContext.getInstance().getContext());
    }

    public com.qq.e.comm.plugin.core.processor.AdRequestProcessor getProcessor() {
        return processor;
    }

    /** The app the SDK was started in. */
    public static class AppInfo {
        private final Context context;

        AppInfo(Context context) {
            this.context = context;
        }

        public String getPackageName() {
            return context == null ? null : context.getPackageName();
        }
    }
}
