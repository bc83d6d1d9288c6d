package adsdk.lib.core.ad.internal.utils;

import AppConfig.ad.sdk.core.lib.utils.HttpClient2;

/**
 * The SDK's background pool under the name the interstitial loader uses.
 */
public class NetUtil extends HttpClient2 {
}
