/*
 * Startup module, reported disabled, whose register subscribes a new EventReceiver to broadcasts
 * that match two actions and one data scheme. The public registered flag makes repeat calls on the
 * same instance do nothing.
 */
package app.deeplink.init;

import android.app.Application;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.deeplink.events.EventReceiver;

public class TaskExecutor implements AppModule {

  public boolean registered;

  @Override
  public boolean isEnabled() {
      return false;
  }

  @Override
  public void register(Application app) {
      // The flag is set before registering, so later calls are skipped even if registerReceiver
      // throws.
      if (!registered) {
          registered = true;
          IntentFilter intentFilter = new IntentFilter();
          intentFilter.addAction(
                  Base64DecryptUtils.decrypt(new byte[]{}, 41));
          intentFilter.addAction(
                  Base64DecryptUtils.decrypt(new byte[]{}, 136));
          intentFilter.addDataScheme(
                  HexDecryptUtils.decrypt(new byte[]{}, 73));
          app.registerReceiver(
                  new EventReceiver(),
                  intentFilter);
      }
  }
}
