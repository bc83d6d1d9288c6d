package com.qq.ad.comm.plugin.util;

/**
 * Reports a plugin error message to the log.
 */
public class ErrorReporter {

    public static void report(String message) {
        Logger.error(Logger.TAG, message);
    }
}
