/*
 * Sends a like for a comment, but only after checking a local TopCommentDao record so the same
 * item is not liked twice. Regular comments go through addTopDataComment and report success plus
 * the new count. Live-room speeches go through topGuestSpeech and report success only. In both
 * paths the local record is written only after the server returns suc 1, so a failed request
 * leaves the item likeable again.
 */
package com.zc.hubei_news.ui.handler;

import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.TopComment;
import com.zc.hubei_news.db.TopCommentDao;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import org.xutils.common.Callback;

public class TopCommentHandler {
    /**
     * 开始点赞
     *
     * @param comment
     */
    public static void handleTop(Comment comment, final AddCancleZanCallback callback) {
        // A null comment returns silently without calling the callback.
        if (comment == null) {
            return;
        }
        // Exceptions from the DAO or the conversion are printed and swallowed, and the callback is
        // not called.
        try {
            long id = System.currentTimeMillis();
            TopCommentDao topDao = new TopCommentDao();
            // The same converted object serves as the key for the exist check and as the record
            // stored after success.
            final TopComment top = comment.toTopComment();
            // An already recorded like only shows a toast; the callback is not called.
            if (topDao.exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(top, callback);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Uses the live-room conversion and so shares the same DAO with regular comments.
     */
    public static void liveRoomhandleTop(Comment comment, final CallbackInterface ci) {
        if (comment == null) {
            return;
        }
        try {
            TopCommentDao topDao = new TopCommentDao();
            TopComment top = comment.toLiveRoomTopComment();
            if (topDao.exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addLiveRoomTopDateByContent(top, ci);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加点赞
     *
     * @param topComment
     */
    public static void addTopDateByContent(final TopComment topComment, final AddCancleZanCallback callback) {
        // Does no duplicate check of its own. The outer try catches failures while the request is
        // being built.
        try {
            Api.addTopDataComment(topComment.getCommentId(), new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {

                    try {
                        JSONObject object = new JSONObject(result);
                        // topCount is read before suc is checked. A response without it lands in
                        // the catch below, where the toast shows and the callback reports failure.
                        int suc = object.getInt("suc");
                        // topCount is taken from the object JsonParser.filterData returns, not
                        // from the top level of the response.
                        JSONObject object2 = JsonParser.filterData(result);
                        int topCount = object2.getInt("topCount");
                        // Any other suc value still reports the count; for example suc 0 with
                        // topCount 5 gives onComplete(false, 5).
                        if (suc == 1) {
                            TopCommentDao topDao = new TopCommentDao();
                            topDao.addTop(topComment);
                            ToastUtils.showToast("点赞成功");
                        } else {
                            ToastUtils.showToast("点赞失败");

                        }

                        if (callback != null) {
                            callback.onComplete(suc == 1 ? true : false, topCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("点赞失败");
                        if (callback != null) {
                            callback.onComplete(false, -1);
                        }
                    }

                }

                // A network error reports -1, the same as a parse failure, so callers see -1 as no
                // count.
                @Override
                public void onError(Throwable t, boolean b) {
                    ToastUtils.showToast("点赞失败");
                    if (callback != null) {
                        callback.onComplete(false, -1);
                    }
                }

                // Cancellation and finish do nothing, so a cancelled request never reaches the
                // callback.
                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }

            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads only suc, and the callback takes no count.
     */
    public static void addLiveRoomTopDateByContent(final TopComment topComment, final CallbackInterface callback) {
        try {
            Api.topGuestSpeech(topComment.getCommentId(), new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {

                    try {
                        JSONObject object = new JSONObject(result);
                        int suc = object.getInt("suc");

                        if (suc == 1) {
                            TopCommentDao topDao = new TopCommentDao();
                            topDao.addTop(topComment);
                            ToastUtils.showToast("点赞成功");
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }
                        if (callback != null) {
                            callback.onComplete(suc == 1 ? true : false);
                        }
                    } catch (Exception e) {
                        // Unlike the regular path, a parse failure here shows a toast but does not
                        // call the callback.
                        e.printStackTrace();
                        ToastUtils.showToast("点赞失败");
                    }

                }

                @Override
                public void onError(Throwable t, boolean b) {
                    // A network error reports failure.
                    ToastUtils.showToast("点赞失败");
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                }

                // A cancelled request never reaches the callback.
                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }

            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
