/*
 * Follows activity lifecycles for the whole application once register is called. Created, started
 * and resumed activities become the current one in CurrentActivityHolder. Created ones are also
 * added to a weakly held list, which destroyed or invalid entries leave. When the current activity
 * stops while the process is in the background, TaskExecutor listeners are told true, and the next
 * resume of any activity tells them false.
 */
package app.sdk.ad.ui.widget.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.sdk.ad.ui.widget.util.ActivityUtils;
import sdk.launch.AppContext;
import app.sdk.ad.ui.widget.util.ProcessUtils;

public final class ActivityTracker {
    public final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * True between a background stop and the next resume, so each transition sends only one
     * notification.
     */
    private boolean muted;

    public static ActivityTracker getInstance() {
        return Holder.getInstance();
    }

    private ActivityTracker() {
    }

    public void trackActivity(Activity activity) {
        // Removing first keeps at most one entry per activity and prunes invalid ones on each add.
        removeActivity(activity);
        activities.add(new WeakReference<>(activity));
    }

    public void register(Application application) {

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                CurrentActivityHolder.getInstance().update(activity);
                trackActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                CurrentActivityHolder.getInstance().update(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                CurrentActivityHolder.getInstance().update(activity);
                if (muted) {
                    muted = false;
                    TaskExecutor.getInstance().notifyMuteChanged(false);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only the current activity's stop counts, so stopping an activity while another
                // stays current does not mute.
                if (activity == CurrentActivityHolder.getInstance().getActivity()) {
                    if (ProcessUtils.State.isBackground(AppContext.getContext())) {
                        if (!muted) {
                            muted = true;
                            TaskExecutor.getInstance().notifyMuteChanged(true);
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }

    // 移除已失效的以及指定的Activity
    public void removeActivity(Activity activity) {
        List<WeakReference<Activity>> invalidItems = new ArrayList<>();
        // A null in the removal list makes removeAll also drop any null references stored in
        // activities.
        invalidItems.add(null);
        for (int i = 0; i < activities.size(); i++) {
            WeakReference<Activity> ref = activities.get(i);
            if (ref != null) {
                Activity tracked = ref.get();
                // Entries that ActivityUtils flags, or that hold the given activity, are collected
                // for removal.
                if (ActivityUtils.isInvalid(tracked) || tracked == activity) {
                    invalidItems.add(ref);
                }
            }
        }
        activities.removeAll(invalidItems);
    }

    public static class Holder {
        public static final ActivityTracker instance = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return instance;
        }
    }
}
