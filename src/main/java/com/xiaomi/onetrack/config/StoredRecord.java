/*
 * Plain holder for one stored row: its key, content, timestamp, the version derived from extras,
 * and the extras JSON. toString joins every field between labels, quoting key and content.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class StoredRecord {
    public String key;
    public String content;
    public long timestamp;
    /**
     * RecordLoader fills this from extras rather than from a column.
     */
    public long version;
    public JSONObject extras;

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 65) +
                key + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 136) + version +
                Base64DecryptUtils.decrypt(new byte[]{}, 194) + timestamp +
                Base64DecryptUtils.decrypt(new byte[]{}, 157) + content + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 247) + extras +
                "'}";
    }
}
