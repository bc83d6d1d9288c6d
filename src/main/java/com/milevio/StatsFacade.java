/*
 * Static entry points that forward analytics events and payment records to the SdkBridge
 * singleton. Each method fetches the instance on every call and passes its arguments through
 * unchanged, so the class keeps no state and cannot be instantiated.
 */
package com.milevio;

import java.util.HashMap;

import app.core.net.SdkBridge;

public final class StatsFacade {
    private StatsFacade() {
    }

    public static void trackEvent(String key, HashMap<String, String> eventMap) {
        SdkBridge.getInstance().event(key, eventMap);
    }

    public static void trackPayment(double orderid, String productid, int cycles, double price, int payway) {
        SdkBridge.getInstance().pay(orderid, productid, cycles, price, payway);
    }

    public static void trackEventValue(String key, String value) {
        SdkBridge.getInstance().event(key, value);
    }

    public static void trackPurchase(double orderid, double price, int payway) {
        SdkBridge.getInstance().pay(orderid, price, payway);
    }

    public static native void cFsYRh();
}
