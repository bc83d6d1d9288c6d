package adsdk.lib.core.ad.internal.utils;

import AppConfig.ad.sdk.core.lib.utils.MainThreadUtils;

/**
 * Main-thread runner under the name the interstitial loader uses.
 */
public class TaskExecutor extends MainThreadUtils {
}
