/*
 * Fetches remote configuration for a list of ids over HTTP, holds back repeat requests, and stores
 * the answers through ConfigManager2. uploadIfStale and uploadList lead to requestConfigs, which
 * gathers device and app parameters plus a JSON body of ids with their stored values, posts them,
 * and passes the reply to parseConfigResponse. A successful reply blocks the ids for thirty
 * minutes and hands its config array to applyConfigArray. For each item it keeps only key and
 * expiry, saves a typed record, or saves a single record with merged extra items, then caches
 * defaults for ids the server left out. Static state is shared across calls: the uploading flag
 * allows one request at a time, blockedUntil holds the blocks, and statusMap and the main-looper
 * handler are given to other classes.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.ConfigSwitch;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigSync {

    /**
     * 48 h × 3,600,000 ms; isCacheStale treats a stored expiry further ahead than this as stale.
     */
    private static final long TWO_DAYS_MS = 172800000L;

    /**
     * Action codes read in applyConfigItem: 0 and 1 both lead to saveTypedConfig, 2 leads to
     * saveSingleConfig, anything else is only logged.
     */
    private static final int ACTION_NONE = 0;

    private static final int ACTION_UPDATE = ACTION_NONE + 1;

    private static final int ACTION_REPLACE = ACTION_UPDATE + 1;

    /**
     * Upper bound of an accepted priority in parsePriority, and also its fallback value.
     */
    private static final int MAX_PRIORITY = 100;

    /**
     * 30 min × 60,000 ms; the length of a block set by markBlocked and the furthest-ahead block
     * that isUnblocked still honours.
     */
    private static final long THIRTY_MINUTES_MS = 1800000L;

    /**
     * A local priority must exceed this for the stored record to win over the server item in
     * applyConfigItem.
     */
    private static final int FLAG_NONE = 0;

    /**
     * Set by compareAndSet in requestConfigs and cleared in its finally block, so a thrown
     * exception cannot leave it stuck at true.
     */
    private static AtomicBoolean uploading = new AtomicBoolean(false);

    /**
     * Maps an id to the absolute epoch-millisecond time until which requests for it are held back;
     * written by markBlocked, read by isUnblocked.
     */
    private static ConcurrentHashMap<String, Long> blockedUntil = new ConcurrentHashMap();

    /**
     * Created at class load and bound to the main looper, so handleMessage runs on the main
     * thread.
     */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());

    private static ConcurrentHashMap<String, Boolean> statusMap = new ConcurrentHashMap();

    private static final String KEY_PREFIX = Base64DecryptUtils.decrypt(new byte[]{}, 144);

    public static final String KEY_NONCE = HexDecryptUtils.decrypt(new byte[]{}, 109);

    public static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 12);

    private static final String KEY_REGION = Base64DecryptUtils.decrypt(new byte[]{}, 118);

    private static final String KEY_PACKAGE = HexDecryptUtils.decrypt(new byte[]{}, 208);

    private static final String KEY_CHANNEL = Base64DecryptUtils.decrypt(new byte[]{}, 197);

    public static final String KEY_MODEL = Base64DecryptUtils.decrypt(new byte[]{}, 217);

    private static final String KEY_SDK = HexDecryptUtils.decrypt(new byte[]{}, 10);

    private static final String KEY_OS = HexDecryptUtils.decrypt(new byte[]{}, 53);

    private static final String KEY_APP = HexDecryptUtils.decrypt(new byte[]{}, 60);

    private static final String KEY_STATE = Base64DecryptUtils.decrypt(new byte[]{}, 122);

    public static final String KEY_CONFIG_URL = Base64DecryptUtils.decrypt(new byte[]{}, 206);

    public static final String KEY_SIGN = Base64DecryptUtils.decrypt(new byte[]{}, 76);

    public static final String KEY_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 164);

    public static final String KEY_ENCRYPT = HexDecryptUtils.decrypt(new byte[]{}, 154);

    public static final String KEY_TIMESTAMP = HexDecryptUtils.decrypt(new byte[]{}, 158);

    /**
     * Returns the live map itself, so callers see and make changes to the shared state.
     */
    public static ConcurrentHashMap<String, Boolean> getStatusMap() {
        return statusMap;
    }

    public static ConfigHandler getHandler() {
        return handler;
    }

    /**
     * The argument is looked up as a blockedUntil key, and markBlocked fills that map with config
     * ids.
     */
    public static boolean isRequestAllowed(String action) {
        return isUnblocked(action);
    }

    /**
     * The stored timestamp is an expiry time. With no network it answers false, so no request is
     * tried offline; a missing record or a past expiry is stale. Example: an expiry at now+36 h is
     * fresh, while now+50 h is stale because it is more than two days ahead.
     */
    private static boolean isCacheStale(String appId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 12));
            return false;
        }
        StoredRecord entry = ConfigManager2.getInstance().getEntry(appId);
        if (entry == null) {
            return true;
        }
        long timestamp = entry.timestamp;
        if (timestamp < System.currentTimeMillis()) {
            return true;
        }
        return timestamp - System.currentTimeMillis() > TWO_DAYS_MS;
    }

    // True when there is no block for the event, the block has expired, or it lies implausibly far ahead.
    private static boolean isUnblocked(String event) {
        Long blockedUntilMs = blockedUntil.get(event);
        // Example: a block ending at now+10 min gives false; a block already passed gives true;
        // one at now+45 min, beyond the thirty-minute window, is ignored and gives true.
        return blockedUntilMs == null || blockedUntilMs - System.currentTimeMillis() < 0 || blockedUntilMs - System.currentTimeMillis() > THIRTY_MINUTES_MS;
    }

    /**
     * Skips both the staleness check and the block check; the given list may later be shortened by
     * pruneRemoved's removeAll.
     */
    public static void uploadList(List<String> configIds) {
        requestConfigs(configIds);
    }

    /**
     * A fresh mutable list is built because pruneRemoved may call removeAll on it.
     */
    public static void uploadIfStale(String configId) {
        if (isCacheStale(configId)) {
            List<String> configIds = new ArrayList<>();
            configIds.add(configId);
            requestConfigs(configIds);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 142));
        }
    }

    /**
     * Each entry pairs an id with its current value from ConfigManager2. An exception mid-loop
     * keeps the entries built so far, and an empty list yields "[]".
     */
    private static String buildRequestBody(List<String> configIds) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < configIds.size(); i++) {
                JSONObject jsonEntry = new JSONObject();
                String id = configIds.get(i);
                jsonEntry.put(HexDecryptUtils.decrypt(new byte[]{}, 49), id);
                jsonEntry.put(Base64DecryptUtils.decrypt(new byte[]{}, 142), ConfigManager2.getInstance().getValue(id));
                array.put(jsonEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Moves the fetch off the calling thread onto TaskExecutor.
     */
    public static void fetchConfigAsync(String appId) {
        FetchConfigTask task = new FetchConfigTask(appId);
        TaskExecutor.execute(task);
    }

    /**
     * An empty body is ignored. optInt returns 0 when the status field is missing, so a body
     * without it is handled like a success.
     */
    public static void parseConfigResponse(String body, List<String> configIds) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 232)) == 0) {
                // Blocking happens before the array is read, so the ids stay blocked even if the
                // following lookups throw and are caught below.
                markBlocked(configIds);
                JSONArray configArray = json.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 182)).optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 81));
                applyConfigArray(configArray, configIds);
            }
        } catch (Exception ex) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 66) + ex.toString());
        }
    }

    // Holds back further requests for these ids for thirty minutes.
    private static void markBlocked(List<String> appIds) {
        if (appIds == null || appIds.size() == 0) {
            return;
        }
        int idx = 0;
        while (idx < appIds.size()) {
            blockedUntil.put(appIds.get(idx), System.currentTimeMillis() + THIRTY_MINUTES_MS);
            idx++;
        }
    }

    /**
     * Posts synchronously on the calling thread. It returns without a request when the switch
     * checked first is on, or when another request is already in flight.
     */
    private static void requestConfigs(List<String> appIds) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 235) + appIds.toString());
        boolean isPrivacyCompliance = ConfigSwitch.isSwitchOn(Base64DecryptUtils.decrypt(new byte[]{}, 3));
        if (isPrivacyCompliance) {
            return;
        }
        // A second concurrent caller returns at once; its ids are dropped, not queued.
        if (!uploading.compareAndSet(false, true)) {
            return;
        }
        Map<String, String> params = new HashMap();
        try {
            Context context = AppContextHolder.getContext();
            String oaid = OaidManager.getInstance().getOaid(context);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 194), oaid);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 52), ConfigSwitch.getOsVersion());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 60), ConfigSwitch.getRomVersion());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 193), ConfigSwitch.isInternational() ? Base64DecryptUtils.decrypt(new byte[]{}, 239) : Base64DecryptUtils.decrypt(new byte[]{}, 72));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 151));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 226), AppContextHolder.getAppId());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 181), ConfigSwitch.getRegion());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 68), DeviceUtil.getDeviceId());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 253), ConfigSwitch.getDeviceModel());
            // The body carries the stored values next to each id, alongside the device and app
            // fields above.
            String requestBody = buildRequestBody(appIds);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 68), requestBody);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 193), AppContextHolder.getAppVersion());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 173));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 159));
            String url = AppInfo.getInstance().getConfigUrl();
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 45) + url);
            String response = HttpClient.postForm(url, params, true);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 43) + response);
            // Parsing runs while the flag is still held, so a store step triggered by the reply
            // finishes before another request can start.
            parseConfigResponse(response, appIds);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 39) + e.getMessage());
        } finally {
            // Released on every path, including failed posts and parse errors.
            uploading.set(false);
        }
    }

    /**
     * A null or empty array caches every requested id with defaults. Otherwise each item with a
     * non-empty id is applied, and the requested ids left unanswered are cached afterwards.
     */
    private static void applyConfigArray(JSONArray configArray, List<String> configIds) throws JSONException {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 80));
        // Expiry falls randomly between one and two days from now.
        long expiryTs = System.currentTimeMillis() + 86400000L + new Random().nextInt(86400000);
        if (configArray != null && configArray.length() > 0) {
            List<String> validIds = new ArrayList();
            int i = 0;
            while (i < configArray.length()) {
                JSONObject configData = configArray.optJSONObject(i);
                // A non-object entry yields an empty id and is skipped.
                String appId = configData == null ? "" : configData.optString(HexDecryptUtils.decrypt(new byte[]{}, 229));
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 63) + appId);
                if (!TextUtils.isEmpty(appId)) {
                    validIds.add(appId);
                    applyConfigItem(appId, configData, expiryTs);
                }
                i++;
            }
            // Passes the requested list, which pruneRemoved may shorten in place.
            pruneRemoved(configIds, expiryTs, validIds);
        } else {
            cacheConfigIds(configIds, expiryTs);
        }
    }

    /**
     * When the local priority is above zero and the server's is not higher, only key and expiry
     * are refreshed. Example: local 50 and server 50 keeps local content; server 60 falls through
     * to the action branch; local 0 always falls through.
     */
    private static void applyConfigItem(String appId, JSONObject configData, long expiryTs) throws JSONException {
        int serverPriority = (configData == null) ? 0 : configData.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 74));
        int localPriority = ConfigManager2.getInstance().getIntField(appId);
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 7) + localPriority + Base64DecryptUtils.decrypt(new byte[]{}, 126) + serverPriority);
        if (localPriority > FLAG_NONE && serverPriority <= localPriority) {
            saveBasicConfig(configData, expiryTs);
            return;
        }
        // A missing action field reads as 0 through optInt and so takes the typed path.
        int action = configData != null ? configData.optInt(HexDecryptUtils.decrypt(new byte[]{}, 0)) : -1;
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 183) + action);
        if (action == 0 || action == ConfigSync.ACTION_UPDATE) {
            saveTypedConfig(configData, expiryTs, serverPriority);
        } else if (action == ConfigSync.ACTION_REPLACE) {
            saveSingleConfig(configData, expiryTs);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 14));
        }
    }

    /**
     * Saves nothing and only logs when the required field is absent. extras come from
     * mergeExtraItems, which returns null on failure, so a saved record may carry null extras.
     */
    private static void saveSingleConfig(JSONObject configData, long expiryTs) {
        StoredRecord dbEntry;
        ArrayList<StoredRecord> entries = new ArrayList<>();
        if (configData == null || !configData.has(HexDecryptUtils.decrypt(new byte[]{}, 25))) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 24));
        } else {
            dbEntry = new StoredRecord();
            dbEntry.content = configData.optString(Base64DecryptUtils.decrypt(new byte[]{}, 125));
            dbEntry.key = configData.optString(Base64DecryptUtils.decrypt(new byte[]{}, 35));
            // Out-of-range or missing values become MAX_PRIORITY through parsePriority.
            dbEntry.version = parsePriority(configData);
            dbEntry.timestamp = expiryTs;
            dbEntry.extras = mergeExtraItems(dbEntry.key, configData);
            entries.add(dbEntry);
        }
        if (entries.isEmpty()) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 159));
        } else {
            ConfigManager2.getInstance().saveAsync(entries);
        }
    }

    /**
     * The record carries only a key and the new expiry; content and version are left at their
     * defaults.
     */
    private static void saveBasicConfig(JSONObject configData, long expiryTs) {
        StoredRecord dbEntry;
        ArrayList<StoredRecord> entries = new ArrayList<>();
        if (configData != null) {
            dbEntry = new StoredRecord();
            dbEntry.key = configData.optString(HexDecryptUtils.decrypt(new byte[]{}, 104));
            dbEntry.timestamp = expiryTs;
            entries.add(dbEntry);
        }
        if (entries.isEmpty()) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 168));
        } else {
            ConfigManager2.getInstance().saveAsync(entries);
        }
    }

    /**
     * Stores the whole incoming object as extras, after possibly adding the list carried over from
     * the stored record, so configData is changed in place.
     */
    private static void saveTypedConfig(JSONObject configData, long expiryTs, int newVersion) throws JSONException {
        StoredRecord dbEntry;
        ArrayList<StoredRecord> entries = new ArrayList<>();
        if (configData != null) {
            dbEntry = new StoredRecord();
            dbEntry.content = configData.optString(HexDecryptUtils.decrypt(new byte[]{}, 178));
            dbEntry.key = configData.optString(Base64DecryptUtils.decrypt(new byte[]{}, 201));
            dbEntry.version = parsePriority(configData);
            dbEntry.timestamp = expiryTs;
            if (!configData.has(Base64DecryptUtils.decrypt(new byte[]{}, 34))) {
                // Carry the list over from the stored record when the new data has none.
                StoredRecord existingRecord = ConfigManager2.getInstance().getEntry(dbEntry.key);
                if (existingRecord != null && existingRecord.extras != null && existingRecord.extras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 140)) != null) {
                    JSONArray blockList = existingRecord.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 48));
                    configData.put(HexDecryptUtils.decrypt(new byte[]{}, 4), blockList);
                }
            }
            // Same JSONObject instance that was passed in, including any carried-over list.
            dbEntry.extras = configData;
            entries.add(dbEntry);
        }
        if (entries.isEmpty()) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 69));
        } else {
            ConfigManager2.getInstance().saveAsync(entries);
        }
    }

    // Reads the priority, falling back to MAX_PRIORITY when it is missing or out of 0..100.
    private static int parsePriority(JSONObject entry) {
        // Example: 40 stays 40; 150, -1 or a missing field all give 100.
        int priority = MAX_PRIORITY;
        try {
            int parsed = entry.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 13), MAX_PRIORITY);
            if (parsed >= 0 && parsed <= MAX_PRIORITY) {
                priority = parsed;
            }
        } catch (Exception ex) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 229) + ex.getMessage());
        }
        return priority;
    }

    /**
     * Looks up the stored record by key, merges its item array with the incoming one, writes the
     * result into newData and returns newData; any exception returns null instead.
     */
    private static JSONObject mergeExtraItems(String appId, JSONObject newData) {
        try {
            StoredRecord existing = ConfigManager2.getInstance().getEntry(appId);
            JSONArray existingItems = (existing == null || existing.extras == null) ? null : existing.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 246));
            JSONArray newItems = newData.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 241));
            JSONArray merged = mergeJsonArrays(existingItems, newItems);
            newData.put(HexDecryptUtils.decrypt(new byte[]{}, 134), merged);
            return newData;
        } catch (Exception ex) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 90) + ex.toString());
        }
        return null;
    }

    // Items of additional replace base items with the same key; some items only remove and are not added.
    private static JSONArray mergeJsonArrays(JSONArray base, JSONArray additional) {
        // result starts as the stored array itself, so removals and additions change that array in
        // place.
        JSONArray result = base;
        int i = 0;
        while (true) {
            try {
                // With no additional items the base array comes back unchanged, which may be null.
                if (additional == null || i >= additional.length()) {
                    return result;
                }
                JSONObject item = additional.optJSONObject(i);
                // A non-object entry makes item null; the resulting exception is caught below and
                // the merge stops, returning what was built so far.
                String key = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 72));
                int idx = 0;
                while (result != null && idx < result.length()) {
                    String compareKey = result.optJSONObject(idx).optString(Base64DecryptUtils.decrypt(new byte[]{}, 22));
                    if (TextUtils.equals(key, compareKey)) {
                        // Only the first base item with a matching key is removed for each
                        // incoming item.
                        result.remove(idx);
                        break;
                    }
                    idx++;
                }
                // An item is appended when it lacks the first field, or when it has the second
                // field with a value other than the fixed one; otherwise it only deletes its key's
                // old entry.
                boolean includeItem = !item.has(Base64DecryptUtils.decrypt(new byte[]{}, 60)) || (item.has(HexDecryptUtils.decrypt(new byte[]{}, 19)) && !TextUtils.equals(item.optString(HexDecryptUtils.decrypt(new byte[]{}, 178)), Base64DecryptUtils.decrypt(new byte[]{}, 198)));
                if (includeItem) {
                    if (result == null) {
                        // Created lazily when the base was null and the first item is kept.
                        result = new JSONArray();
                    }
                    result.put(item);
                }
            } catch (Exception e) {
                Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 250) + e.toString());
                return result;
            }
            i++;
        }
    }

    // Ids that the server did not answer for are cached with default values.
    private static void pruneRemoved(List<String> appIds, long expiryTs, List<String> validIds) {
        try {
            // Example: requested [a, b, c] and answered [a, c] leaves [b] in the caller's list,
            // and b is cached with defaults. Equal sizes skip this step entirely.
            if (appIds.size() != validIds.size()) {
                appIds.removeAll(validIds);
                cacheConfigIds(appIds, expiryTs);
            }
        } catch (Exception ex) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 73) + ex.toString());
        }
    }

    /**
     * Each id gets a record with version 100, the shared expiry and no content, so isCacheStale
     * reports it fresh until that expiry and it is not requested again sooner. An empty list still
     * reaches saveAsync.
     */
    private static void cacheConfigIds(List<String> appIds, long expiryTs) {
        try {
            ArrayList<StoredRecord> entries = new ArrayList<>();
            int i = 0;
            while (i < appIds.size()) {
                StoredRecord entry = new StoredRecord();
                entry.key = appIds.get(i);
                entry.version = 100L;
                entry.timestamp = expiryTs;
                entries.add(entry);
                i++;
            }
            ConfigManager2.getInstance().saveAsync(entries);
        } catch (Exception ex) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 61) + ex.toString());
        }
    }

    /**
     * Hands the object to DelayedEventTask on TaskExecutor instead of processing it on the
     * caller's thread.
     */
    public static void handleConfigObjectAsync(JSONObject response) {
        DelayedEventTask task = new DelayedEventTask(response);
        TaskExecutor.execute(task);
    }

    /**
     * Its constructor is private, so the static instance built in ConfigSync is the only one. Only
     * message code 0 is acted on; other codes are just logged.
     */
    public static class ConfigHandler extends Handler {

        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 73) + msg.what);
            if (msg.what == 0) {
                if (msg.obj != null) {
                    try {
                        // A payload that is not a String throws ClassCastException here, which the
                        // catch below logs.
                        String jsonResp = (String) msg.obj;
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 83) + jsonResp);
                        // Parsing is moved to TaskExecutor so the main thread is not blocked; the
                        // handler is passed along to the task.
                        ConfigResponseTask task = new ConfigResponseTask(this, jsonResp);
                        TaskExecutor.execute(task);
                    } catch (Exception ex) {
                        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 100) + ex.getMessage());
                    }
                } else {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 15));
                }
            }
        }
    }
}
