/*
 * One file of an upload task, tied to its task by taskId and stored as a row of the upload file
 * table. UploadService uses currentBytes as the resume offset and totalBytes as the file length
 * measured at send time. Its status takes the UploadTask status values. Once a uuid is set, it is
 * saved, so a resumed send reuses it.
 */
package com.zc.hubei_news.ui.baoliao.bean;

/**
 * 上传任务中的一个文件，status 0 等待 1 上传中 2 暂停 4 完成 -1 失败
 */
public class UploadFile implements java.io.Serializable {
    private int id;
    /**
     * The _id of the owning upload_task row; UploadFileDao.queryByTaskId and
     * UploadTaskDao.deleteById select files by this value.
     */
    private int taskId;
    private String filePath;
    private int fileType;//1 图片 2 音频 3 视频
    private String uuid;
    private String serverPath;
    private long totalBytes;
    private long currentBytes;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
