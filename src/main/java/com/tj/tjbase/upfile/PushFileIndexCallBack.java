/*
 * Remembers a position given by the caller and forwards each two-argument success to the
 * three-argument form with that position, so batch uploads can place each result.
 */
package com.tj.tjbase.upfile;

import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;

/**
 * 用途:从复合中取出位置
 */
public abstract class PushFileIndexCallBack implements PushFileCallback {
    private PushFileIndexCallBack() {
    }

    private int index;

    public PushFileIndexCallBack(int index) {
        this.index = index;
    }

    @Override
    public void onSucess(int type, UpFileCallBean bean) {
        onSucess(type, index, bean);
    }

    public abstract void onSucess(int type, int index, UpFileCallBean bean);
}
