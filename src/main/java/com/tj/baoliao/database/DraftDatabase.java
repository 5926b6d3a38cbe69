/*
 * SQLiteOpenHelper for the draft store: one process-wide instance creates the single draft table
 * on first open and hands out one shared DraftDao.
 */
package com.tj.baoliao.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 草稿数据库: one table of drafts. Each row keeps the owner's phone, the save time and the draft
 * itself as JSON.
 */
public class DraftDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "baoliao_draft.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_DRAFT = "draft_baoliao";
    static final String COLUMN_ID = "ID";
    static final String COLUMN_PHONE = "phone";
    static final String COLUMN_CREATION_TIME = "creationTime";
    static final String COLUMN_CONTENT = "content";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DraftDatabase instance;
    private DraftDao draftDao;

    public static DraftDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DraftDatabase.class) {
                if (instance == null) {
                    // The application context is kept so the singleton holds no activity.
                    instance = new DraftDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DraftDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_DRAFT + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_PHONE + " TEXT, "
                + COLUMN_CREATION_TIME + " INTEGER, "
                + COLUMN_CONTENT + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * synchronized so two threads asking at once still get the same DraftDao.
     */
    public synchronized DraftDao draftDao() {
        if (draftDao == null) {
            draftDao = new DraftDao(this);
        }
        return draftDao;
    }
}
