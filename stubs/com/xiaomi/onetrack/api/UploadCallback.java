/*
 * Stand-in for the OneTrack analytics SDK's callback for the local log's lines (outside code).
 */
package com.xiaomi.onetrack.api;

public interface UploadCallback {
    void onLog(String key, String value);
}
