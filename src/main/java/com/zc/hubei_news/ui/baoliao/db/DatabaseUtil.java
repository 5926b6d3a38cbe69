/*
 * Owns the SQLite schema for report drafts, upload tasks and upload files, and gives access to
 * drafts through an open, use, close cycle. All three tables live in one database file, and
 * UploadFileDao and UploadTaskDao share its single DBHelper instance. Call open before any draft
 * method, because those methods use the database reference that open sets. close only drops that
 * reference and leaves the shared connection open. Drafts map to SaveContentModle objects, and
 * some column names differ from the field names.
 */
package com.zc.hubei_news.ui.baoliao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zc.hubei_news.ui.baoliao.bean.SaveContentModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料本地数据库：草稿表 baoliao，以及上传任务表 upload_task、上传文件表 upload_file
 */
public class DatabaseUtil {
    /**
     * Package-private so the DAOs in this package use the same file and table names.
     */
    static final String DATABASE_NAME = "baoliao.db";
    /**
     * Raising this runs onUpgrade, which drops and recreates every table, so all drafts and upload
     * records are lost.
     */
    static final int DATABASE_VERSION = 1;
    static final String TABLE_BAOLIAO = "baoliao";
    static final String TABLE_UPLOAD_TASK = "upload_task";
    static final String TABLE_UPLOAD_FILE = "upload_file";

    private final Context mContext;
    private DBHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * 三张表共用一个数据库文件
     */
    static class DBHelper extends SQLiteOpenHelper {
        /**
         * Created on the first getInstance call and kept for the life of the process, so every
         * user of these tables shares one helper and one connection.
         */
        private static DBHelper instance;

        static synchronized DBHelper getInstance(Context context) {
            if (instance == null) {
                // Built from the application context, so the singleton never keeps an Activity or
                // Service alive.
                instance = new DBHelper(context.getApplicationContext());
            }
            return instance;
        }

        private DBHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet. Each table's _id is
            // AUTOINCREMENT, so the id of a deleted row is never handed out again.
            db.execSQL("CREATE TABLE " + TABLE_BAOLIAO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, "
                    + "date TEXT, addressStr TEXT, message TEXT, longitude REAL, latitude REAL, tags TEXT, "
                    + "userid TEXT, phone TEXT, nickname TEXT, imageUrl TEXT, videoUrl TEXT, tagindex TEXT)");
            // status holds the UploadTask status codes.
            db.execSQL("CREATE TABLE " + TABLE_UPLOAD_TASK + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, "
                    + "address TEXT, latitude REAL, longitude REAL, time TEXT, userid TEXT, username TEXT, "
                    + "useridentity TEXT, phone TEXT, status INTEGER)");
            // taskId links each file row to an upload_task _id. There is no foreign key or
            // cascade, so UploadTaskDao.deleteById removes the file rows itself.
            db.execSQL("CREATE TABLE " + TABLE_UPLOAD_FILE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskId INTEGER, "
                    + "filePath TEXT, fileType INTEGER, uuid TEXT, serverPath TEXT, totalBytes INTEGER, "
                    + "currentBytes INTEGER, status INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any older version is dropped without migration.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BAOLIAO);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_UPLOAD_TASK);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_UPLOAD_FILE);
            // Recreates all three tables, empty.
            onCreate(db);
        }
    }

    public DatabaseUtil(Context context) {
        this.mContext = context;
    }

    /**
     * getWritableDatabase may create or upgrade the file on first use, so this call can run
     * onCreate or onUpgrade. It returns this so that new DatabaseUtil(context).open() can be
     * chained.
     */
    public DatabaseUtil open() {
        mDbHelper = DBHelper.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    /**
     * After close, the draft methods fail until open is called again, because they use mDb.
     */
    public void close() {
        // 数据库由 DBHelper 共用，这里只放开引用
        mDb = null;
    }

    /**
     * 保存一条草稿，返回行 id
     */
    public long createBaoLiao(String address, String date, String addressStr, String message,
                              double longitude, double latitude, String tags, String userid,
                              String phone, String nickname, String imageUrl, String videoUrl, String tagindex) {
        // insert returns the new _id, or -1 when the row cannot be written.
        ContentValues values = toValues(address, date, addressStr, message, longitude, latitude, tags,
                userid, phone, nickname, imageUrl, videoUrl, tagindex);
        return mDb.insert(TABLE_BAOLIAO, null, values);
    }

    /**
     * 修改草稿
     */
    public boolean updateBaoliao(int id, String address, String date, String addressStr, String message,
                                 double longitude, double latitude, String tags, String userid,
                                 String phone, String nickname, String imageUrl, String videoUrl, String tagindex) {
        ContentValues values = toValues(address, date, addressStr, message, longitude, latitude, tags,
                userid, phone, nickname, imageUrl, videoUrl, tagindex);
        // Overwrites all 13 columns, including nulls. The result is true only when a row with this
        // _id existed; an unknown id writes nothing and gives false.
        return mDb.update(TABLE_BAOLIAO, values, "_id=?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * 删除草稿
     */
    public boolean deleteBaoLiao(int id) {
        // Returns false when no row had this id.
        return mDb.delete(TABLE_BAOLIAO, "_id=?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * 某用户的全部草稿，新的在前
     */
    public List<SaveContentModle> fetchAllBaoLiao(String userid) {
        List<SaveContentModle> list = new ArrayList<>();
        // Newest first, because _id grows with each insert; a user with no drafts gets an empty
        // list.
        Cursor cursor = mDb.query(TABLE_BAOLIAO, null, "userid=?", new String[]{userid}, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                SaveContentModle content = new SaveContentModle();
                // Each column is looked up by name. The date column fills time, and imageUrl fills
                // imgUrl.
                content.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                content.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                content.setTime(cursor.getString(cursor.getColumnIndex("date")));
                content.setAddressStr(cursor.getString(cursor.getColumnIndex("addressStr")));
                content.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                content.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                content.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                content.setTags(cursor.getString(cursor.getColumnIndex("tags")));
                content.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
                content.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                content.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                content.setImgUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
                content.setVideoUrl(cursor.getString(cursor.getColumnIndex("videoUrl")));
                content.setTagindex(cursor.getString(cursor.getColumnIndex("tagindex")));
                list.add(content);
            }
        } finally {
            // Closes the cursor even if a read throws.
            cursor.close();
        }
        return list;
    }

    /**
     * Shared by create and update so both write the same 13 columns; null strings are stored as
     * SQL NULL.
     */
    private ContentValues toValues(String address, String date, String addressStr, String message,
                                   double longitude, double latitude, String tags, String userid,
                                   String phone, String nickname, String imageUrl, String videoUrl, String tagindex) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("date", date);
        values.put("addressStr", addressStr);
        values.put("message", message);
        values.put("longitude", longitude);
        values.put("latitude", latitude);
        values.put("tags", tags);
        values.put("userid", userid);
        values.put("phone", phone);
        values.put("nickname", nickname);
        values.put("imageUrl", imageUrl);
        values.put("videoUrl", videoUrl);
        values.put("tagindex", tagindex);
        return values;
    }
}
