/*
 * Follows whether the app is in the foreground by watching activity start and stop callbacks on
 * the Application given to init. It keeps a list of listeners that may ask to be dropped on each
 * foreground or background change. Every change to that list, whether add, remove or change-driven
 * pruning, is posted through ThreadUtil.post rather than done inline. The process-wide instance
 * comes from getInstance. init should run before isForeground, which queries the device once while
 * the state is still unknown.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.SdkManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForegroundTracker {
    public static class State {
        public static int UNKNOWN = -1;
        public static int BACKGROUND = 0;
        public static int FOREGROUND = 1;
    }

    /**
     * Each method answers whether this listener should leave the list when that change happens.
     */
    public interface Listener {
        boolean shouldRemoveOnForeground();
        boolean shouldRemoveOnBackground();
    }

    public interface TimedListener extends Listener {
        void onTimeout();
    }
    public final List<Listener> listeners = new ArrayList<>();
    /**
     * Volatile because the lifecycle callbacks write it and callers of isForeground may read it
     * from other threads.
     */
    public volatile int state = State.UNKNOWN;
    public Context context;
    /**
     * Hash of the activity taken to be on screen; 0 means none, which marks the next start or
     * resume as a switch to foreground.
     */
    public int currentActivityHash;

    public static ForegroundTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public ForegroundTracker() {
    }

    /**
     * Callbacks are registered only when the context is an Application. Otherwise the state is set
     * just once, by the first isForeground query.
     */
    public void init(Context context) {
        this.context = context;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void addListener(final Listener listener) {
        if (listener == null) {
            return;
        }
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        });
    }

    /**
     * Returns false, adding nothing, when the app is not in the foreground. Otherwise it adds the
     * listener and schedules its removal and onTimeout after a configured delay, which defaults to
     * 2000.
     */
    public boolean addTimedListener(final TimedListener listener) {
        if (!isForeground()) {
            return false;
        }
        addListener(listener);
        long delay = SdkManager.getInstance().getProcessor().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 10), 2000);
        ThreadUtil.postDelayed(new Runnable() {
			@Override
			public void run() {
				removeListener(listener);
				if (listener != null) {
					listener.onTimeout();
				}
			}
		}, delay);
        return true;
    }

    public void removeListener(final Listener listener) {
        if (listener != null) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    listeners.remove(listener);
                }
            });
        }
    }

    public boolean isForeground() {
        // A lazy first read; after that only the lifecycle callbacks change the state.
        if (state == State.UNKNOWN) {
            state = (DeviceUtil2.isAppForeground(context) ? State.FOREGROUND : State.BACKGROUND);
        }
        return state == State.FOREGROUND;
    }

    private void setForegroundState() {
        state = State.FOREGROUND;
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // The iterator's own remove is used so entries can be dropped during the loop
                // without breaking it.
                for (Iterator<Listener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().shouldRemoveOnForeground()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    private void setBackgroundState() {
        state = State.BACKGROUND;
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                for (Iterator<Listener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().shouldRemoveOnBackground()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Example: A starts (0 to A, foreground), B starts (A to B, no event), A stops
                    // (not current, ignored), B stops (current, back to 0, background). A null
                    // activity keeps the previous hash.
                    int preActivityHash = currentActivityHash;
                    currentActivityHash = activity != null ? activity.hashCode() : preActivityHash;

                    if (preActivityHash == 0) {
                        setForegroundState();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    int preActivityHash = currentActivityHash;
                    if (activity != null) {
                        currentActivityHash = activity.hashCode();
                    }

                    if (preActivityHash == 0) {
                        setForegroundState();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Adopts a paused activity when none is tracked, so that its later stop can
                    // still report background.
                    if (currentActivityHash == 0 && activity != null) {
                        currentActivityHash = activity.hashCode();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Only stopping the tracked activity counts; stops of activities already
                    // replaced by a newer start are ignored.
                    if (activity != null && activity.hashCode() == currentActivityHash) {
                        currentActivityHash = 0;
                        setBackgroundState();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };

    public static class InstanceHolder {
        /**
         * Holder-class idiom: INSTANCE is built when InstanceHolder is first used, under the JVM's
         * class-initialization locking.
         */
        public static final ForegroundTracker INSTANCE = new ForegroundTracker();
        public static ForegroundTracker getInstance(){
            return INSTANCE;
        }
    }
}
