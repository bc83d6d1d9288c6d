package adsdk.lib.core.ad.internal.utils.report;

import AppConfig.ads.core.sdk.internal.utils.monitor.AdMonitor;

/**
 * The ad monitor under the name the interstitial loader uses.
 */
public class Reporter extends AdMonitor {
}
