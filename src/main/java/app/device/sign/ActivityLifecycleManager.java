package app.device.sign;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Takes the forwarded callbacks: keeps the application for {@link AppProvider} and the
 * activity in front, whose context the notices of this package are shown on.
 */
public class ActivityLifecycleManager {
    public static final ActivityLifecycleManager instance = new ActivityLifecycleManager();
    public WeakReference<Activity> current;
    public Intent lastIntent;

    public static ActivityLifecycleManager getInstance() {
        return instance;
    }

    /** The activity last created or resumed and not paused since, or null. */
    public Activity getActivity() {
        return current == null ? null : current.get();
    }

    public void init(Context context) {
        if (AppProvider.getInstance().application == null && context.getApplicationContext() instanceof Application) {
            AppProvider.getInstance().application = (Application) context.getApplicationContext();
        }
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        AppProvider.getInstance().application = application;
    }

    public void applicationOnCreate(Application application) {
        AppProvider.getInstance().application = application;
    }

    public void activityOnCreate(Activity activity) {
        init(activity);
        current = new WeakReference<>(activity);
    }

    public void activityOnResume(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public void activityOnPause(Activity activity) {
        if (getActivity() == activity) {
            current = null;
        }
    }

    public void activityOnNewIntent(Intent intent) {
        lastIntent = intent;
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        current = new WeakReference<>(activity);
    }
}
