/*
 * Delivers today's cached log records one by one to an UploadCallback as key/value pairs, then
 * deletes all log files, today's included. It finally clears LocalLog's sending flag so that
 * uploadCached can start another upload.
 */
package com.xiaomi.onetrack.database2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.UploadCallback;
import com.xiaomi.onetrack.util.Logger;

import java.util.List;

import org.json.JSONObject;

public final class UploadTask implements Runnable {
    public final UploadCallback callback;

    public UploadTask(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> records = LocalLog.readRecords();
            if (null != records && records.size() > 0) {
                //逐条上报给观察者
                for (JSONObject record : records) {
                    String key = record.optString(HexDecryptUtils.decrypt(new byte[]{},125));
                    String value = record.optString(Base64DecryptUtils.decrypt(new byte[]{},229));
                    callback.onLog(key, value);
                }
            }
            // Runs even when there were no records, so the records are dropped once passed to
            // onLog. An exception in onLog or readRecords skips this delete.
            LocalLog.deleteLogs(true);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{},180), Base64DecryptUtils.decrypt(new byte[]{},109) + e.toString());
        }
        // Placed outside the try so sending is reset even after a caught exception.
        LocalLog.setSending(false);
    }
}
