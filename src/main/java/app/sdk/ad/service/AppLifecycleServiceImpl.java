/*
 * Forwards each application and activity lifecycle callback of AppLifecycleService to the matching
 * method on the BaseActivity singleton, adding no logic of its own.
 */
package app.sdk.ad.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.ad.core.BaseActivity;

@ServiceImpl
public class AppLifecycleServiceImpl implements app.sdk.core.ad.lifecycle.service.AppLifecycleService {


    @Override
    public void onActivityPause(Activity activity) {
        BaseActivity.getInstance().activityOnPause(activity);
    }

    @Override
    public void init(Context context) {

        BaseActivity.getInstance().init();
    }

    @Override
    public void onCreateService() {
        // Only obtains the singleton, so nothing happens here beyond what getInstance itself does.
        BaseActivity.getInstance();
    }

    @Override
    public void attachBaseContext(Application context, Context base) {
        // Both the application and its base context are passed on, matching
        // Application.attachBaseContext, which runs before onCreate.
        BaseActivity.getInstance().applicationAttachBaseContext(context, base);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        BaseActivity.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        BaseActivity.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BaseActivity.getInstance().onActivityDestroy(activity);
    }

    @Override
    public void onApplicationCreate(Application application) {
        BaseActivity.getInstance().applicationOnCreate(application);
    }
}
