/*
 * Reports a share to the server so the logged-in user can earn points; it sends one request and
 * drops every outcome, so callers get no feedback.
 */
package com.zc.hubei_news.ui.handler;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.api.Api;

import org.xutils.common.Callback;

/**
 * 分享内容后加积分（需已登录，结果不处理）
 */
public class ShareHandler {

    /**
     * @param contentType 内容类型
     * @param contentId   内容id
     * @param title       内容标题
     */
    public static void loadAddScoreByShareContent(int contentType, int contentId, String title) {
        // Guests send nothing, since the request needs the user id.
        if (!User.isAlreadyLogined()) {
            return;
        }
        Api.addScoreByshareContent(User.getInstance().getUserId(), contentId, title, contentType,
                new Callback.CommonCallback<String>() {
                    // All handlers are empty, so success, failure and cancel look the same to the
                    // caller.
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }
}
