package app.lib.sdk.core.net.task;

/**
 * A source a network task is made from.
 */
public class AdSource {
}
