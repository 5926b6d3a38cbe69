/*
 * Reports a single upload's byte progress, then either its result or a failure message.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

/**
 * 单个文件上传回调
 */
public interface PushFileCallback {
    void onLoading(long total, long current);

    void onSucess(int type, UpFileCallBean bean);

    void onFail(String msg);
}
