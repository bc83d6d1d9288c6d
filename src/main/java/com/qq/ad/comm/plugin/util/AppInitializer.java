/*
 * Starts the ad SDK in stages: initSdk fills the shared SdkContext first, because every later step
 * reads its config manager or context. Module setup then moves to a background executor. User
 * agent loading runs once the looper that runs ThreadUtil's posted task goes idle. The user agent
 * comes from WebSettings when it can, and otherwise from a throwaway web view; config flags decide
 * whether that view is built and whether device ids are fetched.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.deviceid.DeviceIdType;
import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;
import com.qq.e.comm.plugin.json.JsonProcessor;
import com.qq.e.comm.plugin.launch.LaunchTask;
import com.qq.e.comm.plugin.module.ModuleManager;
import com.qq.e.comm.plugin.resource.loader.ResourceLoader;
import com.qq.e.comm.plugin.storage.StorageManager;
import com.qq.e.comm.plugin.task.TaskScheduler;
import com.qq.e.comm.plugin.webview.AdWebView;
import com.qq.e.comm.plugin.webview.WebViewFactory;

import org.json.JSONObject;

public class AppInitializer {

    /**
     * Order matters: SdkContext.init runs before the lifecycle step reads its config flag. The
     * IMEI provider's id sets the A/B test bucket before LaunchTask runs.
     */
    public static void initSdk(final Context context, JSONObject config) {
        SdkContext.getInstance().init(context, config);
        ModuleManager.getInstance().init();
        registerLifecycleCallbacks(context);
        ForegroundTracker.getInstance().init(context);
        SystemInfoUtil.init(context);
        String id = DeviceIdType.IMEI.getProvider().getId(context);
        AbTestManager.getInstance().updateBucket(id);
        LaunchTask.run();
        InitTracker.start();
        ThreadPools.EXECUTOR.submit(new Runnable() {

            @Override
            public void run() {
                // If any step in initModules throws, the steps after it are skipped and the error
                // is swallowed here.
                try {
                    initCore(context);
                } catch (Throwable ignored) {
                }
            }

        });
        ThreadUtil.post(new Runnable() {

            @Override
            public void run() {
                // Defer the user agent work until the looper is idle
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

                    @Override
                    public boolean queueIdle() {
                        try {
                            initUserAgent(context);
                        } catch (Throwable ignored) {
                        }
                        // Returning false removes the idle handler, so the user agent is loaded
                        // only on the first idle pass.
                        return false;
                    }

                });
            }

        });
    }

    public static void initCore(Context context) {
        initModules(context);
    }

    public static void initUserAgent(Context context) {
        loadUserAgent(context);
    }


    public static void initWebViewUserAgent(final Context context, boolean updateUa) {
        // A web view is built when the caller needs its user agent, or when a decoded config flag
        // (default 1) equals 1. In the second case the view is created and destroyed without
        // reading the agent.
        boolean shouldInit = updateUa || SdkContext.getInstance().getConfigManager().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 231), 1) == 1;
        if (shouldInit) {
            try {
                AdWebView webView = new WebViewFactory(context).create();
                if (updateUa) {
                    SdkContext.getInstance().getUserAgentHolder().setUserAgent(webView.getUserAgent());
                }
                webView.destroy();
            } catch (Throwable t) {
            }
        }
    }


    public static void runOptionalTask(Context context) {
        if (!AppUtil.isSdkHostApp(context)) {
            return;
        }
        new CacheCleaner().cleanCache();
    }

    public static void fetchAllId(Context context) {
        // Device ids are fetched only when privacy consent is given and a decoded config flag
        // (default 1) is 1.
        if (!GlobalSetting.isAgreePrivacyStrategy() || SdkContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 197), 1) != 1) {
            return;
        }
        ((AllIdProvider) DeviceIdType.ALLID.getProvider()).fetch(context, false);
    }

    public static void initModules(Context context) {
        fetchAllId(context);
        runOptionalTask(context);
        ResourceLoader.init(context);
        JsonProcessor.getInstance().init();
        TaskScheduler.start();
        DebugLogger.getInstance().reset();
        StorageManager.getInstance().init();
        PluginUtil.reportPermissionMisconfig(context);
        InstallTimeUtil.reportInstallTimes(context);
    }

    public static void loadUserAgent(Context context) {
        String ua = null;
        boolean needCollect = WebViewUtil.isAvailable();
        // WebSettings.getDefaultUserAgent exists only from API 17. Below that, or when no web view
        // is available, ua stays null.
        if (needCollect && Build.VERSION.SDK_INT >= 17) {
            ua = WebSettings.getDefaultUserAgent(context);
        }
        // A non-empty agent is stored directly, and clearing needCollect stops
        // initWebViewUserAgent from overwriting it with a web view's agent.
        if (!TextUtils.isEmpty(ua)) {
            SdkContext.getInstance().getUserAgentHolder().setUserAgent(ua);
            needCollect = false;
        }
        initWebViewUserAgent(context, needCollect);
        ApkManager.getInstance().start();
    }

    public static void registerLifecycleCallbacks(Context context) {
        if (context == null) {
            return;
        }
        // Registration stays off unless a decoded config flag, default 0, is nonzero.
        if (SdkContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 130), 0) == 0) {
            return;
        }
        if (context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
        }
    }
}
