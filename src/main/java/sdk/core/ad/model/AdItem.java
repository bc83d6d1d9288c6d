package sdk.core.ad.model;

/**
 * One loaded ad, as the ad registry keeps it for the screen that shows it.
 */
public class AdItem {
}
