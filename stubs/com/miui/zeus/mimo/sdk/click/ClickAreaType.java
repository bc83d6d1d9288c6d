// Stand-in for the MiMo ad SDK's click-area enum (com.miui.zeus.mimo.sdk.click.ClickAreaType),
// which cannot be had: only the members the project calls.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_COUNTDOWN, TYPE_OTHER, TYPE_BRAND, TYPE_SUMMARY, TYPE_ADMARK, TYPE_BUTTON, TYPE_ICON, TYPE_PICTURE,
    TYPE_FORWARD, TYPE_VIDEO;

    /** A readable name of the area. */
    public String getDescribe() {
        return name();
    }

    /** The tag stored on a view for this area. */
    public String getTag() {
        return name();
    }

    /** The area for a view tag, or null. */
    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.getTag().equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
