package adsdk.core.base.common.internal.popup;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import sdk.launch.Logger;
import adsdk.core.base.common.internal.util.TimeConstants;

public class TaskExecutor {

    public long tracker;
    public String context;
    public long timestamp;
    public String brand;
    public String launchPackageName;
    public String subtitleView;
    public String ctaTextView;
    public String downloadReceiver;
    public String adInfo;
    public String popStyle;
    public String iconView;
    public String lastClickTime;
    public String installReceiver;
    public String popScene;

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
        execute.setLaunchPackageName(base.getIconUrl());
        execute.setSubtitleView(base.getDeeplink());
        execute.setCtaTextView(base.getValidationInfo());
        execute.setLastClickTime(base.getUpId());
        execute.setIconView(base.getDownloadStartActivityClassName());
        execute.setPopStyle(param.popStyle);
        execute.setDownloadReceiver(param.popExposedTime);
        execute.setAdInfo(param.popExposedIntervalTime);
        execute.setInstallReceiver(param.installCacheTime);
        execute.setPopScene(param.popScene);
        return execute;
    }

    public long getTracker() {
        return tracker;
    }

    public void setTracker(long id) {
        this.tracker = id;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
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
        return launchPackageName;
    }

    public void setLaunchPackageName(String launchPackageName) {
        this.launchPackageName = launchPackageName;
    }

    public String getSubtitleView() {
        return subtitleView;
    }

    public void setSubtitleView(String subtitleView) {
        this.subtitleView = subtitleView;
    }

    public String getCtaTextView() {
        return ctaTextView;
    }

    public void setCtaTextView(String ctaTextView) {
        this.ctaTextView = ctaTextView;
    }


    public String getIconView() {
        return iconView;
    }

    public void setIconView(String iconView) {
        this.iconView = iconView;
    }

    public String getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(String lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    // The configured value counts in TimeConstants.TIME_UNIT; missing or invalid values fall back to a default
    public long getDownloadReceiverTime() {
        if (!TextUtils.isEmpty(downloadReceiver)) {
            long pos = -1L;
            try {
                long parsed = Long.parseLong(downloadReceiver);
                pos = TimeConstants.TIME_UNIT * parsed;
            } catch (Exception e) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 225), e.getMessage());
            }
            if (pos > 0) {
                return pos;
            }
        }
        return TimeConstants.TIME_UNIT * 5;
    }

    public void setDownloadReceiver(String downloadReceiver) {
        this.downloadReceiver = downloadReceiver;
    }

    public String getPopStyle() {
        return popStyle;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }


    public long getAdInfoTime() {
        if (!TextUtils.isEmpty(adInfo)) {
            long pos = -1L;
            try {
                long parsed = Long.parseLong(adInfo);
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

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }


    public long getInstallReceiverTime() {
        if (!TextUtils.isEmpty(installReceiver)) {
            long pos = -1L;
            try {
                long parsed = Long.parseLong(installReceiver);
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

    public void setInstallReceiver(String installReceiver) {
        this.installReceiver = installReceiver;
    }

    public void setPopScene(String s) {
        popScene = s;
    }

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
