/*
 * Fetches and increments per-content share counts through ShareCardApi and shows them in a
 * TextView. Every easyShare overload ends in the five-argument version. That version queries the
 * current count, updates the view if its context is still alive, and then passes the count to the
 * caller's callback. addShareDataByContent turns a platform enum into a Share and reports it to
 * the server. Only when the reply carries a positive count does it post a ShareResultEvent on the
 * default EventBus and then call back. Replies are read as JSON with a suc flag of 1 and
 * data.shareQuantity; anything else becomes 0, which hides the view.
 */
package com.tj.tjshare;

import android.view.View;
import android.widget.TextView;

import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.utils.ContextUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ShareHandler {
    /**
     * 自动查询分享数，然后更新热度
     *
     * @param share          分享实体
     * @param tv             热度图标
     * @param callback       回调
     */
    public static void easyShare(final Share share, final TextView tv, final OnShareStateCallback callback) {
        // Passes false for the flag and no formatter, so the default capped text is used.
        easyShare(share, tv, false, callback);
    }

    /**
     * 自动查询分享数，然后更新热度
     *
     * @param share                   分享实体
     * @param tv                      热度图标
     * @param callback                回调
     * @param formatShareCountCallback 外部想自定义分享文字描述，可在此修改
     */
    public static void easyShare(final Share share, final TextView tv, final OnShareStateCallback callback, final OnFormatShareCountCallback formatShareCountCallback) {
        easyShare(share, tv, false, callback, formatShareCountCallback);
    }

    /**
     * 自动查询分享数，然后更新热度
     *
     * @param share          分享实体
     * @param tv             热度图标
     * @param withoutChange  默认{@code false}，传给 updateShareView
     * @param callback       回调
     */
    public static void easyShare(final Share share, final TextView tv, boolean withoutChange, final OnShareStateCallback callback) {
        easyShare(share, tv, withoutChange, callback, null);
    }

    /**
     * 自动查询分享数，然后更新热度
     *
     * @param share                   分享实体
     * @param shareTv                 热度图标
     * @param originalText            默认{@code false}，传给 updateShareView
     * @param shareStateCallback      回调
     * @param formatShareCountCallback 外部想自定义分享文字描述，可在此修改
     */
    public static void easyShare(final Share share, final TextView shareTv, final boolean originalText, final OnShareStateCallback shareStateCallback, final OnFormatShareCountCallback formatShareCountCallback) {
        // The view update and the caller's callback only run once the query callback fires: with
        // the parsed count on success, or with 0 on error.
        queryShareState(share, new OnShareStateCallback() {
            @Override
            public void onShareComplete(int shareCount) {
                // The UI update is skipped when the TextView's context is reported destroyed,
                // because the reply can arrive after the screen is gone. The caller's callback
                // still runs either way.
                if (shareTv != null && !ContextUtils.isContextDestroyed(shareTv.getContext())) {
                    updateShareView(shareCount, shareTv, originalText, formatShareCountCallback);
                }
                if (shareStateCallback != null) {
                    shareStateCallback.onShareComplete(shareCount);
                }
            }
        });
    }

    /**
     * 查询分享数
     */
    private static void queryShareState(final Share share, final OnShareStateCallback shareStateCallback) {
        // Success reports the parsed count and error reports 0. Cancellation and onFinished do
        // nothing, so a cancelled request never calls back.
        ShareCardApi.queryShareCountByContent(share.getContentType(), share.getContentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                int shareCount = parseQueryResult(result);
                if (shareStateCallback != null) {
                    shareStateCallback.onShareComplete(shareCount);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A 0 here reaches updateShareView, which hides the view.
                shareStateCallback.onShareComplete(0);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Returns without sending anything when contentId is 0 or below. Only the five listed
     * platforms build a Share; any other enum value leaves share null, so no request is made.
     */
    public static void addShareDataByContent(ShareEnum type, int contentId, int contentType, OnShareStateCallback callback) {
        if (contentId <= 0) {
            return;
        }
        Share share = null;
        switch (type) {
            case QQ:
                share = Share.shareByQQ(contentType, contentId);
                break;
            case SINA:
                share = Share.shareByWeiBo(contentType, contentId);
                break;
            case WECHAT:
                share = Share.shareByWechat(contentType, contentId);
                break;
            case COPY_LINK:
                share = Share.shareByLink(contentType, contentId);
                break;
            case WECHAT_CIRCLE:
                share = Share.shareByCircle(contentType, contentId);
                break;
        }
        if (share != null) {
            addShareDataByContent(share, callback);
        }
    }

    /**
     * Non-positive content ids are ignored here as well. Errors, cancellations and a zero count
     * produce neither event nor callback, so callers only hear about confirmed increments.
     */
    public static void addShareDataByContent(final Share share, final OnShareStateCallback callback) {
        if (share.getContentId() <= 0) {
            return;
        }
        ShareCardApi.addShareCountByContent(share.getContentType(), share.getContentId(),share.getShareType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                int shareCount = parseAddResult(result);
                // The event is posted before the callback, and both carry the same Share. A count
                // of 0 (suc not 1, no data, or bad JSON) suppresses both.
                if (shareCount > 0) {//成功更新分享数
                    EventBus.getDefault().post(new ShareResultEvent(share));
                    if (callback != null) {
                        callback.onShareComplete(shareCount);
                    }
                }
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

    /** 更新分享成功后，获取分享数 */
    private static int parseAddResult(String result) {
        // Expects {"suc":1,"data":{"shareQuantity":n}}. For example, suc 1 with shareQuantity 12
        // returns 12, while suc 0, a missing data object or malformed JSON all return 0.
        try {
            JSONObject object = new JSONObject(result);
            int suc = object.optInt("suc", 0);
            if (suc == 1) {
                JSONObject data = object.optJSONObject("data");
                if (data == null) {
                    return 0;
                }
                return data.optInt("shareQuantity", 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the query reply by the same rules as parseAddResult, so 0 means both "no shares" and
     * "could not read the reply".
     */
    private static int parseQueryResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int suc = object.optInt("suc", 0);
            if (suc == 1) {
                JSONObject data = object.optJSONObject("data");
                if (data == null) {
                    return 0;
                }
                return data.optInt("shareQuantity", 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 自定义tv文本显示
     *
     * @param shareCount              分享数
     * @param tv                      热度图标
     * @param withoutChange           当前未使用
     * @param formatShareCountCallback 自定义接口
     */
    public static void updateShareView(int shareCount, TextView tv, boolean withoutChange, OnFormatShareCountCallback formatShareCountCallback) {
        if (tv == null) {
            return;
        }
        // A count of 0 or below hides the TextView instead of showing 0.
        if (shareCount <= 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);

            String countDesc = null;
            if (formatShareCountCallback != null) {
                countDesc = formatShareCountCallback.formatShareCount(shareCount);
            }

            // A custom formatter wins when it returns non-null text. If it returns null,
            // formatShareCount is used, so 1500 shows as 999+.
            tv.setText(countDesc == null ? formatShareCount(shareCount) : countDesc);
        }
    }

    /**
     * 更新热度显示，withoutChange 为 true 时显示未格式化的分享数
     */
    public static void updateShareView(int shareCount, TextView tv, boolean withoutChange) {
        if (tv == null) {
            return;
        }
        if (shareCount <= 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            // Here the flag picks the raw number: 1500 shows as 1500 when true and as 999+ when
            // false.
            tv.setText(withoutChange ? String.valueOf(shareCount) : formatShareCount(shareCount));
        }
    }

    /**
     * Caps the label: 999 gives "999" and 1000 gives "999+". Both updateShareView methods hide
     * non-positive counts before calling this, so the empty-string branch is not reached from
     * them.
     */
    private static String formatShareCount(int count) {
        if (count <= 0) {
            return "";
        } else if (count > 999) {
            return "999+";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Counts from the query path can be 0; counts from addShareDataByContent are always positive.
     */
    public interface OnShareStateCallback {
        void onShareComplete(int shareCount);
    }

    /**
     * Return null to keep the default capped formatting.
     */
    public interface OnFormatShareCountCallback {
        String formatShareCount(int shareCount);
    }
}
