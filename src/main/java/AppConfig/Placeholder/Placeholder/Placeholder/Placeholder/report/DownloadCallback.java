package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report;

public class DownloadCallback {
    public int tracker;
    public int context;
    public int state;
    public int downloadReceiver;
    public int adInfo;
    public int installReceiver;
    public int progress;
    public int launchPackageName;
    /** Size of the touched view and its place on screen. */
    public int width;
    public int height;
    public int screenX;
    public int screenY;
}
