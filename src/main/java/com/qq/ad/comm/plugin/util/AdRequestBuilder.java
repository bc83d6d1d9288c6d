/*
 * Builds JSON payloads about the host app and the ad formats a placement supports, and turns them
 * into URL-safe Base64 text of encrypted bytes through encodeRequestBody; decodeRequestBody
 * reverses that encoding. buildEncodedAdRequest combines an install check, environment info,
 * report flags, the app version and the type map from buildSupportedAdTypes. buildEncodedReport
 * collects device identifiers, system info and a log count, with some identifiers gated by a
 * config switch. Both builders catch every exception, log it and return an empty string, so
 * callers get "" rather than an error.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.util.ApkUtils;
import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.device.DeviceField;
import com.qq.e.comm.plugin.encoding.EncodingConfig;
import com.qq.e.comm.plugin.env.EnvInfo;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressSupport;
import com.qq.e.comm.plugin.intersitial2.InterstitialAdSupport;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.source.AdSourceChecker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestBuilder {
    /**
     * Shared tag for the debug and error logs of both builders.
     */
    public final static String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 152);

    /**
     * An empty return means some step failed: any exception from the SDK lookups, JSON puts or
     * encryption falls into the catch below.
     */
    public static String buildEncodedAdRequest(String placementId) {
        try {
            JSONObject original = new JSONObject();
            // Stores a boolean for whether one fixed package is installed, checked through the
            // SDK's application context.
            original.put(Base64DecryptUtils.decrypt(new byte[]{}, 96), ApkUtils.isInstalled(SdkContext.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 95)));
            original.put(Base64DecryptUtils.decrypt(new byte[]{}, 48), EnvInfo.get());
            original.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), AdFlags.buildReportFlags(placementId));
            original.put(Base64DecryptUtils.decrypt(new byte[]{}, 143), PackageVersionUtils.getAppVersion());
            // The nested object depends on placementId, so different placements can produce
            // different requests.
            original.put(HexDecryptUtils.decrypt(new byte[]{}, 144), buildSupportedAdTypes(placementId));
            String originalValue = original.toString();
            String encodedValue = AdRequestBuilder.encodeRequestBody(originalValue);
            // Logs the plain JSON and its encoded form together, which helps match a sent request
            // to its contents.
            Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 90), new Object[]{originalValue, encodedValue});
            return encodedValue;
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
        return "";
    }

    /**
     * Maps each supported AdPlacement value, written as a string key, to 2. Splash is always
     * present; the other four formats are added only when their checks pass for this placement.
     * Example: if only the native express check passes, the object has exactly two keys, the
     * splash and native express values, both mapped to 2.
     */
    public static JSONObject buildSupportedAdTypes(String placementId) throws JSONException {
        JSONObject adTypes = new JSONObject();
        adTypes.put(String.valueOf(AdPlacement.SPLASH.value), 2);

        if (InterstitialAdSupport.isSupported(placementId)) {
            adTypes.put(String.valueOf(AdPlacement.UNIFIED_INTERSTITIAL.value), 2);
        }
        if (NativeExpressSupport.isSupported(placementId)) {
            adTypes.put(String.valueOf(AdPlacement.NATIVEEXPRESSAD.value), 2);
        }
        Context context = SdkContext.getInstance().getContext();
        // Both the source check and the single-count check must pass; if either fails, full-screen
        // interstitial is left out.
        if (AdSourceChecker.isEnabled(HexDecryptUtils.decrypt(new byte[]{}, 223), context, placementId)
                && AdRequestUtil.isSingleCount(HexDecryptUtils.decrypt(new byte[]{}, 213), placementId)) {
            adTypes.put(String.valueOf(AdPlacement.UNIFIED_INTERSTITIAL_FULLSCREEN.value), 2);
        }
        // Reward video uses the same two-part gate with its own keys.
        if (AdSourceChecker.isEnabled(Base64DecryptUtils.decrypt(new byte[]{}, 147), context, placementId)
                && AdRequestUtil.isSingleCount(HexDecryptUtils.decrypt(new byte[]{}, 180), placementId)) {
            adTypes.put(String.valueOf(AdPlacement.REWARDVIDEOAD.value), 2);
        }
        return adTypes;
    }

    public static String buildEncodedReport(Map<String, Object> msg) {
        // The report event is sent before any work, so it is counted even when building fails.
        ReportManager.report(1408000, null);

        try {
            // A null map, or a value that is not a String, makes the per-key count zero.
            Object logKey = msg != null ? msg.get(Base64DecryptUtils.decrypt(new byte[]{}, 27)) : null;
            int keyLogCount = logKey instanceof String
                    ? DebugLogger.getInstance().getCount((String) logKey) : 0;

            int logCount = DebugLogger.getInstance().size();
            JSONObject hardwareInfo = new JSONObject();
            // Only a config value of exactly 1 turns on the second id and the Android ID; a
            // missing value defaults to 0, leaving just the first id.
            boolean includeExtraIds = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 44), 0) == 1;
            // When the pair is null, neither of its elements is written.
            Pair oaId = DeviceIdUtil.getIdPair();
            if (oaId != null) {
                hardwareInfo
                        .put(HexDecryptUtils.decrypt(new byte[]{}, 58), oaId.first);

                if (includeExtraIds) {
                    hardwareInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 242), oaId.second);
                }
            }
            if (includeExtraIds) {
                hardwareInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 127),
                        DeviceField.ANDROIDID.getValue(SdkContext.getInstance().getContext()));
            }
            hardwareInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 42), SystemInfoUtil.collect());
            // Stores the sum of the total log count and the per-key count, e.g. 10 and 3 give 13.
            hardwareInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 39), logCount + keyLogCount);
            String originalValue = hardwareInfo.toString();

            String encryptValue = AdRequestBuilder.encodeRequestBody(originalValue);
            final String tag = logTag;
            final String prefix = Base64DecryptUtils.decrypt(new byte[]{}, 41);
            Logger.debug(tag, prefix, new Object[]{originalValue, encryptValue});
            return encryptValue;
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
        return "";
    }

    /**
     * Encodes the text with EncodingConfig.CHARSET, encrypts it with CipherUtils.encryptBlock,
     * Base64-encodes it with the URL-safe alphabet and no line wrapping, then strips a pattern.
     * Null or empty input logs an error and returns "". Encryption failures propagate to the
     * caller as EncryptionException.
     */
    public static String encodeRequestBody(String originalValue) throws CipherUtils.EncryptionException {
        if (TextUtils.isEmpty(originalValue)) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 246));
        } else {
            byte[] data = originalValue.getBytes(EncodingConfig.CHARSET);
            byte[] encryptedData = CipherUtils.encryptBlock(data);
            String encodedValue = Base64.encodeToString(encryptedData, Base64.URL_SAFE | Base64.NO_WRAP);
            // replaceAll treats its first argument as a regular expression and removes every
            // match.
            encodedValue = encodedValue.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 6), "");
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 82) + originalValue + Base64DecryptUtils.decrypt(new byte[]{}, 50) + encodedValue, new Object[0]);
            return encodedValue;
        }
        return "";
    }

    /**
     * Decodes with the same Base64 flags and charset as encodeRequestBody, then decrypts. Null or
     * empty input, or a null decrypt result, gives "".
     */
    public static String decodeRequestBody(String encodedValue) throws CipherUtils.EncryptionException {
        if (!TextUtils.isEmpty(encodedValue)) {
            final byte[] decodedValue = Base64.decode(encodedValue, Base64.URL_SAFE | Base64.NO_WRAP);
            final byte[] decryptedValue = CipherUtils.decryptBlock(decodedValue);
            if (decryptedValue != null) {
                final String originalValue = new String(decryptedValue, EncodingConfig.CHARSET);
                return originalValue;
            }
        }
        return "";
    }
}
