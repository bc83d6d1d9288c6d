/*
 * Launches an activity from an intent URI, a target package, or both. launch parses the URI,
 * strips fields that could redirect it or grant URI access, pins it to the package or builds one
 * when that package is installed, then passes it to launchIntent. launchIntent tries a copy pinned
 * to a resolved package before the original, and startIntent turns any start exception into false.
 */
package app.deeplink.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URISyntaxException;

import com.cyretro.unity.PluginLogger;
import app.deeplink.util.packages.PackageUtils;

public class DownloadCallback implements Placeholder {

  @Override
  public boolean launch(Context context, String intentUri, String targetPackage) {
      Intent intent = null;
      if (!TextUtils.isEmpty(intentUri)) {
          try {
              intent = Intent.parseUri(intentUri, 0);
              // Clearing component and selector leaves action, data and package alone to decide
              // which activity receives it.
              intent.setComponent(null);
              intent.setSelector(null);
              // Removes all four URI grant flags so the launched app gets no read or write access
              // through them.
              intent.setFlags(intent.getFlags()
                      & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                      | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                      | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                      | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
          } catch (URISyntaxException e) {
              PluginLogger.logError(
                      Base64DecryptUtils.decrypt(new byte[]{}, 233),
                      Base64DecryptUtils.decrypt(new byte[]{}, 133),
                      e
              );
          }
      }
      // An empty or uninstalled package leaves the parsed intent, if any, unchanged and unpinned.
      if (!TextUtils.isEmpty(targetPackage)) {
          if (PackageUtils.isPackageInstalled(context, targetPackage)) {
              if (intent == null) {
                  // With no parsable URI, the package's default launch intent is used; this may
                  // still be null.
                  intent = context.getPackageManager().getLaunchIntentForPackage(targetPackage);
              } else {
                  intent.setPackage(targetPackage);
              }
          }
      }
      if (intent != null) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return launchIntent(context, intent);
      }
      return false;
  }

  public final boolean startIntent(Intent intent, Context context) {
      try {
          context.startActivity(intent);
          return true;
      } catch (Exception e) {
          return false;
      }
  }

  public boolean launchIntent(Context context, Intent intent) {
      if (context == null || intent == null) {
          PluginLogger.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 36),
                  HexDecryptUtils.decrypt(new byte[]{}, 99)
          );
          return false;
      }
      boolean started = false;
      // Only unpinned intents are resolved; the copy keeps the original untouched for the fallback
      // below.
      if (TextUtils.isEmpty(intent.getPackage())) {
          Intent patchIntent = new Intent(intent);
          TaskExecutor.applyResolvedPackage(patchIntent, context);
          started = startIntent(patchIntent, context);
      }
      // if still not started, try the original intent
      if (!started) {
          started = startIntent(intent, context);
      }
      return started;
  }
}
