/*
 * Startup module contract; each default pair calls its partner, so implementers must override one
 * method of each pair.
 */
package app.deeplink.init;

import android.app.Application;

public interface AppModule {

  default boolean isEnabled() { return isSync(); }

  default void register(Application app) { tracker(app); }

  default boolean isSync() { return isEnabled(); }

  default void tracker(Application app) { register(app); }
}
