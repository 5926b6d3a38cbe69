/*
 * Immutable pair of a file type code and the server's resource id for one finished upload, both
 * fixed once in the constructor.
 */
package com.zc.hubei_news.ui.huodong.bean;

/**
 * 上传成功的文件：fileType 1 图片 3 视频 4 其他文件，fileId 为服务器返回的资源 id
 */
public class UploadFileSucessBean {
    private int fileType;
    private int fileId;

    public UploadFileSucessBean(int fileType, int fileId) {
        this.fileType = fileType;
        this.fileId = fileId;
    }

    public int getFileType() {
        return fileType;
    }

    public int getFileId() {
        return fileId;
    }
}
