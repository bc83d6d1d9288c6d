// Stand-in for the MiMo ad SDK's ad-info bean (com.miui.zeus.mimo.sdk.server.api.BaseAdInfo),
// which cannot be had: only the members the project calls. It loads no ads.
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.click.ClickEventType;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;
import java.util.Map;

/**
 * Holds an ad's data in public fields that the getters and setters read and write directly, and
 * derives a few values from them. Both skip checks need showSkipButton and a play position at or
 * past skipAfterMillis. The four-argument check also needs pastMin, and neither check reads
 * duration.
 */
public class BaseAdInfo {
    /** Whether this ad offers a skip button (set from the ad's data). */
    public boolean showSkipButton;
    /** Play position in ms from which the skip button may show. */
    public long skipAfterMillis;

    /**
     * Whether the skip button shows at this play position.
     */
    public boolean isShowSkipButton(long position, long duration, long minSeconds, long maxSeconds, boolean rewarded) {
        return showSkipButton && position >= skipAfterMillis;
    }

    public long id;
    public String upId;
    public String templateType;
    public String assetImageUrl;
    public String iconUrl;
    public String videoUrl;
    public String packageName;
    public String deeplink;
    public String landingPageUrl;
    public String floatCardData;
    public String jumpTargetType;
    public String validationInfo;
    public String actionUrl;
    public String brand;
    public String summary;
    public String buttonName;
    public String adMark;
    public String title;
    public String appName;
    public String appDeveloper;
    public String appVersion;
    public String appPermission;
    public String appPrivacy;
    public String h5Template;
    public String downloadStartActivityClassName;
    public String imgLocalPath;
    public String iconLocalPath;
    public String videoLocalPath;
    public String dspWeight;
    public int adStyle;
    public int targetType;
    public int circulationMaxTime;
    public long refreshInterval;
    public long downloadStartTime;
    public int skipMode;
    public boolean useMsaDiskLruCache;
    public boolean videoAd;
    public boolean appDownloadAd;
    public boolean aa;
    public boolean useAppElements;
    public boolean rewardAutoSkip;
    public List<String> imageList;
    public List<String> appScreenshotUrls;
    public Map<String, String> appScreenshotsLocalPath;
    public Parameters parameters;
    public transient Activity launchActivity;
    public transient ClickEventType clickEventType;

    /** Parameters of the activation popup sent with the ad. */
    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }

    /** Whether the skip button shows at this play position (minSeconds: seconds before it may show). */
    public boolean isShowSkipButton(long position, long duration, int minSeconds, boolean pastMin) {
        return showSkipButton && pastMin && position >= skipAfterMillis;
    }

    /** The skip mode of the ad, or the given default when it has none. */
    public static int getSkipMode(BaseAdInfo info, int def) {
        // A null info or a skipMode of 0 gives def: getSkipMode(null, 2) and an info whose
        // skipMode is 0 both give 2, while a skipMode of 3 gives 3.
        return info == null || info.skipMode == 0 ? def : info.skipMode;
    }

    /** A copy made through its JSON form. */
    public BaseAdInfo cloneByJson() {
        Gson gson = new Gson();
        // Gson leaves transient fields out, so the copy's launchActivity and clickEventType are
        // null.
        return gson.fromJson(gson.toJson(this), getClass());
    }

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getTemplateType() { return templateType; }
    public String getAssetImageUrl() { return assetImageUrl; }
    public String getFirstAssetUrl() { return assetImageUrl; }
    public String getIconUrl() { return iconUrl; }
    public String getVideoUrl() { return videoUrl; }
    public String getPackageName() { return packageName; }
    public String getDeeplink() { return deeplink; }
    public String getLandingPageUrl() { return landingPageUrl; }
    public String getFloatCardData() { return floatCardData; }
    public String getJumpTargetType() { return jumpTargetType; }
    public String getValidationInfo() { return validationInfo; }
    public String getActionUrl() { return actionUrl; }
    public String getBrand() { return brand; }
    public String getSummary() { return summary; }
    public String getButtonName() { return buttonName; }
    public String getAdMark() { return adMark; }
    public String getTitle() { return title; }
    public String getAppName() { return appName; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public String getAppPermission() { return appPermission; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getH5Template() { return h5Template; }
    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public String getImgLocalPath() { return imgLocalPath; }
    public String getIconLocalPath() { return iconLocalPath; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public int getAdStyle() { return adStyle; }
    public int getTargetType() { return targetType; }
    public int getCirculationMaxTime() { return circulationMaxTime; }
    public long getRefreshInterval() { return refreshInterval; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public List<String> getImageList() { return imageList; }
    public List<String> getAppScreenshotUrls() { return appScreenshotUrls; }
    public Parameters getParameters() { return parameters; }
    public boolean isUseMsaDiskLruCache() { return useMsaDiskLruCache; }
    public boolean isVideoAd() { return videoAd; }
    public boolean isAppDownloadAd() { return appDownloadAd; }
    public boolean isAA() { return aa; }
    public boolean isUseAppElements() { return useAppElements; }
    public boolean rewardAutoSkip() { return rewardAutoSkip; }

    /** The DSP weights sent with the ad, or null. */
    public JSONArray getDspWeight() {
        try {
            // Malformed JSON gives null, the same as a missing value.
            return dspWeight == null ? null : new JSONArray(dspWeight);
        } catch (JSONException e) {
            return null;
        }
    }

    public void setImgLocalPath(String path) { imgLocalPath = path; }
    public void setIconLocalPath(String path) { iconLocalPath = path; }
    public void setVideoLocalPath(String path) { videoLocalPath = path; }
    public void setAppScreenshotsLocalPath(Map<String, String> paths) { appScreenshotsLocalPath = paths; }
    public void setLaunchActivity(Activity activity) { launchActivity = activity; }
    public void setDownloadStartTime(long time) { downloadStartTime = time; }
    public void setClickEventType(ClickEventType type) { clickEventType = type; }
    public void setRefreshInterval(long interval) { refreshInterval = interval; }
    public void setCirculationMaxTime(int times) { circulationMaxTime = times; }

    public String adPassBack;
    public String bannerText;
    public List<String> clickMonitorUrls;
    public List<String> viewMonitorUrls;
    public List<String> playMonitorUrls;
    public List<String> stopMonitorUrls;
    public List<String> finishMonitorUrls;

    public String getAdPassBack() { return adPassBack; }
    public String getBannerText() { return bannerText; }
    public CharSequence getAdMarkSpannable() { return adMark; }
    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }
    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }
    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }
    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }
    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }
}
