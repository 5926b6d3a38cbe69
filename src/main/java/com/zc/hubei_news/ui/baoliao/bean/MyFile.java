/*
 * Extends File, so each instance is the selected file's path itself. It adds int codes for media
 * type, list row type and column span, plus a TextView for progress.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * 爆料时选中的文件。fileType 是文件类型（1 图片 2 音频 3 视频），
 * itemType 是列表中的条目类型，spanSize 是占的列数
 */
public class MyFile extends File implements MultiItemEntity {
    private static final long serialVersionUID = 1L;
    private int fileType;
    private int itemType;
    private int spanSize;
    private TextView tvBar;//上传进度

    /**
     * equals and hashCode come from File and compare only the path, so two MyFile objects with the
     * same path but a different fileType count as equal.
     */
    public MyFile(String pathname, int fileType) {
        super(pathname);
        this.fileType = fileType;
    }

    /**
     * Only the absolute path of file is taken, so a relative File becomes absolute and nothing
     * else of file is kept.
     */
    public MyFile(File file, int fileType) {
        super(file.getAbsolutePath());
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * A multi-type adapter reads this to choose the row layout, and it stays 0 until setItemType
     * is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public TextView getTvBar() {
        return tvBar;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }
}
