package com.zc.hubei_news.hepler;

import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.zc.hubei_news.ui.base.CallbackInterface1;

/**
 * 订阅号（自媒体）订阅状态切换：按服务端的当前状态订阅或取消订阅。The work is done by the base
 * module's MediaSubHandler; the callback gets success and the new state, 1 subscribed, 0 not.
 */
public class MediaSubHandler {

    /**
     * @param id       订阅号id
     * @param name     订阅号名称
     * @param callback 结果回调
     */
    public static void isSubscribe(int id, String name, final CallbackInterface1 callback) {
        com.tj.tjbase.function.handler.MediaSubHandler.isSubscribe(id, new CallbackInterfaceMediaSub() {
            @Override
            public void onComplete(boolean success, int subState) {
                if (callback != null) {
                    callback.onComplete(success, subState);
                }
            }
        });
    }
}
