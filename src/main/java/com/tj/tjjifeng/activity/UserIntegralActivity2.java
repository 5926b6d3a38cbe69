/*
 * Shows the user's points, daily check-in state, a row of per-day check-in rewards, a task list
 * and an optional points-mall entry. onResume calls initData, which makes a single
 * JiFengApi.signAndScore request, parses it with Gson into UserIntegralHomeBean and fills every
 * view from it; a separate request decides whether the mall icon appears. When today is not yet
 * checked in, tapping the sign button calls showUserBookinDailog, which posts the check-in, shows
 * a reward dialog on success and then calls initData(true) to refresh the screen and report the
 * check-in through TJAppProviderImplWrap. On each load the sign button's text, alpha and click
 * handler are replaced to match the server's state. The time between onResume and onStop is
 * reported as a page view.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyIntegralTaskListAdapter;
import com.tj.tjjifeng.adapter.SignAdapter;
import com.tj.tjjifeng.bean.SignBean;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.UserBookBackIsSucDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * @说明：用户积分首页(已弃用)
 */
@Deprecated
public class UserIntegralActivity2 extends JBaseActivity implements View.OnClickListener {

    private ImageView mUserHeaderBackIcon;
    private JTextView mUserHeaderText;
    private JTextView mIntegralScore;
    private JTextView mTvDetail;
    private JImageView mIntegralMall;
    private ImageView mIntegralHowToGet;
    private JTextView mTvSignContinueDay;
    private JTextView mTvSignDayScore;
    private JTextView mIntegralTodayGet;
    private RecyclerView recycleViewSign;
    private JTextView mBtnSign;
    private RecyclerView mRcvTask;

    /**
     * Replaced by the server's rule list on each load; the new list is then passed to the task
     * adapter.
     */
    private List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> mTaskList = new ArrayList<>();
    /**
     * Cleared and refilled in place on each load and never reassigned, after which mSignAdapter is
     * notified.
     */
    private List<SignBean> signList = new ArrayList<>();
    private Page page = new Page();

    private MyIntegralTaskListAdapter aTaskAdapter;
    private UserBookBackIsSucDialog userBookInSucDialog;
    private User user;
    private JTextView mTodayOrTomorrow;
    private SignAdapter mSignAdapter;
    private View mStatusBarView;
    private LinearLayout mLlDays;
    private LinearLayout mLlScore;
    private RelativeLayout mRlTop;
    /**
     * Set on each onResume; onStop passes it to myPageView as the start of the visit.
     */
    private long inTime;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tjuser_activity_user_integral;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
    }

    private void initView() {
        mStatusBarView = findViewById(R.id.status_bar_view);
        // Light status-bar icons, with mStatusBarView reserving the status bar's height. This goes
        // with hasStatusBar returning false.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarView(mStatusBarView)
                .init();

        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mUserHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        mUserHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        mIntegralHowToGet = (ImageView) findViewById(R.id.integral_how_to_get);
        mLlScore = (LinearLayout) findViewById(R.id.ll_score);
        mIntegralScore = (JTextView) findViewById(R.id.integral_score);
        mTvDetail = (JTextView) findViewById(R.id.tv_detail);
        mIntegralMall = (JImageView) findViewById(R.id.integral_mall);
        mLlDays = (LinearLayout) findViewById(R.id.ll_days);
        mTvSignContinueDay = (JTextView) findViewById(R.id.tv_signContinueDay);
        mTodayOrTomorrow = (JTextView) findViewById(R.id.today_or_tomorrow);
        mTvSignDayScore = (JTextView) findViewById(R.id.tv_signDayScore);
        recycleViewSign = (RecyclerView) findViewById(R.id.recycleView_sign);
        mBtnSign = (JTextView) findViewById(R.id.btn_sign);
        mIntegralTodayGet = (JTextView) findViewById(R.id.integral_today_get);
        mRcvTask = (RecyclerView) findViewById(R.id.srv_refresh);

        // Opens the calendar of past check-ins.
        findViewById(R.id.tv_signRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SignRecordCalendarActivity.class));
                ClickTracker.trackViewOnClick(view);
            }
        });

        mRcvTask.setLayoutManager(new LinearLayoutManager(mContext));
        // The task adapter starts with the empty mTaskList and receives server data in initData.
        aTaskAdapter = new MyIntegralTaskListAdapter(mContext, mTaskList);
        mRcvTask.setAdapter(aTaskAdapter);

        // The per-day reward cells are laid out as a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mSignAdapter = new SignAdapter(signList);
        recycleViewSign.setLayoutManager(layoutManager);
        recycleViewSign.setAdapter(mSignAdapter);


    }

    private void initEvent() {
        // Back, how-to, the mall icon, the mall label and the detail link all share the onClick
        // below.
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        findViewById(R.id.integral_how_to_get).setOnClickListener(this);
        findViewById(R.id.integral_mall).setOnClickListener(this);
        findViewById(R.id.tv_integral_mall).setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        mUserHeaderText.setText("积分签到");
    }

    @Override
    protected void onResume() {
        // Captured before super.onResume, so the page-view time includes the whole resume.
        inTime = System.currentTimeMillis();
        super.onResume();
        // false means this load is not the result of a check-in, so the check-in report at the end
        // of initData is skipped.
        initData(false);
        getPointsMallBanner();
    }

    /**
     * 获取积分
     * @param isSign
     */
    private void initData(boolean isSign) {
        // The user is fetched lazily and only once; if getInstance returns null, nothing loads and
        // the sign button keeps its previous state.
        if (user == null) {
            user = User.getInstance();
        }
        if (user != null) {
            try {
                // The button is disabled while the request is in flight. onFinished re-enables it
                // on every outcome, and the catch re-enables it if starting the request throws.
                mBtnSign.setClickable(false);
                // Taken before the request is sent and passed to QianChuanSingHelp after a
                // check-in.
                final long bpTime = System.currentTimeMillis();

                JiFengApi.signAndScore(new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Cleared first so that repeated loads do not stack duplicate reward
                        // cells.
                        signList.clear();
                        UserIntegralHomeBean bean = new Gson().fromJson(response, UserIntegralHomeBean.class);
                        UserIntegralHomeBean.DataBean data = bean.getData();
                        //当日签到积分
                        int signDayScore = data.getSignDayScore();
                        mTvSignDayScore.setText(String.format("%d积分", signDayScore));
                        //总积分
                        int totalScore = data.getTotalScore();
                        mIntegralScore.setText(String.valueOf(totalScore));
                        //连续签到天数
                        int signContinueDay = data.getSignContinueDay();
                        mTvSignContinueDay.setText(String.format("%d天", signContinueDay));
                        //按照天分别设置
                        List<UserIntegralHomeBean.DataBean.DaySignScoreBean> daySignScore = data.getDaySignScore();
                        // Each server day entry becomes one cell labelled with its day number,
                        // marked done when dayKey is at most the streak. With a streak of 3, days
                        // 1 to 3 are marked and day 4 onward are not.
                        if (daySignScore != null && daySignScore.size() > 0) {
                            for (int i = 0; i < daySignScore.size(); i++) {
                                UserIntegralHomeBean.DataBean.DaySignScoreBean dataX = daySignScore.get(i);
                                int dayKey = dataX.getDayKey();
                                signList.add(new SignBean(String.format("%d天", dayKey), dataX.getDayScorePer(), dayKey <= signContinueDay));
                            }
                        }
                        //连续签到积分
                        int singEndDayScore = data.getSingEndDayScore();
                        // The final "继续签到" cell is always appended, even when there are no day
                        // entries. It is marked done only once the streak reaches 8: a streak of 7
                        // leaves it unmarked and 8 marks it.
                        signList.add(new SignBean("继续签到", singEndDayScore, 8 <= signContinueDay));
                        mSignAdapter.notifyDataSetChanged();//通知数据更改
                        //当日是否签到
                        switch (data.getSignToday()) {
                            case 0://未签到
                                mTodayOrTomorrow.setText("今日签到可获得");
                                mBtnSign.setText("立即签到");
                                mBtnSign.setAlpha(1f);
                                mBtnSign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showUserBookinDailog();
                                        ClickTracker.trackViewOnClick(v);

                                    }
                                });
                                break;
                            case 1://已签到
                                mTodayOrTomorrow.setText("明日签到可获得");
                                mBtnSign.setText("已签到");
                                mBtnSign.setAlpha(0.7f);
                                mBtnSign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtils.showToast("今日已签到~");
                                        ClickTracker.trackViewOnClick(v);

                                    }
                                });
                                break;
                        }

                        //当日获取积分
                        int todayTotalScore = data.getTodayTotalScore();
                        mIntegralTodayGet.setText(String.format("今日获得%d积分", todayTotalScore));
                        //任务列表
                        mTaskList = data.getScoreRuleList();
                        aTaskAdapter.addContents(mTaskList);
                        aTaskAdapter.notifyDataSetChanged();

                        // isSign is true only for the refresh that follows a check-in attempt in
                        // showUserBookinDailog. The report carries the total, the streak and the
                        // request start time.
                        if (isSign) {
                            //签到的时候才调用该方法
                            TJAppProviderImplWrap.getInstance().QianChuanSingHelp(totalScore, signContinueDay, bpTime);
                        }
                    }

                    // Errors are silent: the screen keeps its previous values, and onFinished
                    // still re-enables the button.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        mBtnSign.setClickable(true);
                    }
                });
            } catch (
                    Throwable throwable) {
                // This only catches exceptions thrown while starting the request, not exceptions
                // raised later inside the callbacks.
                throwable.printStackTrace();
                mBtnSign.setClickable(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.userHeaderBackIcon) {//返回
            finish();
        } else if (view.getId() == R.id.integral_mall || view.getId() == R.id.tv_integral_mall) {//积分商城
            TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(mContext);
        } else if (view.getId() == R.id.integral_how_to_get) {//怎样获取积分
            // Opens the points-rules page in the app's web view.
            TJAppProviderImplWrap.getInstance().handleOpenWebView(this, "https://news.example/app/#/score_rule");

        } else if (view.getId() == R.id.tv_detail) {//查看明细
            TJJiFengProviderImplWrap.getInstance().launchJiFengDetailActivity(mContext);
        }
        // Every click is tracked after its action runs, including the back click that finishes the
        // screen.
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * 查询本月签到记录,判断今日是否已签到
     */
    private void signOrLogin() {
        // Asks for this month's signed dates using a year-month string, then looks for today's
        // year-month-day string among them. Both use the device's default time zone and locale, so
        // today is found only if the server returns dates in exactly that form.
        user = User.getInstance();
        Date date = new Date(System.currentTimeMillis());
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        final String dametime = format.format(date);
        final String today = format1.format(date);
        //签到按钮不可点击
        mBtnSign.setClickable(false);
        JiFengApi.getUserBookinInfo("" + user.getUserId(), dametime, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<String> time = JifenParser.getSignedDates(result);
                boolean isHave = false;
                // Stops at the first match; an empty list means today is treated as not signed.
                for (int j = 0; j < time.size(); j++) {
                    if (today.equals(time.get(j))) {
                        isHave = true;
                        break;
                    }
                }
                if (isHave) {
                    mBtnSign.setAlpha(0.7f);
                    mBtnSign.setText("已签到");
                    mBtnSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showToast("今日已签到~");
                            ClickTracker.trackViewOnClick(v);

                        }
                    });
                } else {
                    mBtnSign.setAlpha(1f);
                    mBtnSign.setText("立即签到");
                    mBtnSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showUserBookinDailog();
                            ClickTracker.trackViewOnClick(v);

                        }
                    });
                }
                // Closes any progress dialog; onFinished calls dismissDialog again on every
                // outcome.
                dismissDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
                ToastUtils.showToast("获取用户签到信息失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismissDialog();
                ToastUtils.showToast("获取用户签到信息失败");
            }

            @Override
            public void onFinished() {
                dismissDialog();
                mBtnSign.setClickable(true);
            }
        });
    }

    /**
     * 调用签到结果
     */
    private void showUserBookinDailog() {
        // The user is non-null here, because this handler is only installed from initData's
        // success callback, which runs after user is assigned.
        JiFengApi.userBookin("" + user.getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int suc = object.getInt("suc");
                    String message = object.getString("message");
                    Log.i("sign", "obj" + object);
                    // Only suc 1 shows the reward dialog, using the points value inside data; any
                    // other value shows the server's message instead.
                    if (1 == suc) {
                        showUserBookinSuccessDailog(object.optInt("suc"), object.optJSONObject("data").optInt("points"));
                    } else {
                        ToastUtils.showToast(message);
                    }
                    //刷新接口
                    initData(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("签到失败");
                    // An unparsable reply still refreshes with isSign true, so the check-in report
                    // can run even when the reward dialog was not shown.
                    initData(true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error or cancel nothing is refreshed and the button keeps its "立即签到"
                // listener, so the user can tap again to retry.
                dismissDialog();
                ToastUtils.showToast("签到失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismissDialog();
                ToastUtils.showToast("签到失败");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * 显示用户签到结果弹框
     *
     * @param suc
     */
    private void showUserBookinSuccessDailog(int suc, int point) {
        // Centered dialog built with signDialogStyle that closes when the user taps outside it.
        userBookInSucDialog = new UserBookBackIsSucDialog(mContext, R.style.signDialogStyle, suc, point);
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(true);
        userBookInSucDialog.show();
        // Padding and size are set after show(). The decor padding is cleared and both dimensions
        // are set to wrap content, so the dialog is sized by its own content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 解析积分商城是否显示
     *
     * @param str
     * @return
     */
    private boolean parsePointsMallShow(String str) {
        // Returns true only when data.pointsMallEnable equals 1. A reply with no data key, or text
        // that cannot be parsed, gives false.
        try {
            JSONObject jObj = new JSONObject(str);
            if (!jObj.has("data")) {
                return false;
            }
            JSONObject data = jObj.getJSONObject("data");
            int pointsMallEnable = data.optInt("pointsMallEnable");
            return pointsMallEnable == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 获取积分商城是否显示
     */
    private void getPointsMallBanner() {
        // The mall icon's visibility follows the server; on error or cancel the icon stays as the
        // layout defines it.
        JiFengApi.getPointsMallEnable(new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                boolean pointsMall = parsePointsMallShow(result);
                mIntegralMall.setVisibility(pointsMall ? View.VISIBLE : View.GONE);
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

    @Override
    protected boolean hasStatusBar() {
        // The status bar is handled by ImmersionBar and mStatusBarView in initView instead.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports this visit as a page view, starting from the inTime recorded in onResume.
        TJAppProviderImplWrap.getInstance().myPageView("积分签到", "积分签到", inTime);
    }
}
