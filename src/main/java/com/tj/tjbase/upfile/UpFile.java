/*
 * File subclass for the same path as a given file, carrying an upload type code and a count of
 * bytes sent.
 */
package com.tj.tjbase.upfile;

import java.io.File;

/**
 * 待上传的文件：文件类型（PushFileManager.IMAGE / AUDIO / VIDEO）和已上传的字节数
 */
public class UpFile extends File {
    private int type;
    /**
     * Starts at 0 and changes only through setCurrent.
     */
    private long current;

    public UpFile(File file, int type) {
        // Only the path is taken over; the result is a separate File object for that path.
        super(file.getPath());
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }
}
