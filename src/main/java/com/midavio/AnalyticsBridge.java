/*
 * Static forwarding methods that hand app and game events to the AnalyticsHub singleton, looking
 * the instance up on every call so nothing is stored here. The event-style calls also read the app
 * key from AppContextHolder and pass it as the first argument, so that holder must be ready before
 * they run.
 */
package com.midavio;

import com.x.analytics.AnalyticsHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.core.task.task.common.AppContextHolder;

/**
 * 统计 SDK 的静态转发入口，调用 {@link AnalyticsHub}。
 */
public final class AnalyticsBridge {
    public static void trackUse(String itemName, int count, double duration) {
        AnalyticsHub.getInstance().use(itemName, count, duration);
    }

    /**
     * The app key goes first, then the event type and the string label.
     */
    public static void trackEvent(String eventType, String label) {
        AnalyticsHub.getInstance()
                .event(AppContextHolder.getInstance().getAppKey(), eventType, label);
    }

    /**
     * orderId is a double and is passed unchanged to the five-argument pay overload, while
     * trackSimplePayment uses the three-argument one.
     */
    public static void trackPayment(double orderId, String currency, int amount, double price, int channel) {
        AnalyticsHub.getInstance().pay(orderId, currency, amount, price, channel);
    }

    public static void trackBonus(String itemName, int count, double value, int reason) {
        AnalyticsHub.getInstance().bonus(itemName, count, value, reason);
    }

    public static void trackSimplePayment(double orderId, double price, int channel) {
        AnalyticsHub.getInstance().pay(orderId, price, channel);
    }

    public static void trackProfileSignOff() {
        AnalyticsHub.getInstance().profileSignOff();
    }

    public static void trackProfileSignIn(String uid) {
        AnalyticsHub.getInstance().profileSignIn(uid);
    }

    /**
     * Argument order is swapped on the way through: the hub's profileSignIn receives provider
     * first and uid second.
     */
    public static void trackProfileSignInWithProvider(String uid, String provider) {
        AnalyticsHub.getInstance().profileSignIn(provider, uid);
    }

    public static void trackLevelStart(String levelId) {
        AnalyticsHub.getInstance().startLevel(levelId);
    }

    /**
     * The label map and intValue are passed through as given, after the app key.
     */
    public static void trackEventValue(String eventType, HashMap<String, String> label, int intValue) {
        AnalyticsHub.getInstance()
                .eventValue(AppContextHolder.getInstance().getAppKey(), eventType, label, intValue);
    }

    public static void trackPageStart(String pageName) {
        AnalyticsHub.getInstance().onPageStart(pageName);
    }

    public static void trackBonusValue(double value, int reason) {
        AnalyticsHub.getInstance().bonus(value, reason);
    }

    public static void trackPageEnd(String pageName) {
        AnalyticsHub.getInstance().onPageEnd(pageName);
    }

    public static void trackLevelFail(String levelId, String reason) {
        AnalyticsHub.getInstance().failLevel(levelId, reason);
    }

    /**
     * Only the map's keys are sent and its values are dropped; for example, {"a"->"1","b"->"2"}
     * sends a list holding a and b in HashMap iteration order. A null map throws
     * NullPointerException at keySet.
     */
    public static void trackFirstLaunchEvent(HashMap<String, String> firstLaunchLabel) {
        Set<String> strings = firstLaunchLabel.keySet();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(strings);
        AnalyticsHub.getInstance()
                .setFirstLaunchEvent(AppContextHolder.getInstance().getAppKey(), arrayList);
    }

    public static void trackSimpleEvent(String actionName) {
        AnalyticsHub.getInstance()
                .event(AppContextHolder.getInstance().getAppKey(), actionName);
    }

    public static void setPlayerLevel(int level) {
        AnalyticsHub.getInstance().setPlayerLevel(level);
    }

    public static void trackLevelFinish(String levelId, String result) {
        AnalyticsHub.getInstance().finishLevel(levelId, result);
    }

    public static void trackPurchase(String goodsId, int qty, double price) {
        AnalyticsHub.getInstance().buy(goodsId, qty, price);
    }

    /**
     * This is the same hub method name as trackEvent but with a map label, so a different overload
     * is called.
     */
    public static void trackEventWithParams(String eventType, HashMap<String, String> label) {
        AnalyticsHub.getInstance()
                .event(AppContextHolder.getInstance().getAppKey(), eventType, label);
    }
}
