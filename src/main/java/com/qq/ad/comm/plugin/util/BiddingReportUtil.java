/*
 * Sends bidding outcome reports: prices are encoded with AdRequestBuilder.encodeRequestBody, put
 * into tracking URL templates and sent as GET requests through ReportSender. Two static
 * collections hold shared state: pendingTokens maps a nonce to an encoded price, filled by
 * cacheEncodedValue and emptied by takeToken, and reportedKeys holds nonce-plus-hash keys for
 * deduplication. reportBidResult and reportBidWin each send a ReportManager event, stop if dedup
 * is on and the key is already recorded, and otherwise send their report and record the key.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.report.AdInfo;
import com.qq.e.comm.plugin.report.ReportManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BiddingReportUtil {
    public final static String logTag = HexDecryptUtils.decrypt(new byte[]{}, 33);
    /**
     * Nonce to encoded price; an entry leaves only through takeToken.
     */
    public final static Map<String, String> pendingTokens = new HashMap<String, String>();
    /**
     * Keys built by buildKey; this class adds to the set and never removes from it.
     */
    public final static Set<String> reportedKeys = new HashSet<String>();

    /**
     * 将报价数值转换为加密后的字符串；
     */
    public static String encodeValue(int value) throws CipherUtils.EncryptionException {
        // The integer is encoded as its decimal text, e.g. 150 as "150".
        return AdRequestBuilder.encodeRequestBody(String.valueOf(value));
    }

    /**
     * 缓存 nonce 对应的加密报价；
     */
    public static void cacheEncodedValue(String nonce, int value) {
        // A null or empty nonce caches nothing.
        if (TextUtils.isEmpty(nonce)) {
            return;
        }
        try {
            String encodedValue = encodeValue(value);
            Logger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 28), new Object[]{encodedValue});
            // A later value for the same nonce replaces the earlier one.
            pendingTokens.put(nonce, encodedValue);
        } catch (CipherUtils.EncryptionException encryptionException) {
            // On encryption failure nothing is cached, and the exception is logged rather than
            // rethrown.
            Logger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 184) + encryptionException.getMessage(), encryptionException);
        }
    }

    public static String takeToken(String nonce) {
        // Removing makes each token single-use: a second call for the same nonce, or a call with
        // an unknown nonce, returns null.
        final String encodedToken = pendingTokens.remove(nonce);
        return encodedToken;
    }

    public static String buildKey(String nonce, IBidding bidding) {
        // Joins the nonce and the bidding object's hashCode, e.g. "ab" and 42 give "ab42"; a null
        // nonce becomes "null42".
        return nonce + bidding.hashCode();
    }

    /**
     * 是否开启重复上报过滤；
     */
    public static boolean isDedupEnabled() {
        // Dedup is on only when the config value is exactly 1; the default is 0.
        return SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 30), 0) == 1;
    }

    public static boolean isReported(String nonce, IBidding bidding) {
        final String key = buildKey(nonce, bidding);
        return reportedKeys.contains(key);
    }

    /**
     * 上报竞价结果；
     */
    public static void reportBidResult(int winPrice, int reportResult, String winnerNonce, String nonce,
            AdData adData, AdInfo adInfo, IBidding bidding) {
        // This event is sent before the dedup check, so duplicates are still counted here.
        ReportManager.report(1408005, adInfo, reportResult);
        // With dedup off, every call reports again, although the key is still recorded.
        boolean hasReported = isDedupEnabled() && isReported(nonce, bidding);
        if (hasReported) {
            Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 30));
            return;
        }
        Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 133), new Object[]{winPrice, reportResult, winnerNonce, nonce});
        // Result 1 sends the result URL when adData exists. Result 2 sends error 5052... no:
        // result 2 sends error 5051, and results 3, 4 and 10001 send error 5052, each only when
        // adData is null. Any other result sends nothing.
        switch (reportResult) {
            case 1:
                if (adData != null) {
                    sendTrackingUrl(adData.getResultUrl(), winnerNonce, winPrice);
                }
                break;
            case 2:
                if (adData == null) {
                    sendErrorReport(nonce, 5051);
                }
                break;
            case 3:
            case 4:
            case 10001:
                if (adData == null) {
                    sendErrorReport(nonce, 5052);
                }
                break;
        }
        // The key is recorded even when the switch sent nothing.
        reportedKeys.add(buildKey(nonce, bidding));
    }

    /**
     * 上报竞胜结果；
     * @param winPrice 本次竞胜的价格；
     * @param adData 对应的 AdData 对象；
     * @param nonce 本次竞价时使用的唯一标识；
     * @param adInfo 用于上报；
     * @param bidding 本次使用的 bidding 对象，上报后会计入集合；
     */
    public static void reportBidWin(int winPrice, AdData adData, String nonce, AdInfo adInfo, IBidding bidding) {
        // Like reportBidResult, the event goes out before the dedup check.
        ReportManager.report(1408004, adInfo);
        boolean hasReported = isDedupEnabled() && isReported(nonce, bidding);
        if (hasReported) {
            Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 232));
            return;
        }
        if (adData != null) {
            // The win URL gets only the price substituted, not a nonce.
            sendTrackingUrlWithValue(adData.getWinUrl(), winPrice);
        }
        // Recorded even when adData is null and no URL was sent.
        reportedKeys.add(buildKey(nonce, bidding));
    }

    public static void sendErrorReport(String nonce, int errorCode) {
        // Builds the URL by adding the nonce and then the error code as parameters to a fixed
        // base.
        final String errorUrl = StringOps.appendParam(Base64DecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 195), nonce);
        final String url = StringOps.appendParam(errorUrl, HexDecryptUtils.decrypt(new byte[]{}, 141), String.valueOf(errorCode));
        Logger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 3), new Object[]{url});
        ReportSender.sendGet(url, true);
    }

    public static void sendTrackingUrl(String urlTemplate, String nonce, int winPrice) {
        if (TextUtils.isEmpty(urlTemplate)) {
            return;
        }
        try {
            final String encodedToken = encodeValue(winPrice);
            Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 43), new Object[]{winPrice, encodedToken, nonce});
            // Three placeholders are replaced: the encoded price, the nonce, and a third fixed
            // substitution. replace swaps every occurrence of each one.
            String url = urlTemplate
                    .replace(HexDecryptUtils.decrypt(new byte[]{}, 241), encodedToken)
                    .replace(HexDecryptUtils.decrypt(new byte[]{}, 142), nonce)
                    .replace(HexDecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 136));
            ReportSender.sendGet(url, true);
        } catch (CipherUtils.EncryptionException encryptionException) {
            Logger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 31) + encryptionException.getMessage(), encryptionException);
        }
    }

    /**
     * Works like sendTrackingUrl, but replaces only the price placeholder.
     */
    public static void sendTrackingUrlWithValue(String urlTemplate, int winPrice)  {
        if (TextUtils.isEmpty(urlTemplate)) {
            return;
        }
        try {
            final String encodedToken = encodeValue(winPrice);
            Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 47), new Object[]{winPrice, encodedToken});
            String url = urlTemplate
                    .replace(Base64DecryptUtils.decrypt(new byte[]{}, 29), encodedToken);
            ReportSender.sendGet(url, true);
        } catch (CipherUtils.EncryptionException encryptionException) {
            Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 137) + encryptionException.getMessage(), encryptionException);
        }
    }
}
