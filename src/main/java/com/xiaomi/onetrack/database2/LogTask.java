package com.xiaomi.onetrack.database2;

/**
 * Writes one key/value line to the local log.
 */
public class LogTask implements Runnable {
    public final String key;
    public final String value;

    public LogTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        LocalLog.writeLog(key, value);
    }
}
