/*
 * Callback reporting whether a subscription toggle succeeded, plus its resulting state code.
 */
package com.tj.tjbase.function.handler;

/**
 * @Description: 订阅状态回调接口
 */
public interface CallbackInterfaceMediaSub {
    void onComplete(boolean isSuccess, int msg);
}
