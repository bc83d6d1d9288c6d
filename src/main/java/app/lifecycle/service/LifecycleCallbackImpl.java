/*
 * Forwards application and activity lifecycle callbacks to the shared TaskExecutor instance, which
 * it looks up again through getInstance on every call.
 */
package app.lifecycle.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.base.common.service.app.LifecycleCallback;

@ServiceImpl
public class LifecycleCallbackImpl implements LifecycleCallback {

    @Override
    public void onActivityPaused(Activity activity) {
        TaskExecutor.getInstance().activityOnPause(activity);
    }

    @Override
    public void initialize(Context context) {
        // The context argument is not passed on, because init takes no arguments.
        TaskExecutor.getInstance().init();
    }

    @Override
    public void warmUp() {
        // Only fetches the instance and discards it; unlike initialize, it does not call init.
        TaskExecutor.getInstance();
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context baseContext) {
        // Only the application is passed on; baseContext is dropped.
        TaskExecutor.getInstance().applicationAttachBaseContext(application);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        TaskExecutor.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        TaskExecutor.getInstance().activityOnResume(activity);
    }

    @Override
    public void onApplicationCreated(Application application) {
        TaskExecutor.getInstance().applicationOnCreate(application);
    }

}
