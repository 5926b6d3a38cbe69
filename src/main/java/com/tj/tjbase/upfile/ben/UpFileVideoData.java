/*
 * Holds the file record returned after a video upload. fileSize can be read back, while size,
 * type, fromType, enterpriseCode, title and description are filled in through setters before the
 * object is handed on. Nothing here checks the values, so callers must set every field they need.
 */
package com.tj.tjbase.upfile.ben;

/**
 * 私有云上传视频返回的文件信息，补充类型、来源、企业编码等后保存为节目
 */
public class UpFileVideoData {
    private int id;
    private String url;
    private long fileSize;
    private long size;
    /** 视频为1 图片为2 */
    private int type;
    private int fromType;
    private String enterpriseCode;
    private String title;
    private String description;

    public long getFileSize() {
        return fileSize;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
