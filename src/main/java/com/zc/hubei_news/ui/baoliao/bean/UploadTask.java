/*
 * Upload job for one report, holding its text, place, user and status plus the files it must send.
 * The file list is loaded lazily from UploadFileDao by task id on first request and then cached,
 * so the id must be set before that first call. A task built with a null context only sees files
 * given through setUploadFileList. getAllFileTotalSize and getProgress sum over that list, and
 * UploadService calls getProgress after status changes and chunk writes to report percentages.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import android.content.Context;
import android.text.TextUtils;

import com.zc.hubei_news.ui.baoliao.db.UploadFileDao;

import java.util.List;

/**
 * 爆料上传任务。status：0 等待上传 1 正在上传 2 已暂停 3 等待归档 4 报料成功 -1 失败
 */
public class UploadTask {
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_ARCHIVING = 3;
    public static final int STATUS_SUCCESS = 4;

    /**
     * May be null; in that case getUploadFileList never reads the database.
     */
    private Context context;
    private int id;
    private String message;
    private String address;
    private double latitude;
    private double longitude;
    private String time;
    private String userid;
    private String username;
    private String useridentity;
    private String phone;
    private int status;
    private List<UploadFile> uploadFileList;

    public UploadTask(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 去掉首尾空白和换行后的爆料文字
     */
    public String getMessageTrim() {
        if (TextUtils.isEmpty(message)) {
            // Example: "  fire\nat gate " becomes "fire at gate"; null or empty input gives "",
            // never null.
            return "";
        }
        return message.trim().replace("\n", " ");
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUseridentity() {
        return useridentity;
    }

    public void setUseridentity(String useridentity) {
        this.useridentity = useridentity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isArchived() {
        // Only STATUS_SUCCESS counts; a task at STATUS_ARCHIVING has sent its files but is not
        // archived yet.
        return status == STATUS_SUCCESS;
    }

    /**
     * 未设置时从数据库读出该任务的文件
     */
    public List<UploadFile> getUploadFileList() {
        if (uploadFileList == null && context != null) {
            // Cached after the first load, so later database changes are not seen unless
            // setUploadFileList replaces the list.
            uploadFileList = new UploadFileDao(context).queryByTaskId(id);
        }
        return uploadFileList;
    }

    public void setUploadFileList(List<UploadFile> uploadFileList) {
        this.uploadFileList = uploadFileList;
    }

    /**
     * 所有文件的总字节数
     */
    public long getAllFileTotalSize() {
        long total = 0;
        List<UploadFile> files = getUploadFileList();
        if (files != null) {
            for (UploadFile file : files) {
                total += file.getTotalBytes();
            }
        }
        return total;
    }

    /**
     * 已上传的百分比（0-100）
     */
    public int getProgress() {
        long total = getAllFileTotalSize();
        if (total <= 0) {
            // With no bytes to count, for example a task without files, progress is 100 once the
            // file stage is over and 0 before that.
            return status == STATUS_SUCCESS || status == STATUS_ARCHIVING ? 100 : 0;
        }
        long current = 0;
        // The list is non-null here, because a positive total can only come from it.
        for (UploadFile file : getUploadFileList()) {
            current += file.getCurrentBytes();
        }
        // Example: files of 1000 and 3000 bytes with 1000 and 500 sent give 1500 * 100 / 4000 =
        // 37, truncated toward zero. The multiplication is done in long, so large byte counts do
        // not overflow int.
        return (int) (current * 100 / total);
    }
}
