/*
 * Keeps keyed configuration records in an SQLite database behind EventDbHelper and caches them in
 * memory, with one shared instance. Writes run on BackgroundThread and set the key's flag in
 * staleFlags. Reads through getEntry reload a key from the database when it is not cached or is
 * flagged, and loadRecord clears the flag after a successful reload. Typed getters then read from
 * a record's content, from its extras JSON, or from one item of a JSON array inside extras that is
 * matched by a string field. On any miss or error they return a fixed or caller-given default.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.database2.BackgroundThread;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager2 {
    private static final String TAG = null;
    private static final int MAX_PERCENTAGE = 100;
    /**
     * Holds the last record loaded for each key. Only loadRecord adds entries, and nothing in this
     * class removes them, so a key stays cached even after its row is deleted.
     */
    private ConcurrentHashMap<String, StoredRecord> records;
    private EventDbHelper dbHelper;
    // true once a record was written to the database, so the cached copy must be reloaded
    private ConcurrentHashMap<String, Boolean> staleFlags;

    /**
     * Uses the holder idiom: the JVM builds INSTANCE once, when this class is first initialized,
     * so creation is lazy and needs no locking.
     */
    public static class InstanceHolder {
        private static final ConfigManager2 INSTANCE = new ConfigManager2();

        private InstanceHolder() {
        }

        public static ConfigManager2 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The application context is read only once, here, so the database helper keeps whatever
     * context was current at first use.
     */
    private ConfigManager2() {
        this.staleFlags = new ConcurrentHashMap();
        this.records = new ConcurrentHashMap();
        Context context = AppContextHolder.getContext();
        this.dbHelper = new EventDbHelper(context);
    }

    public static ConfigManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Static bridge that gives code holding a manager reference access to the private helper;
     * writeRecords below does the same for the private saveRecords.
     */
    public static EventDbHelper getDbHelper(ConfigManager2 manager) {
        return manager.dbHelper;
    }

    public static void writeRecords(ConfigManager2 manager, ArrayList list) {
        manager.saveRecords(list);
    }

    public static int getPercentage(JSONObject jSONObject) {
        return parsePercentage(jSONObject);
    }

    /**
     * Returns without waiting. The stale flags are set only when saveRecords later runs, so a
     * getEntry call made right after this can still return the old cached record.
     */
    public void saveAsync(ArrayList<StoredRecord> arrayList) {
        BackgroundThread.post(new SaveEventsTask(this, arrayList));
    }

    /**
     * Blocks until the delete task finishes. Failures, including interruption, are printed and
     * swallowed. This method does not itself touch records or staleFlags.
     */
    public void deleteSync(String str) {
        FutureTask futureTask = new FutureTask(new DeleteEventTask(this, str), null);
        BackgroundThread.post(futureTask);
        try {
            futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs RecordLoader on the background thread and waits for its result. A result becomes the
     * cached value and clears the key's stale flag.
     */
    public void loadRecord(String str) {
        FutureTask futureTask = new FutureTask(new RecordLoader(this, str));
        BackgroundThread.post(futureTask);
        try {
            // If the loader takes more than 5 seconds, the timeout exception is caught below and
            // the cache stays as it was.
            StoredRecord storedRecord = (StoredRecord) futureTask.get(5, TimeUnit.SECONDS);
            // A null result changes nothing, so a key that is flagged stale stays flagged and is
            // reloaded again on its next read.
            if (storedRecord != null) {
                this.records.put(str, storedRecord);
                this.staleFlags.put(str, Boolean.valueOf(false));
                if (Logger.debugEnabled) {
                    Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 249) + str + HexDecryptUtils.decrypt(new byte[]{}, 64) + storedRecord.toString());
                }
            }
        } catch (Exception e) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 96), Base64DecryptUtils.decrypt(new byte[]{}, 229) + e.toString());
        }
    }

    /**
     * Upserts the whole batch in one transaction. A null list fails at the loop, and that failure
     * is caught and logged.
     */
    private void saveRecords(ArrayList<StoredRecord> list) {
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = this.dbHelper.getWritableDatabase();
            writableDatabase.beginTransaction();
            // The same selection serves both the row count and the update, with the record key as
            // its only argument.
            String selection = Base64DecryptUtils.decrypt(new byte[]{}, 242);
            for (StoredRecord storedRecord : list) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 98), storedRecord.key);
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 155), Long.valueOf(storedRecord.timestamp));
                // A null extras or content leaves that column out. An update then keeps the stored
                // value for it, while an insert gets the column's default.
                if (storedRecord.extras != null) {
                    contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), storedRecord.extras.toString());
                }
                if (storedRecord.content != null) {
                    contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 177), storedRecord.content);
                }
                // Picks update or insert for each record. For example, a key that already has one
                // row is updated in place, and a new key is inserted.
                if (DatabaseUtils.queryNumEntries(writableDatabase, HexDecryptUtils.decrypt(new byte[]{}, 74), selection, new String[]{storedRecord.key}) > 0) {
                    int update = writableDatabase.update(Base64DecryptUtils.decrypt(new byte[]{}, 225), contentValues, selection, new String[]{storedRecord.key});
                    Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 16) + update);
                } else {
                    long insert = writableDatabase.insert(Base64DecryptUtils.decrypt(new byte[]{}, 175), null, contentValues);
                    Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 120), HexDecryptUtils.decrypt(new byte[]{}, 82) + insert);
                }
                // The key is flagged before the commit. If a later record fails, the batch rolls
                // back but these flags stay true, which only causes an extra reload.
                this.staleFlags.put(storedRecord.key, Boolean.valueOf(true));
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // endTransaction runs here without setTransactionSuccessful, so every row written in
            // this batch is rolled back.
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 31), e);
            if (writableDatabase != null) {
                try {
                    writableDatabase.endTransaction();
                } catch (Exception e2) {
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 205) + e2);
                }
            }
            return;
        } catch (Throwable th) {
            // Errors that are not Exceptions still end the transaction, rolling it back, before
            // being rethrown.
            if (writableDatabase != null) {
                try {
                    writableDatabase.endTransaction();
                } catch (Exception e) {
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 23) + e);
                }
            }
            throw th;
        }
        // Reached only after setTransactionSuccessful, so this endTransaction commits the batch.
        try {
            writableDatabase.endTransaction();
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 5) + e);
        }
    }

    /**
     * Returns null for a null or empty key; otherwise it returns the cached record, reloading it
     * first if needed.
     */
    public StoredRecord getEntry(String str) {
        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 40) + str);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 231) + this.staleFlags + HexDecryptUtils.decrypt(new byte[]{}, 242) + this.records.get(str));
        try {
            // A key with no flag counts as fresh; only a cached record flagged true, or no cached
            // record at all, triggers a reload.
            if (this.records.get(str) == null || (this.staleFlags.containsKey(str) && this.staleFlags.get(str).booleanValue())) {
                loadRecord(str);
            }
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 66) + e.getMessage());
        }
        // After a failed or null reload this still returns the previous cached record, which may
        // be out of date.
        return this.records.get(str);
    }

    /**
     * Finds, inside the record's extras, the first item of one array whose fixed string field
     * equals str2. Both strings must be non-empty.
     */
    private JSONObject getEntry(String str, String str2) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            try {
                if (this.records.get(str) == null || (this.staleFlags.containsKey(str) && this.staleFlags.get(str).booleanValue())) {
                    loadRecord(str);
                }
                StoredRecord entry = this.records.get(str);
                if (entry != null) {
                    JSONObject extras = entry.extras;
                    if (extras != null) {
                        JSONArray array = extras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 109));
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                // An array element that is not a JSON object throws. The catch
                                // below then returns null and ends the scan.
                                JSONObject item = array.getJSONObject(i);
                                // optString gives an empty string when the field is missing, and
                                // str2 is non-empty, so items without the field never match.
                                if (TextUtils.equals(str2, item.optString(HexDecryptUtils.decrypt(new byte[]{}, 247)))) {
                                    if (Logger.debugEnabled) {
                                        Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 123) + (item != null ? item.toString() : ""));
                                    }
                                    return item;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 98) + e.toString());
            }
            return null;
        }
        return null;
    }

    /**
     * Gives an empty string when there is no record, but null when the record exists and its
     * content is null.
     */
    public String getValue(String str) {
        StoredRecord entry = getEntry(str);
        return entry != null ? entry.content : "";
    }

    /**
     * optInt yields 0 when the field is absent or not numeric, the same as when the record or its
     * extras are missing.
     */
    public int getIntField(String str) {
        StoredRecord entry = getEntry(str);
        return entry != null ? entry.extras != null ? entry.extras.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 74)) : 0 : 0;
    }

    /**
     * Resolution order: the matched item's int field, then the record's version, then 100. For
     * example, an item value of 30 gives 30; with no item and version 5 it gives 5; with an empty
     * key or no record it gives 100.
     */
    public long getTimeout(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return 100;
        }
        try {
            // Only a missing record is loaded here; a stale one is reloaded inside getIntOr
            // through the two-argument getEntry.
            if (this.records.get(str) == null) {
                loadRecord(str);
            }
            if (this.records.get(str) != null) {
                int intOr = getIntOr(str, str2, Base64DecryptUtils.decrypt(new byte[]{}, 31), -1);
                // -1 is the sentinel passed to getIntOr, so an item that really stores -1 also
                // falls back to the version.
                if (intOr == -1) {
                    StoredRecord storedRecord = this.records.get(str);
                    if (storedRecord != null) {
                        Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 30) + storedRecord.version);
                        return (long) storedRecord.version;
                    }
                }
                Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 199) + intOr);
                return (long) intOr;
            }
        } catch (Exception e) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 227) + e.toString());
        }
        Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 229));
        return 100;
    }

    /**
     * has() makes an absent key give false, and optBoolean also gives false for a value that is
     * neither a boolean nor a "true" or "false" string.
     */
    public boolean getBooleanField(String str, String str2) {
        boolean z = false;
        try {
            StoredRecord entry = getEntry(str);
            if (entry != null && entry.extras != null && entry.extras.has(str2)) {
                z = entry.extras.optBoolean(str2);
            }
        } catch (Exception e) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 218) + e.toString());
        }
        return z;
    }

    /**
     * Returns the matched item's field, or the default i when the item is not found or the field
     * is missing or not convertible. For example, 2.9 converts to 2.
     */
    public int getIntOr(String str, String str2, String str3, int i) {
        try {
            JSONObject result = getEntry(str, str2);
            if (result != null) {
                return result.getInt(str3);
            }
            Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 149));
            return i;
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 29) + e.toString());
            return i;
        }
    }

    /**
     * Same lookup as getIntOr, returning a long or the default j.
     */
    public long getLongOr(String str, String str2, String str3, long j) {
        try {
            JSONObject result = getEntry(str, str2);
            if (result != null) {
                return result.getLong(str3);
            }
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 58), HexDecryptUtils.decrypt(new byte[]{}, 224));
            return j;
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 38) + e.toString());
            return j;
        }
    }

    /**
     * Same lookup, returning a double or the default d. A numeric string such as "1.5" converts to
     * 1.5.
     */
    public double getDoubleOr(String str, String str2, String str3, double d) {
        try {
            JSONObject result = getEntry(str, str2);
            if (result != null) {
                return result.getDouble(str3);
            }
            Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 242));
            return d;
        } catch (Exception e) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 245) + e.toString());
            return d;
        }
    }

    /**
     * Same lookup. getString converts a non-string value to text, so a stored 5 comes back as "5".
     */
    public String getStringOr(String str, String str2, String str3, String str4) {
        try {
            JSONObject result = getEntry(str, str2);
            if (result != null) {
                return result.getString(str3);
            }
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 87));
            return str4;
        } catch (Exception e) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 21) + e.toString());
            return str4;
        }
    }

    /**
     * Same lookup. getBoolean accepts a real boolean or a "true" or "false" string; anything else
     * throws and gives the default z.
     */
    public boolean getBooleanOr(String str, String str2, String str3, boolean z) {
        try {
            JSONObject result = getEntry(str, str2);
            if (result != null) {
                return result.getBoolean(str3);
            }
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 50));
            return z;
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 50) + e.toString());
            return z;
        }
    }

    /**
     * Gives an empty string when there is no record, no extras, or no such field.
     */
    public String getStringField(String str) {
        StoredRecord entry = getEntry(str);
        return entry != null ? entry.extras != null ? entry.extras.optString(Base64DecryptUtils.decrypt(new byte[]{}, 49)) : "" : "";
    }

    // reads a value in the range 0..100, falling back to 100
    private static int parsePercentage(JSONObject jSONObject) {
        int percentage = 100;
        try {
            // For example, 40 gives 40, while 150 or -5 falls outside the range and leaves 100. A
            // null object throws, is caught, and also gives 100.
            int optInt = jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 208), 100);
            if (optInt >= 0 && optInt <= 100) {
                percentage = optInt;
            }
        } catch (Exception e) {
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 104) + e.getMessage());
        }
        return percentage;
    }
}
