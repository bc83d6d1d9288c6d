/*
 * Stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent, served only as an AAR).
 * It sends nothing: it keeps each call it is given, as its name followed by its arguments.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** The calls given, each as its name followed by its arguments. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Context arguments are dropped, unlike Umeng's agent, which uses them; each call appends one
     * string, for example onEvent(ctx, level_up, win) gives onEvent[level_up, win].
     */
    private static void record(String name, Object... args) {
        calls.add(name + Arrays.toString(args));
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onProfileSignIn(String puid) {
        record("onProfileSignIn", puid);
    }

    public static void onProfileSignIn(String provider, String puid) {
        record("onProfileSignIn", provider, puid);
    }

    public static void onProfileSignOff() {
        record("onProfileSignOff");
    }

    public static void onPageStart(String pageName) {
        record("onPageStart", pageName);
    }

    public static void onPageEnd(String pageName) {
        record("onPageEnd", pageName);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        record("onEventObject", eventId, params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        record("onEventValue", eventId, params, value);
    }

    public static void setFirstLaunchEvent(Context context, List<String> eventIds) {
        record("setFirstLaunchEvent", eventIds);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent", eventId, label);
    }

    public static void setPageCollectionMode(PageMode mode) {
        record("setPageCollectionMode", mode);
    }

    /** How pages are collected. */
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }
}
