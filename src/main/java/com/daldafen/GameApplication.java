/*
 * Collects the LifecycleCallback entries from two maps of a fresh ServiceRegistry while the base
 * context is attached, then forwards application and activity lifecycle events to them in the
 * order they were collected. The list is filled once, before onCreate, so onCreate and every later
 * activity event reach the same callbacks. The app registers itself as its own activity listener
 * in onCreate. Created, resumed and paused events go to every callback, destroy goes only to
 * AppLifecycleService entries, and started, stopped and save-state are not forwarded.
 */
package com.daldafen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.welnofen.ServiceRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.core.base.common.service.app.LifecycleCallback;
import app.sdk.core.ad.lifecycle.service.AppLifecycleService;

/**
 * The app's start: reads the {@link LifecycleCallback} entries of the service registries and hands
 * each the application's and the activities' lifecycle.
 */
public class GameApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Filled only in attachBaseContext: first the entries of registry.get(), then those of
     * getServiceMap(), each in SparseArray index order; an object found in both maps is added
     * twice and then called twice.
     */
    private final ArrayList<LifecycleCallback> callbacks = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ServiceRegistry registry = new ServiceRegistry();
        // A map with no LifecycleCallback entry gives null, which the loop condition below treats
        // as zero entries.
        for (HashMap<Class, SparseArray<Object>> map : Arrays.asList(registry.get(), registry.getServiceMap())) {
            SparseArray<Object> entries = map.get(LifecycleCallback.class);
            for (int i = 0; entries != null && i < entries.size(); i++) {
                callbacks.add((LifecycleCallback) entries.valueAt(i));
            }
        }
        // Each callback gets warmUp and then its attach call before the next callback starts, so a
        // later callback's warmUp runs after an earlier callback has already attached.
        for (LifecycleCallback callback : callbacks) {
            callback.warmUp();
            callback.onApplicationAttachBaseContext(this, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This registration is what routes the activity callbacks below to the collected list;
        // activity events before it are not seen.
        registerActivityLifecycleCallbacks(this);
        for (LifecycleCallback callback : callbacks) {
            callback.initialize(this);
            callback.onApplicationCreated(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (LifecycleCallback callback : callbacks) {
            callback.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            // Callbacks that are not AppLifecycleService are never told about a destroyed
            // activity.
            if (callback instanceof AppLifecycleService) {
                ((AppLifecycleService) callback).onActivityDestroy(activity);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
