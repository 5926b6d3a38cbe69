/*
 * Reads and writes upload file rows through the shared DBHelper connection, which it takes once in
 * the constructor. insert stores a new file with every column, and update saves only the fields
 * that change during a send. queryByTaskId rebuilds the files of one task for UploadTask's lazy
 * list. Unlike DatabaseUtil, it needs no open call.
 */
package com.zc.hubei_news.ui.baoliao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zc.hubei_news.ui.baoliao.bean.UploadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料上传文件表
 */
public class UploadFileDao {
    private final SQLiteDatabase db;

    public UploadFileDao(Context context) {
        this.db = DatabaseUtil.DBHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Returns the new row _id, or -1 on failure. The file object keeps its old id until setId is
     * called, and update matches rows on that id.
     */
    public long insert(UploadFile file) {
        ContentValues values = new ContentValues();
        values.put("taskId", file.getTaskId());
        values.put("filePath", file.getFilePath());
        values.put("fileType", file.getFileType());
        values.put("uuid", file.getUuid());
        values.put("serverPath", file.getServerPath());
        values.put("totalBytes", file.getTotalBytes());
        values.put("currentBytes", file.getCurrentBytes());
        values.put("status", file.getStatus());
        return db.insert(DatabaseUtil.TABLE_UPLOAD_FILE, null, values);
    }

    /**
     * 保存上传进度、服务器路径和状态
     */
    public void update(UploadFile file) {
        ContentValues values = new ContentValues();
        values.put("uuid", file.getUuid());
        values.put("serverPath", file.getServerPath());
        values.put("currentBytes", file.getCurrentBytes());
        values.put("status", file.getStatus());
        // Writes only uuid, serverPath, currentBytes and status; taskId, filePath, fileType and
        // totalBytes keep their insert values. A file whose id matches no row changes nothing.
        db.update(DatabaseUtil.TABLE_UPLOAD_FILE, values, "_id=?", new String[]{String.valueOf(file.getId())});
    }

    public List<UploadFile> queryByTaskId(int taskId) {
        List<UploadFile> list = new ArrayList<>();
        Cursor cursor = db.query(DatabaseUtil.TABLE_UPLOAD_FILE, null, "taskId=?",
                new String[]{String.valueOf(taskId)}, null, null, "_id");
        try {
            // A task with no files gives an empty list, never null.
            while (cursor.moveToNext()) {
                UploadFile file = new UploadFile();
                file.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                file.setTaskId(cursor.getInt(cursor.getColumnIndex("taskId")));
                file.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
                file.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
                file.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
                file.setServerPath(cursor.getString(cursor.getColumnIndex("serverPath")));
                file.setTotalBytes(cursor.getLong(cursor.getColumnIndex("totalBytes")));
                file.setCurrentBytes(cursor.getLong(cursor.getColumnIndex("currentBytes")));
                file.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                list.add(file);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
