/*
 * Holds the popup settings of one ad, filled by fromBaseAdInfo from a BaseAdInfo, its Parameters
 * and a caller-given click time, and then read back through getters. Accessors pair with fields by
 * their code, not their names, so setContext writes packageName and getLastClickTime reads upId.
 * Timing and scene values stay raw strings until read, when getters convert them and fall back to
 * defaults. Parse failures are logged and swallowed, so no getter throws on bad text.
 */
package adsdk.core.base.common.internal.popup;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import sdk.launch.Logger;
import adsdk.core.base.common.internal.util.TimeConstants;

public class TaskExecutor {

    public long id;
    public String packageName;
    public long timestamp;
    public String brand;
    public String iconUrl;
    public String deeplink;
    public String validationInfo;
    public String popExposedTime;
    public String popExposedIntervalTime;
    public String popStyle;
    public String downloadStartActivity;
    public String upId;
    public String installCacheTime;
    public String popScene;

    /**
     * Returns null when base or its Parameters is null, so callers must check the result.
     * Otherwise all fourteen fields are set: popup settings come from Parameters, timestamp from
     * clickTime, and the rest from base.
     */
    public  static TaskExecutor fromBaseAdInfo(BaseAdInfo base, long clickTime) {
        if (base == null) {
            return null;
        }
        BaseAdInfo.Parameters param = base.getParameters();
        if (param == null) {
            return null;
        }
        TaskExecutor execute = new TaskExecutor();
        execute.setTracker(base.getId());
        execute.setContext(base.getPackageName());
        execute.setTimestamp(clickTime);
        execute.setBrand(base.getBrand());
        // setLaunchPackageName stores the icon URL. The next setters write deeplink,
        // validationInfo, upId and downloadStartActivity, whatever their names say.
        execute.setLaunchPackageName(base.getIconUrl());
        execute.setSubtitleView(base.getDeeplink());
        execute.setCtaTextView(base.getValidationInfo());
        execute.setLastClickTime(base.getUpId());
        execute.setIconView(base.getDownloadStartActivityClassName());
        execute.setPopStyle(param.popStyle);
        // setDownloadReceiver, setAdInfo and setInstallReceiver store the exposure time, exposure
        // interval and install cache time as unparsed strings.
        execute.setDownloadReceiver(param.popExposedTime);
        execute.setAdInfo(param.popExposedIntervalTime);
        execute.setInstallReceiver(param.installCacheTime);
        execute.setPopScene(param.popScene);
        return execute;
    }

    public long getTracker() {
        return id;
    }

    public void setTracker(long id) {
        this.id = id;
    }

    public String getContext() {
        return packageName;
    }

    public void setContext(String packageName) {
        this.packageName = packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLaunchPackageName() {
        return iconUrl;
    }

    public void setLaunchPackageName(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSubtitleView() {
        return deeplink;
    }

    public void setSubtitleView(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getCtaTextView() {
        return validationInfo;
    }

    public void setCtaTextView(String validationInfo) {
        this.validationInfo = validationInfo;
    }


    public String getIconView() {
        return downloadStartActivity;
    }

    public void setIconView(String downloadStartActivity) {
        this.downloadStartActivity = downloadStartActivity;
    }

    public String getLastClickTime() {
        return upId;
    }

    public void setLastClickTime(String upId) {
        this.upId = upId;
    }

    // The configured value counts in TimeConstants.TIME_UNIT; missing or invalid values fall back to a default
    public long getDownloadReceiverTime() {
        // pos starts at -1, so unparsable text leaves it non-positive and the method falls through
        // to the default. For example, "3" returns 3 × TIME_UNIT, while "0", "-2" or "abc" return
        // 5 × TIME_UNIT.
        if (!TextUtils.isEmpty(popExposedTime)) {
            long pos = -1L;
            try {
                long parsed = Long.parseLong(popExposedTime);
                pos = TimeConstants.TIME_UNIT * parsed;
            } catch (Exception e) {
                // Only the exception message is logged; execution continues to the fallback.
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 225), e.getMessage());
            }
            if (pos > 0) {
                return pos;
            }
        }
        return TimeConstants.TIME_UNIT * 5;
    }

    public void setDownloadReceiver(String popExposedTime) {
        this.popExposedTime = popExposedTime;
    }

    public String getPopStyle() {
        return popStyle;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }


    /**
     * Follows the same parse-and-fallback rule on popExposedIntervalTime, but the fallback is 15 ×
     * TIME_UNIT. For example, "4" gives 4 × TIME_UNIT, and empty text gives 15 × TIME_UNIT.
     */
    public long getAdInfoTime() {
        if (!TextUtils.isEmpty(popExposedIntervalTime)) {
            long pos = -1L;
            try {
                long parsed = Long.parseLong(popExposedIntervalTime);
                pos = TimeConstants.TIME_UNIT * parsed;
            } catch (Exception e) {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 188), e.getMessage());
            }
            if (pos > 0) {
                return pos;
            }
        }
        return TimeConstants.TIME_UNIT * 15;
    }

    public void setAdInfo(String popExposedIntervalTime) {
        this.popExposedIntervalTime = popExposedIntervalTime;
    }


    /**
     * Reads installCacheTime in TIME_UNIT counts. Empty, unparsable or non-positive input returns
     * TimeConstants.DEFAULT_INSTALL_CACHE_TIME rather than a multiple of TIME_UNIT.
     */
    public long getInstallReceiverTime() {
        if (!TextUtils.isEmpty(installCacheTime)) {
            long pos = -1L;
            try {
                long parsed = Long.parseLong(installCacheTime);
                pos = TimeConstants.TIME_UNIT * parsed;
            } catch (Exception e) {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 188), e.getMessage());
            }
            if (pos > 0) {
                return pos;
            }
        }
        return TimeConstants.DEFAULT_INSTALL_CACHE_TIME;
    }

    public void setInstallReceiver(String installCacheTime) {
        this.installCacheTime = installCacheTime;
    }

    public void setPopScene(String s) {
        popScene = s;
    }

    /**
     * Only 0 and 1 pass through. Empty text returns 0, and unparsable text leaves n at -1 so it
     * also returns 0, as do "2" and "-1".
     */
    public int getPopSceneInt() {
        if (TextUtils.isEmpty(popScene)) {
            return 0;
        }
        int n = -1;
        try {
            n = Integer.parseInt(popScene);
        } catch (Exception e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 92), e.getMessage());
        }
        if (n < 0 || n > 1) {
            return 0;
        }
        return n;
    }
}
