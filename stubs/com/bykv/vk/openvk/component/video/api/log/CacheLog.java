/*
 * Stand-in for the video SDK's cache logger (com.bykv): writes to the Android log.
 */
package com.bykv.vk.openvk.component.video.api.log;

import android.util.Log;

public class CacheLog {
    public static void log(String msg) {
        Log.d("VideoCache", String.valueOf(msg));
    }
}
