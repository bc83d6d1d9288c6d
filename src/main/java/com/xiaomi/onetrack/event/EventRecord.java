/*
 * Holds one event's timestamp, type, data, session, device and app identifiers and a retry count,
 * with plain getters and setters; isValid requires the app, session and device identifiers to be
 * non-empty.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

/**
 * OneTrack 事件记录
 */
public class EventRecord {
    /**
     * A new record's type is 0, which equals TYPE_BASIC, until setType changes it.
     */
    public static final int TYPE_BASIC = 0;
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_ERROR = 2;

    private static final String TAG = null;

    private long timestamp;
    private int type;
    /**
     * data, sessionId and deviceId start as empty strings while appId starts null, so a fresh
     * record fails isValid until all three ids are set.
     */
    private String data = "";
    private String sessionId = "";
    private String deviceId = "";
    private String appId;
    /**
     * Starts at 0 and changes only through setRetryCount.
     */
    private int retryCount = 0;

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public String getAppId() {
        return appId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 判断事件是否有效
     *
     * @return true-有效 false-无效
     */
    public boolean isValid() {
        try {
            // TextUtils.isEmpty treats null and "" alike, so a setter called with null also makes
            // the record invalid; data, type and timestamp are not checked.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(sessionId)
                    && !TextUtils.isEmpty(deviceId)) {
                return true;
            }
        } catch (Exception e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 203) + e.getMessage());
        }
        return false;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
