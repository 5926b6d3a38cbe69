/*
 * Asks the server for a raffle chance for the logged-in user and acts on the answer. A result of
 * "1" gives a raffle form, which goes to the caller's callback or, with no callback, to a dialog
 * that opens the shake raffle page. Any other result toasts the server's message and reports
 * false. Network errors and cancels only report false to the callback.
 */
package com.zc.hubei_news.ui.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import java.util.Map;

/**
 * 获取抽奖机会（投票、评论、上传作品等之后），需已登录
 */
public class ShakeChanceHandler {

    /**
     * 获取抽奖机会
     * callback 为空时，获得机会后弹出提示框，确认后进入抽奖；不为空时把结果和抽奖方式交给 callback
     *
     * @param raffleId    抽奖id
     * @param countId     关联内容id
     * @param contentType 关联内容类型
     */
    public static void getDrawRaffleChance(final Context context, final int raffleId, int countId, final int contentType,
                                           final CallbackInterface1 callback) {
        // When the user is not logged in, no request is sent and the callback is never called.
        if (!User.isAlreadyLogined()) {
            return;
        }
        Api.getDrawRaffleChance(raffleId, countId, contentType, User.getInstance().getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Map<String, String> map = JsonParser.getDrawRaffleChance(result);
                // A null map counts as result "0", so it takes the failure branch.
                String resultCode = map == null ? "0" : map.get("result");
                if (TextUtils.equals("1", resultCode)) {
                    // A missing or non-numeric value falls back to form 1.
                    final int raffleForm = parseInt(map.get("daffleForm"), 1);
                    if (callback != null) {
                        callback.onComplete(true, raffleForm);
                    } else {
                        showObtainRaffleDialog(context, raffleId, raffleForm, contentType);
                    }
                } else {
                    // The raw response text is parsed again for its message, not the map.
                    showMessage(result);
                    if (callback != null) {
                        callback.onComplete(false, 0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Reports failure with form 0, the same as a server refusal; with no callback the
                // error is silent.
                if (callback != null) {
                    callback.onComplete(false, 0);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (callback != null) {
                    callback.onComplete(false, 0);
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 直播间评论后获取抽奖机会：获得机会时弹出提示框，确认后进入抽奖
     */
    public static void getDrawRaffleChanceLive(Context context, int raffleId, int countId, int contentType) {
        // A null callback makes the success path show the dialog.
        getDrawRaffleChance(context, raffleId, countId, contentType, null);
    }

    private static void showObtainRaffleDialog(final Context context, final int raffleId, final int raffleForm, final int contentType) {
        // Only the positive button is handled, so closing the dialog opens nothing.
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setOnClickPositiveListener(new ObtainRaffleDialog.OnClickPositiveListener() {
            @Override
            public void onClickPositive() {
                // 抽奖方式 2：获得一次机会的抽奖
                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(context, raffleForm, raffleId, 0, "", 2, contentType, raffleId);
            }
        });
        dialog.show();
    }

    private static void showMessage(String result) {
        try {
            // getString throws JSONException when message is absent or the text is not JSON, so no
            // toast is shown then.
            ToastUtils.showToast(new JSONObject(result).getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static int parseInt(String value, int defaultValue) {
        try {
            // Integer.parseInt throws NumberFormatException for null too, so parseInt(null, 1)
            // gives 1 and parseInt("2", 1) gives 2.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
