package sdk.base.core.download.model;

/**
 * One download: its id, kind, priority, where it goes, its title and its url.
 */
public class NetItem {
    public int id;
    public int type;
    public int priority;
    public int path;
    public String name;
    public String url;
}
