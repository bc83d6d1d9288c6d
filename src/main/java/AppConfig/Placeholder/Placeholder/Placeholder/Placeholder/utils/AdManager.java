package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils;

import AppConfig.ad.sdk.core.lib.utils.HttpClient2;

/**
 * The SDK's background pool under the name the click handler uses.
 */
public class AdManager extends HttpClient2 {
}
