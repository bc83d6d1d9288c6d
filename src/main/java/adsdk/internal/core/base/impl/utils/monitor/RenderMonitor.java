package adsdk.internal.core.base.impl.utils.monitor;

import AppConfig.ads.core.sdk.internal.utils.monitor.AdMonitor;

/**
 * The ad monitor under the name the plain banner renderer uses.
 */
public class RenderMonitor extends AdMonitor {
}
