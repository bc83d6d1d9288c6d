/*
 * Stand-in for the AMS monitor's logger; writes to android.util.Log.
 */
package com.tencent.ams.a.b;

import android.util.Log;

public class a_2 {

    public static void a(String msg) {
        Log.d("AmsMonitor", String.valueOf(msg));
    }

    public static void a(String tag, String msg, Throwable t) {
        Log.e("AmsMonitor", tag + " " + msg, t);
    }
}
