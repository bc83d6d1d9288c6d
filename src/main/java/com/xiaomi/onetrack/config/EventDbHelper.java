/*
 * Opens a SQLite database through SQLiteOpenHelper at schema version 1, taking the database name
 * and the table-creation statement from decrypt calls.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 事件数据库帮助类，管理 SQLite 数据库的创建与升级
 */
public class EventDbHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = null;

    /** 事件ID列名 */
    public static final String COL_EVENT_ID = null;
    /** 事件数据列名 */
    public static final String COL_EVENT_DATA = null;
    /** 时间戳列名 */
    public static final String COL_TIMESTAMP = null;
    /** 优先级列名 */
    public static final String COL_PRIORITY = null;
    /** 类型列名 */
    public static final String COL_TYPE = null;
    /** 状态列名 */
    public static final String COL_STATUS = null;
    /** 重试次数列名 */
    public static final String COL_RETRY_COUNT = null;
    /** 扩展字段列名 */
    public static final String COL_EXTRA = null;

    /**
     * 构造方法
     *
     * @param context 应用上下文
     */
    public EventDbHelper(Context context) {
        super(context, Base64DecryptUtils.decrypt(new byte[]{}, 64), null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is first created, on the first
        // getWritableDatabase or getReadableDatabase call. Later changes to this statement
        // therefore do not reach an existing database.
        db.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 17));
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 143));
    }

    /**
     * Called only when the stored version is below DB_VERSION. Because this body does nothing,
     * raising DB_VERSION alone changes no existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
