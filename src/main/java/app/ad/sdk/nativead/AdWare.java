package app.ad.sdk.nativead;

import app.ad.splash.AdController;

/**
 * A loaded native ad, as its views see it: the ad unit it belongs to.
 */
public interface AdWare {
    AdController getTracker();
}
