/*
 * Receives the saved file record along with its type code once saving completes.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

/**
 * 保存文件记录回调
 */
public interface SaveFileCallback {
    void call(int type, UpFileCallBean bean);
}
