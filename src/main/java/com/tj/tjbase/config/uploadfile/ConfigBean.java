/*
 * Upload settings parsed by Gson from the stored config JSON; uploadType is compared against the
 * two static codes.
 */
package com.tj.tjbase.config.uploadfile;

public class ConfigBean {
    //本地
    public static int UPLOAD_TYPE_LOCAL = 0;
    //七牛
    public static int UPLOAD_TYPE_QI_NIU = 1;

    private String fileUploadUrl;
    private String imgAccessUrl;
    /**
     * Gson skips static fields, so only the instance fields here map to JSON keys; an absent
     * uploadType reads as 0, the local code.
     */
    private int uploadType;//0:本地 1：七牛

    public String getFileUploadUrl() {
        return fileUploadUrl;
    }

    public void setFileUploadUrl(String fileUploadUrl) {
        this.fileUploadUrl = fileUploadUrl;
    }

    public String getImgAccessUrl() {
        return imgAccessUrl;
    }

    public void setImgAccessUrl(String imgAccessUrl) {
        this.imgAccessUrl = imgAccessUrl;
    }

    private String vodAccessUrl;

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }


}
