/*
 * Drives collect actions for a Content against the server through xUtils callbacks. Query, add and
 * cancel each wrap one Api request, parse its JSON and report a boolean through a
 * CallbackInterface. Add and cancel also show a toast and send analytics with the elapsed time,
 * and a successful add awards score when the user is logged in. easyCollect ties this to an icon
 * and re-queries the server on each tap before choosing add or cancel. collecteHandler and
 * collectNewsHandler choose from a flag the caller already holds.
 */
package com.zc.hubei_news.ui.handler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import org.json.JSONException;
import org.xutils.common.Callback;

public class CollectHelper {

    /**
     * 查询收藏状态
     * @param content
     * @param ci
     */
    public static void queryCollectState(final Content content, int fromFlag, CallbackInterface ci) {
        // ci is called only when a response parses; on network error, cancel or a JSON error it is
        // never called.
        getCollectByContent(content, fromFlag, ci);
    }


    public static void easyCollect(final Content content, final int fromFlag, final ImageView ivCollect, final TextView tvCollect) {
        // The empty intoMethod is passed through unchanged to the collect-success analytics event.
        easyCollect(content, fromFlag, ivCollect, tvCollect, "");
    }

    public static void easyCollect(final Content content, final int fromFlag, final ImageView ivCollect, final TextView tvCollect, final String intoMethod) {
        // This first query, run at bind time, sets the icon and the content's isCollect flag from
        // server state before any tap.
        getCollectByContent(content, fromFlag, new CallbackInterface() {
            @Override
            public void onComplete(boolean istrue) {
                content.setIsCollect(istrue ? 1 : 0);
                updateCollectView(ivCollect, tvCollect, istrue);
            }
        });

        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taken before the status query, so the reported collectTimes covers the query
                // plus the add or cancel request.
                final long inTime = System.currentTimeMillis();
                //QC 点击收藏
                QianChuanBPHelper.collectionClick(content.getEditorId(), content.getEditor(),
                        content.getContentId(), content.getContentType(), 0, content.getChannelName(), content.getFromFlag());

                // Each tap reads the state from the server again instead of using
                // content.getIsCollect(), so the toggle follows the server even when the local
                // flag is stale.
                getCollectByContent(content, fromFlag, new CallbackInterface() {
                    @Override
                    public void onComplete(boolean istrue) {
                        content.setIsCollect(istrue ? 1 : 0);
                        if (istrue) {//已收藏
                            cancelMemberCollectByContent(content, fromFlag, intoMethod, new CallbackInterface() {
                                @Override
                                public void onComplete(boolean istrue) {
                                    //还原未收藏状态
                                    if (istrue) {
                                        // Only a confirmed cancel flips the flag and icon; on
                                        // failure the icon keeps showing collected.
                                        content.setIsCollect(0);
                                        updateCollectView(ivCollect, tvCollect, false);
                                    }
                                }
                            });
                        } else {//未收藏
                            addCollecteByContent(content, fromFlag, inTime, intoMethod, new CallbackInterface() {
                                @Override
                                public void onComplete(boolean istrue) {
                                    if (istrue) {
                                        // Likewise, only a confirmed add marks the content as
                                        // collected.
                                        content.setIsCollect(1);
                                        updateCollectView(ivCollect, tvCollect, true);
                                    }
                                }
                            });
                        }
                    }
                });

                // Tracking runs at tap time, before any of the asynchronous requests return.
                ClickTracker.trackViewOnClick(v);
            }

        };
        // The icon and the label share one listener, so tapping either one toggles the state.
        ivCollect.setOnClickListener(clickListener);
        tvCollect.setOnClickListener(clickListener);

    }


    private static void updateCollectView(ImageView ivCollect, TextView tvCollect, boolean isCollect) {

        int collectIcon = isCollect ? R.drawable.ic_short_video_collect_checked : R.drawable.ic_short_video_collect_normal;
        ivCollect.setImageResource(collectIcon);

    }

    public static void collecteHandler(final Content content, int fromFlag, final CollectCallback callback) {
        collecteHandler(content, fromFlag, "", callback);
    }

    public static void collecteHandler(final Content content, int fromFlag, final String intoMethod, final CollectCallback callback) {
        //QC 点击收藏
        QianChuanBPHelper.collectionClick(content.getEditorId(), content.getEditor(),
                content.getContentId(), content.getContentType(), 0, content.getChannelName(), content.getFromFlag());
        // Unlike easyCollect, the choice uses the flag stored on the Content without asking the
        // server, and any value other than 1 leads to an add.
        int isCollect = content.getIsCollect();
        final long inTime = System.currentTimeMillis();
        if (isCollect == 1) {//已收藏
            cancelMemberCollectByContent(content, fromFlag, intoMethod, new CallbackInterface() {
                @Override
                public void onComplete(boolean istrue) {
                    // This path does not change content's isCollect, so the caller must update it
                    // from the oncancel or onAdd result.
                    callback.oncancel(istrue);
                }
            });
        } else {//未收藏
            addCollecteByContent(content, fromFlag, inTime, intoMethod, new CallbackInterface() {
                @Override
                public void onComplete(boolean istrue) {

                    callback.onAdd(istrue);
                }
            });
        }
    }

    public static void collectNewsHandler(final Content content, int fromFlag, int isCollect, final CollectCallback callback) {
        // This overload takes fromFlag before isCollect, and the five-argument form takes
        // isCollect first, so the call swaps them back into that order.
        collectNewsHandler(content, isCollect, fromFlag, "", callback);
    }

    public static void collectNewsHandler(final Content content, int isCollect, int fromFlag, final String intoMethod, final CollectCallback callback) {
        // Here the current state comes from the isCollect argument, not from
        // content.getIsCollect().
        final long inTime = System.currentTimeMillis();
        //QC 点击收藏
        QianChuanBPHelper.collectionClick(content.getEditorId(), content.getEditor(),
                content.getContentId(), content.getContentType(), 0, content.getChannelName(), content.getFromFlag());
        if (isCollect == 1) {//已收藏
            cancelMemberCollectByContent(content, fromFlag, intoMethod, new CallbackInterface() {
                @Override
                public void onComplete(boolean istrue) {
                    callback.oncancel(istrue);
                }
            });
        } else {//未收藏
            addCollecteByContent(content, fromFlag, inTime, intoMethod, new CallbackInterface() {
                @Override
                public void onComplete(boolean istrue) {

                    callback.onAdd(istrue);
                }
            });
        }
    }


    private static void getCollectByContent(Content content, int fromFlag, final CallbackInterface callback) {
        // The response goes through JsonParser.filterData and its isCollect field is read, where 1
        // means collected.
        Api.getCollectByContentStatus(content.getContentType(), content.getContentId(), fromFlag,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            int isCollect = JsonParser.filterData(result).getInt("isCollect");
                            //已收藏
                            callback.onComplete(isCollect == 1);
                        } catch (JSONException e) {
                        }

                    }

                    // Network errors are silent: the callback is not invoked, so the UI keeps
                    // whatever state it had.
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


    private static void addCollecteByContent(final Content content, int fromFlag, final long inTime, final CallbackInterface callback) {
        addCollecteByContent(content, fromFlag, inTime, "", callback);
    }

    private static void addCollecteByContent(final Content content, int fromFlag, final long inTime, final String intoMethod, final CallbackInterface callback) {
        Api.addCollectByContent(content.getContentType(), content.getContentId(), fromFlag, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //收藏结果 1成功，否则失败
                try {
                    JSONObject rst = new JSONObject(result);
                    int suc = rst.getInt("suc");
                    if (suc == 1) {//收藏成功
                        // Score is added only for a logged-in user, with action code "sc" and the
                        // label 收藏.
                        if (User.getInstance().isLogined()) {
                            BaseApi.addUnifiedScore("sc", content.getContentType(), content.getContentId(), content.getTitle(), "收藏", null);
                        }
                        // Elapsed milliseconds since inTime; a tap at 1000 and a success at 1350
                        // give 350.
                        long collectTimes = System.currentTimeMillis() - inTime;
                        //QC 收藏成功
                        QianChuanBPHelper.collectSuccess(content.getEditorId(), content.getEditor(),
                                content.getContentId(), content.getTitle(), content.getContentType(), collectTimes,
                                content.getChannelName(), content.getFromFlag(), "点击收藏", content.getShareUrl(), content.getChannelId(), intoMethod);
                        ToastUtils.showToast("收藏成功");
                    } else {
                        ToastUtils.showToast("收藏失败");
                    }

                    // The callback may be null; when present it receives suc == 1 after the toast.
                    if (callback != null) {
                        callback.onComplete(suc == 1);
                    }

                } catch (Exception e) {
                    // A parse failure is only logged, and the callback is not invoked in that
                    // case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors report false without showing a toast.
                if (callback != null) {
                    callback.onComplete(false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public static void cancelMemberCollectByContent(final Content content, int fromFlag, final CallbackInterface ci) {
        cancelMemberCollectByContent(content, fromFlag, "", ci);
    }

    public static void cancelMemberCollectByContent(final Content content, int fromFlag, final String intoMethod, final CallbackInterface callback) {
        // Cancel starts timing here, when the request is made, while add takes inTime from its
        // caller.
        final long inTime = System.currentTimeMillis();
        Api.cancelCollectByContent(content.getContentType(), content.getContentId(), fromFlag, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //取消收藏结果 1成功，否则失败
                try {
                    JSONObject rst = new JSONObject(result);
                    int suc = rst.getInt("suc");
                    if (suc == 1) {//取消收藏成功
                        // Cancel reuses the collectSuccess analytics event and marks it with the
                        // 取消收藏 label.
                        long collectTimes = System.currentTimeMillis() - inTime;
                        //QC 取消收藏成功
                        QianChuanBPHelper.collectSuccess(content.getEditorId(), content.getEditor(),
                                content.getContentId(), content.getTitle(), content.getContentType(), collectTimes,
                                content.getChannelName(), content.getFromFlag(), "取消收藏", content.getShareUrl(), content.getChannelId(), intoMethod);
                        ToastUtils.showToast("取消收藏成功");
                    } else {
                        ToastUtils.showToast("取消收藏失败");
                    }

                    if (callback != null) {
                        callback.onComplete(suc == 1);
                    }

                } catch (Exception e) {
                    // As with add, a parse failure only logs and leaves the callback uncalled.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callback != null) {
                    callback.onComplete(false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static void deleteAllMemberCollect(final CallbackInterface callback) {

        // Unlike add and cancel, a parse failure or network error here both shows the failure
        // toast and reports false, so the callback is called on every path except cancellation.
        Api.deleteAllMemberCollect(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject rst = new JSONObject(result);
                    int suc = rst.getInt("suc");
                    if (suc == 1) {
                        ToastUtils.showToast("清空收藏成功");
                    } else {
                        ToastUtils.showToast("清空收藏失败");
                    }

                    if (callback != null) {
                        callback.onComplete(suc == 1);
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("清空收藏失败");
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("清空收藏失败");
                if (callback != null) {
                    callback.onComplete(false);
                }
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
