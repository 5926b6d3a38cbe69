/*
 * Binds a like button and its count label to the server for one Top item. An initial query sets
 * the icon and count. After that, taps on either view post a like. On a success code the views are
 * updated, the elapsed time is reported, and points are awarded if the user is logged in. Both
 * paths go through updateBaoLiaoTopView and then the optional callback, whose first argument is
 * true for the initial load and false for a click.
 */
package com.zc.hubei_news.ui.baoliao.helper;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import org.json.JSONException;
import org.xutils.common.Callback;

public class BLTopHandler {

    public static void easyTopBaoLiao(final Top top, final ImageView zanBtn, final TextView numTV, final BLZanStateCallback callback) {

        Api.setWhetherZan(top.getContentType(), top.getContentId(), new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject filterData = JsonParser.filterData(result);
                    // Only a userLikes value of 1 counts as liked; any other value, including a
                    // missing key, shows the unliked icon.
                    boolean isZan = filterData.optInt("userLikes") == 1;
                    String formattedZanCount = filterData.optString("formatTopCount");
                    updateBaoLiaoTopView(zanBtn, numTV, isZan, formattedZanCount);
                    if (callback != null) {
                        callback.onComplete(true, isZan, formattedZanCount);
                    }
                } catch (JSONException e) {

                }
            }
        });

        // A single listener instance serves both views, so one click window covers taps on either
        // of them.
        OnBLZanClickListener onZanClickListener = new OnBLZanClickListener() {
            @Override
            void onBLZanClick(View v) {
                TopHandler.clickTop(top);
                // The start time is captured before the request so clickTopSuccess can report how
                // many milliseconds the like took.
                final long l = System.currentTimeMillis();
                Api.addBLTopDataByContent(top.getContentType(), top.getContentId(), new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int suc = jsonObject.optInt("suc");
                            String message = jsonObject.optString("message");
                            // A suc of 2 shows the server message as a toast, if there is one, and
                            // stops. Any other value except 1, or unparsable JSON, stops silently,
                            // so the views change only on 1.
                            if (suc == 2) {
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.showToast(message);
                                }
                                return;
                            } else if (suc != 1) {
                                return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                        clickTopSuccess(top, true, l);
                        if (User.getInstance().isLogined()) {
                            BaseApi.addUnifiedScore("dz",top.getContentType(),top.getContentId(),"","点赞",null);
                        }
                        try {
                            // The icon is forced to the liked state; only the count comes from the
                            // response.
                            String formattedZanCount = JsonParser.filterData(result).optString("formatTopCount");
                            updateBaoLiaoTopView(zanBtn, numTV, true, formattedZanCount);
                            if (callback != null) {
                                callback.onComplete(false, true, formattedZanCount);
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
            }
        };

        zanBtn.setOnClickListener(onZanClickListener);
        numTV.setOnClickListener(onZanClickListener);

    }

    /**
     * Elapsed time is now minus initTime, so a start at 1000 and a finish at 1450 reports 450.
     */
    private static void clickTopSuccess(Top top, boolean isSuccess, long initTime) {
        if (isSuccess) {
            Log.i("ssss", "hinaDataUp: " + top.getId()
            );
            TJAppProviderImplWrap.getInstance().QianChuanSupportSuccessHelp(top.getChannelName(), top.getContentType(), top.getId(), top.getMemberId(), top.getMemberName(), System.currentTimeMillis() - initTime, top.getChannelName(),top.getFromFlag());
        }
    }

    private static void updateBaoLiaoTopView(ImageView zanBtn, TextView numTV, boolean isZan, String count) {
        if (zanBtn != null) {
            zanBtn.setImageResource(isZan ? R.drawable.ic_baoliao_praise_checked : R.drawable.ic_baoliao_praise_normal);
        }
        if (numTV != null) {
            numTV.setText(count);
        }
    }


    private static abstract class OnBLZanClickListener implements View.OnClickListener {

        /**
         * This is an instance field, so each listener keeps its own window.
         */
        private long sLastClickTime = 0;
        private static final long INTERVAL = 300;

        @Override
        public final void onClick(View v) {
            long l = System.currentTimeMillis();
            // With the last accepted click at 1000, a tap at 1200 gives 200 < 300 and is dropped
            // but still tracked. A tap at 1300 gives 300 and passes.
            if (l - sLastClickTime < INTERVAL) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            sLastClickTime = l;
            onBLZanClick(v);
            ClickTracker.trackViewOnClick(v);
        }

        abstract void onBLZanClick(View v);
    }


    /**
     * These no-op defaults let callers override only onSuccess; errors and cancellations are
     * ignored.
     */
    public static class SimpleCallback<T> implements Callback.CommonCallback<T> {

        @Override
        public void onSuccess(T result) {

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
    }

}
