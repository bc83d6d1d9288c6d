/*
 * Supplies a pair of configuration values, taking them from an in-memory JSON object, else from a
 * stored string decrypted through KeyStoreHelper, else from a server request. The request sends a
 * fresh AES key wrapped by RsaUtils and decrypts the returned value with that key. It then caches
 * the result and persists it, re-encrypted, with a timestamp. One lazily created instance holds
 * the cache and the two-element array that getConfigValues refills on each call.
 */
package com.xiaomi.onetrack.config2;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.ConfigSwitch;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {

    /**
     * Shared result that requestConfig returns when the ConfigSwitch check passes; optString on it
     * yields empty strings for both values.
     */
    public static final JSONObject EMPTY_CONFIG = new JSONObject();

    private static final String PRIMARY_TEXT = Base64DecryptUtils.decrypt(new byte[]
            {}, 172);
    private static final String SECONDARY_TEXT = Base64DecryptUtils.decrypt(new byte[]
            {}, 30);
    private static final String TERTIARY_TEXT = Base64DecryptUtils.decrypt(new byte[]
            {}, 14);
    private static final String QUATERNARY_TEXT = Base64DecryptUtils.decrypt(new byte[]
            {}, 136);

    /**
     * Set only after a successful storage read or server response, so null means no config has
     * been obtained yet in this process.
     */
    private JSONObject cachedConfig = null;

    /**
     * Reused by every getConfigValues call, so an array a caller got earlier is overwritten by
     * later calls.
     */
    private String[] configValues = new String[2];

    private Context appContext;

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM performs once even under
         * concurrent access.
         */
        private static final ConfigManager INSTANCE = new ConfigManager();

        private InstanceHolder() {}

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    private ConfigManager() {
        appContext = AppContextHolder.get();
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void logConfigValuesStatus() {
        // Logs only in debug builds, with one message when either value is missing and another
        // when both are present.
        if (Logger.isDebug) {
            if (TextUtils.isEmpty(configValues[0]) || TextUtils.isEmpty(configValues[1])) {
                Logger.d(HexDecryptUtils.decrypt(new byte[] {}, 140), HexDecryptUtils.decrypt(new byte[] {}, 8));
            } else {
                Logger.d(Base64DecryptUtils.decrypt(new byte[] {}, 165), HexDecryptUtils.decrypt(new byte[] {}, 234));
            }
        }
    }

    /**
     * Tries the cache, then storage, then the network. A stored config is cached here, while
     * requestConfig caches its own result. If the request fails, this returns whatever
     * cachedConfig holds, which may still be null.
     */
    private JSONObject loadConfig() {
        JSONObject config = cachedConfig;
        if (config == null) {
            config = readConfigFromStorage();
            if (config != null) {
                cachedConfig = config;
            }
        }
        if (config == null) {
            config = requestConfig();
        }
        return config;
    }

    private JSONObject readConfigFromStorage() {

        try {
            JSONObject jsonObject = null;
            String encryptedData = NetworkUtil.readStoredString();
            if (TextUtils.isEmpty(encryptedData)) {
                return jsonObject;
            }
            // A failed decrypt or malformed JSON is caught below and gives null, which makes
            // loadConfig fall back to the network.
            String decryptedText = KeyStoreHelper.decryptWithKeyStore(appContext, encryptedData);
            jsonObject = new JSONObject(decryptedText);
            return jsonObject;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized because it writes the shared array; a null config gives empty strings in both
     * slots.
     */
    public synchronized String[] getConfigValues() {
        JSONObject config = loadConfig();
        configValues[0] = config != null ? config.optString(Base64DecryptUtils.decrypt(new byte[] {}, 119)) : "";
        configValues[1] = config != null ? config.optString(Base64DecryptUtils.decrypt(new byte[] {}, 237)) : "";
        logConfigValuesStatus();
        return configValues;
    }

    /**
     * Fetches the config from the server with a freshly generated key, then caches and stores it encrypted.
     */
    public JSONObject requestConfig() {
        try {
            // When the switch is on, returns without touching the cache, storage or network.
            if (ConfigSwitch.isEnabled(Base64DecryptUtils.decrypt(new byte[] {}, 219))) {
                return EMPTY_CONFIG;
            }
            // The AES key lives only for this call, because the server's reply must be decrypted
            // with the same key that was sent.
            byte[] aesKey = CryptoUtil.generateKey();
            byte[] encrypted = RsaUtils.encryptWithDefaultKey(aesKey);
            String encryptedKey = Codec.encode(encrypted);
            Map<String, String> params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[] {}, 116), encryptedKey);

            String url = AppInfo.getInstance().getBaseUrl();
            String content = HttpClient.postForm(url, params, true);

            if (!TextUtils.isEmpty(content)) {
                JSONObject jsonObject = new JSONObject(content);
                int code = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 188));
                JSONObject data = jsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[] {}, 112));
                // Only a zero code with a data object is accepted; any other reply leaves the
                // previous cache unchanged.
                if (code == 0 && data != null) {
                    String encodedValue = data.optString(Base64DecryptUtils.decrypt(new byte[] {}, 85));
                    String plainValue = data.optString(HexDecryptUtils.decrypt(new byte[] {}, 249));
                    if (!TextUtils.isEmpty(encodedValue) && !TextUtils.isEmpty(plainValue)) {
                        byte[] valueBytes = Codec.decode(encodedValue);
                        byte[] decrypted = CryptoUtil.decryptAes(valueBytes, aesKey);
                        // The decrypted bytes are re-encoded so that the config holds only strings
                        // and can be serialized as JSON.
                        String newValue = Codec.encode(decrypted);
                        JSONObject newConfig = new JSONObject();
                        newConfig.put(HexDecryptUtils.decrypt(new byte[] {}, 247), newValue);
                        newConfig.put(Base64DecryptUtils.decrypt(new byte[] {}, 211), plainValue);
                        cachedConfig = newConfig;
                        String configString = newConfig.toString();
                        // Stored through the keystore helper so that readConfigFromStorage can
                        // restore it after a restart without a new request.
                        String encryptedString = KeyStoreHelper.encryptWithKeyStore(appContext, configString);
                        NetworkUtil.storeString(encryptedString);
                        NetworkUtil.storeTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[] {}, 133), HexDecryptUtils.decrypt(new byte[] {}, 21) + e.toString());
        }
        // Also reached after an exception, so the result is the last cached config or null.
        return cachedConfig;
    }

}
