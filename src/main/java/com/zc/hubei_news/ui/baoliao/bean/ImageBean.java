/*
 * Holds the summary of one album folder: the path of its first image, its name and its image
 * count. It has no logic, and nothing checks the count against a real folder.
 */
package com.zc.hubei_news.ui.baoliao.bean;

/**
 * 相册文件夹
 */
public class ImageBean {
    private String topImagePath;//文件夹的第一张图片路径
    private String folderName;//文件夹名
    private int imageCounts;//文件夹中的图片数

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }
}
