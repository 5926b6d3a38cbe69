/*
 * Upload response holding id, URL, size, type and enterprise code; only type and enterprise code
 * can be set through this class.
 */
package com.tj.tjbase.upfile.ben;

/**
 * 私有云上传图片返回的文件信息，补充类型和企业编码后保存
 */
public class UpFileImageData {
    private int id;
    private String url;
    /**
     * Held as a long, so sizes over 2 GB still fit.
     */
    private long fileSize;
    /** 视频为1 图片为2 */
    private int type;
    private String enterpriseCode;

    public void setType(int type) {
        this.type = type;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }
}
