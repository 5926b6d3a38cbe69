/*
 * Extends java.io.File with an item type, so one object is both a file path and an entry in a
 * multi-type adapter. Every constructor sets fileType, and getItemType returns it, which is how
 * the adapters choose a layout. Extra fields hold a sort index, a span size, a result id and a
 * TextView stored during binding. getFileType(File) sorts another file by its name suffix and
 * leaves this object unchanged.
 */
package com.tj.baoliao.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.net.URI;

public class MyFile extends File implements MultiItemEntity {

    public static final int SPAN_SIZE_ONE = 1;
    public static final int SPAN_SIZE_THREE = 2;
    /* 类型为空 */
    public final static int  TYPE_EMPTY  = 0;
    /* 类型为图片 */
    public final static int  TYPE_IMAGE  = 1;
    /* 类型为音频 */
    public final static int  TYPE_AUDIO  = 2;

    /*类型为视频*/
    public final static int TYPE_VIDEO =3;
    /*类型为视频按钮 */
    public final static int TYPE_VIDEO_EMPTY=4;
    /* 类型为人物图片 */
    public final static int  TYPE_PERSONPHOTO  = 6;
    /*类型为人物图添加按钮 */
    public final static int TYPE_PERSONPHOTO_EMPTY=5;
    private final static long serialVersionUID = 1L;
    private int fileType;

    private int resultId;

    private int spanSize;

    private int imgSort;
    /**
     * Set by UploadBaoLiaoPicVideoAdapter during binding, so this file object holds a reference to
     * a view on screen.
     */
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

    /**
     * 获取文件类型
     */
    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public MyFile( File parent, String child, int fileType) {
        super(parent, child);
        this.fileType = fileType;
    }

    public MyFile(File file, int fileType) {
        // Keeps only the given file's absolute path; a null file throws NullPointerException.
        super(file.getAbsolutePath());
        this.fileType = fileType;
    }

    public MyFile( String pathname, int fileType) {
        super(pathname);
        this.fileType = fileType;
    }

    public MyFile( String parent, String child, int fileType) {
        super(parent, child);
        this.fileType = fileType;
    }

    public MyFile( URI uri, int fileType) {
        super(uri);
        this.fileType = fileType;
    }

    /**
     * Suffix checks are case-sensitive and run in order: "clip.mp4" gives TYPE_VIDEO, "a.JPG"
     * matches nothing and gives -1, and any other unmatched name also gives -1.
     */
    public int getFileType(File file) {
        int type = -1;
        if (file.getName().endsWith("userphone_login_icon.png") || file.getName().endsWith(".jpg")) {
            type = MyFile.TYPE_IMAGE;
        } else if (file.getName().endsWith(".mp4")) {
            type = MyFile.TYPE_VIDEO;
        } else if (file.getName().endsWith(".amr")) {
            type = MyFile.TYPE_AUDIO;
        }
        return type;
    }

    /**
     * 占一行的个数
     */
    public int getSpanSize() {
        // Stays 0 until setSpanSize is called.
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        // Same value as getFileType(); the multi-item adapter uses it to pick the layout
        // registered with addItemType.
        return fileType;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }
}
