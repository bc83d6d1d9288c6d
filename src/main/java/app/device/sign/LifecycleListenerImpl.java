package app.device.sign;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import app.device.sign.LifecycleListener;

@ServiceImpl
public class LifecycleListenerImpl implements LifecycleListener {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        ActivityLifecycleManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, intent);
    }


    @Override
    public void onActivityPause(Activity activity) {
        ActivityLifecycleManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void init(Context context) {
        ActivityLifecycleManager.getInstance().init(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        ActivityLifecycleManager.getInstance().activityOnNewIntent(intent);
    }


    @Override
    public void onStart() {
        ActivityLifecycleManager.getInstance();
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        ActivityLifecycleManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        ActivityLifecycleManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        ActivityLifecycleManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onApplicationCreate(Application application) {
        ActivityLifecycleManager.getInstance().applicationOnCreate(application);
    }
}
