package com.tj.tjbase.utils;

/**
 * 确认对话框的回调：confirm 为点击确定（参数为按钮 which），cancle 为点击取消
 */
public abstract class DialogSingleCallBack {

    public abstract void confirm(int which);

    public void cancle() {
    }
}
