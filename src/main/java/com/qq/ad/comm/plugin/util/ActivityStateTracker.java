/*
 * Tracks, per Android task, the last lifecycle state seen for each activity, so the app can tell
 * which activity came back after the task had been stopped. Each callback writes a numeric state
 * into a per-task LinkedHashMap keyed by the activity's hashCode: 1 created, 2 started, 3 resumed,
 * 4 paused, 5 stopped, 6 destroyed for a configuration change. onActivityCreated reads the task's
 * last entry before recording its own, and onActivityDestroyed removes the entry or leaves a 6
 * behind for the next creation to clean up. Callbacks arrive only after the instance is registered
 * with an Application.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Lazily created through getInstance; volatile so the double-checked locking there never hands
     * out a half-built object.
     */
    public static volatile ActivityStateTracker instance;
    /**
     * hashCode of an activity created right after the task's last entry was in state 5; 0 means
     * none, and it is reset when that activity is destroyed.
     */
    public int foregroundHash;
    /**
     * Keyed by task id; each map is insertion-ordered, and re-putting an existing key keeps its
     * position, so the last entry is the most recently added activity, not the most recently
     * updated one.
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> taskStates = new SparseArray<>();

    public static ActivityStateTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Creates and stores an empty map on first use, so even a read-only lookup leaves a map behind
     * for the task.
     */
    private LinkedHashMap<Integer, Integer> getTaskStates(Activity activity) {
        LinkedHashMap<Integer, Integer> linkedHashMap = this.taskStates.get(activity.getTaskId());
        if (linkedHashMap != null) {
            return linkedHashMap;
        }
        LinkedHashMap<Integer, Integer> linkedHashMap2 = new LinkedHashMap<>();
        this.taskStates.put(activity.getTaskId(), linkedHashMap2);
        return linkedHashMap2;
    }

    /**
     * Walks the whole map to reach its final entry; returns null when the task has no activities
     * recorded.
     */
    private Map.Entry<Integer, Integer> getLastState(Activity activity) {
        Map.Entry<Integer, Integer> entry = null;
        for (Map.Entry<Integer, Integer> entry2 : getTaskStates(activity).entrySet()) {
            entry = entry2;
        }
        return entry;
    }

    public int getForegroundHash() {
        return this.foregroundHash;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Map.Entry<Integer, Integer> lastState = getLastState(activity);
        if (lastState != null) {
            // A 6 means the previous instance was destroyed for a configuration change, so its
            // stale entry is dropped now that the replacement exists.
            if (lastState.getValue().intValue() == 6) {
                getTaskStates(activity).remove(lastState.getKey());
            } else if (lastState.getValue().intValue() == 5) {
                this.foregroundHash = activity.hashCode();
            }
        }
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 167));
        recordState(activity, 1);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 222));
        recordState(activity, 4);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 46));
        recordState(activity, 3);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 216));
        recordState(activity, 5);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 171));
        recordState(activity, 2);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        if (activity.isChangingConfigurations()) {
            recordState(activity, 6);
        } else {
            // A real finish removes the entry, so the next activity created in this task sees the
            // one before it as the last entry.
            getTaskStates(activity).remove(Integer.valueOf(activity.hashCode()));
        }
        if (activity.hashCode() == this.foregroundHash) {
            this.foregroundHash = 0;
        }
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 102));
    }

    private void recordState(Activity activity, int state) {
        getTaskStates(activity).put(Integer.valueOf(activity.hashCode()), Integer.valueOf(state));
    }

    private void logEvent(Activity activity, String str) {
    }
}
