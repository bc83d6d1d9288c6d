package app.deeplink.launch;

import android.content.Context;

/**
 * Launches an intent URI, optionally pinned to a target package.
 */
public interface Placeholder {

  boolean launch(Context context, String uri, String targetPackage);
}
