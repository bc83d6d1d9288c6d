package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.request;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.AdRequestListener;

/**
 * A reward ad request: count (type), slot, ad type and listener.
 */
public class AdRequest {
    public int type;
    public String adId;
    public String adType;
    public AdRequestListener adListener;
}
