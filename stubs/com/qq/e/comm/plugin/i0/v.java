/*
 * Stand-in for the ad plugin's event reporter used by the AMS monitor; records event ids.
 */
package com.qq.e.comm.plugin.i0;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class v {
    public static final List<Integer> EVENTS = new CopyOnWriteArrayList<>();

    public static void a(int eventId, Object params) {
        EVENTS.add(eventId);
    }
}
