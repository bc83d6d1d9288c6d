/*
 * Startup module that reports itself disabled; its register stores the application as the
 * AppGlobal context.
 */
package app.deeplink.init;

import android.app.Application;

import com.market.sdk.utils.AppGlobal;

public class ResourceCache implements AppModule {

  @Override
  public boolean isEnabled() {
      return false;
  }

  @Override
  public void register(Application app) {
      AppGlobal.setContext(app);
  }
}
