/*
 * Persists analytics events in a single SQLite table and hands them back in bounded batches for
 * upload. Callers queue an Event with enqueueInsert; a background task then runs insertRecord,
 * which encrypts the payload with AES and stores it with its name, category, id, type and
 * timestamp. queryRecords reads rows in the table's sort order, decrypts each payload into a JSON
 * batch and returns it with the row ids. deleteRecords then removes those ids. Inserts and deletes
 * lock the shared DatabaseHelper, and together they keep the OneTrackConfig enabled flag true only
 * when a delete has left the table empty.
 */
package com.xiaomi.onetrack.database2;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.config2.Codec;
import com.xiaomi.onetrack.config2.CryptoUtil;
import com.xiaomi.onetrack.config2.DigestUtil;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.context.Event;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventDatabase {
    /**
     * Soft cap for one batch in queryRecords, counted in characters of decrypted JSON; 307200 is
     * 300 × 1024.
     */
    private static final int MAX_BATCH_BYTES = 307200;
    /**
     * Largest encrypted payload insertRecord will store (200 × 1024); bigger events are dropped
     * rather than written.
     */
    private static final int MAX_BLOB_BYTES = 204800;
    private static final int MAX_RECORDS = 300;
    private static final int RETENTION_DAYS = 7;
    /**
     * insertRecord builds its table name with this same decrypt call and key 105.
     */
    private static final String TABLE_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 105);
    /**
     * Lazily created singleton; init creates it, and getInstance calls init when it is still null.
     */
    private static EventDatabase instance;
    /**
     * Static, so one receiver object is shared by every registration made through
     * registerReceiver.
     */
    private static BroadcastReceiver receiver = new IntentReceiver();
    private DatabaseHelper dbHelper;
    private static final String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 220);
    private static final boolean DEBUG = false;

    /**
     * Private so the only instance comes from init; building it posts a cleanup task at once, so
     * cleanup is queued before any caller can enqueue inserts.
     */
    private EventDatabase() {
        Context context = AppContextHolder.getContext();
        this.dbHelper = new DatabaseHelper(context);
        scheduleCleanup();
    }

    public static DatabaseHelper getHelper(EventDatabase eventDatabase) {
        return eventDatabase.dbHelper;
    }

    /**
     * Listens for two broadcast actions on the given context and routes them to the shared
     * receiver.
     */
    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 138));
        intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 207));
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Clears every row; queryRecords calls it when a stored blob is too large for a cursor to
     * read.
     */
    private void deleteAll() {
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            writableDatabase.delete(HexDecryptUtils.decrypt(new byte[]{}, 211), null, null);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 45));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts all rows through queryNumEntries; deleteRecords uses the result to decide the
     * OneTrackConfig flag.
     */
    public long count() {
        return DatabaseUtils.queryNumEntries(this.dbHelper.getReadableDatabase(), Base64DecryptUtils.decrypt(new byte[]{}, 36));
    }

    /**
     * Static bridge that lets code holding only the instance run the private insertRecord.
     */
    public static void dispatchInsert(EventDatabase eventDatabase, Event event) {
        eventDatabase.insertRecord(event);
    }

    public static EventDatabase getInstance() {
        if (instance == null) {
            init(AppContextHolder.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs under the dbHelper lock, which deleteRecords also takes, so an insert and a delete
     * never interleave.
     */
    private void insertRecord(Event event) {
        SQLiteDatabase writableDatabase;
        synchronized (this.dbHelper) {
            // Invalid events are logged with their id and nothing is written.
            if (!event.isValid()) {
                Logger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 211) + event.getEventId());
            } else {
                writableDatabase = this.dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 208), event.getEventName());
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 94), event.getCategory());
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 245), event.getEventId());
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), Integer.valueOf(event.getEventType()));
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 102), Long.valueOf(System.currentTimeMillis()));
                // The payload's string form is encrypted before the size check, so the 204800
                // limit applies to ciphertext bytes, not JSON characters.
                byte[] encrypt = encrypt(event.getPayload().toString());
                if (encrypt.length > MAX_BLOB_BYTES) {
                    Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 28), Base64DecryptUtils.decrypt(new byte[]{}, 161));
                    return;
                }
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 104), encrypt);
                // insert returns the new row id, or -1 on failure; the follow-up steps run only on
                // success.
                long insert = writableDatabase.insert(Base64DecryptUtils.decrypt(new byte[]{}, 105), null, contentValues);
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 65), Base64DecryptUtils.decrypt(new byte[]{}, 47) + insert);
                if (insert != -1) {
                    if (Logger.debugEnabled) {
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 83) + count());
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // One specific event id also updates NetworkUtil's last-time stamp with the
                    // insert time.
                    if (Base64DecryptUtils.decrypt(new byte[]{}, 111).equals(event.getEventId())) {
                        NetworkUtil.setLastTime(currentTimeMillis);
                    }
                    // Any successful insert turns the flag off; only deleteRecords can turn it
                    // back on, when it empties the table.
                    OneTrackConfig.setEnabled(false);
                }
            }
        }
    }

    /**
     * Double-checked locking means only one EventDatabase is built even when threads race.
     * registerReceiver runs on every call to init, not only the first.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }
        registerReceiver(context);
    }

    /**
     * Returns at once; the write happens later on BackgroundThread through an EventSaveTask
     * holding this instance and the event.
     */
    public synchronized void enqueueInsert(Event event) {
        BackgroundThread.post(new EventSaveTask(this, event));
    }

    /**
     * Returns null when the table is empty, when the first row's priority exceeds maxPriority, or
     * on any error. This method does not take the dbHelper lock.
     */
    public EventQueryResult queryRecords(int maxPriority) {
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
            // Selects every column of every row, ordered by the decrypted clause, so the first row
            // is the one tested against maxPriority.
            cursor = readableDatabase.query(HexDecryptUtils.decrypt(new byte[]{}, 37), null, null, null, null, null, HexDecryptUtils.decrypt(new byte[]{}, 84));
            int idColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 64));
            int textColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 174));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 89));
            cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 97));
            int priorityColumn = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 118));
            int dataColumn = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 240));
            int longColumn = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 161));
            JSONArray events = new JSONArray();
            ArrayList<Long> ids = new ArrayList<>();
            boolean first = true;
            int count = 0;
            int totalLength = 0;
            // Rows after the first are added without a priority check.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                cursor.getLong(longColumn);
                cursor.getString(textColumn);
                // Payloads are stored encrypted, so each blob is decrypted back to the JSON text
                // written by insertRecord.
                byte[] blob = cursor.getBlob(dataColumn);
                String json = null;
                if (blob != null) {
                    json = decrypt(blob);
                }
                // Only the first row's priority decides whether anything is returned
                if (first) {
                    int priority = cursor.getInt(priorityColumn);
                    if (priority > maxPriority) {
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 126) + maxPriority + HexDecryptUtils.decrypt(new byte[]{}, 129) + priority);
                        // The finally block still closes the cursor on this early return.
                        return null;
                    }
                    first = false;
                }
                JSONObject jsonObject = new JSONObject(json);
                try {
                    events.put(jsonObject);
                    ids.add(Long.valueOf(id));
                    count++;
                } catch (Exception e) {
                    Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 143), e);
                }
                totalLength += json.length();
                // The row that crosses the limit is kept. For example, with 100000-character rows,
                // the total after three rows is 300000, the fourth row brings it to 400000, and
                // the batch ends with four rows.
                if (totalLength >= MAX_BATCH_BYTES) {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 41) + totalLength);
                    break;
                }
            }
            if (ids.size() > 0) {
                boolean last;
                // After reading every row the cursor is past the end, so the batch is marked last.
                if (cursor.isAfterLast()) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 60));
                    last = true;
                } else {
                    // The loop breaks before moveToNext, so the cursor still points at the last
                    // row added, and that row's priority is compared.
                    last = cursor.getInt(priorityColumn) > maxPriority;
                }
                return new EventQueryResult(events, count, ids, last);
            }
            return null;
        } catch (SQLiteBlobTooBigException e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 201), e);
            deleteAll();
            return null;
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 175), "", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Cleanup runs asynchronously on BackgroundThread, queued behind any tasks posted earlier.
     */
    public void scheduleCleanup() {
        BackgroundThread.post(new CleanupTask(this));
    }

    /**
     * Returns the number of rows removed, or 0 for a null or empty list or on any exception.
     */
    public int deleteRecords(ArrayList<Long> ids) {
        int deleted;
        synchronized (this.dbHelper) {
            deleted = 0;
            if (ids != null) {
                if (ids.size() != 0) {
                    try {
                        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                        // The buffer size is estimated from the first id's digit count. For ids
                        // 1234, 1235 and 1236, (4 + 1) × 3 = 15, so the capacity is 31;
                        // StringBuilder grows if longer ids need more room.
                        int length = (Long.toString(ids.get(0).longValue()).length() + 1) * ids.size();
                        StringBuilder sb = new StringBuilder(length + 16);
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 93));
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 84));
                        sb.append(ids.get(0));
                        int size = ids.size();
                        // Ids after the first are joined with the separator string, so a single id
                        // produces no separator.
                        for (int i = 1; i < size; i++) {
                            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 3));
                            sb.append(ids.get(i));
                        }
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 151));
                        deleted = writableDatabase.delete(HexDecryptUtils.decrypt(new byte[]{}, 81), sb.toString(), null);
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 184) + deleted);
                        // The row count is taken through the singleton, which here is this
                        // instance, while the lock is still held, so no insert can run between the
                        // delete and the count.
                        long count = getInstance().count();
                        OneTrackConfig.setEnabled(count == 0);
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 57) + count);
                    } catch (Exception e) {
                        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 235) + e);
                        deleted = 0;
                    }
                }
            }
        }
        return deleted;
    }

    /**
     * Uses the same key derivation as decrypt: the hex form of Codec.getKeySeed(), as bytes. Both
     * directions use the platform default charset, so payloads round-trip on the same device.
     */
    public static byte[] encrypt(final String str) {
        return CryptoUtil.encryptAes(str.getBytes(), DigestUtil.toHex(Codec.getKeySeed(), true).getBytes());
    }
    public static String decrypt(final byte[] data) {
        return new String(CryptoUtil.decryptAes(data, DigestUtil.toHex(Codec.getKeySeed(), true).getBytes()));
    }

    /**
     * Opens the database at schema version 1; onCreate runs its single SQL statement the first
     * time the database file is created.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_EXTRA = null;
        public static final String COLUMN_FLAG = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_NAME = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_VALUE = null;
        private static final int DATABASE_VERSION = 1;
        private static final String TABLE_SQL = null;

        public DatabaseHelper(Context context) {
            super(context, Base64DecryptUtils.decrypt(new byte[]{}, 57), null, 1);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 23));
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
