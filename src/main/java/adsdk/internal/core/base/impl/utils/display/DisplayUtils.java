package adsdk.internal.core.base.impl.utils.display;

/**
 * Screen helpers under the name the plain banner renderer uses.
 */
public class DisplayUtils extends adsdk.core.internal.ads.common.util.display.DisplayUtils {
}
