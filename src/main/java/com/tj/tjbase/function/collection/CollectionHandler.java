/*
 * Toggles a content item's collected (favorite) state on the server. isCollection reads the bean's
 * current flag and sends either a cancel or an add request through BaseApi, using the same
 * parameter map. Each request shows a toast with the server message or a default text. Only a
 * parsed result that reports success reaches the caller's callback, carrying IsCollectionAdd or
 * IsCollectionCancel. Network errors and cancellation only show a toast and never call back, so
 * callers keep their earlier state in those cases.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.text.TextUtils;

import com.tj.basesharelibrary.ToastTools;
import com.zc.hubei_news.bean.Result;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.HashMap;

import org.xutils.common.Callback;

public class CollectionHandler {

    /**
     * Status codes given to onComplete; CollectionLayout treats any value other than
     * IsCollectionAdd as not collected.
     */
    public static final int IsCollectionCancel = 0;
    public static final int IsCollectionAdd = 1;

    /**
     * The direction comes from the bean's current flag: true means the item is already collected,
     * so it is cancelled, and false adds it. The request sends contentId, the content type's
     * value, and the flag's getmFromFlag as isSpecial.
     */
    public static void isCollection(Context context, CollectionBean bean, CallbackInterfaceCollection mCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        String rId = bean.getContentId();
        if (bean.getTypeFlag() == TypeFlag.MEDIA || bean.getTypeFlag() == TypeFlag.SPECIAL) {
            rId = bean.getId();
        }
        map.put("contentId", bean.getContentId());
        map.put("contentType", bean.getTypeContent().value());
        map.put("isSpecial", bean.getTypeFlag().getmFromFlag());
        // The bean must carry a fresh flag here; CollectionLayout checks the server first so this
        // branch follows the server state.
        if (bean.getIsCollection()) {
            //取消收藏
            cancelMemberCollect(context, map, mCallBack);
        } else {
            addMemberCollect(context, map, mCallBack);
        }
    }

    /**
     * 添加收藏
     *
     * @param context
     * @param map
     */
    public static void addMemberCollect(Context context, HashMap<String, Object> map, CallbackInterfaceCollection mCallBack) {
        BaseApi.addMemberCollect(context, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null parse result skips both the toast and the callback.
                Result res = BaseJsonParser.getResult(result);
                if (res != null) {
                    String resultStr = "收藏成功";
                    if (!TextUtils.isEmpty(res.getMsg())) {
                        resultStr = res.getMsg();
                    }
                    ToastTools.showToast(context, resultStr);
                    // The toast shows even when the server reports failure; only isSuccess leads
                    // to the callback.
                    if (res.isSuccess()) {
                        mCallBack.onComplete(IsCollectionAdd);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a toast; the callback is not called, so the caller's state is left as it
                // was.
                ToastTools.showToast(context, "收藏失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastTools.showToast(context, "收藏失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 取消收藏
     *
     * @param context
     * @param map
     */
    public static void cancelMemberCollect(Context context, HashMap<String, Object> map, CallbackInterfaceCollection mCallBack) {
        BaseApi.cancelMemberCollect(context, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Same flow as the add request, but a success reports IsCollectionCancel.
                Result res = BaseJsonParser.getResult(result);
                if (res != null) {
                    String resultStr = "取消收藏";
                    if (!TextUtils.isEmpty(res.getMsg())) {
                        resultStr = res.getMsg();
                    }
                    ToastTools.showToast(context, resultStr);
                    if (res.isSuccess()) {
                        // CollectionLayout.onComplete turns this 0 into a deselected button and a
                        // false flag on the bean.
                        mCallBack.onComplete(IsCollectionCancel);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a toast; no callback is made, so the item still counts as collected for the
                // caller.
                ToastTools.showToast(context, "收藏失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastTools.showToast(context, "收藏失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
