package app.core.ad.model;

/**
 * The ad network's answer to a load, handed on with its {@link AdResult}.
 */
public class AdResponse {
}
