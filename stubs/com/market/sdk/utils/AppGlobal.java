// Stand-in for the Xiaomi app-market SDK's global context holder (com.market.sdk.utils.AppGlobal).
package com.market.sdk.utils;

import android.app.Application;

public final class AppGlobal {
    private static volatile Application context;

    private AppGlobal() {
    }

    public static void setContext(Application app) {
        context = app;
    }

    public static Application getContext() {
        return context;
    }
}
