/*
 * Abstract base for a social login and share agent. A subclass must supply initialize, its type,
 * the support flag, login and share. Every other method has a default: lifecycle hooks do nothing,
 * state queries report false or null, and optional requests answer their callback at once with a
 * NOT_SERVED snapshot and null data, so a caller still gets an answer. The type-taking variants
 * loginWithType and updateUserInfoWithType ignore the type and delegate to the plain method.
 */
package com.gp.sg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import app.stats.hook.ServiceCallback;
import app.stats.hook.StatsSnapshot;

/**
 * Base of a social login and share agent (WeChat, QQ, ...), loaded by name by
 * {@link com.x.social.AgentManager}. A request the agent does not serve answers {@link #NOT_SERVED}.
 */
public abstract class SocialAgent {
    /** The result code of a request this agent does not serve. */
    public static final int NOT_SERVED = -1;

    /** Sets the agent up and runs onReady once it can be used. */
    public abstract void initialize(Context context, Runnable onReady);

    /** The agent type the game names it by (1..4). */
    public abstract int getAgentType();

    public abstract boolean isSupportSocialAgent();

    public abstract void login(ServiceCallback callback);

    public abstract void share(HashMap<String, String> params, ServiceCallback callback);

    /**
     * Both state checks default to false, so an agent that does not override them always looks
     * uninitialised and logged out.
     */
    public boolean isInited() {
        return false;
    }

    public boolean isLogined() {
        return false;
    }

    /**
     * The activity lifecycle hooks below are empty by default; an agent overrides only the ones it
     * needs.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * The type is dropped, so by default every login type runs the same login.
     */
    public void loginWithType(int type, ServiceCallback callback) {
        login(callback);
    }

    public void logout() {
    }

    public void invite(HashMap<String, String> params, ServiceCallback callback) {
        // The answer is given synchronously on the calling thread, so the callback must not be
        // null and runs before this method returns.
        callback.onResult(new StatsSnapshot(NOT_SERVED, null));
    }

    /**
     * Returns a boxed Boolean, which autoboxes the false literal.
     */
    public Boolean isInviteEnabled() {
        return false;
    }

    public void setUserInfo(HashMap<String, String> info) {
    }

    public void updateUserInfo(ServiceCallback callback) {
        callback.onResult(new StatsSnapshot(NOT_SERVED, null));
    }

    public void updateUserInfoWithType(ServiceCallback callback, int type) {
        updateUserInfo(callback);
    }

    /**
     * Null from these two getters means the agent holds no login result or user info.
     */
    public StatsSnapshot getLoginResult() {
        return null;
    }

    public StatsSnapshot getUserInfo() {
        return null;
    }

    public void askPeopleForSomething(int type, String[] openIds, String appId, String msg, ServiceCallback callback) {
        callback.onResult(new StatsSnapshot(NOT_SERVED, null));
    }

    /**
     * Unlike the callback-taking defaults, these two are silent no-ops and give the caller no
     * answer.
     */
    public void launchMiniProgram(String url, String extData) {
    }

    public void openWxCustomer(String corpId, String url, ServiceCallback callback) {
        callback.onResult(new StatsSnapshot(NOT_SERVED, null));
    }

    public void openApplication() {
    }
}
