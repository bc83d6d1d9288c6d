package app.device.sign;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Application and activity callbacks a service receives.
 */
public interface LifecycleListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onActivityPause(Activity activity);

    void init(Context context);

    void onNewIntent(Intent intent);

    void onStart();

    void onApplicationAttachBaseContext(Application application, Context context);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onApplicationCreate(Application application);
}
