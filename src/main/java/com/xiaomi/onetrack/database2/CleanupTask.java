/*
 * Deletes stored rows older than a cutoff set at the start of the day seven days before now, then
 * updates the OneTrackConfig enabled flag from the remaining row count. The whole pass holds the
 * lock on the database's helper, so other code that synchronizes on that same helper cannot run
 * alongside it. Any exception is logged as a warning, and the cursor is closed whether or not the
 * pass succeeds.
 */
package com.xiaomi.onetrack.database2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.util.Logger;

import java.util.Calendar;

/**
 * 清理数据库
 */
public class CleanupTask implements Runnable {

    public final EventDatabase database;

    public CleanupTask(EventDatabase database) {
        this.database = database;
    }

    @Override
    public void run() {
        // The helper object is the shared lock, so the query, the delete and the count below run
        // as one unit with respect to other code that locks it.
        synchronized (EventDatabase.getHelper(database)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventDatabase.getHelper(database).getWritableDatabase();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so subtracting 7 from DAY_OF_YEAR rolls back
                // across a year boundary: on day 3 the value -4 normalizes to a late-December day.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)
                        - 7);
                // Zeroing hour, minute and second moves the cutoff to the start of that day.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long cutoffTime = calendar.getTimeInMillis();

                String whereClause = HexDecryptUtils.decrypt(new byte[]{}, 190);
                String[] whereArgs = new String[]{Long.toString(cutoffTime)};

                // The query only tests whether any row matches; nothing from the rows is read
                // except the count.
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 113), new String[]{},
                        whereClause, whereArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 67));
                if (cursor.getCount() != 0) {
                    // The delete reuses the same where clause and argument, so it removes exactly
                    // what the query matched.
                    int deletedRows = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 214), whereClause, whereArgs);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{111, 100, 101, 121, 51, 75, 106, 108, 104, 79, 113, 76, 55, 73, 110, 55, 10}, 228), HexDecryptUtils.decrypt(new byte[]{}, 100) + deletedRows);
                }
                long count = EventDatabase.getInstance().count();
                // Uses the shared EventDatabase instance rather than the field; enabled becomes
                // true only when no rows remain.
                OneTrackConfig.setEnabled(count == 0);
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 229) + count);
            } catch (Exception e) {
                Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 42)
                        + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
