/*
 * Callbacks a registered service implements to hear of the Application being attached and created
 * and of activities being created, resumed and paused, plus initialize and warmUp hooks.
 */
package app.core.base.common.service.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * App and activity lifecycle callbacks a registered service receives.
 */
public interface LifecycleCallback {

    void onActivityPaused(Activity activity);

    void initialize(Context context);

    void warmUp();

    void onApplicationAttachBaseContext(Application application, Context baseContext);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onApplicationCreated(Application application);
}
