/*
 * Reads and writes upload task rows through the shared DBHelper connection. Tasks come back as
 * UploadTask objects holding this DAO's context, so each can later load its own files from the
 * file table. UploadService saves status changes through updateStatus, and deleteById clears a
 * task together with its files. All queries go through one private helper that sorts newest first.
 */
package com.zc.hubei_news.ui.baoliao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zc.hubei_news.ui.baoliao.bean.UploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料上传任务表
 */
public class UploadTaskDao {
    /**
     * Passed into each UploadTask built by query, so the task can load its files.
     */
    private final Context context;
    private final SQLiteDatabase db;

    public UploadTaskDao(Context context) {
        this.context = context;
        this.db = DatabaseUtil.DBHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Writes only the task row; the file list is not saved here. Returns the new _id, or -1 on
     * failure.
     */
    public long insert(UploadTask task) {
        ContentValues values = new ContentValues();
        values.put("message", task.getMessage());
        values.put("address", task.getAddress());
        values.put("latitude", task.getLatitude());
        values.put("longitude", task.getLongitude());
        values.put("time", task.getTime());
        values.put("userid", task.getUserid());
        values.put("username", task.getUsername());
        values.put("useridentity", task.getUseridentity());
        values.put("phone", task.getPhone());
        values.put("status", task.getStatus());
        return db.insert(DatabaseUtil.TABLE_UPLOAD_TASK, null, values);
    }

    /**
     * Changes only the status column; an id with no row is ignored without error.
     */
    public void updateStatus(int id, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        db.update(DatabaseUtil.TABLE_UPLOAD_TASK, values, "_id=?", new String[]{String.valueOf(id)});
    }

    public UploadTask queryById(int id) {
        List<UploadTask> list = query("_id=?", new String[]{String.valueOf(id)});
        // Returns null when no row has this id.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 还没有报料成功（归档）的任务
     */
    public List<UploadTask> queryUnArchived() {
        // Returns every status except STATUS_SUCCESS, so waiting, paused, failed and archiving
        // tasks are all included, newest first.
        return query("status<>?", new String[]{String.valueOf(UploadTask.STATUS_SUCCESS)});
    }

    /**
     * 删除任务和它的文件
     */
    public void deleteById(int id) {
        // The file rows are removed by taskId first, because the schema does not cascade from task
        // to file.
        db.delete(DatabaseUtil.TABLE_UPLOAD_FILE, "taskId=?", new String[]{String.valueOf(id)});
        db.delete(DatabaseUtil.TABLE_UPLOAD_TASK, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * The selection uses ? placeholders filled from args, so values are bound as arguments rather
     * than joined into the SQL text.
     */
    private List<UploadTask> query(String selection, String[] args) {
        List<UploadTask> list = new ArrayList<>();
        Cursor cursor = db.query(DatabaseUtil.TABLE_UPLOAD_TASK, null, selection, args, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                UploadTask task = new UploadTask(context);
                task.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                task.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                task.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                task.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                task.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                task.setTime(cursor.getString(cursor.getColumnIndex("time")));
                task.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
                task.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                task.setUseridentity(cursor.getString(cursor.getColumnIndex("useridentity")));
                task.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                task.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                list.add(task);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
