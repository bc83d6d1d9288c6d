// Stand-in for the MiMo ad SDK's advertising-id reader
// (com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper). Google Play services are not here,
// so there is no advertising id.
package com.miui.zeus.mimo.sdk.utils.clientinfo;

public class AdvertisingIdHelper {
    private static final AdvertisingIdHelper INSTANCE = new AdvertisingIdHelper();

    public static AdvertisingIdHelper d() {
        return INSTANCE;
    }

    /** The advertising id, or "" when none can be read. */
    public String c() {
        return "";
    }
}
