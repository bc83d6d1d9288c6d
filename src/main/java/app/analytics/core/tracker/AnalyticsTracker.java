/*
 * Sends analytics events to the Umeng SDK with a shared set of common parameters. init() must run
 * first: it stores the context in ContextProvider, records the start time and configures
 * UMGameAgent and UMConfigure. Until that context is set, sendEvent() drops events. Each log
 * method builds its parameters through buildDurationParams(), which adds country, user,
 * sub-channel and app key via buildBaseParams() plus elapsed-time and duration entries.
 * sendEvent() then wraps them in buildEventParams() before calling MobclickAgent. Static fields
 * hold the state shared across calls: the init flag, the init time and the last boot id.
 */
package app.analytics.core.tracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.deviceinfo.DeviceIdProvider;

import java.util.HashMap;
import java.util.Map;

import app.analytics.base.common.util.Logger2;
import app.analytics.base.common.util.PrefsStore;
import app.analytics.base.runtime.state.AppLaunchInfo;
import app.analytics.base.runtime.state.ContextProvider;

public class AnalyticsTracker {

    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 65);
    /**
     * Set before the setup work in init(), so a second init() call returns at once even if the
     * first one stopped partway.
     */
    private static boolean initialized;
    /**
     * Epoch milliseconds recorded by init(); it stays 0 until init() runs.
     */
    private static long initTime;
    /**
     * Refreshed from DeviceIdProvider only when logEvent() receives one particular event id.
     */
    private static String bootId = "";

    /**
     * A nonzero duration is reported as given. Passing 0 makes buildDurationParams() measure
     * seconds since launch instead.
     */
    public static void logEventWithDuration(String eventId, int duration) {
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 66) + eventId);
        HashMap<String, Object> params = buildDurationParams(eventId, duration);
        sendEvent(eventId, params);
    }

    /**
     * Caller entries go in after the duration entries, so any key they share replaces the computed
     * value.
     */
    public static void logEventWithParams(String eventId, Map<String, Object> extraParams) {
        HashMap<String, Object> params = buildDurationParams(eventId, 0);
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        sendEvent(eventId, params);
    }

    public static void logEvent(String eventId) {
        if (HexDecryptUtils.decrypt(new byte[]{}, 58).equals(eventId)) {
            bootId = DeviceIdProvider.getBootId();
        }
        HashMap<String, Object> params = buildDurationParams(eventId, 0);
        sendEvent(eventId, params);
    }

    /**
     * When params is null, the event goes out through onEvent without any common parameters.
     * Otherwise buildEventParams() adds those parameters first.
     */
    public static void sendEvent(String eventId, Map<String, Object> params) {
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 114) + eventId + Base64DecryptUtils.decrypt(new byte[]{}, 201) + params);
        Context context = ContextProvider.getInstance().getContext();
        // A null context means init() has not stored one yet, so the event is written to Logcat
        // but not sent.
        if (context != null) {
            if (params != null) {
                MobclickAgent.onEventObject(context, eventId, buildEventParams(params));
            } else {
                MobclickAgent.onEvent(context, eventId);
            }
        }
    }

    public static void init(Context context) {
        if (initialized) return;
        initialized = true;
        initTime = System.currentTimeMillis();
        // The context must be stored before any event is sent, because sendEvent() reads it from
        // ContextProvider.
        ContextProvider.getInstance().setContext(context);
        UMGameAgent.init(context);
        String umengAppKey = PrefsStore.getSetting(context, HexDecryptUtils.decrypt(new byte[]{}, 175));
        String umengChannel = PrefsStore.getSetting(context, HexDecryptUtils.decrypt(new byte[]{}, 83));
        String platformId = DeviceIdProvider.getChannelId();
        Logger2.sessionId(Base64DecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 53) + platformId);
        // Passes the app key from settings, platformId in the channel position and a device type
        // of 1 to UMConfigure.
        UMConfigure.init(context, umengAppKey, platformId, 1, umengChannel);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    public static HashMap<String, Object> buildEventParams(Map<String, Object> extraParams) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 164), DeviceIdProvider.getCountryCode());
        if (!TextUtils.isEmpty(DeviceIdProvider.getUserId())) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 213), DeviceIdProvider.getUserId());
        }
        if (!TextUtils.isEmpty(DeviceIdProvider.getSubChannel())) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 86), DeviceIdProvider.getSubChannel());
        }
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 63), DeviceIdProvider.getAppKey());
        // Extra entries are copied last, so a key they share with a common entry overrides it.
        if (extraParams != null) {
            for (String key : extraParams.keySet()) {
                params.put(key, extraParams.get(key));
            }
        }
        return params;
    }

    /**
     * Starts from buildBaseParams(null). buildEventParams() adds the common device entries again
     * later, inside sendEvent().
     */
    private static HashMap<String, Object> buildDurationParams(String eventId, int duration) {
        HashMap<String, Object> params = buildBaseParams(null);
        // Before init(), initTime is 0, so the difference is the whole epoch time and the int cast
        // can wrap. A negative result is clamped to 0.
        int elapsedMillis = (int) (System.currentTimeMillis() - initTime);
        if (elapsedMillis < 0) elapsedMillis = 0;
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), elapsedMillis);
        // The cast to int happens before the division, and integer division drops the fraction: a
        // launch 12,500 ms ago gives 12 seconds.
        int diff = duration != 0 ? duration : (int) (System.currentTimeMillis() - AppLaunchInfo.getLaunchTime()) / 1000;
        // Durations above 40 seconds are capped and flagged
        if (diff > 40) {
            // Example: a duration of 55 stores 40 as both a number and a string, plus a flag
            // entry. A duration of exactly 40 takes the else branch.
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 250), 40);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), new StringBuilder().append("").append(40).toString());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 109));
        } else {
            // Values up to 40, including negative ones, are stored unchanged, once as an int and
            // once as a string.
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 244), diff);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 255), "" + diff);
        }
        return params;
    }

    /**
     * Every caller in this class passes null, so only the common entries are filled. The user id
     * and sub-channel are left out when they are empty or null.
     */
    public static HashMap<String, Object> buildBaseParams(Map<String, String> extraParams) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), DeviceIdProvider.getCountryCode());
        if (!TextUtils.isEmpty(DeviceIdProvider.getUserId())) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 72), DeviceIdProvider.getUserId());
        }
        if (!TextUtils.isEmpty(DeviceIdProvider.getSubChannel())) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 15), DeviceIdProvider.getSubChannel());
        }
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 78), DeviceIdProvider.getAppKey());
        if (extraParams != null) {
            for (String key : extraParams.keySet()) {
                params.put(key, extraParams.get(key));
            }
        }
        return params;
    }
}
