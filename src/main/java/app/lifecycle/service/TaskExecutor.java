/*
 * Keeps one shared lifecycle state that the forwarded callbacks write and the getters read. The
 * application comes from the application hooks, or from the first created activity when neither
 * hook has run. The current activity is a weak reference replaced on create and resume. The
 * resumed flag is set on resume and cleared only by a pause from the held activity.
 */
package app.lifecycle.service;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

/**
 * Keeps the lifecycle state LifecycleCallbackImpl forwards: the application and the
 * activity in front.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private Application application;
    /**
     * Starts as an empty reference, so getCurrentActivity returns null before any activity is
     * created, without a null check.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);
    private boolean resumed;
    private boolean initialized;

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void applicationAttachBaseContext(Application app) {
        application = app;
    }

    public void applicationOnCreate(Application app) {
        application = app;
    }

    public void activityOnCreate(Activity activity) {
        current = new WeakReference<>(activity);
        // A value from the application hooks is kept. An activity supplies the application only
        // while none is set, though a later hook still overwrites it.
        if (application == null) {
            application = activity.getApplication();
        }
    }

    public void activityOnResume(Activity activity) {
        current = new WeakReference<>(activity);
        resumed = true;
    }

    public void activityOnPause(Activity activity) {
        // A pause from another activity leaves resumed as it is. For example, with B held, a pause
        // from A changes nothing. The reference is never cleared, so getCurrentActivity can return
        // a paused activity.
        if (current.get() == activity) {
            resumed = false;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Application getApplication() {
        return application;
    }

    /** The activity last created or resumed, or null. */
    public Activity getCurrentActivity() {
        return current.get();
    }

    public boolean isResumed() {
        return resumed;
    }
}
