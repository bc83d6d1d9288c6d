/*
 * Factory that returns a new DownloadCallback as the Placeholder launcher on every call.
 */
package app.deeplink.launch;

public class AppContextHolder {

  public static Placeholder getLauncher() {
      return new DownloadCallback();
  }
}
