/*
 * A random version-4 UUID string of 36 characters, new on each call.
 */
package com.qq.ad.comm.plugin.util;

import java.util.UUID;

/**
 * New unique ids.
 */
public class IdUtil {

    public static String getId() {
        return UUID.randomUUID().toString();
    }
}
