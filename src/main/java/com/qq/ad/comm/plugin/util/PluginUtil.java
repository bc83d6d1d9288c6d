/*
 * Static helpers that decide which ads the SDK keeps for display and when a loaded ad expires. Ad
 * JSON is classified by type fields, and for download-style ads the install state of the target
 * package is combined with the ad's open-button status to decide whether the ad is dropped.
 * parseAdList unpacks one position's server response into an ad array or an error pair. filterAds
 * then walks that array, queues a reason for each dropped ad in a ReportBatch and flushes it once
 * at the end. Expiry helpers put times on the SystemClock.elapsedRealtime scale, and a lazily
 * cached permission check backs the target-SDK-30 report.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.ad.ReportBatch;
import com.qq.e.comm.plugin.ad.ReportListener;
import com.qq.e.comm.plugin.apkmanager.check.ApkInstallChecker;
import com.qq.e.comm.plugin.apkmanager.registry.ApkRegistry;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.hybrid.HybridAdData;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.position.PositionManager;
import com.qq.e.comm.plugin.report.ErrorReporter;
import com.qq.e.comm.plugin.report.ReportSender;
import com.qq.e.comm.plugin.stat.AdInfo;
import com.qq.e.comm.plugin.stat.ReportManager;
import com.qq.e.comm.plugin.stat.ReportParams;
import com.qq.e.comm.plugin.util.SharedPrefsUtil;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginUtil {

    public static int getApiVersion() {
        return SDK_API_VERSION;
    }

    /**
     * 通过广告数据，判断广告所对应的安装状态
     */
    public static int resolveInstallAction(Context context, JSONObject adData) {
        // Three kinds of ad qualify for the install check: download ads, type-25 ads, and
        // unified-type ads whose ext object names a non-empty package. Every other ad returns 0.
        boolean isDownLoadAd = AdJsonParser.isDownloadAd(adData);
        boolean isApkAd = isType25(adData);
        boolean isUnifiedType = isUnifiedType(adData);
        JSONObject extInfo = adData.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 12));
        String extPkg = null;
        if (extInfo != null) {
            extPkg = extInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 223));
        }
        boolean couldSpecialOpenApp = isUnifiedType && !TextUtils.isEmpty(extPkg);
        if (isDownLoadAd || isApkAd || couldSpecialOpenApp) {
            String pkg;
            // The package comes from the landing url for download ads and from a decoded constant
            // for type-25 ads; otherwise it is the ext package checked above.
            if (isDownLoadAd) {
                pkg = AdJsonParser.getLandingUrl(adData);
            } else if (isApkAd) {
                pkg = Base64DecryptUtils.decrypt(new byte[]{}, 120);
            } else {
                pkg = extPkg;
            }
            boolean appInstalled = ApkInstallChecker.isInstalled(context, pkg);
            int openBtnStatus = adData.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 154));
            // Only two combinations change the result: installed with status 1 gives 2, and not
            // installed with status 2 gives 1. An installed app with status 2, or any other status
            // (including 0 from optInt when the key is absent), falls through to 0.
            if (appInstalled && openBtnStatus == 1) {
                return 2; // 安装完毕--需要开放按钮
            } else if (!appInstalled && openBtnStatus == 2) {
                return 1; // 未安装过--需要隐藏按钮
            }
        }
        return 0;
    }

    /**
     * 获取计算过期时间的起始时间（开机时间）
     */
    public static long toElapsedRealtime(AdData adData) {
        // The result is on the elapsedRealtime scale so that getTimeoutMillis and isTimeExpired
        // compare like with like. A null ad, a non-expirable ad, or an expire time later than
        // wall-clock now all yield the current elapsed time.
        if (adData != null) {
            long expireTime = adData.getExpireTime();
            // A large value is read as an epoch timestamp and shifted onto the elapsed clock.
            // Example: expireTime is wall-clock now minus 60,000 and elapsed time is 1,000,000, so
            // the result is 940,000.
            if (adData.isExpirable() && expireTime <= System.currentTimeMillis()) {
                // 157680000000L代表5年，超过5年则为时间戳
                if (expireTime >= 157680000000L) {
                    // 计算与 传入的时间戳 的时间差
                    return expireTime - System.currentTimeMillis() + SystemClock.elapsedRealtime();
                }
                // A small value is taken as already on the elapsed clock. It is used only if it is
                // not ahead of current elapsed time; otherwise current elapsed time is returned.
                if (expireTime <= SystemClock.elapsedRealtime()) {  // 计算启动时间
                    return expireTime;
                }
            }
        }
        return SystemClock.elapsedRealtime();
    }

    /**
     * 处理获取广告返回的数据
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> parseAdList(JSONObject response,
                                                                      String posId, AdInfo adInfo, boolean isClick) {
        // Each check reports through ErrorReporter and returns a null list with a pair of (error
        // code, step code). Steps 2001 to 2005 identify which check failed, and success returns
        // (2000, 2000).
        int errCode = response.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 98));
        if (errCode != 0) {
            ErrorReporter.report(adInfo, errCode, isClick);
            // The server's error code is what gets reported, but the returned pair carries 5004
            // instead.
            return new Pair<>(null, new Pair<Integer, Integer>(5004, 2001));
        }

        JSONObject placements = response.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 144));
        if (placements == null) {
            ErrorReporter.report(adInfo, 5004, isClick);
            return new Pair<>(null, new Pair<Integer, Integer>(5004, 2002));
        }

        JSONObject placement = placements.optJSONObject(posId);
        if (placement == null) {
            ErrorReporter.report(adInfo, 5004, isClick);
            return new Pair<>(null, new Pair<Integer, Integer>(5004, 2003));
        }

        // Unlike the other steps, the placement's own error code is passed through as the first
        // element of the pair.
        int adPlacementErrCode = placement.optInt(HexDecryptUtils.decrypt(new byte[]{}, 232));
        if (adPlacementErrCode != 0) {
            ErrorReporter.report(adInfo, adPlacementErrCode, isClick);
            return new Pair<>(null, new Pair<Integer, Integer>(adPlacementErrCode, 2004));
        }

        JSONArray adList = placement.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 0));
        // A present but empty array is treated like a missing one. It is reported as 5025 while
        // the pair still carries 5004.
        if (adList == null || adList.length() <= 0) {
            ErrorReporter.report(adInfo, 5025, isClick);
            return new Pair<>(null, new Pair<Integer, Integer>(5004, 2005));
        }
        return new Pair<>(adList, new Pair<Integer, Integer>(2000, 2000));
    }

    /**
     * 过滤广告数据
     */
    public static List<JSONObject> filterAds(JSONArray adsJsonArray,
                                             ReportListener reportListener, String transMsg) {
        // Passing null for the flag array means no per-ad auto-download flags are written.
        return filterAds(adsJsonArray, reportListener, transMsg, null);
    }

    /**
     * 广告数据过滤，判断广告位上报
     */
    public static List<JSONObject> filterAds(JSONArray adsJsonArray, ReportListener listener,
                                             String transMsg, boolean[] autoDownloadArray) {
        // adsJsonList holds the ads kept for display. filteredAds collects one report-params entry
        // per dropped ad for the aggregate report below.
        List<JSONObject> adsJsonList = new ArrayList<>();
        JSONArray filteredAds = new JSONArray();
        if (adsJsonArray != null) {
            // 确保autoDownloadArray和adsJsonArray长度一致
            if (autoDownloadArray != null && adsJsonArray.length() != autoDownloadArray.length) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 179));
                return adsJsonList;
            }

            Logger.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 246) + adsJsonArray.length());
            ReportBatch reportBatch = new ReportBatch();
            Context context = SdkContext.getInstance().getContext();
            // Type-30 ads only enter the install check when this config value is above 0.
            int type30Switch = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 92), 0);
            boolean type30Enabled = type30Switch > 0 ? true : false;
            for (int i = 0; i < adsJsonArray.length(); i++) {
                JSONObject adJson = adsJsonArray.optJSONObject(i);
                boolean isDownLoadAd = AdJsonParser.isDownloadAd(adJson);
                boolean isApkAd = isType25(adJson);
                boolean isUnifiedType = isUnifiedType(adJson);
                boolean isType30 = isType30(adJson);
                // Unified-type ads enter here whether or not they carry a package. The else branch
                // below keeps them unchanged when no package is found.
                if (isDownLoadAd || isApkAd || isUnifiedType
                        || (type30Enabled && isType30)) {
                    String pkg;
                    if (isDownLoadAd) {
                        pkg = AdJsonParser.getLandingUrl(adJson);
                    } else if (isApkAd) {
                        pkg = HexDecryptUtils.decrypt(new byte[]{}, 133);
                    } else {
                        // 包名可能为空，为空时该广告不受影响，正常展示
                        JSONObject downloadExtJsonObj = adJson.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 254));
                        if (downloadExtJsonObj != null) {
                            pkg = downloadExtJsonObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 107));
                        } else {
                            pkg = null;
                        }
                        if (TextUtils.isEmpty(pkg)) {
                            adsJsonList.add(adJson);
                            if (autoDownloadArray != null) {
                                autoDownloadArray[i] = false;
                            }
                            continue; // 该广告既不是下载广告，也不是apk广告，此时正常展示即可
                        }
                    }

                    // Install state and open-button status decide the ad's fate exactly as in
                    // resolveInstallAction: (installed, 1) and (not installed, 2) drop the ad, and
                    // every other combination keeps it.
                    boolean appInstalled = ApkInstallChecker.isInstalled(context, pkg);
                    int openBtnStatus = adJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 9));

                    boolean needDownload = false;
                    try {
                        // A dropped ad is left out of adsJsonList and gets flag true; the batch
                        // records one of its fields with reason 2 or 1.
                        if (appInstalled && openBtnStatus == 1) { // 需要打开安装按钮
                            needDownload = true;
                            reportBatch.add(adJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 119)),
                                    2);
                        } else if (!appInstalled && openBtnStatus == 2) { // 需要隐藏安装按钮
                            needDownload = true;
                            reportBatch.add(adJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 182)),
                                    1);
                        } else {
                            needDownload = false;
                            adsJsonList.add(adJson);
                        }
                        if (autoDownloadArray != null) {
                            autoDownloadArray[i] = needDownload;
                        }
                        if (!needDownload) {
                            continue;
                        }
                        // Only dropped ads reach this point, since kept ones continued above.
                        InstallTimeUtil.reportInstallWithTime(context, pkg, listener, transMsg);
                        // 汇总逻辑，拼装上报参数，后续统一进行数据上报
                        ReportParams params = new ReportParams();
                        // The params record the package, a wall-clock timestamp, an action chosen
                        // by install state, transMsg and the listener's report params. The same
                        // object goes into filteredAds and into both reports below.
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 175), pkg);
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 39), System.currentTimeMillis() + "");
                        String action = appInstalled ? Base64DecryptUtils.decrypt(new byte[]{}, 222)
                                : HexDecryptUtils.decrypt(new byte[]{}, 168);
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 8), action);
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 247), transMsg);
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 55), ReportSender.buildReportParams(listener));
                        filteredAds.put(params);

                        // 100202 is reported for every dropped ad with its open-button status.
                        // 100212 is sent only when the listener has a placement, carrying that
                        // placement's type id.
                        AdInfo adInfo = new AdInfo();
                        adInfo.setPosId(listener.getPosId());
                        adInfo.setPlacement(listener.getPlacement());
                        adInfo.setToken(adJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 237)));
                        adInfo.setJson(adJson);
                        ReportManager.report(100202, adInfo, openBtnStatus, params);
                        if (listener.getPlacement() != null) {
                            ReportManager.report(100212, adInfo,
                                    listener.getPlacement().getTypeId(), params);
                        }
                    } catch (Exception e) {
                        // An exception from any reporting step is logged and the loop moves on to
                        // the next ad, so one bad ad does not stop the filtering.
                        Logger.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 145) + e.getMessage());
                    }
                } else { // 该广告既不是下载广告，也不是apk广告，此时正常展示即可
                    adsJsonList.add(adJson);
                    if (autoDownloadArray != null) {
                        autoDownloadArray[i] = false;
                    }
                }
            }
            int adsSize = adsJsonList.size();
            // For splash placements, each kept ad after the first that lacks the decoded field is
            // queued with reason 3 but stays in the list. Example: three kept ads where only the
            // second lacks it gives one reason-3 entry.
            if (listener.getPlacement() == AdPlacement.SPLASH && adsSize > 1) {
                for (int j = 1; j < adsSize; j++) {
                    JSONObject adJson = adsJsonList.get(j);
                    String checkedField = adJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 101));
                    if (TextUtils.isEmpty(checkedField)) {
                        reportBatch.add(adJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 248)),
                                3);
                    }
                }
            }

            // The batch is flushed once, after all install reasons and splash reasons are queued.
            reportBatch.flush();
        }

        // The aggregate report fires only when a non-empty input leaves no ad kept and a placement
        // is known. It sends the params of every dropped ad together.
        if ((adsJsonArray != null && adsJsonArray.length() > 0 && adsJsonList.size() == 0)
                && listener.getPlacement() != null) {
            ReportParams params = new ReportParams();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 3), filteredAds);
            AdInfo adInfo = new AdInfo().setPosId(listener.getPosId());
            ReportManager.reportAggregate(100222,
                    adInfo, listener.getPlacement().getTypeId(),
                    params);
        }
        Logger.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 182) + adsJsonList.size());
        return adsJsonList;
    }

    /*
     * android11相关内容，targetSdk为30时，检查所需权限是否已在清单中声明。
     */
    public static void reportPermissionMisconfig(Context context) {
        // Report 1130005 is sent only when both the device API level and the app's target SDK are
        // 30 or higher and checkPermission returns false.
        if (context != null) {
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            if (Build.VERSION.SDK_INT >= 30) {
                if (targetSdkVersion >= 30) {
                    if (!checkPermission(context)) {
                        Logger.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 78));
                        ReportManager.report(1130005, null);
                    }
                }
            }
        }
    }

    /**
     * The value is stored only if the check field is non-empty, context is non-null and the config
     * switch equals 1. The stored value is read from a different field than the checked one, and
     * context is only null-checked.
     */
    public static void saveJsonValue(JSONObject jsonObject, Context context) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        String checkValue = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 53));
        if (TextUtils.isEmpty(checkValue)) {
            return;
        }
        // 根据配置判断是否保存
        if (context != null) {
            int saveSwitch = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 146), 0);
            if (saveSwitch == 1) {
                String savedValue = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 108));
                SharedPrefsUtil.putString(HexDecryptUtils.decrypt(new byte[]{}, 40), savedValue);
            }
        }
    }

    public static boolean isSplashType(int typeId) {
        return typeId == 3;
    }

    /**
     * deadline = base + minutes × 60,000 ms. The ad's own positive timeout wins; otherwise a
     * per-position config value keyed by placement is used, falling back to the default. Example:
     * base 5,000,000 with config 30 gives 6,800,000.
     */
    public static long getTimeoutMillis(AdData data) {
        // data is dereferenced just below, so unlike toElapsedRealtime this method needs a
        // non-null ad.
        long baseTime = toElapsedRealtime(data); // 获取时间戳
        int timeOutMinutes = DEFAULT_TIMEOUT_MINUTES;
        if (data.getTimeoutMinutes() > 0) {
            timeOutMinutes = data.getTimeoutMinutes();
        } else {
            // Placement types not listed in the switch keep the empty key.
            String technicalKey = "";
            switch (data.getPlacementType()) {
                case SPLASH:
                    technicalKey = Base64DecryptUtils.decrypt(new byte[]{}, 127);
                    break;
                case REWARDVIDEOAD:
                case REWARDVIDEOAD2:
                    technicalKey = Base64DecryptUtils.decrypt(new byte[]{}, 71);
                    break;
                case UNIFIED_INTERSTITIAL_FULLSCREEN:
                case INTERSTITIAL3_FULL:
                    technicalKey = HexDecryptUtils.decrypt(new byte[]{}, 92);
                    break;
                case UNIFIED_INTERSTITIAL:
                case INTERSTITIAL3:
                    technicalKey = Base64DecryptUtils.decrypt(new byte[]{}, 17);
                    break;
                case UNIFIED_BANNER:
                case Banner2:
                    technicalKey = Base64DecryptUtils.decrypt(new byte[]{}, 15);
                    break;
                case NATIVEUNIFIEDAD:
                case NATIVEEXPRESSAD:
                case EXPRESS2:
                    technicalKey = HexDecryptUtils.decrypt(new byte[]{}, 132);
                    break;
            }
            int timeOut = SdkContext.getInstance().getConfig()
                    .getInt(data.getPosId(), technicalKey, DEFAULT_TIMEOUT_MINUTES);
            // A config value from 1 to 10000 is used directly as minutes. A larger value is passed
            // to PositionManager as a lookup, and zero or negative keeps the default.
            if (timeOut > 0 && timeOut <= 10000) {
                timeOutMinutes = timeOut;
            } else if (timeOut > 10000) {
                timeOutMinutes = PositionManager.getInstance().getValue(
                        data.getPosIdKey(), String.valueOf(timeOut), DEFAULT_TIMEOUT_MINUTES);
            }
        }
        // The long literal makes the final multiplication long. With the default of 1560 minutes
        // this adds 93,600,000 ms.
        return baseTime + timeOutMinutes * 60 * 1000L;
    }

    /**
     * A null result means reading is disabled or context is null. An empty string means reading is
     * enabled but nothing is stored.
     */
    public static String readSavedValue(Context context) {
        if (context != null) {
            int readSwitch = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 116), 0);
            if (readSwitch == 1) {
                return SharedPrefsUtil.getString(HexDecryptUtils.decrypt(new byte[]{}, 92), "");
            }
        }
        return null;
    }

    /**
     * 混合广告是否需要 MB 内容
     */
    public static boolean isMbRequired(HybridAdData.AdInfo adInfo) {
        return adInfo != null && adInfo.needsMb();
    }

    public static boolean isType46(int typeId) {
        return typeId == 46;
    }

    /**
     * A deadline of zero or below never counts as expired. The deadline must be on the
     * elapsedRealtime scale, as getTimeoutMillis produces.
     */
    public static boolean isTimeExpired(long deadlineMs) {
        long now = SystemClock.elapsedRealtime();
        if (now > deadlineMs && deadlineMs > 0) {
            long outDated = now - deadlineMs;
            // The overdue time is split into hours, minutes and seconds; for example 3,723,000 ms
            // logs as 1, 2 and 3.
            GDTLogger.e(String.format(HexDecryptUtils.decrypt(new byte[]{}, 49), now, deadlineMs, outDated / (60 * 60 * 1000),
                    (outDated / (60 * 1000)) % 60,
                    (outDated / 1000) % 60));
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for download-app ads whose registry install state is 1. adData must be non-null.
     */
    public static boolean isAppInstalled(Context context, AdData adData) {
        if (adData.isDownloadApp()) {
            String appPackage = adData.getApkInfo().getPackageName();
            int installState = ApkRegistry.getInstance().getInstallState(context, appPackage);

            if (installState == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used both as the fallback ad timeout and as the config default in getTimeoutMillis.
     */
    private static final int DEFAULT_TIMEOUT_MINUTES = 1_560; // 26 小时
    private static final int SDK_API_VERSION = 1;

    /**
     * These JSON type checks read the field with optInt, so a missing key gives 0 and the check
     * returns false.
     */
    public static boolean isType25(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        return jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 253)) == 25;
    }

    public static boolean isUnifiedType(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        return jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 174)) == 1000;
    }

    public static boolean isType30(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        return jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 21)) == 30;
    }

    /**
     * True when the ad type equals 3, via isSplashType.
     */
    public static boolean isType25Ad(AdData data) {
        if (data == null) {
            return false;
        }
        return isSplashType(data.getAdType());
    }

    /**
     * True when the sub type equals 46.
     */
    public static boolean isUnifiedAd(AdData data) {
        if (data == null) {
            return false;
        }
        return isType46(data.getSubType());
    }

    public static boolean isSpecialAd(AdData data) {
        if (data == null) {
            return false;
        }
        return isUnifiedAd(data) || isType25Ad(data);
    }

    @Deprecated
    public static boolean isSplashTypeJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        return isSplashType(jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 166)));
    }

    @Deprecated
    public static boolean isUnifiedTypeJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        return isType46(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 102)));
    }

    /**
     * Cached result of checkPermission, where null means not yet computed. It is volatile so the
     * double-checked lock below sees a fully written value.
     */
    public static volatile Boolean hasRequiredPermission;

    /**
     * The cache is set to false before the lookup, so a failed lookup is cached as false. It
     * becomes true only if the requested permissions contain the decoded name. A null context
     * returns false without touching the cache.
     */
    public static boolean checkPermission(Context context) {
        if (context != null) {
            if (hasRequiredPermission == null) {
                synchronized (PluginUtil.class) {
                    if (hasRequiredPermission == null) {
                        hasRequiredPermission = false;
                        String packageName = context.getPackageName();
                        try {
                            String[] requestedPermissions = context.getPackageManager().getPackageInfo(packageName,
                                    PackageManager.GET_PERMISSIONS).requestedPermissions;
                            if (requestedPermissions != null) {
                                for (String p : requestedPermissions) {
                                    if (Base64DecryptUtils.decrypt(new byte[]{}, 12).equals(p)) {
                                        hasRequiredPermission = true;
                                        break;
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {//自己的包，不存在这种异常，设置为false即可
                        }
                    }
                }
            }
            // Once computed, the cached value is returned for every later context without another
            // lookup.
            return hasRequiredPermission;
        } else {
            return false;
        }
    }

    @Deprecated
    public static boolean isAnyTypeJson(JSONObject jsonObject) {
        // True when the JSON matches either the sub-type-46 check or the type-3 check.
        return isUnifiedTypeJson(jsonObject) || isSplashTypeJson(jsonObject);
    }
}
