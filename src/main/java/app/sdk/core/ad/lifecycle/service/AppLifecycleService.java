/*
 * Declares the ad core's app and activity life-cycle hooks under short names. The default methods
 * take the calls that arrive under the longer, past-tense names and forward each one unchanged to
 * its short counterpart, so an implementer fills in only the short methods.
 */
package app.sdk.core.ad.lifecycle.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.core.base.common.service.app.LifecycleCallback;

/**
 * App and activity life-cycle calls handed to the ad core; as a {@link LifecycleCallback} it takes
 * them from the app's start under that interface's names.
 */
public interface AppLifecycleService extends LifecycleCallback {
    void onActivityPause(Activity activity);

    void init(Context context);

    void onCreateService();

    void attachBaseContext(Application application, Context base);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityDestroy(Activity activity);

    void onApplicationCreate(Application application);

    default void onActivityPaused(Activity activity) {
        onActivityPause(activity);
    }

    default void initialize(Context context) {
        init(context);
    }

    /**
     * The warm-up call is routed to onCreateService, so service set-up runs when warm-up arrives.
     */
    default void warmUp() {
        onCreateService();
    }

    /**
     * The application and base context are passed through as given, in the same order.
     */
    default void onApplicationAttachBaseContext(Application application, Context baseContext) {
        attachBaseContext(application, baseContext);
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
