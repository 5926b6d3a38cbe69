/*
 * Shows the user's points, sign-in streak, daily sign-in rewards and point tasks, and lets the
 * user sign in for the day. initEventAndData looks up the views and attaches the adapters, fills
 * in the score and avatar cached in the User singleton, then asks the points service for fresh
 * data. requestData overwrites the cached score, streak, sign button and both lists, and saves a
 * changed score back to SharedUser. doSign posts a sign-in, shows its result as a dialog or toast,
 * and calls requestData again so the screen reflects the new state.
 */
package com.zc.hubei_news.modules;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.bean.SignBean;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.UserBookBackIsSucDialog;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.adapter.ScoreTaskListAdapter;
import com.zc.hubei_news.modules.adapter.SignDayListAdapter;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.UserIdentityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.xutils.common.Callback;

public class UserScoreMainActivity extends BaseActivityByDust implements View.OnClickListener {

    private ImageView ivUserAvatar;
    private ImageView ivUserIdentify;
    private TextView tvUserScore;
    private TextView tvSignDay;
    private RecyclerView rvSignDay;
    private RecyclerView rvScoreTask;
    private TextView tvScoreSign;
    private ScoreTaskListAdapter adapterScoreTask;
    private SignDayListAdapter adapterSignDay;


    @Override
    protected void initEventAndData() {
        // The init methods must run before updateUserInfo and requestData, because those write
        // into views and adapters that the init methods look up or create.
        initToolbar();
        initUserInfo();
        initSignDay();
        initScoreTask();
        updateUserInfo();
        requestData();
    }

    private void requestData() {
        JiFengApi.signAndScore(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null result from the parser leaves the screen showing whatever it showed
                // before.
                UserIntegralHomeBean.DataBean dataBean = JifenParser.signAndScore(result);
                if (dataBean == null) {//数据异常
                    return;
                }
                int userScore = dataBean.getTotalScore();
                User user = User.getInstance();
                if (userScore != user.getScore()) { //积分发生变化，更新设置本地积分
                    user.setScore(userScore);
                    new SharedUser(UserScoreMainActivity.this).writeUserInfo(user);
                }
                // The server total is shown whether or not it differed from the cached value; the
                // cached value is only rewritten to storage when it changed.
                tvUserScore.setText(String.valueOf(userScore));
                int signContinueDay = dataBean.getSignContinueDay();
                tvSignDay.setText(String.valueOf(signContinueDay));
                // Only a value of 1 counts as signed today; any other value leaves the sign button
                // active.
                boolean isSign = dataBean.getSignToday() == 1;
                updateSignToday(isSign);
                List<UserIntegralHomeBean.DataBean.DaySignScoreBean> daySignList = dataBean.getDaySignScore();
                List<SignBean> signBeans = parseSignList(daySignList, signContinueDay);
                adapterSignDay.setSignBeanList(signBeans);
                List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> scoreRuleList = dataBean.getScoreRuleList();
                adapterScoreTask.setScoreRuleList(scoreRuleList);
            }

            // Network failures are ignored, so the cached score drawn by updateUserInfo stays on
            // screen.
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

    private void updateSignToday(boolean isSign) {
        // Once signed, the button shows the signed label and is disabled, so doSign cannot be
        // triggered again from it.
        tvScoreSign.setText(isSign ? "已签到" : "签到");
        tvScoreSign.setEnabled(!isSign);
    }


    /**
     * Turns the server's per-day rewards into labelled cells for the current seven-day cycle. Each
     * cell is labelled with the absolute streak day and marked signed when that day is not beyond
     * the current streak. A null or empty list gives an empty result.
     */
    private List<SignBean> parseSignList(List<UserIntegralHomeBean.DataBean.DaySignScoreBean> daySignScoreList,
                                         int signContinueDay) {
        int totalDays = 0;
        if (signContinueDay != 0) {//刚好7的倍数时在之前7的基础上叠加
            // The integer division finds how many full weeks come before the current cycle. Streak
            // 7 gives 6/7*7 = 0, so day keys 1 to 7 stay labelled 1 to 7 and are all signed.
            // Streak 8 gives 7/7*7 = 7, so the labels become 8 to 14 and only 8 is signed. Streak
            // 0 gives 0.
            totalDays = (signContinueDay - 1) / 7 * 7;
        }
        List<SignBean> signBeanList = new ArrayList<>();
        if (daySignScoreList == null || daySignScoreList.isEmpty()) {
            return signBeanList;
        }
        for (int i = 0; i < daySignScoreList.size(); i++) {
            UserIntegralHomeBean.DataBean.DaySignScoreBean daySignScoreBean = daySignScoreList.get(i);
            int days = daySignScoreBean.getDayKey() + totalDays;
            boolean isSign = true;
            if (days > signContinueDay) {//大于实际签到天数，未签到
                isSign = false;
            }
            // The label is the absolute day number followed by the day suffix, formatted with the
            // device locale.
            SignBean signBean = new SignBean(String.format(Locale.getDefault(), "%d天", days), daySignScoreBean.getDayScorePer(), isSign);
            signBeanList.add(signBean);
        }


        return signBeanList;
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_score_main;
    }

    private void initToolbar() {
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * Draws the values already held by the User singleton so the header is filled before the
     * network reply arrives.
     */
    private void updateUserInfo() {
        User user = User.getInstance();
        tvUserScore.setText(String.valueOf(user.getScore()));
        GlideUtils.loaderCircleHeadMine(getContext(), user.getPhotoUrl(), ivUserAvatar);

        IdentityInfoBean identityInfoBean = user.getIdentityInfo();
        UserIdentityUtil.setUserIdentityOnlyRightBottom(context, identityInfoBean, ivUserIdentify, true);
    }

    private void initScoreTask() {
        rvScoreTask = findViewById(R.id.rv_score_task);
        adapterScoreTask = new ScoreTaskListAdapter();
        rvScoreTask.setAdapter(adapterScoreTask);
        findViewById(R.id.iv_score_rule_intro).setOnClickListener(this);
    }

    private void initSignDay() {
        tvSignDay = findViewById(R.id.tv_sign_day);
        rvSignDay = findViewById(R.id.rv_sign_day);
        adapterSignDay = new SignDayListAdapter();
        rvSignDay.setAdapter(adapterSignDay);
        tvScoreSign = findViewById(R.id.tv_score_sign);
        tvScoreSign.setOnClickListener(this);
    }

    private void initUserInfo() {
        findViewById(R.id.layout_score).setOnClickListener(this);
        tvUserScore = findViewById(R.id.tv_user_score);
        ivUserAvatar = findViewById(R.id.iv_user_avatar);
        ivUserIdentify = findViewById(R.id.iv_user_identity);
    }

    @Override
    public void onClick(View v) {
        // Every handled or unhandled click falls through to the analytics call after the switch.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_score_rule_intro:
                // Opens the score-rules page in the app's web view.
                TJAppProviderImplWrap.getInstance().handleOpenWebView(this, "https://news.example/app/#/score_rule");
                break;
            case R.id.layout_score:
                // Tapping the score area opens the points detail screen.
                TJJiFengProviderImplWrap.getInstance().launchJiFengDetailActivity(this);
                break;
            case R.id.tv_score_sign:
                doSign();
                break;
            default:
                break;
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * The loading indicator is cleared in onFinished, which runs after success, error and
     * cancellation. A response that fails JSON parsing shows a failure toast and still refreshes.
     */
    private void doSign() {
        showLoading("正在签到...");
        // The sign-in request is keyed by the current user id, taken from the User singleton as a
        // string.
        JiFengApi.userBookin(String.valueOf(User.getInstance().getUserId()), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);

                    int suc = jsonObj.getInt("suc");
                    String message = jsonObj.getString("message");
                    // suc equal to 1 means the sign-in was accepted. The points come from the
                    // optional data object and default to 0 when data or its points field is
                    // missing.
                    if (1 == suc) {
                        org.json.JSONObject data = jsonObj.optJSONObject("data");
                        int points = 0;
                        if (data != null) {
                            points = data.optInt("points", 0);
                        }
                        showSignResultDialog(suc, points);
                    } else {
                        showToast(message);
                    }
                    // Refreshing after either outcome updates the score, streak and button state
                    // from the server.
                    requestData();
                } catch (JSONException ex) {
                    showToast("签到失败");
                    requestData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows the failure toast but does not refresh the screen.
                showToast("签到失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    /**
     * Shows the sign-in result dialog centred, sized to its content, and dismissable by tapping
     * outside it.
     */
    private void showSignResultDialog(int suc, int points) {
        UserBookBackIsSucDialog dialog = new UserBookBackIsSucDialog(this, R.style.signDialogStyle, suc, points);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The padding and wrap-content size are applied after show and pushed back with
        // setAttributes, so the window takes the dialog content's size without the default decor
        // padding.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }
}
