/*
 * Stand-in for the AMS monitor's config store: c(Context) loads the cached config, c(Context, String) would fetch the config for a tag from the AMS server (not reachable here: it records the tag); a() gives the loaded config, set by the host.
 */
package com.tencent.ams.a.a.c;

import android.content.Context;

import com.tencent.ams.a.a.b.g;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {
    public static volatile g config;
    public static volatile Context context;
    public static final List<String> REQUESTED_TAGS = new CopyOnWriteArrayList<>();

    public static void c(Context ctx) {
        context = ctx;
    }

    public static void c(Context ctx, String tag) {
        REQUESTED_TAGS.add(String.valueOf(tag));
    }

    public static g a() {
        return config;
    }
}
