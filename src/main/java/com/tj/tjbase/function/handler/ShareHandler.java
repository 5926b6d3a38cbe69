/*
 * Starts a third-party share of a ShareBean on a chosen platform, and separately awards share
 * points to logged-in users. handleShare builds a UMShareUtil from the bean's content url, title,
 * text and image, then triggers the share for the given media. loadAddScoreByShareContent reports
 * the share to the unified score API with empty handlers, so its outcome is not acted on.
 */
package com.tj.tjbase.function.handler;

import android.app.Activity;

import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.bean.ShareBean;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.common.Callback;

public class ShareHandler {

    public static void handleShare(SHARE_MEDIA media, Activity context, ShareBean bean, ShareUtilCallBack callBack) {
        // A null bean or context only shows a prompt toast and returns; no share starts and
        // callBack is not called.
        if (bean == null || context == null) {
            ToastUtils.showToast("请初始化相关数据");
            return;
        }
        UMShareUtil umShareUtil = new UMShareUtil(callBack, context, bean.getContentUrl(), bean.getTitle(), bean.getContent(), bean.getShareImgUrl());
        umShareUtil.shareDialogClick(media);
    }


    /**
     * 分享内容积分增加
     *
     * @param objectId    对象id（可选）
     * @param scoreSource 来源
     * @param remark      备注
     */
    public static void loadAddScoreByShareContent(int objectId, int scoreSource, String remark) {
        // Anonymous users earn nothing, and no score request is sent for them.
        if (User.getInstance().isLogined()) {
            BaseApi.addUnifiedScore("fxcg", objectId, scoreSource, remark, "分享内容",
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        }
    }

}
