/*
 * Plain holder that AdRequestImpl.execute reads to fill AdRequestParams and find the listener for
 * the result.
 */
package adsdk.lib.core.ad.internal.server.request;

import adsdk.lib.core.ad.internal.server.LoadListener;

/**
 * An interstitial ad request.
 */
public class AdRequest {
    public int adCount;
    public String upId;
    public String adType;
    public LoadListener listener;
}
