/*
 * Thin static helpers that turn ad lifecycle points into report events. Each one passes a fixed
 * event id and an AdInfo to ReportManager, optionally with an extra int and a ReportParams. AdData
 * arguments are converted with AdInfo.from first, and the time-related methods hand off to
 * ReportDurationUtil. Error details are packed into ReportParams by buildErrorInfo.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.report.AdInfo;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

public class ReportUtil {

    /**
     * A null exception or null extraInfo leaves its entry out, so two nulls give empty params.
     */
    public static ReportParams buildErrorInfo(Exception e, String extraInfo) {
        ReportParams params = new ReportParams();
        if (e != null) {
            params.put(Base64DecryptUtils.decrypt(new byte[0], 32), e.getMessage());
        }
        if (extraInfo != null) {
            params.put(Base64DecryptUtils.decrypt(new byte[0], 73), extraInfo);
        }
        return params;
    }

    public static void reportInterstitialEvent(AdPlacement placement, boolean success, AdInfo adInfo, int type,
                                               Exception exception) {
        int eventId;
        // Only the two interstitial placements are reported; any other placement returns without
        // sending anything. Success sends no params, while failure sends the exception's message
        // through buildErrorInfo with no extra info.
        if (placement == AdPlacement.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventId = success ? 1030009 : 1030007;
        } else if (placement == AdPlacement.UNIFIED_INTERSTITIAL) {
            eventId = success ? 1031007 : 1031008;
        } else {
            return;
        }
        ReportParams reportParams = success ? null : buildErrorInfo(exception, null);
        ReportManager.reportResultEvent(eventId, adInfo, type, reportParams);
    }

    /**
     * Sends only the AdInfo built from adData, unlike the AdInfo overload below, which sends a
     * result event with a code.
     */
    public static void reportRequest(AdData adData) {
        ReportManager.reportEvent(1130103, AdInfo.from(adData));
    }

    public static void reportErrorCode(AdInfo adInfo, int errorCode) {
        ReportManager.reportEvent(9411007, adInfo, errorCode);
    }

    public static void reportLoadDuration(AdData adData, int duration, long startTime, long endTime) {
        AdInfo adInfo = AdInfo.from(adData);
        // The three values are boxed, chained onto one ReportParams and sent with null for the two
        // middle arguments.
        ReportParams params =
                new ReportParams().put(Base64DecryptUtils.decrypt(new byte[0], 26), Integer.valueOf(duration)).put(Base64DecryptUtils.decrypt(new byte[0], 103), Long.valueOf(startTime))
                        .put(Base64DecryptUtils.decrypt(new byte[0], 171), Long.valueOf(endTime));
        ReportManager.reportEvent(1130105, adInfo, null, null, params);
    }

    /**
     * Shares event 1401007 with reportStart; the trailing 1001 versus 1002 tells the two apart.
     */
    public static void reportRequest(AdInfo adInfo) {
        ReportManager.reportResultEvent(1401007, adInfo, 1001);
    }

    public static void reportPlayDuration(AdData adData, int playType, long duration, long endTime) {
        AdInfo adInfo = AdInfo.from(adData);
        ReportParams params =
                new ReportParams().put(HexDecryptUtils.decrypt(new byte[0], 122), Integer.valueOf(playType)).put(HexDecryptUtils.decrypt(new byte[0], 121), Long.valueOf(duration))
                        .put(Base64DecryptUtils.decrypt(new byte[0], 175), Long.valueOf(endTime));
        ReportManager.reportEvent(1130104, adInfo, null, null, params);
    }

    public static void reportStart(AdInfo adInfo) {
        ReportManager.reportResultEvent(1401007, adInfo, 1002);
    }

    public static void reportCount(AdInfo adInfo, int count) {
        ReportManager.reportEvent(9411006, adInfo, count);
    }

    /**
     * Forwarded unchanged to ReportDurationUtil, like the other duration and wait-time helpers
     * here.
     */
    public static void reportTime(AdInfo adInfo, long duration) {
        ReportDurationUtil.reportTime(adInfo, duration);
    }

    public static void reportDuration(AdInfo adInfo, long duration) {
        ReportDurationUtil.reportDuration(adInfo, duration);
    }

    public static void reportDurations(AdInfo adInfo, long aDuration, long bDuration) {
        ReportDurationUtil.reportDurations(adInfo, aDuration, bDuration);
    }

    public static void reportElapsed(AdInfo adInfo, long elapsed) {
        ReportDurationUtil.reportElapsed(adInfo, elapsed);
    }

    public static void reportEnd(AdInfo adInfo) {
        ReportManager.reportEvent(1401005, adInfo);
    }

    public static void reportProgress(AdInfo adInfo, int progress) {
        ReportManager.reportEvent(9411004, adInfo, progress);
    }

    public static void reportRetry(AdInfo adInfo, int retry) {
        ReportManager.reportEvent(9411003, adInfo, retry);
    }

    /**
     * The value 3 is fixed here, as it is in reportFailure.
     */
    public static void reportSkip(AdInfo adInfo) {
        ReportManager.reportEvent(9411009, adInfo, 3);
    }

    public static void reportStatus(AdInfo adInfo, int status) {
        ReportManager.reportEvent(9411008, adInfo, status);
    }

    public static void reportWaitTime(AdInfo adInfo, long waitTime) {
        ReportDurationUtil.reportWaitTime(adInfo, waitTime);
    }

    public static void reportShow(AdInfo adInfo) {
        ReportManager.reportEvent(1401000, adInfo);
    }

    public static void reportSubStatus(AdInfo adInfo, int subStatus) {
        ReportManager.reportEvent(9411002, adInfo, subStatus);
    }

    public static void reportPause(AdInfo adInfo) {
        ReportManager.reportEvent(1401002, adInfo);
    }

    public static void reportSubCount(AdInfo adInfo, int subCount) {
        ReportManager.reportEvent(9411000, adInfo, subCount);
    }

    public static void reportExpose(AdInfo adInfo) {
        ReportManager.reportEvent(1030013, adInfo);
    }

    public static void reportSubExpose(AdInfo adInfo, int subExpose) {
        ReportManager.reportEvent(9411001, adInfo, subExpose);
    }

    /**
     * The event id alone carries the outcome; no extra value or params are sent.
     */
    public static void reportResult(boolean success, AdInfo adInfo) {
        int eventId = success ? 1030023 : 1030022;
        ReportManager.reportEvent(eventId, adInfo);
    }

    public static void reportFailure(AdInfo adInfo, ReportParams errorInfo) {
        ReportManager.reportEvent(9411005, adInfo, 3, errorInfo);
    }

    /**
     * errorCode goes in the fourth argument, with null third and fifth arguments. reportErrorCode
     * differs: it sends its code as the third argument under a different event id.
     */
    public static void reportResultCode(AdInfo adInfo, int errorCode) {
        ReportManager.reportEvent(1401001, adInfo, null, errorCode, null);
    }

    /**
     * Picks the event by outcome and passes errorInfo as given, on success as well as on failure.
     */
    public static void reportResultWithParams(boolean success, AdInfo adInfo, ReportParams errorInfo) {
        int eventId = success ? 1030020 : 1030017;
        ReportManager.reportEvent(eventId, adInfo, null, null, errorInfo);
    }

}
