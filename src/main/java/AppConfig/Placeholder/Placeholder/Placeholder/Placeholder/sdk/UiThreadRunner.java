package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.sdk;

import AppConfig.ad.sdk.core.lib.utils.MainThreadUtils;

/**
 * Main-thread runner under the name the reward and template loaders use.
 */
public class UiThreadRunner extends MainThreadUtils {
}
