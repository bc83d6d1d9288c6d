/*
 * Builds the integer bit masks sent with ad requests and with reports. buildPlatformFlags sets a
 * base of always-on bits and adds optional bits from per-platform and device switches.
 * buildAdFlags and buildReportFlags both start from that base and add their own request- or
 * report-specific bits, so a change to the base affects both. allowedTypes is parsed from a
 * setting on first use and then cached.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.ad.AdRequest;
import com.qq.e.comm.plugin.device.DeviceChecker;
import com.qq.e.comm.plugin.feature.FeatureSwitch;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Util;
import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.splash.SplashUtil;

import java.util.HashSet;

/**
 * 根据配置开关生成广告请求与上报使用的标志位
 */
public class AdFlags {

    /**
     * Null until the first isAllowedType call. After that it is never reloaded, even when parsing
     * left it empty.
     */
    public static HashSet<Integer> allowedTypes;

    public static int buildAdFlags(AdRequest data) {
        int adFlags = buildPlatformFlags(data.getPosId());
        boolean serverUniformStyles = (1 == PluginManager.getInstance().getSettingManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 75), 0));
        // Bit 0x1 needs this setting (default 1) to equal 1, and also needs either the
        // uniform-styles setting to be 1 or the device bucket to match one fixed value.
        if (1 == PluginManager.getInstance().getSettingManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 163), 1)
        && (serverUniformStyles
                || HexDecryptUtils.decrypt(new byte[]{}, 249).equals(PluginManager.getInstance().getDeviceStatus().getBucket())))
        {
            adFlags |= 0x1;
        }
        if (data.isAutoPlay()) {
            adFlags |= 0x2;
        }
        if (isAllowedType(data.getAdType())) {
            adFlags |= 0x40;
        }
        if (SplashUtil.isSplashAd(data) && isExtraDataValid()) {
            adFlags |= 0x800;
        }
        return adFlags;
    }

    /**
     * 根据渠道开关的方式生成一个flags，后台可以按需求控制渠道策略的开关
     * @param platform 渠道id
     * @return 一个flags
     */
    public static int buildPlatformFlags(String platform) {
        // 0x3C sets bits 0x4, 0x8, 0x10 and 0x20, so with 0x200 and 0x400 the starting base is
        // 0x63C.
        int platformFLags = 0x3C | 0x200 | 0x400;
        if (isSwitchOn(platform)) {
            platformFLags = platformFLags | 0x80;
        }
        boolean serverSwitch = Interstitial3Util.isEnabled(platform);
        if (serverSwitch) {
            platformFLags = platformFLags | 0x1000;
        }
        // These two bits are always set, so with every optional switch off the result is 0x663C.
        platformFLags = platformFLags | 0x2000 | 0x4000;
        if (FeatureSwitch.isEnabled(true)) {
            platformFLags = platformFLags | 0x8000;
        }
        if (DeviceChecker.isSupported(PluginManager.getInstance().getContext())) {
            platformFLags = platformFLags | 0x10000;
        }
        return platformFLags;
    }

    public static boolean isExtraDataValid()
    {
        String value = (String)GlobalSetting.getExtraUserData().get(HexDecryptUtils.decrypt(new byte[]{}, 214));
        return !HexDecryptUtils.decrypt(new byte[]{}, 250).equals(value);
    }


    // 判断广告类型是否在允许的列表中
    public static boolean isAllowedType(int type) {
        if (null == allowedTypes) {
            allowedTypes = new HashSet<Integer>();
            try {
                // 从配置中生成允许的广告类型列表
                String types = PluginManager.getInstance().getSettingManager().getString(Base64DecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 16));
                // A token that fails to parse ends the loop and the exception is only logged.
                // Types added before it stay, and later ones are lost; for example, if the second
                // token is not a number, only the first is kept.
                for (String t : types.split(Base64DecryptUtils.decrypt(new byte[]{}, 223))) {
                    allowedTypes.add(Integer.parseInt(t));
                }
            } catch (Exception e) {
                Logger.d(e.getMessage(), e);
            }
        }
        // The six listed placements are allowed even when the configured list is empty.
        return (!allowedTypes.isEmpty() && allowedTypes.contains(type))
                || type == AdPlacement.EXPRESS2.getValue()
                || type == AdPlacement.NATIVEUNIFIEDAD.getValue()
                || type == AdPlacement.UNIFIED_INTERSTITIAL_FULLSCREEN.getValue()
                || type == AdPlacement.INTERSTITIAL3_FULL.getValue()
                || type == AdPlacement.REWARDVIDEOAD.getValue()
                || type == AdPlacement.REWARDVIDEOAD2.getValue();
    }

    public static int buildReportFlags(String platform) {
        int platformFlags = buildPlatformFlags(platform);
        // Here bit 0x1 depends only on the bucket comparison, while buildAdFlags also consults two
        // settings.
        boolean isPgdtSDKVersion = Base64DecryptUtils.decrypt(new byte[]{}, 95).equals(PluginManager.getInstance().getDeviceStatus().getBucket());
        if (isPgdtSDKVersion) {
            platformFlags = platformFlags | 0x1;
        }

        // In report flags 0x40 is set unconditionally, while request flags set it only for allowed
        // ad types.
        platformFlags = platformFlags | 0x40;
        if (isExtraDataValid())
        {
            platformFlags = platformFlags | 0x00000800;
        }
        return platformFlags;
    }

    public static boolean isSwitchOn(String platform) {
        // Defaults to 1, so a platform with no setting of its own counts as switched on.
        int switchVal = PluginManager.getInstance().getSettingManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 24), platform, 1);
        return switchVal == 1;
    }
}
