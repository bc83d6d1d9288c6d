/*
 * Loads the first row whose selection matches key from a table in the owner's database and maps it
 * into a StoredRecord. It runs as a Callable, so it can be submitted to an executor and read
 * through a future. A null result means either no matching row or a failure during the query or
 * mapping. The cursor is closed on every exit path, and the record's version is derived from its
 * extras through ConfigManager2.getPercentage.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class RecordLoader implements Callable<StoredRecord> {
    public final ConfigManager2 owner;
    public final String key;

    public RecordLoader(ConfigManager2 owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public StoredRecord call() throws Exception {
        return query2();
    }

    public StoredRecord query2() throws Exception {
        Cursor cursor = null;
        StoredRecord storedRecord = null;
        try {
            try {
                String selection = HexDecryptUtils.decrypt(new byte[]{}, 24);

                String table = HexDecryptUtils.decrypt(new byte[]{}, 106);

                // 执行查询
                cursor = ConfigManager2.getDbHelper(owner).getWritableDatabase().query(
                        table,
                        null,  // columns（null 表示查询所有列）
                        selection,
                        new String[]{key},
                        null,
                        null,
                        null
                );

                // 遍历游标获取结果
                int keyIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 165));
                int extrasIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 245));
                int contentIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 180));
                int timestampIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 215));
                // Only the first row is read; any further matching rows are ignored.
                if (cursor.moveToNext()) {
                    storedRecord = new StoredRecord();
                    storedRecord.key = cursor.getString(keyIndex);
                    String jsonObjectString =  cursor.getString(extrasIndex);
                    // An empty or null extras string leaves extras null, and getPercentage then
                    // receives null.
                    if(!TextUtils.isEmpty(jsonObjectString)){
                        storedRecord.extras = new JSONObject(jsonObjectString);
                    }
                    storedRecord.version = ConfigManager2.getPercentage(storedRecord.extras);


                    storedRecord.content = cursor.getString(contentIndex);
                    storedRecord.timestamp = cursor.getLong(timestampIndex);
                }
            } catch (Exception e) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 212), e.getMessage());
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception closeError) {
                        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 131));
                    }
                }
                return null;
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 122));
                }
            }
            throw t;
        }
        // On the normal path a failure to close is only logged, and the record or null is still
        // returned.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                if (storedRecord != null) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 147));
                } else {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 221));
                }
            }
        }
        return storedRecord;
    }
}
