package app.sdk.core.ad.lifecycle.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * App and activity life-cycle calls handed to the ad core.
 */
public interface AppLifecycleService {
    void onActivityPause(Activity activity);

    void init(Context context);

    void onCreateService();

    void attachBaseContext(Application application, Context base);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityDestroy(Activity activity);

    void onApplicationCreate(Application application);
}
