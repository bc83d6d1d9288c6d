// Stand-in for the Xiaomi MiMo ad SDK entry point (com.miui.zeus.mimo.sdk.MimoSdk): records
// the debug switch it is given; loads no ads.
package com.miui.zeus.mimo.sdk;

public final class MimoSdk {
    private static volatile boolean debugOn;

    private MimoSdk() {
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
