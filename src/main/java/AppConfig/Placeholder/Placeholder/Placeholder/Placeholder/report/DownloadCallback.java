package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report;

/**
 * The touch record of an ad click, in the order the click reports read it: down x/y, up x/y,
 * raw down x/y, raw up x/y (tracker, context, state, downloadReceiver, adInfo, installReceiver,
 * progress, launchPackageName).
 */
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
