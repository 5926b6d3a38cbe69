package com.tj.baoliao.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes drafts in DraftDatabase. Drafts belong to a phone number; a user sees only the
 * drafts saved under their own phone. Called off the main thread by BaoLiaoDraftHelper.
 */
public class DraftDao {
    private final DraftDatabase database;
    private final Gson gson = new Gson();

    DraftDao(DraftDatabase database) {
        this.database = database;
    }

    /**
     * @return the draft with this ID saved under this phone, or null
     */
    public DraftBaoLiao queryOne(String phone, Integer id) {
        if (id == null) {
            return null;
        }
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.query(DraftDatabase.TABLE_DRAFT, null,
                DraftDatabase.COLUMN_PHONE + " = ? AND " + DraftDatabase.COLUMN_ID + " = ?",
                new String[]{phoneKey(phone), String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? readDraft(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * @return all drafts saved under this phone, newest first
     */
    public List<DraftBaoLiao> queryAll(String phone) {
        List<DraftBaoLiao> drafts = new ArrayList<>();
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.query(DraftDatabase.TABLE_DRAFT, null,
                DraftDatabase.COLUMN_PHONE + " = ?", new String[]{phoneKey(phone)},
                null, null, DraftDatabase.COLUMN_CREATION_TIME + " DESC");
        try {
            while (cursor.moveToNext()) {
                drafts.add(readDraft(cursor));
            }
        } finally {
            cursor.close();
        }
        return drafts;
    }

    /**
     * Stores the draft as a new row, or replaces the row with its ID. The new ID is set on the
     * draft.
     */
    public void saveOne(DraftBaoLiao draft) {
        ContentValues values = new ContentValues();
        if (draft.getID() != null) {
            values.put(DraftDatabase.COLUMN_ID, draft.getID());
        }
        values.put(DraftDatabase.COLUMN_PHONE, phoneKey(draft.getPhone()));
        values.put(DraftDatabase.COLUMN_CREATION_TIME, draft.getCreationTime());
        values.put(DraftDatabase.COLUMN_CONTENT, gson.toJson(draft));
        long rowId = database.getWritableDatabase().insertWithOnConflict(DraftDatabase.TABLE_DRAFT, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1) {
            draft.setID((int) rowId);
        }
    }

    public void delete(DraftBaoLiao draft) {
        if (draft == null || draft.getID() == null) {
            return;
        }
        database.getWritableDatabase().delete(DraftDatabase.TABLE_DRAFT,
                DraftDatabase.COLUMN_ID + " = ?", new String[]{String.valueOf(draft.getID())});
    }

    private DraftBaoLiao readDraft(Cursor cursor) {
        DraftBaoLiao draft = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(DraftDatabase.COLUMN_CONTENT)), DraftBaoLiao.class);
        draft.setID(cursor.getInt(cursor.getColumnIndexOrThrow(DraftDatabase.COLUMN_ID)));
        draft.setCreationTime(cursor.getLong(cursor.getColumnIndexOrThrow(DraftDatabase.COLUMN_CREATION_TIME)));
        return draft;
    }

    /**
     * A user without a bound phone keeps drafts under the empty key.
     */
    private static String phoneKey(String phone) {
        return phone == null ? "" : phone;
    }
}
