/*
 * Startup module that is always enabled and, on register, initializes the shared EventManager
 * singleton.
 */
package app.deeplink.init;

import android.app.Application;

import app.deeplink.events.EventManager;

public class AppContextHolder implements AppModule {

  @Override
  public boolean isEnabled() {
      return true;
  }

  @Override
  public void register(Application app) {
      EventManager.instance().init();
  }
}
