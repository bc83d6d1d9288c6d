/*
 * Always-enabled startup module whose register hands the application to the ActivityTracker
 * singleton for registration.
 */
package app.deeplink.init;

import android.app.Application;

import app.sdk.ad.ui.widget.tracking.ActivityTracker;

public class DownloadCallback implements AppModule {

  @Override
  public boolean isEnabled() {
      return true;
  }

  @Override
  public void register(Application app) {
      ActivityTracker.getInstance().register(app);
  }
}
