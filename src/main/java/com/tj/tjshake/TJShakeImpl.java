/*
 * Provides the shake features behind the RoutePath.TJ_SHAKE route: opening the raffle list,
 * opening the draw screen for one raffle and requesting a draw chance. Opening the draw screen
 * requires a login and picks the native or web screen by raffle form. A granted draw chance is
 * reported to the caller's callback or, when no callback is given, offered in a dialog whose
 * confirm button opens the draw screen.
 */
package com.tj.tjshake;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.TJShakeProvider;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshake.http.ShakeApi;
import com.tj.tjshake.http.ShakeParse;

import org.json.JSONException;
import org.xutils.common.Callback;

@Route(path = RoutePath.TJ_SHAKE)
public class TJShakeImpl implements TJShakeProvider{
    @Override
    public void launchShakeListActivity(Context context) {
        context.startActivity(new Intent(context,ShakeListActivity.class));
    }

    @Override
    public void launchShakeDetialActivity(Context context, int raffleForm, int raffleId, int Drawtime, String detail, int raffleType, int raffle_type, int id) {
        if (User.isAlreadyLogined()) {
            Intent intent;
            if (raffleForm == 1 || raffleForm == 0) {
                intent = new Intent(context, ShakeActivity.class);
                intent.putExtra(ShakeActivity.EXTRA_ID, raffleId);
                intent.putExtra(ShakeActivity.EXTRA_TITLE, "title");
                intent.putExtra(ShakeActivity.EXTRA_COUNTID, Drawtime);
                intent.putExtra(ShakeActivity.EXTRA_DTEAIl,detail);
                intent.putExtra(ShakeActivity.EXTRA_LOTTERY_TYPE, raffleType);
            } else {
                intent = new Intent(context, WebShakeActivity.class);
                intent.putExtra("id", raffleId);
                intent.putExtra("countID", Drawtime);
                intent.putExtra("raffleform", raffleForm);
                intent.putExtra("lotteyr_type", raffleType);
            }
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Without a login nothing is started; the user is sent to the login screen instead.
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    /**
     * 获取摇奖机会（需已登录后调用）
     * @param context
     * @param raffle_id 摇奖活动的id
     * @param countId
     * @param contentType
     * @param callback
     */
    @Override
    public void getDrawRaffleChance(final Context context, final int raffle_id, int countId, final int contentType, final CallbackInterface1 callback) {
        // Asks the server for a draw chance for the current user. A result code of "1" counts as
        // granted, and the raffle form from the response is parsed as an int for the callback or
        // the dialog.
        try {
            int userId = User.getInstance().getUserId();
            ShakeApi.getDrawRaffleChance(raffle_id, countId, contentType, userId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    String resultCode = ShakeParse.getResultCode(result);
                    final String daffleForm = ShakeParse.getResultDaffleForm(result);
                    if (!TextUtils.isEmpty(resultCode) &&resultCode.equals("1")){
                        if (callback != null) {
                            // With a callback the caller gets true plus the raffle form; without
                            // one, a dialog is shown.
                            callback.onComplete(true,Integer.parseInt(daffleForm));
                        }else{
                            ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
                            dialog.setOnClickPositiveListener(new ObtainRaffleDialog.OnClickPositiveListener() {
                                @Override
                                public void onClickPositive() {
                                    // Opens the draw screen with Drawtime 0, empty detail and
                                    // lottery type 2, so ShakeActivity treats it as a free draw.
                                    launchShakeDetialActivity(context, Integer.parseInt(daffleForm), raffle_id, 0, "", 2, contentType,raffle_id);
                                }
                            });
                            dialog.show();
                        }
                    }else{
                        try {
                            // Any other result code shows the server's message and reports (false,
                            // 0); a JSON parse failure also reports (false, 0), just without the
                            // toast.
                            String message = new JSONObject(result).getString("message");
                            ToastUtils.showToast(message);
                            if (callback != null) {
                                callback.onComplete(false,0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onComplete(false,0);
                            }
                        }

                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors and cancellation both report (false, 0), so a caller waiting on the
                    // callback also hears back on these paths.
                    if (callback != null) {
                        callback.onComplete(false,0);
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (callback != null) {
                        callback.onComplete(false,0);
                    }
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
    }
}
