/*
 * Stand-in for the OneTrack analytics SDK's entry point (outside code). It keeps the app context
 * for the SDK's internals, sets their debug flags, and records the events it is asked to track;
 * it sends nothing.
 */
package com.xiaomi.onetrack;

import android.content.Context;
import android.util.Log;

import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneTrack {
    private static final String TAG = "OneTrack";
    private static volatile boolean disabled;
    private static volatile boolean networkAccess;
    private final Configuration configuration;
    private boolean privacyPolicyAccepted;
    /** The events tracked, as "name payload". */
    public final List<String> trackedEvents = new ArrayList<>();

    public enum Mode {
        APP, SDK, PLUGIN;

        public String getType() {
            return name().toLowerCase();
        }
    }

    public enum NetType {
        NOT_CONNECTED, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, WIFI, ETHERNET, UNKNOWN
    }

    /** Tells which events are recommendation events. */
    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * In this stub the flag only shows up in track's log line, unlike the real SDK, where it
     * decides whether events may be sent over the network.
     */
    public static void setAccessNetworkEnable(Context context, boolean enable) {
        AppContextHolder.init(context, null);
        networkAccess = enable;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        AppContextHolder.init(context, configuration.getAppId());
        return new OneTrack(configuration);
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyPolicyAccepted = accepted;
    }

    public boolean isCustomPrivacyPolicyAccepted() {
        return privacyPolicyAccepted;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public static void setDebugMode(boolean debug) {
        Logger.debugEnabled = debug;
        Logger.isDebug = debug;
    }

    public static void setDisable(boolean disable) {
        disabled = disable;
    }

    public static void setTestMode(boolean testMode) {
        Logger.debugMode = testMode;
    }

    public void track(String eventName, Map<String, Object> payload) {
        if (disabled) {
            return;
        }
        trackedEvents.add(eventName + " " + payload);
        Log.i(TAG, "track " + eventName + " " + payload + " network=" + networkAccess);
    }
}
