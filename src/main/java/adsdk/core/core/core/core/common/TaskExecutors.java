package adsdk.core.core.core.core.common;

import AppConfig.ad.sdk.core.lib.utils.HttpClient2;

/**
 * The SDK's background pool under the name the asset cache uses.
 */
public class TaskExecutors extends HttpClient2 {
}
