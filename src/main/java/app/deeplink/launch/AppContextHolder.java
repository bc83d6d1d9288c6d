package app.deeplink.launch;

public class AppContextHolder {

  public static Placeholder tracker() {
      return new DownloadCallback();
  }
}
