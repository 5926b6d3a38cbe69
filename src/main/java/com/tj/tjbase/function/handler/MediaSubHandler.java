/*
 * Toggles a self-media subscription. It first asks the server whether the id is already
 * subscribed, then calls either the unsubscribe or the subscribe endpoint. When that response
 * reports success, the path tells the optional callback the new state (1 after subscribing, 0
 * after unsubscribing). It may also post a follow-list refresh event, and it posts a state event
 * carrying the id and list position. For every response, the server's message is shown as a toast
 * with "订阅" replaced by "关注".
 */
package com.tj.tjbase.function.handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

public class MediaSubHandler {

    /**
     * 订阅号本地状态转换并操作
     * 刷新会根据状态自动切换
     *
     * @param id       订阅号id
     * @param callback 接口回调
     */
    public static void isSubscribe(int id, CallbackInterfaceMediaSub callback) {
        // Defaults to posting the follow-list refresh event after a successful toggle.
        isSubscribe(id, true, callback);
    }

    /**
     * 订阅号本地状态转换并操作
     * 刷新会根据状态自动切换
     *
     * @param id       订阅id
     * @param callback 结果回调
     */
    public static void isSubscribe(int id, boolean reshFlagSubFollow, CallbackInterfaceMediaSub callback) {
        // Passes -1 as the position, which is copied unchanged into the posted state event.
        isSubscribe(id, reshFlagSubFollow, -1, callback);
    }

    /**
     * 订阅号本地状态转换并操作
     * 刷新会根据状态自动切换
     *
     * @param id       订阅id
     * @param callback 接口回调
     * @param position position
     */
    public static void isSubscribe(int id, boolean reshFlagSubFollow, int position, CallbackInterfaceMediaSub callback) {
        // Only onSuccess is overridden, so if the status request fails no toggle happens and the
        // callback is never invoked.
        BaseApi.isSubscribe(id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The check decides the direction: an already subscribed id is unsubscribed and
                // any other id is subscribed, so calling this twice flips the state back.
                if (BaseJsonParser.isSuccessMediaIsSub(result)) {
                    unSubscribeSelfMedia(id, callback, reshFlagSubFollow, position);
                } else {
                    subscribeSelfMedia(id, callback, reshFlagSubFollow, position);
                }
            }
        });
    }

    public static void subscribeSelfMedia(int id, CallbackInterfaceMediaSub callback, boolean reshFlagSubFollow, int position) {
        BaseApi.subscribeSelfMedia(id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                if (BaseJsonParser.isSuccess(result)) {
                    //如果已经登录，则关注完成后，增加积分
                    if (User.getInstance().isLogined()) {
                        // Points are requested only for logged-in users, and the null callback
                        // means the scoring result is ignored.
                        BaseApi.addUnifiedScore("dy", 0, 0, "", "订阅", null);
                    }

                    if (callback != null) {
                        // 1 tells the callback the id is now subscribed; an unsuccessful response
                        // never reaches the callback.
                        callback.onComplete(true, 1);
                    }
                    if (reshFlagSubFollow) {
                        //订阅成功后,刷新自媒体订阅号关注列表
                        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW).post("刷新自媒体订阅号关注列表");
                    }
                    // The state event is posted whether or not the follow-list refresh was
                    // requested, so listeners can match the change by subId and position.
                    MediaSubMessageEvent mediaSubMessageEvent = new MediaSubMessageEvent(1);
                    mediaSubMessageEvent.setSubId(id);
                    mediaSubMessageEvent.setPosition(position);
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(mediaSubMessageEvent);
                }
                // Runs for both successful and failed responses, so the user always sees the
                // server's message.
                String msg = BaseJsonParser.getResult(result).getMsg().replace("订阅", "关注");
                ToastUtils.showToast(msg);
            }
        });
    }

    public static void unSubscribeSelfMedia(int id, CallbackInterfaceMediaSub callback, boolean reshFlagSubFollow, int position) {
        BaseApi.unSubscribeSelfMedia(id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                if (BaseJsonParser.isSuccess(result)) {
                    if (callback != null) {
                        // 0 tells the callback the id is now unsubscribed; an unsuccessful
                        // response never reaches the callback.
                        callback.onComplete(true, 0);
                    }
                    if (reshFlagSubFollow) {
                        //取消订阅成功后,刷新自媒体订阅号关注列表
                        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW).post("刷新自媒体订阅号关注列表");
                    }
                    // Mirrors the subscribe path with state 0, again posted regardless of the
                    // refresh flag.
                    MediaSubMessageEvent mediaSubMessageEvent = new MediaSubMessageEvent(0);
                    mediaSubMessageEvent.setSubId(id);
                    mediaSubMessageEvent.setPosition(position);
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(mediaSubMessageEvent);
                }
                // Shown for failed unsubscribe responses too, with the same word substitution as
                // the subscribe path.
                String msg = BaseJsonParser.getResult(result).getMsg().replace("订阅", "关注");
                ToastUtils.showToast(msg);
            }
        });
    }
}
