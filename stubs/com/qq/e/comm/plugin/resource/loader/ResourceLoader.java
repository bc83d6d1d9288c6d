/*
 * Stand-in for the ad plugin's resource loader; loads nothing, keeps the context.
 */
package com.qq.e.comm.plugin.resource.loader;

import android.content.Context;

public class ResourceLoader {
    public static volatile Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
