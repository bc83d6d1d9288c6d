/*
 * A module that reports itself as sync, so the loader posts it, and whose tracker call passes the
 * application to LandingPageSDK.init.
 */
package app.deeplink.init;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class ActivityTracker implements AppModule {
    @Override
    public boolean isSync() {
        return true;
    }

    @Override
    public void tracker(Application context) {
        LandingPageSDK.init(context);
    }
}
