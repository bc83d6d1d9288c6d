// Stand-in for the Xiaomi landing-page / app-download SDK (com.miui.zeus.landingpage.sdk):
// records the application it was started with; downloads nothing.
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public final class LandingPageSDK {
    private static volatile Application application;

    private LandingPageSDK() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    private static volatile boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
