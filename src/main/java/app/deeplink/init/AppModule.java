package app.deeplink.init;

import android.app.Application;

public interface AppModule {

  boolean isEnabled();

  void register(Application app);
}
