// Stand-in for the MiMo ad SDK's click-event enum (com.miui.zeus.mimo.sdk.click.ClickEventType).
package com.miui.zeus.mimo.sdk.click;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum ClickEventType {
    CLICK_DISABLE, CLICK_AUTO_DOWNLOAD, CLICK_NO_AUTO_DOWNLOAD, DEFAULT;

    /** What a click on this area of the ad does: the ad carries no per-area rule here. */
    public static ClickEventType typeOf(ClickAreaType area, BaseAdInfo adInfo) {
        return DEFAULT;
    }
}
