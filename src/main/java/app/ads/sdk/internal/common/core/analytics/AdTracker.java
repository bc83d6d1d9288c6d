/*
 * Records ad and SDK events as custom actions in the analytics library and hands them to a tracker
 * on a background executor. trackAd and trackEvent both go through buildAction, which adds the
 * caller's values and the time elapsed since startTime, then addCommonParams adds app-wide values
 * to the same action. sendAction checks the shared enabled flag and its inputs, then queues a
 * SafeRunnable that looks up a tracker by id on the static Analytics instance. The static
 * initializer gets that instance from AppContext when the class loads, so the application context
 * must be set before first use.
 */
package app.ads.sdk.internal.common.core.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ads.ads.ads.ads.core.Response;
import AppConfig.app.ads.sdk.common.core.Logger3;
import app.ads.core.TaskExecutor;
import app.ads.sdk.internal.common.core.task.SafeRunnable;
import app.ads.core.util.DeviceUtils;

public final class AdTracker {

    /**
     * Changed through setEnabled; sendAction reads it on the calling thread before queuing, so
     * turning it off drops later actions but not ones already queued.
     */
    public static boolean enabled = true;

    public static Analytics analytics = null;
    static {
        // Runs once per class load; debug output follows AppContext.isDebug at that moment only.
        analytics = Analytics.getInstance(AppContext.getContext());
        analytics.setDebugOn(AppContext.isDebug());
    }

    public static LogEvent.IdType getIdType() {
        return resolveIdType();
    }

    public static void trackAd(String event, BaseAdInfo ad, String category, String exception, long startTime, String section) {
        Context context = AppContext.getContext();
        // ad must be non-null; its numeric id becomes decimal text through String.valueOf.
        Action action = buildAction(event, ad.getFirstAssetUrl(), startTime, context, category, exception, String.valueOf(ad.getId()), section);
        sendAction(Base64DecryptUtils.decrypt(new byte[]{}, 137), action);
    }

    // Helper: build analytics action with common parameters
    public static Action buildAction(String event, String targetUrl, long startTime, Context context,
                                      String category, String exception, String adId, String section) {
        // Elapsed milliseconds, so a startTime taken 250 ms before this call gives a duration of
        // 250.
        long duration = System.currentTimeMillis() - startTime;
        Action action = Actions.newCustomAction()
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 97), category)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 170), event)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 192), targetUrl)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 206), duration)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 97), exception)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 180), adId)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 253), section);
        // Common values are appended to the same builder after the event values, so every action
        // built here carries both sets.
        addCommonParams(context, action);
        return action;
    }

    public static void addCommonParams(Context context, Action action) {
        String packageName = context.getPackageName();
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 95), packageName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 255))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 229), DeviceUtils.getSelfVersionCode(context))
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 241), AppContext.getAppId())
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 134));
    }

    // Tracks an event that has no ad info
    public static void trackEvent(String event, String category, String exception, long startTime, String section) {
        // Passes empty strings for URL and ad id, so these actions carry the same parameter keys
        // as ad actions.
        Action action = buildAction(event, "", startTime, AppContext.getContext(), category, exception, "", section);
        sendAction(HexDecryptUtils.decrypt(new byte[]{}, 97), action);
    }

    public static Analytics getAnalytics() {
        return analytics;
    }

    public static void setEnabled(boolean enabled) {
        AdTracker.enabled = enabled;
    }

    // Helper: resolve ID type based on response settings
    public static LogEvent.IdType resolveIdType() {
        // GUID ids are used only while Response reports them enabled; getIdType calls this inside
        // each queued task, so the choice follows the setting at send time.
        if (!Response.isGuidEnabled()) {
            return LogEvent.IdType.TYPE_DEFAULT;
        } else {
            return LogEvent.IdType.TYPE_GUID;
        }
    }

    // Helper: send action to tracker on background thread
    public static void sendAction(String trackId, Action action) {
        if (!enabled) return;
        // A null action or empty track id logs a warning and returns without queuing anything.
        if (action == null || TextUtils.isEmpty(trackId)) {
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 121));
            return;
        }
        TaskExecutor.executor.execute(new SafeRunnable(Base64DecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 70)) {
            @Override
            public void perform() throws Exception {
                // The tracker lookup and track call run on the executor thread, and anything they
                // throw is caught and logged by SafeRunnable.
                Tracker tracker = getAnalytics().getTracker(trackId);
                tracker.track(HexDecryptUtils.decrypt(new byte[]{}, 3), action, getIdType());
            }
        });
    }

}
