/*
 * A File subclass that also carries a type code, a span size, a sort value, a result id and a
 * TextView reference. As a MultiItemEntity it returns fileType from getItemType, so a multi-type
 * list adapter picks each cell's layout from that code. Every constructor passes the path on to
 * File and sets fileType; the other fields start at 0 or null until set.
 */
package com.tj.huodong.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.net.URI;

public class MyFile extends File implements MultiItemEntity {
    /**
     * Type codes stored in fileType and returned as the item type. 0 to 3 are used as shown; 4 to
     * 6 are described by the comments beside them.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;
    // 视频上传空白
    public static final int TYPE_VIDEO_EMPTY = 4;
    // 用户头像空白
    public static final int TYPE_PERSONPHOTO_EMPTY = 5;
    // 用户头像
    public static final int TYPE_PERSONPHOTO = 6;

    /**
     * Values that setSpanSize can store.
     */
    public static final int SPAN_SIZE_ONE = 1;
    public static final int SPAN_SIZE_THREE = 2;
    private static final long serialVersionUID = 1L;
    private int fileType;
    private int spanSize;

    // order: 排序值
    private int imgSort;

    private int resultId;

    // 长横线的控件
    private TextView tvBar;

    public int getImgSort() {
        return imgSort;
    }

    public void setImgSort(int imgSort) {
        this.imgSort = imgSort;
    }

    public TextView getTvBar() {
        return tvBar;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Builds the file from dir's absolute path, so a relative dir is resolved against the working
     * directory at construction time.
     */
    public MyFile(File dir, int fileType) {
        super(dir.getAbsolutePath());
        this.fileType = fileType;
    }

    public MyFile(File dir, String name, int fileType) {
        super(dir, name);
        this.fileType = fileType;
    }

    public MyFile(String path, String name, int fileType) {
        super(path, name);
        this.fileType = fileType;
    }

    public MyFile(String path, int fileType) {
        super(path);
        this.fileType = fileType;
    }

    public MyFile(URI uri, int fileType) {
        super(uri);
        this.fileType = fileType;
    }

    /**
     * Classifies any given File by its name suffix and never reads or changes this object's
     * fileType. The test is case-sensitive: "a.jpg" gives TYPE_IMAGE, "a.JPG" gives -1, and
     * "clip.mp4" gives TYPE_VIDEO. The first test only matches names ending in
     * userphone_login_icon.png, so other .png files give -1.
     */
    public int getFileType(File file) {
        if (file.getName().endsWith("userphone_login_icon.png")) {
            return TYPE_IMAGE;
        } else if (file.getName().endsWith(".jpg")) {
            return TYPE_IMAGE;
        } else if (file.getName().endsWith(".mp4")) {
            return TYPE_VIDEO;
        } else if (file.getName().endsWith(".amr")) {
            return TYPE_AUDIO;
        } else {
            return -1;
        }
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Returns the same value as getFileType(), which the adapter uses to choose the cell layout.
     */
    @Override
    public int getItemType() {
        return fileType;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }
}
