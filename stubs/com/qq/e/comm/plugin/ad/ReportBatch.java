/*
 * Stand-in for the ad plugin's batched filter report; flush() records the batch.
 */
package com.qq.e.comm.plugin.ad;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportBatch {
    public static final List<Map<String, Integer>> FLUSHED = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> entries = new LinkedHashMap<>();

    public void add(String token, int reason) {
        entries.put(token, reason);
    }

    public void flush() {
        if (!entries.isEmpty()) {
            FLUSHED.add(new LinkedHashMap<>(entries));
            entries.clear();
        }
    }
}
