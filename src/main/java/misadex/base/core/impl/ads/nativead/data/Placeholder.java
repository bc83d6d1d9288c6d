/*
 * Exposes a BaseAdInfo as NativeAdData by forwarding each getter to it. Until setTracker supplies
 * an info, every String and List getter returns null and every int getter returns 0. The
 * app-related fields (developer, name, permission, privacy and version) also return null when the
 * info reports that app elements are not in use, even if it holds values for them. getAdType
 * returns the info's target type, which is separate from the style that getAdStyle returns.
 */
package misadex.base.core.impl.ads.nativead.data;

import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

public class Placeholder implements NativeAdData {
    public BaseAdInfo baseAdInfo;

    /**
     * Only stores the reference, so a later null argument sends every getter back to its empty
     * result.
     */
    public void setTracker(BaseAdInfo mInfo) {
        this.baseAdInfo = mInfo;
    }

    @Override
    public String getAdMark() {
        if (baseAdInfo != null) {
            return baseAdInfo.getAdMark();
        }
        return null;
    }

    @Override
    public int getAdStyle() {
        if (baseAdInfo != null) {
            return baseAdInfo.getAdStyle();
        }
        return 0;
    }

    @Override
    public int getAdType() {
        if (baseAdInfo != null) {
            return baseAdInfo.getTargetType();
        }
        return 0;
    }

    @Override
    public String getAppDeveloper() {
        // Gate for app elements: for an info whose isUseAppElements is false, this returns null
        // even when a developer is set; when it is true, the info's value is passed through.
        if (baseAdInfo != null && !baseAdInfo.isUseAppElements()) {
            return null;
        }
        // A null info gets past the gate above, so it is checked again here before forwarding.
        if (baseAdInfo != null) {
            return baseAdInfo.getAppDeveloper();
        }
        return null;
    }

    @Override
    public String getAppName() {
        if (baseAdInfo != null && !baseAdInfo.isUseAppElements()) {
            return null;
        }
        if (baseAdInfo != null) {
            return baseAdInfo.getAppName();
        }
        return null;
    }

    @Override
    public String getAppPermission() {
        if (baseAdInfo != null && !baseAdInfo.isUseAppElements()) {
            return null;
        }
        if (baseAdInfo != null) {
            return baseAdInfo.getAppPermission();
        }
        return null;
    }

    @Override
    public String getAppPrivacy() {
        if (baseAdInfo != null && !baseAdInfo.isUseAppElements()) {
            return null;
        }
        if (baseAdInfo != null) {
            return baseAdInfo.getAppPrivacy();
        }
        return null;
    }

    @Override
    public String getAppVersion() {
        if (baseAdInfo != null && !baseAdInfo.isUseAppElements()) {
            return null;
        }
        if (baseAdInfo != null) {
            return baseAdInfo.getAppVersion();
        }
        return null;
    }

    @Override
    public String getButtonText() {
        if (baseAdInfo != null) {
            return baseAdInfo.getButtonName();
        }
        return null;
    }

    @Override
    public String getDesc() {
        if (baseAdInfo != null) {
            return baseAdInfo.getSummary();
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if (baseAdInfo != null) {
            return baseAdInfo.getIconUrl();
        }
        return null;
    }

    @Override
    public List<String> getImageList() {
        if (baseAdInfo != null) {
            // Returns the info's list itself; with no info the result is null, not an empty list.
            return baseAdInfo.getImageList();
        }
        return null;
    }

    @Override
    public String getTitle() {
        if (baseAdInfo != null) {
            return baseAdInfo.getTitle();
        }
        return null;
    }

    @Override
    public String getVideoUrl() {
        if (baseAdInfo != null) {
            return baseAdInfo.getVideoUrl();
        }
        return null;
    }
}
