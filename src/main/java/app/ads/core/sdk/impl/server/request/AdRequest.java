package app.ads.core.sdk.impl.server.request;

import app.ads.core.sdk.impl.server.AdLoadCallback;

/**
 * An ad request: the ad type, the placement, how many ads, and who gets the answer.
 */
public class AdRequest {
    public int type;
    public String placementId;
    public String count;
    public AdLoadCallback callback;
}
