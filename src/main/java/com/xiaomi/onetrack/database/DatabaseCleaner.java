/*
 * Runnable that removes events older than the start of the day seven days ago from the
 * EventDatabase. It holds the database helper's lock for the whole run, queries with the cutoff
 * and deletes only when rows match. Any exception is logged and swallowed, so the task ends
 * quietly.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.Calendar;

/**
 * 任务描述：删除数据库中7天以前的事件
 */
public class DatabaseCleaner implements Runnable {
    public final EventDatabase database;

    public DatabaseCleaner(EventDatabase database) {
        this.database = database;
    }

    @Override
    public void run() {
        synchronized (EventDatabase.getHelper(this.database)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventDatabase.getHelper(this.database).getWritableDatabase();

                //判断SQLite数据库中是否有7天以前的事件
                Calendar dayBegin = Calendar.getInstance();
                dayBegin.setTimeInMillis(System.currentTimeMillis());
                // Subtracting 7 can go below 1 early in the year; a default Calendar is lenient
                // and rolls back into the previous year, so day 3 gives -4, which resolves to
                // seven days earlier in the prior year.
                int dayOfYear = dayBegin.get(Calendar.DAY_OF_YEAR) - 7;
                //Calendar时间设置到7天之前，取得毫秒值
                dayBegin.set(Calendar.DAY_OF_YEAR, dayOfYear);
                // Zeroing hour, minute and second moves the cutoff to the start of that local day.
                dayBegin.set(Calendar.HOUR_OF_DAY, 00);
                dayBegin.set(Calendar.MINUTE, 00);
                dayBegin.set(Calendar.SECOND, 00);
                long oneWeekBefore = dayBegin.getTimeInMillis();
                String selection = Base64DecryptUtils.decrypt(new byte[]{}, 51);
                String[] selectionArgs = {Long.toString(oneWeekBefore)};

                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 142),
                        new String[]{},
                        selection, selectionArgs, null, null,
                        Base64DecryptUtils.decrypt(new byte[]{}, 31));
                // The delete runs only when the query found matching rows, and the deleted row
                // count is logged.
                if (cursor.getCount() != 0) {
                    int count = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 54),
                            selection,
                            selectionArgs);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 28),
                            Base64DecryptUtils.decrypt(new byte[]{}, 154) + count);
                }
                // The remaining event count is read only when debug logging is on.
                if (Logger.debugEnabled) {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 151),
                            Base64DecryptUtils.decrypt(new byte[]{}, 241) + this.database.getEventCount());
                }
            } catch (Exception e) {
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 183),
                        Base64DecryptUtils.decrypt(new byte[]{}, 253) + e);
            } finally {
                // Closing in finally releases the cursor even when the query or delete throws.
                if (cursor != null) {
                    cursor.close();// 游标关闭
                }
            }
        }
    }
}
