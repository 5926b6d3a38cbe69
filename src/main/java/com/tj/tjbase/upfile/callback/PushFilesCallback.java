/*
 * A batch upload reports combined byte progress, then either the whole ordered result list or one
 * failure message.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

import java.util.List;

/**
 * 多个文件上传回调：进度为全部文件的总字节数和已上传字节数，成功时按原顺序返回结果
 */
public interface PushFilesCallback {
    void onLoading(long total, long current);

    void onSucess(List<UpFileCallBean> list);

    void onFail(String msg);
}
