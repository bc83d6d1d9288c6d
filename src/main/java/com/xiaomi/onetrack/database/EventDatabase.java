/*
 * Stores event records in one SQLite table, reads back capped batches of rows whose retry is due,
 * and removes rows by id or by the retry-limit selection. The methods that read or write rows,
 * other than getEventCount, synchronize on the single DatabaseHelper, so calls from different
 * threads run one at a time. The instance is created lazily through getInstance or init, and
 * creating it posts a DatabaseCleaner to the background handler. Posted tasks reach private state
 * through the static getHelper and insertRecord accessors. loadBatch uses isRetryDue to pick rows
 * and reports in the EventBatch whether the cursor was exhausted.
 */
package com.xiaomi.onetrack.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.context.Event;
import com.xiaomi.onetrack.async.BackgroundHandler;
import com.xiaomi.onetrack.scheduler.EventBatch;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

public class EventDatabase {
    private static final String TAG = null;
    private static final String TABLE_NAME = null;
    private static final int MAX_DB_SIZE = 204800; // 200KB
    /**
     * Cap on how many records loadBatch puts into one EventBatch; its loop breaks once count
     * reaches this value.
     */
    private static final int MAX_BATCH_SIZE = 100;
    /**
     * isRetryDue treats any row whose retry count is at or above this value as never due, and
     * deleteOld passes it as its selection argument, so 4 is the limit in both places.
     */
    private static final int MAX_RETRY_COUNT = 4;
    private static final int MAX_AGE_DAYS = 7;
    private static final int CLEANUP_INTERVAL = 300;

    /**
     * Set once by init inside the class lock; getInstance reads it and calls init while it is
     * still null.
     */
    private static EventDatabase instance;
    private final DatabaseHelper dbHelper;

    /**
     * init's context argument is not used here; the context comes from AppContextHolder, and each
     * construction queues one cleanup run through initAsync.
     */
    private EventDatabase() {
        Context context = AppContextHolder.getContext();
        dbHelper = new DatabaseHelper(context);
        initAsync();
    }

    /**
     * Callers need not call init first, because a null instance triggers init with the holder's
     * context.
     */
    public static EventDatabase getInstance() {
        if (instance == null) {
            init(AppContextHolder.getContext());
        }
        return instance;
    }

    /**
     * Deletes every row, since the where clause and its arguments are null, and logs any failure
     * without rethrowing; loadBatch calls this when a row is too big to read through a cursor.
     */
    private void clearAll() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 102), null, null);
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 138));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The null check is repeated inside the class lock so that two threads passing the outer check
     * cannot both build an instance.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }
    }

    /**
     * Returns -1 without opening the database when isValid() is false; otherwise it writes five
     * columns and returns the row id from SQLiteDatabase.insert. Any Throwable is logged and also
     * gives -1, so a rejected record and a failed write look the same to the caller.
     */
    private long insert(EventRecord eventRecord) {
        synchronized (dbHelper) {
            try {
                if (!eventRecord.isValid()) {
                    Logger.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 109) + eventRecord.getData());
                    return -1;
                }
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 252), eventRecord.getSessionId());
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 255), eventRecord.getDeviceId());
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 5), eventRecord.getData());
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 82), eventRecord.getTimestamp());
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 99), eventRecord.getAppId());
                long newEventId = db.insert(HexDecryptUtils.decrypt(new byte[]{}, 147), null, contentValues);
                Logger.log(HexDecryptUtils.decrypt(new byte[]{110, 10, 71, 40, 70, 47, 91, 52, 70, 11, 106, 4, 101, 2, 103, 21}, 47), HexDecryptUtils.decrypt(new byte[]{}, 198) + newEventId);
                // Counting rows takes a full table query, so this runs only when debug logging is
                // on.
                if (Logger.debugEnabled) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 14) + getEventCount());
                }
                return newEventId;
            } catch (Throwable e) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 160) +
                        e.getMessage());
            }
            return -1;
        }
    }

    /**
     * Public, so each call posts another DatabaseCleaner; the constructor calls it once.
     */
    public void initAsync() {
        BackgroundHandler.post(new DatabaseCleaner(this));
    }

    /**
     * Runs a query with the retry-limit selection first and deletes with that same selection and
     * argument only when the cursor has rows. Errors are logged at debug level, and the cursor is
     * closed in finally whether or not the query succeeded.
     */
    public void deleteOld() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String selection = Base64DecryptUtils.decrypt(new byte[]{}, 189);
                String[] selectionArgs = new String[]{Long.toString(MAX_RETRY_COUNT)};
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 246), new String[]{}, selection, selectionArgs, null, null,
                        HexDecryptUtils.decrypt(new byte[]{}, 34));
                if (cursor.getCount() != 0) {
                    int rows = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 14), selection, selectionArgs);
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 106) + rows);
                }
                if (Logger.debugEnabled) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 184) + getEventCount());
                }
            } catch (Exception e) {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 101), HexDecryptUtils.decrypt(new byte[]{}, 162) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Not synchronized on dbHelper; the calls in this class make it while they already hold that
     * lock.
     */
    public long getEventCount() {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), Base64DecryptUtils.decrypt(new byte[]{}, 6));
    }

    /**
     * Walks every row in the query's order, skips rows whose retry is not yet due, and copies app
     * id, type, timestamp and retry count into new EventRecords, stopping at MAX_BATCH_SIZE. It
     * returns null after any exception.
     */
    public EventBatch loadBatch() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 222), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 41));
                ArrayList<EventRecord> records = new ArrayList<>();
                int typeIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 13));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 47));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 116));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 51));
                int timestampIdx = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 188));  //timestamp
                int appIdIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 241));
                int retryCntIdx = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 97));  //重试次数
                int count = 0;
                long now = System.currentTimeMillis();
                // Rows that are not due are skipped without counting, so a batch can hold fewer
                // records than there are rows even when many rows remain.
                while (cursor.moveToNext()) { //针对查到的每条记录, 判断是否满足发送条件
                    int retryCount = cursor.getInt(retryCntIdx);
                    long timestamp = cursor.getLong(timestampIdx);
                    if (!isRetryDue(now, timestamp, retryCount)) {   //如果是否满足重新发送的时间 skip
                        continue;
                    }
                    //将满足发送条件的加入临时队列
                    int type = cursor.getInt(typeIdx);
                    String appId = cursor.getString(appIdIdx);
                    EventRecord record = new EventRecord();
                    record.setAppId(appId);
                    record.setType(type);
                    record.setTimestamp(timestamp);
                    record.setRetryCount(retryCount);
                    records.add(record);
                    //该批次满了，不再继续取事件
                    if (++count >= MAX_BATCH_SIZE) {
                        break;
                    }
                }
                // true when no rows are left behind this batch
                boolean isLastBatch = true;
                if (records.size() > 0) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{16, 116, 57, 86, 56, 81, 37, 74, 56, 117, 20, 122, 27, 124, 25, 107}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 252) + records.size());
                    // isAfterLast is true only when moveToNext ran past the last row; after a
                    // break at the cap the cursor still sits on the last added row, so isLastBatch
                    // is false even when that row was the final one. When no row was due,
                    // isLastBatch stays true.
                    isLastBatch = cursor.isAfterLast();
                    if (isLastBatch) {
                        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 213));
                    }
                }
                // count equals records.size() at this point, because it is incremented exactly
                // once for each added record.
                return new EventBatch(count, records, isLastBatch);
            } catch (SQLiteBlobTooBigException e) {
                Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 110), e);
                clearAll();
            } catch (Exception e) {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 110), "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Reached only after one of the catch blocks, so a null batch means the load failed
            // rather than that no rows were due.
            return null;
        }
    }

    /**
     * Fresh records (count 0 or less) are always due, and records at or past MAX_RETRY_COUNT never
     * are. Otherwise the interval for the previous attempt is looked up: with retryCount 2 it uses
     * getInterval(1), so if that gives 3000 and now minus timestamp is 5000, the row is due.
     * Math.abs makes a timestamp later than now count by its distance as well.
     */
    public boolean isRetryDue(long now, long timestamp, int retryCount /* Retries count */) {
        if (retryCount <= 0) { //first init
            return true;
        }
        if (retryCount >= MAX_RETRY_COUNT) { //超过重试次数
            return false;
        }
        int retryInterval = OneTrackConfig.getInterval(retryCount-1);   //时间间隔时长
        return Math.abs(now - timestamp) >= retryInterval; //距事件时间已达到间隔时长
    }

    /**
     * Runs one SQL statement per id inside a single transaction. setTransactionSuccessful is
     * reached only if every statement succeeds, so if any id fails, endTransaction rolls back all
     * the changes. A null or empty list returns before the database is opened.
     */
    public void markSent(ArrayList<Integer> eventIds) {
        synchronized (dbHelper) {
            try {
                if (eventIds == null || eventIds.size () <= 0) {
                    return;
                }
                HexDecryptUtils.decrypt(new byte[]{}, 195);
                SQLiteDatabase dbContrl = null;
                boolean failed = false;
                // Exceptions from opening the database or running the statements are caught by the
                // inner catch and set failed. The outer catch only sees Errors; it ends the
                // transaction and closes the database, then rethrows to the outermost handler,
                // which logs it.
                try {
                    try {
                        dbContrl = dbHelper.getWritableDatabase ();
                        dbContrl.beginTransaction ();
                        for (int id : eventIds) {
                            dbContrl.execSQL (String.format (Base64DecryptUtils.decrypt(new byte[]{}, 227),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 114),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 152),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 131),
                                    id));
                        }
                        dbContrl.setTransactionSuccessful ();
                    } catch (Exception e) {
                        Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 251) + e.getMessage ());
                        failed = true;
                    }
                } catch (Throwable e) {
                    // release the transaction before passing the error on
                    if (dbContrl != null) {
                        try {
                            dbContrl.endTransaction ();
                            dbContrl.close ();
                        } catch (Exception closeError) {
                            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 2) + closeError.getMessage ());
                        }
                    }
                    throw e;
                }
                // dbContrl is still null only when getWritableDatabase threw, in which case no
                // transaction was started and none needs ending.
                if (dbContrl == null) {
                    return;
                }
                // endTransaction commits or rolls back depending on whether
                // setTransactionSuccessful ran. failed only selects which message is logged if
                // ending or closing throws.
                try {
                    dbContrl.endTransaction ();
                    dbContrl.close ();
                } catch (Exception e) {
                    if (failed) {
                        Logger.logError(HexDecryptUtils.decrypt(new byte[]{69, 33, 108, 3, 109, 4, 112, 31, 109, 32, 65, 47, 78, 41, 76, 62}, 4), HexDecryptUtils.decrypt(new byte[]{}, 205) + e.getMessage ());
                    } else {
                        Logger.logError(HexDecryptUtils.decrypt(new byte[]{29, 121, 52, 91, 53, 92, 40, 71, 53, 120, 25, 119, 22, 113, 20, 102}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 69) + e.getMessage ());
                    }
                }
            } catch (Throwable e) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 253) + e.getMessage());
            }
        }
    }

    /**
     * Opens the database at schema version 1 with the default cursor factory, which is the null
     * argument. onCreate builds the schema the first time the file is opened.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static final String COLUMN_ID = null;
        public static final String COLUMN_RETRY_COUNT = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_EVENT_TYPE = null;
        public static final String COLUMN_FLAGS = null;
        public static final String COLUMN_PACKAGE = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_SIZE = null;
        private static final String DB_NAME = null;
        private static final int DB_VERSION = 1;

        public DatabaseHelper(Context context) {
            super(context, Base64DecryptUtils.decrypt(new byte[]{}, 150), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL (HexDecryptUtils.decrypt(new byte[]{}, 35));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Static accessor that gives code outside this class, such as the posted tasks, the private
     * helper.
     */
    public static DatabaseHelper getHelper(EventDatabase eventDatabase) {
        return eventDatabase.dbHelper;
    }

    /**
     * Static bridge to the private insert, so outside code gets the same validation, locking and
     * -1 result on failure.
     */
    public static long insertRecord(EventDatabase eventDatabase, EventRecord eventRecord) {
        return eventDatabase.insert(eventRecord);
    }

    /**
     * Posting errors are logged and not rethrown, so the caller cannot tell whether the FetchTask
     * was queued.
     */
    public void fetchAsync(Event event) {
        try {
            BackgroundHandler.post (new FetchTask(this, event));
        } catch (Throwable e){
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 139) + e.getMessage());
        }
    }

    /**
     * Builds one where clause listing every id and deletes the matching rows in a single call. It
     * returns the number of rows deleted, or 0 for a null or empty list or after an error.
     */
    public int deleteByIds(ArrayList<Integer> uploadedEventsIds) {
        synchronized (dbHelper) {
            try {
                if (uploadedEventsIds != null && uploadedEventsIds.size() != 0) {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // Sizes the buffer from the first id's digit count plus one separator per id,
                    // plus 16 extra characters. For example, three ids whose first is 42 give 3 ×
                    // (2 + 1) + 16 = 25; the builder grows if longer ids need more room.
                    StringBuilder sb = new StringBuilder (uploadedEventsIds.size() * (Long.toString(uploadedEventsIds.get(0)).length() + 1) + 16);
                    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 138));
                    sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 55));
                    sb.append(uploadedEventsIds.get(0));
                    int len = uploadedEventsIds.size();
                    // Starts at index 1 because the first id was appended before the loop, so each
                    // separator goes between two ids and none is added at the end.
                    for (int i = 1; i < len; i++) {
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 124));
                        sb.append(uploadedEventsIds.get(i));
                    }
                    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 39));
                    final String WHERE_CLAUSE = sb.toString();
                    int del = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 198), WHERE_CLAUSE, null);
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 48) + del);
                    if(Logger.debugEnabled) {
                        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 112) + getEventCount());
                    }
                    return del;
                }
                return 0;
            } catch (Exception e) {
                Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 27) + e);
                return 0;
            }
        }
    }
}
