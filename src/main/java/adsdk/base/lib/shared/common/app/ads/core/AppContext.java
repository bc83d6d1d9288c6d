package adsdk.base.lib.shared.common.app.ads.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import java.util.UUID;

import adsdk.base.lib.shared.common.app.ads.core.utils.Placeholder;
import AppConfig.app.ads.sdk.common.core.Logger3;
import adsdk.base.lib.shared.common.app.ads.core.config.DebugConfig;
import adsdk.base.lib.shared.common.startup.SdkInitializer;

/**
 * 应用上下文管理类
 * <p>
 * 该类提供了一个统一的应用上下文访问点，负责管理应用的全局状态和资源。
 * 主要功能包括：
 * 1. 应用上下文的初始化和管理
 * 2. 应用会话ID的生成和维护
 * 3. 主线程Handler和工作线程Handler的管理
 * 4. 各种全局配置的统一管理（调试模式、日志记录等）
 * 5. SDK初始化的触发
 * <p>
 * 该类采用静态方法和静态变量的设计。
 * 工作线程Handler采用懒加载方式创建。
 */
public final class AppContext {
    // 主线程Handler，用于在UI线程执行任务
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    // 应用上下文对象，提供对系统资源的访问
    public static Context appContext;
    // SDK是否启用的标志
    public static boolean enabled = true;
    // 调试模式标志
    public static boolean debug;
    // 工作线程Handler，用于执行后台任务
    public static Handler workerHandler;
    // 日志记录启用标志
    public static boolean loggingEnabled;
    // 当前应用会话的唯一标识符
    public static String sessionId;

    /**
     * 初始化应用上下文
     * <p>
     * 该方法是AppContext类的核心初始化方法，负责完成应用级别的初始化工作。
     * 主要功能包括：
     * 1. 设置应用上下文，优先使用ApplicationContext
     * 2. 生成并设置应用会话ID，用于标识当前应用会话
     * 3. 触发SdkInitializer进行SDK特定的初始化
     * <p>
     * 上下文和会话ID只在尚未设置时才会被设置。
     *
     * @param context 应用Context，可以是ApplicationContext或Activity Context
     */
    public static void init(Context context) {
        // 检查应用上下文是否已初始化，如果未初始化则设置新的上下文
        if (appContext == null) {
            // 优先使用ApplicationContext
            appContext = context instanceof Application ? context : Placeholder.toApplicationContext(context);
        }
        // 如果会话ID为空，则生成一个新的UUID作为会话ID
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        // 触发SdkInitializer进行SDK特定的初始化
        if (appContext instanceof Application) {
            SdkInitializer.initialize((Application) appContext);
        }
    }

    /**
     * 获取ApplicationContext
     * <p>
     * 该方法用于获取应用级别的Context对象，即Application实例。
     *
     * @return Application实例
     */
    public static Application getApplication() {
        // 检查应用上下文是否已初始化
        checkInitialized();
        // 如果当前context不是Application实例，则获取其ApplicationContext
        return (Application) (appContext instanceof Application ? appContext : appContext.getApplicationContext());
    }

    /**
     * 检查应用上下文是否已初始化
     * <p>
     * 该方法用于确保应用上下文已正确初始化，防止在未初始化的情况下使用上下文相关的方法。
     * 如果上下文未初始化，则抛出IllegalStateException异常。
     */
    public static void checkInitialized() {
        // 如果应用上下文为null，抛出异常
        if (appContext == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 128));
        }
    }

    /**
     * 检查SDK是否启用
     *
     * @return 如果SDK启用返回true，否则返回false
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置调试模式状态
     * <p>
     * 该方法用于启用或禁用SDK的调试功能。同时，该方法还会同步设置相关组件的调试状态。
     *
     * @param enabled 是否启用调试模式
     */
    public static void setDebug(boolean enabled) {
        debug = enabled;
        // 同步设置日志系统的调试状态
        Logger3.setDebugEnabled(enabled);
        // 同步设置调试配置的状态
        DebugConfig.setDebug(enabled);
        // 同步设置落地页SDK的调试状态
        LandingPageSDK.setDebugOn(enabled);
    }

    /**
     * 获取调试模式状态
     * <p>
     * 该方法用于获取SDK当前的调试模式状态。
     *
     * @return 如果调试模式已启用返回true，否则返回false
     */
    public static boolean isDebug() {
        return debug;
    }

    /**
     * 获取工作线程Handler
     * <p>
     * 该方法返回一个用于执行后台任务的Handler，采用懒加载方式创建。
     * 工作线程Handler运行在单独的HandlerThread中，确保后台任务不会阻塞主线程。
     * 使用双重检查锁定模式进行初始化。
     *
     * @return 工作线程Handler实例
     */
    public static Handler getWorkerHandler() {
        // 检查应用上下文是否已初始化
        checkInitialized();
        // 双重检查锁定模式
        if (workerHandler == null) {
            synchronized (AppContext.class) {
                if (workerHandler == null) {
                    // 创建一个带特定名称的线程，名称包含应用包名
                    HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 5) + appContext.getPackageName());
                    // 确保线程已启动
                    if (!handlerThread.isAlive()) {
                        handlerThread.start();
                    }
                    // 创建与新线程关联的Handler
                    workerHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return workerHandler;
    }

    /**
     * 获取主线程Handler
     * <p>
     * 该方法返回一个用于在主线程执行任务的Handler。
     * 主线程Handler在类初始化时直接创建，无需检查初始化状态。
     *
     * @return 主线程Handler实例
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 检查日志记录是否启用
     * <p>
     * 该方法用于检查SDK的日志记录功能是否启用。
     *
     * @return 如果日志记录已启用返回true，否则返回false
     */
    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }


    /**
     * 获取应用上下文
     * <p>
     * 该方法返回应用的上下文对象，提供对系统资源的访问。
     * 在访问前会检查上下文是否已初始化，确保使用安全。
     *
     * @return 应用Context实例
     */
    public static Context getContext() {
        // 检查应用上下文是否已初始化
        checkInitialized();
        return appContext;
    }

    /**
     * 设置日志记录启用状态
     * <p>
     * 该方法用于启用或禁用SDK的日志记录功能。
     * 同时，该方法还会同步设置调试配置的日志状态。
     *
     * @param enabled 是否启用日志记录
     */
    public static void setLoggingEnabled(boolean enabled) {
        // 设置日志记录启用状态
        loggingEnabled = enabled;
        // 同步设置调试配置的日志状态
        DebugConfig.setLogging(enabled);
    }

    /**
     * 获取会话ID
     * <p>
     * 该方法返回当前应用会话的唯一标识符。
     * 会话ID在初始化时生成。
     *
     * @return 会话ID字符串
     */
    public static String getSessionId() {
        return sessionId;
    }

    /**
     * 设置SDK启用状态
     * <p>
     * 该方法用于启用或禁用SDK的核心功能。
     *
     * @param enabledParam 是否启用SDK
     */
    public static void setEnabled(boolean enabledParam) {
        enabled = enabledParam;
    }

    // The ad SDK's app id and the user's privacy-consent state, as the host app sets them.
    public static String appId;
    public static int privacyState;

    /**
     * The context the SDK currently runs in (the app context).
     */
    public static Context currentContext() {
        return getContext();
    }

    public static String getAppId() {
        return appId;
    }

    public static int getPrivacyState() {
        return privacyState;
    }
}
