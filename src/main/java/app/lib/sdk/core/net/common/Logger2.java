package app.lib.sdk.core.net.common;

/**
 * The result a network task's run() gives back.
 */
public class Logger2 {
}
