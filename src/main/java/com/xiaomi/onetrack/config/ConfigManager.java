/*
 * Fetches rule configuration from a server, stores it through NetworkUtil and turns it into an
 * Integer-to-Integer rule map. refresh asks shouldUpdate whether a fetch is due. fetchConfig then
 * builds the request parameters and calls HttpClient.get, and applyConfig saves the response's
 * data object and schedules the next update time. getRules later reads that stored data into the
 * shared ruleCache and falls back to three fixed default rules when nothing valid is stored. The
 * config and next-update time kept in NetworkUtil are the state that links these steps.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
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
import com.xiaomi.onetrack.util.NetworkUtil;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置管理器（对外接口），提供初始化、刷新、获取规则映射等功能
 */
public class ConfigManager {

    /** 规则缓存映射 */
    private static ConcurrentHashMap<Integer, Integer> ruleCache = new ConcurrentHashMap<>();
    private static final String DECRYPTED_204 = HexDecryptUtils.decrypt(new byte[]{}, 204);
    public static final String DECRYPTED_126 = HexDecryptUtils.decrypt(new byte[]{}, 126);
    private static final String DECRYPTED_131 = HexDecryptUtils.decrypt(new byte[]{}, 131);
    private static final String DECRYPTED_107 = HexDecryptUtils.decrypt(new byte[]{}, 107);
    private static final String DECRYPTED_106 = HexDecryptUtils.decrypt(new byte[]{}, 106);
    /** 缓存过期时间（毫秒） */
    private static final long CACHE_EXPIRE_MS = 172800000;

    /**
     * 初始化配置管理器
     */
    public static void init() {
        TaskExecutor.execute(new ConfigCallback());
    }

    /**
     * 刷新配置（同步方式）
     */
    public static void refresh() {
        // Skips the network request while the stored next-update time is still ahead, so calls
        // between updates only log.
        if (shouldUpdate()) {
            fetchConfig();
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 229));
        }
    }

    /**
     * 获取规则映射
     *
     * @return 规则映射，为空时返回默认规则
     */
    public static Map<Integer, Integer> getRules() {
        try {
            // Once anything is cached, the cache is returned as is and the stored config is not
            // parsed again.
            if (!ruleCache.isEmpty()) {
                return ruleCache;
            }

            String config = NetworkUtil.getConfig();
            if (!TextUtils.isEmpty(config)) {
                JSONObject json = new JSONObject(config);
                // The stored text is the data object saved by applyConfig. If the array is
                // missing, rules is null, the loop throws, and the catch leads to the default
                // rules.
                JSONArray rules = json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 85));
                for (int i = 0; i < rules.length(); i++) {
                    JSONObject rule = rules.getJSONObject(i);
                    // optInt gives 0 for a missing or non-numeric field, so the positive check
                    // drops the entry; for example, an entry with key 2 and no value is skipped.
                    int key = rule.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 20));
                    int value = rule.optInt(HexDecryptUtils.decrypt(new byte[]{}, 246));
                    if (key > 0 && value > 0) {
                        ruleCache.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 44) + e.toString());
        }

        // Defaults are built fresh on each call and not cached, so a later call parses the stored
        // config again.
        if (ruleCache.isEmpty()) {
            return getDefaultRules();
        }

        return ruleCache;
    }

    /**
     * 强制更新配置（立即拉取新配置）
     */
    public static void forceUpdate() {
        // Skips the shouldUpdate checks, so it fetches even without a network or before the
        // next-update time; the ConfigSwitch check in fetchConfig still applies.
        fetchConfig();
    }

    /**
     * 判断是否需要更新配置
     *
     * @return true=需要更新，false=暂不需要
     */
    private static boolean shouldUpdate() {
        // With no network, no fetch is attempted, even when no config has ever been stored.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 144));
            return false;
        }

        String ruleConfig = NetworkUtil.getConfig();
        if (TextUtils.isEmpty(ruleConfig)) {
            return true;
        } else {
            long timestamp = NetworkUtil.getNextUpdateTime();
            // A fetch is due when the stored time has passed (for example, stored 10:00 and now
            // 11:00) or when it lies more than CACHE_EXPIRE_MS (48 hours) ahead. applyConfig never
            // sets it more than just under 48 hours ahead, so a larger gap means the stored value
            // or the device clock no longer fits that schedule.
            return (timestamp < System.currentTimeMillis())
                    || (timestamp - System.currentTimeMillis() > CACHE_EXPIRE_MS);
        }
    }

    /**
     * 从服务器获取最新配置
     */
    private static void fetchConfig() {
        if (ConfigSwitch.isDisabled(HexDecryptUtils.decrypt(new byte[]{}, 96))) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        try {
            Context context  = AppContextHolder.getContext();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 148), OaidManager.getInstance().getOaid(context));

            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 135), ConfigSwitch.getOsVersion());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 106), ConfigSwitch.getRomVersion());

            String buildFlag = ConfigSwitch.isGlobalBuild() ? Base64DecryptUtils.decrypt(new byte[]{}, 111) : HexDecryptUtils.decrypt(new byte[]{}, 149);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 228), buildFlag);

            params.put(Base64DecryptUtils.decrypt(new byte[]{},						167), HexDecryptUtils.decrypt(new byte[]{}, 78));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 52), AppContextHolder.getPackageName());

            params.put(HexDecryptUtils.decrypt(new byte[]{}, 16), ConfigSwitch.getRegion());

            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 39), DeviceUtil.getModel());

            params.put(HexDecryptUtils.decrypt(new byte[]{}, 208), ConfigSwitch.getPlatform());

            params.put(Base64DecryptUtils.decrypt(new byte[]{},
                    247), Base64DecryptUtils.decrypt(new byte[]{}, 197));

            String endpoint = AppInfo.getInstance().getConfigUrl();

            // Only IOException is caught below, so any other exception from these calls reaches
            // the caller of refresh or forceUpdate.
            String result = HttpClient.get(endpoint, params, true);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 211) + endpoint + HexDecryptUtils.decrypt(new byte[]{}, 200) + result);

            // An empty or null result is ignored by applyConfig and leaves the next-update time
            // unchanged, so a due update stays due.
            applyConfig(result);

        } catch (IOException e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 108) + e.toString());
        }

    }

    /**
     * 获取默认规则
     *
     * @return 默认规则映射
     */
    private static HashMap<Integer, Integer> getDefaultRules() {
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(1, 1000);
        map.put(2, 15000);
        map.put(3, 900000);
        return map;
    }

    /**
     * 应用配置信息到本地存储
     *
     * @param json 服务器返回的 JSON 字符串
     */
    private static void applyConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);

            int code = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 62));
            // optInt returns 0 when the field is absent, so a response without it counts as
            // success. Any other code stores nothing and keeps the old next-update time.
            if (code == 0) {
                String version = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 230));
                JSONObject data = jsonObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 50));
                if (data != null) {
                    JSONObject appInfo = data.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 6));
                    if (appInfo != null) {
                        AppInfo.getInstance().updateFromJson(appInfo);
                    }

                    // Only the data object is stored, and that is what getRules and shouldUpdate
                    // read back. ruleCache is not touched here, so rules already cached keep being
                    // returned.
                    NetworkUtil.setConfig(data.toString());

                    NetworkUtil.setResponseValue(version);
                }

                // 当前时间 + 1天 + 0-24小时的随机延迟
                NetworkUtil.setNextUpdateTime(System.currentTimeMillis() + 86400000 + new Random().nextInt(86400000));
            }
        } catch (JSONException e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 227) + e.toString());
        }
    }
}
