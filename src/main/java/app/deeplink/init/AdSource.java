/*
 * A sync module whose tracker call passes the application to SourceSdk.init, so the loader posts
 * it instead of using the background pool.
 */
package app.deeplink.init;

import android.app.Application;

public final class AdSource implements AppModule {
    @Override
    public boolean isSync() {
        return true;
    }

    @Override
    public void tracker(Application context) {
        app.deeplink.source.core.SourceSdk.init(context);
    }
}
