/*
 * Pairs each abstract callback with a default method under a second name that just forwards to it.
 * An implementer therefore writes only the abstract methods, and calls made under either name
 * reach the same code. onActivityResult, onNewIntent and onApplicationAttachBaseContext have no
 * second name.
 */
package app.device.sign;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.core.base.common.service.app.LifecycleCallback;

/**
 * Application and activity callbacks a service receives; as a {@link LifecycleCallback} it takes
 * them from the app's start under that interface's names.
 */
public interface LifecycleListener extends LifecycleCallback {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onActivityPause(Activity activity);

    void init(Context context);

    void onNewIntent(Intent intent);

    void onStart();

    void onApplicationAttachBaseContext(Application application, Context context);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onApplicationCreate(Application application);

    /**
     * The names onActivityPaused and onActivityPause differ only by the final d; this one forwards
     * to the other.
     */
    default void onActivityPaused(Activity activity) {
        onActivityPause(activity);
    }

    default void initialize(Context context) {
        init(context);
    }

    /**
     * warmUp runs onStart, and neither passes a context or activity.
     */
    default void warmUp() {
        onStart();
    }

    default void onActivityCreated(Activity activity) {
        onActivityCreate(activity);
    }

    default void onActivityResumed(Activity activity) {
        onActivityResume(activity);
    }

    default void onApplicationCreated(Application application) {
        onApplicationCreate(application);
    }
}
