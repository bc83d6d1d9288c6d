/*
 * Picks default ad image URLs from the SDK's request-processor configuration and loads them into
 * ImageViews through the ImageLoader singleton, and also reads a per-position report switch and
 * two values from BitUtil. getImageUrl builds a config path and key from the placement and a
 * dark-mode flag, and the loadAdImage and loadNativeUnifiedImage methods feed its result to the
 * loader. loadImageByType skips configuration entirely and uses built-in strings. Every config
 * read goes through SdkContext.getInstance(), so that context must be ready before any of these
 * calls.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.settings.AdRequestProcessor;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.image.ImageLoader;

/**
 * Desc: 广告图片帮助类
 * Desc: <p/>
 * 主要是获取各个广告位的图片url接口，以及展示默认图片的接口
 */
public class AdImageHelper {

    /**
     * 获取默认图片的url
     *
     * @param placement 广告位类型
     * @param darkmode  是否使用深色模式的图片
     * @return 配置中的图片url
     */
    public static String getImageUrl(AdPlacement placement, boolean darkmode) {
        String path = "";
        String realKey = "";

        // The four full-screen and reward placements share one path and light-mode key; every
        // other placement, including NATIVEUNIFIEDAD, takes the default branch. The dark-mode key
        // is the same in both branches.
        switch (placement) {
            case INTERSTITIAL3_FULL:
            case REWARDVIDEOAD2:
            case UNIFIED_INTERSTITIAL_FULLSCREEN:
            case REWARDVIDEOAD:
                realKey = darkmode ? Base64DecryptUtils.decrypt(new byte[]{}, 25) : HexDecryptUtils.decrypt(new byte[]{}, 34);
                path = Base64DecryptUtils.decrypt(new byte[]{}, 80)
                        + HexDecryptUtils.decrypt(new byte[]{}, 38);
                break;
            default:
                realKey = darkmode ? Base64DecryptUtils.decrypt(new byte[]{}, 25) : HexDecryptUtils.decrypt(new byte[]{}, 166);
                path = HexDecryptUtils.decrypt(new byte[]{}, 7) + HexDecryptUtils.decrypt(new byte[]{}, 38);
                break;
        }

        // The dark-mode suffix is appended after the switch, so both placement groups get it.
        if (darkmode) {
            path = path + Base64DecryptUtils.decrypt(new byte[]{}, 218);
        }

        // Whatever getString returns for a missing entry is passed straight through; only
        // loadAdImage checks it for empty.
        return SdkContext.getInstance().getAdRequestProcessor().getString(path, realKey);

    }

    /**
     * 根据广告位加载默认图片
     */
    public static void loadAdImage(ImageView view, AdPlacement type) {
        loadAdImage(view, type, false);
    }

    /**
     * 根据广告位加载默认图片
     */
    public static void loadAdImage(ImageView view, AdPlacement type, boolean darkmode) {
        String url = getImageUrl(type, darkmode);
        // The URL is resolved before the view is checked, and a null or empty URL skips loading.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().load(url, view);
    }

    /**
     * @brief 加载默认图片
     *
     * @param view      目标图片控件
     */
    public static void loadDefaultImage(final ImageView view) {
        loadNativeUnifiedImage(view, false);
    }

    /**
     * @brief 加载默认图片
     *
     * @param view      目标图片控件
     * @param isNight   是否是夜晚模式
     */
    public static void loadNativeUnifiedImage(ImageView view, boolean isNight) {
        // Unlike loadAdImage, there is no null or empty check here, so the view and URL go to the
        // loader as they are.
        String url = getImageUrl(AdPlacement.NATIVEUNIFIEDAD, isNight);
        ImageLoader.getInstance().load(url, view);
    }

    /**
     * @brief 按照 广告位的 图类型加载图片
     *
     * @param view          目标图片控件
     * @param imgType       图片类型，2 为内置位图
     * @param enableCache   类型为 1 时决定使用哪张图片
     */
    public static void loadImageByType(final ImageView view, int imgType, boolean enableCache) {
        if (null == view) {
            return;
        }
        // Type 2 decodes a bitmap from an embedded Base64 string and does no loading.
        if (2 == imgType) {
            view.setImageBitmap(ImageUtils.decodeBase64Bitmap(HexDecryptUtils.decrypt(new byte[]{}, 123)));
        } else {
            String url;
            // Type 1 picks one of two URLs by enableCache; any other value, such as 0 or -1, falls
            // through to a third URL.
            if (1 == imgType) {
                url = enableCache ?
                        HexDecryptUtils.decrypt(new byte[]{}, 147) :
                        HexDecryptUtils.decrypt(new byte[]{}, 124);
            } else {
                url = HexDecryptUtils.decrypt(new byte[]{}, 93);
            }
            ImageLoader.getInstance().load(url, view);
        }
    }



    // 配置值为 1 时返回 true
    public static boolean shouldReport(AdData adData) {
        boolean shouldReport = false;
        // Returns false without reading config when adData is null or has no image URL.
        if (adData != null && !TextUtils.isEmpty(adData.getImageUrl())) {
            AdRequestProcessor adRequestProcessor = SdkContext.getInstance().getAdRequestProcessor();
            String posId = adData.getPosId();
            // The switch is read per position id with default 0; only exactly 1 enables reporting,
            // so a value of 2 still gives false.
            int reportSwitch = adRequestProcessor.getInt(HexDecryptUtils.decrypt(new byte[]{}, 90),
                    posId, 0);
            if (reportSwitch == 1) {
                shouldReport = true;
            }
        }
        return shouldReport;
    }



    /**
     * 读取配置项 15
     *
     * @return 配置值
     */
    public static int getConfigValue() {
        // Passes index 15 and the SDK context to BitUtil.getBit and returns its value unchanged.
        return BitUtil.getBit(SdkContext.getInstance().getContext(), 15);
    }

    /**
     * 读取配置项 44
     *
     * @return 配置值
     */
    public static int getSecondaryConfigValue() {
        // Same read as getConfigValue, but with index 44.
        return BitUtil.getBit(SdkContext.getInstance().getContext(), 44);
    }

}// end of class AdImageHelper
