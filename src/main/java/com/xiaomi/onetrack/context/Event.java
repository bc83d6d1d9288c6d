/*
 * Holds one tracked event (name, category, id, type, JSON payload and two times) and checks it
 * with isValid. It is filled either through the chained Builder or through setters, as SimpleEvent
 * does. Separately, static methods assemble the common JSON header that goes with an event:
 * device, locale, network, app and SDK fields under the EventKeys names. buildApiEventJson takes
 * per-event values from a TrackEvent, while buildEventJson and buildEventJsonWithPlugin take them
 * from the Configuration. In all three, the realtime flag drops identifiers, session, plugin,
 * extra pair and connection type.
 */
package com.xiaomi.onetrack.context;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.TrackEvent;
import com.xiaomi.onetrack.config2.DigestUtil;
import com.xiaomi.onetrack.util.ConfigSwitch;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.EventStats;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.NetworkUtil;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {
    private static final String TAG = null;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_NORMAL = 1;
    private String category;
    /**
     * SimpleEvent sets this to construction time. It is kept apart from timestamp, which
     * SimpleEvent leaves at 0.
     */
    private long createTime;
    private String eventId;
    private String eventName;
    /**
     * SimpleEvent loads this from ConfigManager2 with 1 as the default, while a bare Event or an
     * untouched Builder leaves it at 0.
     */
    private int eventType;
    private JSONObject payload;
    private long timestamp;

    /**
     * Mutable staging copy of the Event fields. Each setter returns the same Builder so calls
     * chain, and any field never set keeps its Java default (null or 0) when build runs.
     */
    public static class Builder {
        private String category;
        private long createTime;
        private String eventId;
        private String eventName;
        private int eventType;
        private JSONObject payload;
        private long timestamp;

        public Event build() {
            // build may be called more than once. Each Event gets the values current at that
            // moment, and all of them share the same payload JSONObject reference.
            return new Event(this);
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setEventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setPayload(JSONObject payload) {
            this.payload = payload;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }

    /**
     * Key names written into the header JSON by the builders below. The fields are public, static
     * and not final, so reassigning one changes the key used by every later build call.
     */
    public static class EventKeys {
        public static String APP_ID = HexDecryptUtils.decrypt(new byte[]{}, 109);
        public static String CARRIER = HexDecryptUtils.decrypt(new byte[]{}, 199);
        public static String CHANNEL = Base64DecryptUtils.decrypt(new byte[]{}, 189);
        public static String CONNECTION_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 132);
        public static String DEBUG = HexDecryptUtils.decrypt(new byte[]{}, 218);
        public static String DEVICE_BRAND = Base64DecryptUtils.decrypt(new byte[]{}, 154);
        public static String DEVICE_HASH = Base64DecryptUtils.decrypt(new byte[]{}, 154);
        public static String DEVICE_ID = HexDecryptUtils.decrypt(new byte[]{}, 62);
        public static String DEVICE_MODEL = HexDecryptUtils.decrypt(new byte[]{}, 165);
        public static String ENCRYPT_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 124);
        public static String EVENT_COUNT = Base64DecryptUtils.decrypt(new byte[]{}, 110);
        public static String EVENT_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 203);
        public static String EVENT_TIME = HexDecryptUtils.decrypt(new byte[]{}, 140);
        public static String EXTRA_KEY = HexDecryptUtils.decrypt(new byte[]{}, 244);
        public static String EXTRA_VALUE = Base64DecryptUtils.decrypt(new byte[]{}, 68);
        public static String GAID = HexDecryptUtils.decrypt(new byte[]{}, 59);
        public static String IMEI = HexDecryptUtils.decrypt(new byte[]{}, 84);
        public static String IS_AD_EVENT = Base64DecryptUtils.decrypt(new byte[]{}, 122);
        public static String IS_REALTIME = HexDecryptUtils.decrypt(new byte[]{}, 106);
        public static String LANGUAGE = HexDecryptUtils.decrypt(new byte[]{}, 138);
        public static String LOCALE = HexDecryptUtils.decrypt(new byte[]{}, 53);
        public static String MODE = HexDecryptUtils.decrypt(new byte[]{}, 54);
        public static String NETWORK_TYPE = Base64DecryptUtils.decrypt(new byte[]{}, 57);
        public static String OAID = Base64DecryptUtils.decrypt(new byte[]{}, 46);
        public static String OS_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 148);
        public static String PACKAGE_NAME = HexDecryptUtils.decrypt(new byte[]{}, 109);
        public static String PLATFORM = Base64DecryptUtils.decrypt(new byte[]{}, 80);
        public static String PLUGIN_ID = HexDecryptUtils.decrypt(new byte[]{}, 224);
        public static String ROM_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 32);
        public static String SCREEN_INFO = Base64DecryptUtils.decrypt(new byte[]{}, 251);
        public static String SDK_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 60);
        public static String SESSION_ID = Base64DecryptUtils.decrypt(new byte[]{}, 202);
        public static String TIMEZONE = HexDecryptUtils.decrypt(new byte[]{}, 233);
        public static String TRACE_ID = HexDecryptUtils.decrypt(new byte[]{}, 219);
        public static String USER_AGENT = HexDecryptUtils.decrypt(new byte[]{}, 127);
    }

    /**
     * No-argument form for subclasses such as SimpleEvent, which fill fields through the setters.
     * Every field starts as null or 0.
     */
    public Event() {
    }

    /**
     * Copies each Builder field; the payload is copied by reference.
     */
    private Event(Builder builder) {
        this.timestamp = builder.timestamp;
        this.eventName = builder.eventName;
        this.category = builder.category;
        this.eventId = builder.eventId;
        this.eventType = builder.eventType;
        this.payload = builder.payload;
        this.createTime = builder.createTime;
    }

    private static void putExtraKeyValue(JSONObject json, Context context) throws JSONException {
        String extraKey = NetworkUtil.getExtraKey();
        String extraValue = NetworkUtil.getExtraValue();
        // Both NetworkUtil values must be non-empty, so a header never carries only one half of
        // the extra pair.
        if (!TextUtils.isEmpty(extraKey) && !TextUtils.isEmpty(extraValue)) {
            json.put(EventKeys.EXTRA_KEY, extraKey);
            json.put(EventKeys.EXTRA_VALUE, extraValue);
        }
    }

    /**
     * An empty or null pluginId falls back to the configuration's plugin id. For example,
     * buildEventJson passes "" and so always gets the configured one.
     */
    private static void putPluginId(JSONObject json, Configuration configuration, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            json.put(EventKeys.PLUGIN_ID, pluginId);
        } else {
            json.put(EventKeys.PLUGIN_ID, configuration.getPluginId());
        }
    }

    /**
     * Builds the header for an event that arrives as a TrackEvent. Name, time, app id, channel and
     * extra pair come from trackEvent, and the rest from Configuration, ConfigSwitch, DeviceUtil
     * and AppContextHolder. Unlike the plugin variant, it writes a trace id and takes the plugin
     * id only from configuration. trackEvent, configuration and eventStats are dereferenced
     * unconditionally and must be non-null; eventHook may be null.
     */
    public static JSONObject buildApiEventJson(TrackEvent trackEvent, Configuration configuration, OneTrack.IEventHook eventHook, EventStats eventStats, boolean realtime, boolean adEvent) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AppContextHolder.getContext();
        json.put(EventKeys.EVENT_NAME, trackEvent.getEventName());
        // Realtime headers skip this block, so they carry no GAID, IMEI, OAID, session id, plugin
        // id, extra pair or connection type. Inside it, a ConfigSwitch region override, when
        // present, decides international versus domestic instead of
        // configuration.isInternational().
        if (!realtime) {
            // International: GAID only for recommend events; otherwise IMEI and OAID
            if (ConfigSwitch.hasRegionOverride() ? ConfigSwitch.isInternationalRegion() : configuration.isInternational()) {
                // GAID is added only when a hook exists, the hook classes this name as a recommend
                // event, and the id is non-empty. Otherwise an international header gets no device
                // identifier from this block.
                if (eventHook != null && eventHook.isRecommendEvent(trackEvent.getEventName())) {
                    String gaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(gaid)) {
                        json.put(EventKeys.GAID, gaid);
                    }
                }
            } else {
                String imei = DeviceUtil.getImei1(context);
                // In Android's org.json, putting a null value removes the key instead of storing
                // it, so an unavailable IMEI or OAID simply leaves that field out.
                json.put(EventKeys.IMEI, imei);
                json.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(EventKeys.SESSION_ID, SessionManager.getInstance().getSessionId());
            json.put(EventKeys.PLUGIN_ID, configuration.getPluginId());
            // The extra pair comes from the event itself here and is written only when both halves
            // are non-empty.
            if (!TextUtils.isEmpty(trackEvent.getExtraKey()) && !TextUtils.isEmpty(trackEvent.getExtraValue())) {
                json.put(EventKeys.EXTRA_KEY, trackEvent.getExtraKey());
                json.put(EventKeys.EXTRA_VALUE, trackEvent.getExtraValue());
            }
            json.put(EventKeys.CONNECTION_TYPE, ConfigSwitch.getConnectionType());
        }
        json.put(EventKeys.IS_AD_EVENT, adEvent);
        json.put(EventKeys.DEVICE_MODEL, DeviceUtil.getModel());
        json.put(EventKeys.OS_VERSION, ConfigSwitch.getOsVersion());
        json.put(EventKeys.PLATFORM, Base64DecryptUtils.decrypt(new byte[]{}, 33));
        json.put(EventKeys.LOCALE, ConfigSwitch.getLocale());
        json.put(EventKeys.LANGUAGE, ConfigSwitch.getLanguage());
        json.put(EventKeys.TIMEZONE, ConfigSwitch.getTimezone());
        json.put(EventKeys.NETWORK_TYPE, AppContextHolder.getNetworkType());
        // Uses the TrackEvent's own timestamp, not the build time that buildEventJsonWithPlugin
        // writes.
        json.put(EventKeys.EVENT_TIME, trackEvent.getTimestamp());
        json.put(EventKeys.CARRIER, ConfigSwitch.getCarrier());
        json.put(EventKeys.SCREEN_INFO, DeviceUtil.getScreenResolution(context));
        json.put(EventKeys.ROM_VERSION, ConfigSwitch.getRomVersion());
        json.put(EventKeys.USER_AGENT, HexDecryptUtils.decrypt(new byte[]{}, 190));
        // The app id comes from the event, so adEvent does not switch it here as it does in
        // buildEventJsonWithPlugin.
        json.put(EventKeys.APP_ID, trackEvent.getAppId());
        json.put(EventKeys.SDK_VERSION, AppContextHolder.getSdkVersion());
        // An empty or null channel on the event falls back to a fixed default string.
        String channel = !TextUtils.isEmpty(trackEvent.getChannel()) ? trackEvent.getChannel()
                : Base64DecryptUtils.decrypt(new byte[]{}, 112);
        json.put(EventKeys.CHANNEL, channel);
        // A null configured mode is treated as OneTrack.Mode.APP before its type string is taken.
        String mode = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        json.put(EventKeys.MODE, mode);
        json.put(EventKeys.DEVICE_HASH, DigestUtil.hashOrEmpty(NetworkUtil.getDeviceHashSource()));
        // The debug key is written only while Logger.debugEnabled is set; otherwise the key is
        // absent rather than false.
        if (Logger.debugEnabled) {
            json.put(EventKeys.DEBUG, true);
        }
        json.put(EventKeys.EVENT_COUNT, eventStats.getEventCount());
        json.put(EventKeys.DEVICE_ID, DeviceUtil.getDeviceId());
        // Records the same flag that decided whether the identifier block above was written.
        json.put(EventKeys.IS_REALTIME, realtime);
        json.put(EventKeys.TRACE_ID, Base64DecryptUtils.decrypt(new byte[]{}, 155));
        return json;
    }

    /**
     * Delegates with an empty plugin id, which makes putPluginId fall back to
     * configuration.getPluginId().
     */
    public static JSONObject buildEventJson(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, EventStats eventStats, boolean realtime, boolean adEvent) throws JSONException {
        return buildEventJsonWithPlugin(eventName, configuration, eventHook, "", eventStats, realtime, adEvent);
    }

    /**
     * Builds the header for an event named directly. App id, channel and plugin id come from
     * configuration, with a non-empty pluginId overriding the plugin id, and the extra pair comes
     * from NetworkUtil. The event time is the moment of the call, and no trace id is written.
     * configuration and eventStats must be non-null; eventHook may be null.
     */
    public static JSONObject buildEventJsonWithPlugin(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, String pluginId, EventStats eventStats, boolean realtime, boolean adEvent) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AppContextHolder.getContext();
        json.put(EventKeys.EVENT_NAME, eventName);
        // Same realtime stripping and region choice as in buildApiEventJson, except that the
        // plugin id honours the pluginId argument.
        if (!realtime) {
            // International: GAID only for recommend events; otherwise IMEI and OAID
            if (ConfigSwitch.hasRegionOverride() ? ConfigSwitch.isInternationalRegion() : configuration.isInternational()) {
                if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                    String gaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(gaid)) {
                        json.put(EventKeys.GAID, gaid);
                    }
                }
            } else {
                String imei = DeviceUtil.getImei1(context);
                json.put(EventKeys.IMEI, imei);
                json.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(EventKeys.SESSION_ID, SessionManager.getInstance().getSessionId());
            putPluginId(json, configuration, pluginId);
            // Here the extra pair comes from NetworkUtil rather than from the event, and again
            // only when both halves are set.
            putExtraKeyValue(json, context);
            json.put(EventKeys.CONNECTION_TYPE, ConfigSwitch.getConnectionType());
        }
        json.put(EventKeys.DEVICE_MODEL, DeviceUtil.getModel());
        json.put(EventKeys.OS_VERSION, ConfigSwitch.getOsVersion());
        json.put(EventKeys.PLATFORM, HexDecryptUtils.decrypt(new byte[]{}, 231));
        json.put(EventKeys.LOCALE, ConfigSwitch.getLocale());
        json.put(EventKeys.LANGUAGE, ConfigSwitch.getLanguage());
        json.put(EventKeys.TIMEZONE, ConfigSwitch.getTimezone());
        json.put(EventKeys.NETWORK_TYPE, AppContextHolder.getNetworkType());
        // Stamps the build time, so a header assembled after the event happened carries the later
        // time.
        json.put(EventKeys.EVENT_TIME, System.currentTimeMillis());
        json.put(EventKeys.CARRIER, ConfigSwitch.getCarrier());
        json.put(EventKeys.SCREEN_INFO, DeviceUtil.getScreenResolution(context));
        json.put(EventKeys.ROM_VERSION, ConfigSwitch.getRomVersion());
        json.put(EventKeys.USER_AGENT, Base64DecryptUtils.decrypt(new byte[]{}, 121));
        // Ad events report the configuration's ad app id instead of the normal one. For example,
        // adEvent=true writes getAdEventAppId() under APP_ID.
        if (adEvent) {
            json.put(EventKeys.APP_ID, configuration.getAdEventAppId());
        } else {
            json.put(EventKeys.APP_ID, configuration.getAppId());
        }
        json.put(EventKeys.IS_AD_EVENT, adEvent);
        json.put(EventKeys.SDK_VERSION, AppContextHolder.getSdkVersion());
        // An empty or null configured channel falls back to a fixed default string.
        String channel = !TextUtils.isEmpty(configuration.getChannel()) ? configuration.getChannel()
                : HexDecryptUtils.decrypt(new byte[]{}, 81);
        json.put(EventKeys.CHANNEL, channel);
        String mode = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        json.put(EventKeys.MODE, mode);
        json.put(EventKeys.DEVICE_HASH, DigestUtil.hashOrEmpty(NetworkUtil.getDeviceHashSource()));
        if (Logger.debugEnabled) {
            json.put(EventKeys.DEBUG, true);
        }
        json.put(EventKeys.EVENT_COUNT, eventStats.getEventCount());
        json.put(EventKeys.DEVICE_ID, DeviceUtil.getDeviceId());
        json.put(EventKeys.IS_REALTIME, realtime);
        return json;
    }

    public String getCategory() {
        return this.category;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public int getEventType() {
        return this.eventType;
    }

    public JSONObject getPayload() {
        return this.payload;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * An event is valid only if the payload is non-null and contains both required keys, and
     * eventName and category are non-empty. eventId, eventType and both times are not checked. Any
     * exception during the check is logged and reported as invalid instead of being thrown.
     */
    public boolean isValid() {
        try {
            // For example, a SimpleEvent whose payload text failed to parse has a null payload and
            // fails the first test here.
            if (this.payload == null || !this.payload.has(Base64DecryptUtils.decrypt(new byte[]{}, 223)) || !this.payload.has(Base64DecryptUtils.decrypt(new byte[]{}, 60)) || TextUtils.isEmpty(this.eventName) || TextUtils.isEmpty(this.category)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 16), e);
            return false;
        }
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
