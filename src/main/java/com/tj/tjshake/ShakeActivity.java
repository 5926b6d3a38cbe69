/*
 * Runs a shake-to-draw lottery screen for one raffle. At creation it reads the raffle id, count
 * id, detail text and lottery type from the launching Intent, prepares the animation and two
 * sounds, and fetches the raffle details, which then refresh the remaining-draw count. A shake
 * that passes the login, free-draw and remaining-count checks starts the animation, plays a sound
 * and sends a draw request whose callback fills mContentResult, suc and message. A task posted
 * 3000 ms later stops the animation and reads those three fields to open a result screen or show a
 * toast. onDestroy stops the shake handler, drops pending posts and releases the sound pool.
 */
package com.tj.tjshake;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.zc.hubei_news.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshake.bean.DrawRaffle;
import com.tj.tjshake.dialog.DialogAwardWinActivity;
import com.tj.tjshake.dialog.DialogNoWinActivity;
import com.tj.tjshake.dialog.DialogWinActivity;
import com.tj.tjshake.dialog.ShowGoldActivity;
import com.tj.tjshake.http.ShakeApi;
import com.tj.tjshake.http.ShakeParse;
import com.tj.tjshake.listener.ShakeHandler;
import com.tj.tjshake.view.GifView;

import org.json.JSONException;
import org.xutils.common.Callback;

public class ShakeActivity extends JBaseActivity {

    /**
     * Intent extra keys read in findview and written by TJShakeImpl; the string values, odd
     * spellings included, are what ties the two together, so change both sides at once.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_LOTTERY_TYPE = "lotteyr_type";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DTEAIl = "detail";


    private WrapToolbar wrapToolbar;
    private GifView mGifView;
    private ShakeHandler shakeHandler;
    private Vibrator mVibrator;
    /**
     * Only the starting state: afterwards the animation's own paused flag is toggled, and onShake
     * reads that flag to tell whether a draw is in progress.
     */
    private boolean flagPaused = true;
    /**
     * Sample ids returned by SoundPool.load; music is played on every accepted shake.
     */
    private int music;
    private SoundPool sp;
    /**
     * Runs the 3000 ms result task; onDestroy clears it so the task cannot fire after the screen
     * is gone.
     */
    private Handler handleryao = new Handler();
    private int musicgold;
    User user = null;
    private TextView tvNum;
    /**
     * Raffle id from EXTRA_ID, 0 when absent; sent with the detail, count and draw requests.
     */
    private int drawRaffleId;
    /**
     * Latest draw response; onShake resets it to null and the delayed result task reads it.
     */
    private DrawRaffle mContentResult;
    private DrawRaffle mGetRaffleResult;
    /**
     * Error text for the delayed task; only a failed draw request sets it, and it is shown only
     * when no successful result is present.
     */
    private String message = "";
    private String detail = "";
    private String title = "";
    /**
     * Remaining draws. Set to 1 locally for lottery type 2, otherwise filled from the server by
     * loadDateTime and after each draw by loadDate; onShake refuses to draw while it is 0.
     */
    private int surplusTimes;
    private int raffleType;
    private int countId;
    /**
     * Lottery type from EXTRA_LOTTERY_TYPE, 1 when absent; the value 2 selects the free-draw path
     * and hides the count row.
     */
    private int lotteyr_type;
    private RelativeLayout progress;
    private String json;
    private LinearLayout showNumLayout;
    /**
     * Becomes true once a draw sent with freeFlag 1 succeeds; later type 2 draws then send
     * freeFlag 0.
     */
    private boolean isFreeShakeUsed = false;
    /**
     * Set by the delayed task after the free draw has been used on a type 2 raffle; from then on
     * onShake rejects every shake at its second check.
     */
    private boolean isFreeShakeUsedNotShowState = false;
    /**
     * Success flag of the latest draw response; it and a non-null mContentResult are both needed
     * before a result screen opens.
     */
    private boolean suc = false;

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_shake;
    }

    @Override
    protected void initEventAndData() {
        // initview must run first because findview uses the views it binds; as a result initview's
        // title check still sees the initial empty title, and the fetched title replaces it later
        // in loadGetDetail.
        initview();
        findview();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjshake_drak_red_color).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    private void findview() {
        //接值
        user = User.getInstance();
        // Read the Intent extras, load the animation paused so the first shake passes the
        // in-progress check, create a 10-stream sound pool with both samples, then start the
        // detail fetch that drives the count update.
        drawRaffleId = getIntent().getIntExtra(EXTRA_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        detail = getIntent().getStringExtra(EXTRA_DTEAIl);
        lotteyr_type = getIntent().getIntExtra(EXTRA_LOTTERY_TYPE, 1);
        //动画
        mGifView.setMovieResource(R.raw.shake_yaoyao);
        mGifView.setPaused(flagPaused);
        //音效
        sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        music = sp.load(this, R.raw.shake_sound_male, 1);
        musicgold = sp.load(this, R.raw.shake_sound_gold, 1);

        //加载活动详情数据
        loadGetDetail();
        //判断是否是免费摇一摇
        if(lotteyr_type == 2){
            //免费摇一摇不显示剩余摇奖次数
            showNumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one draw request with the current surplusTimes and the given freeFlag (1 = free draw,
     * 0 = normal). On success it stores the parsed draw and new count; on error it only sets suc
     * and message; on cancel it leaves the fields as onShake reset them, so the delayed task then
     * shows nothing.
     */
    private void loadDate(final int freeFlag) {
        try {
            ShakeApi.doDrawRaffle(surplusTimes, drawRaffleId, user.getUserId(), freeFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    suc = false;
                    message = "网络异常，请稍后重试";
                }

                @Override
                public void onFinished() {


                }

                @Override
                public void onSuccess(String s) {
                    // suc comes from the common result wrapper, separately from the parsed draw
                    // result in mContentResult.
                    Result basR = BaseJsonParser.getResult(s);
                    suc = basR.isSuccess();
                    // 解析json数据
                    mContentResult = ShakeParse.doDrawRaffle(s);
                    // The server's remaining count replaces the local one, so the next shake's
                    // zero check uses it.
                    surplusTimes = mContentResult.getSurplusTimes();
                    tvNum.setText(mContentResult.getSurplusTimes() + "");
                    if (1 == freeFlag) {
                        isFreeShakeUsed = true;
                        showNumLayout.setVisibility(View.GONE);
                    } else {
                        showNumLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Fetches the remaining-draw count for the logged-in user; called from loadGetDetail with
     * freeFlag 0 for raffles that are not type 2. A JSON error keeps the previous count, and
     * onFinished hides the loading overlay whatever the outcome.
     */
    private void loadDateTime(int freeFlag) {
        try {
            user = User.getInstance();
            ShakeApi.getDrawRaffleTimes(drawRaffleId, user.getUserId(), freeFlag, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                }

                @Override
                public void onFinished() {
                    progress.setVisibility(View.GONE);

                }

                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject js = BaseJsonParser.filterData(s);
                        surplusTimes = js.getInt("surplusTimes");
                        String message = js.getString("message");
                        if (tvNum != null) {
                            tvNum.setText(surplusTimes + "");
                        }
                        // With no draws left the server's message is shown as a toast.
                        if (surplusTimes == 0) {
                            ToastUtils.showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Binds the views, wires the toolbar (back closes the screen, the right text opens the rules
     * page), sets the title and registers the shake listener that drives each draw.
     */
    private void initview() {
        progress = (RelativeLayout) findViewById(R.id.loading_layout);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        showNumLayout = (LinearLayout) findViewById(R.id.rel_shake_num);
        mGifView = (GifView) findViewById(R.id.gifview_shake);
        tvNum = (TextView) findViewById(R.id.tv_shake_num);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // detail is read at click time, so after loadGetDetail the rules page uses the
                // fetched details instead of the Intent extra.
                TJWebProviderImplWrap.getInstance().launchWebBox(mContext, "活动规则", detail);
            }
        });

        //标题

        if (TextUtils.isEmpty(title)) {
            // title is still its initial empty string here, because findview has not run yet, so
            // at creation this branch sets the default title.
            wrapToolbar.setMainTitle("摇一摇");
        } else {
            wrapToolbar.setMainTitle(title);
        }

        // Used only to cancel vibration when a shake arrives while a draw is running.
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        shakeHandler = new ShakeHandler(mContext);
        shakeHandler.setOnShakeListener(new ShakeHandler.OnShakeListener() {

            // Checks run in order and each rejection returns before any state changes, so a
            // rejected shake neither plays sound nor sends a request.
            public void onShake() {
                //1.判断是否登陆
                if (!User.isAlreadyLogined()) {
                    ToastUtils.showToast("请先登录");
                    TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }
                //2.赠送的摇奖次数已用完
                if (isFreeShakeUsedNotShowState) {
                    ToastUtils.showToast("赠送摇奖次数已用完哦");
                    return;
                }
                //3.surplusTimes不是0
                if (surplusTimes == 0) {
                    ToastUtils.showToast("暂无摇奖次数,暂不能摇奖!");
                    return;
                }
                //4.如果在摇动了
                if (!mGifView.isPaused()) {
                    ToastUtils.showToast("正在摇奖中，请稍等。。。");
                    mVibrator.cancel();
                    return;
                }

                // Toggles the animation from paused to running; the delayed task toggles it back.
                mGifView.setPaused(!mGifView.isPaused());
                sp.play(music, 1, // 左边声道音量
                        1, // 右边声道音量
                        0, // 优先级(0最低)
                        0, // 循环次数
                        1);// 播放速度
                // Clear the previous outcome before the new request, so the delayed task cannot
                // show an old result.
                mContentResult = null;
                suc = false;
                message = "";
                // On a type 2 raffle the first draw is sent as free (1); once the free draw has
                // succeeded, draws are sent as normal (0).
                if (lotteyr_type == 2) {
                    //免费摇一摇
                    if (isFreeShakeUsed) {
                        //已经用了 后面用正常摇奖次数
                        loadDate(0);
                    } else {
                        //第一次 传1
                        loadDate(1);
                    }
                } else {
                    loadDate(0);
                }
                // Runs 3000 ms after the shake whether or not the response has arrived; a late
                // response leaves mContentResult null and message empty, so nothing is shown.
                handleryao.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGifView.setPaused(!mGifView.isPaused());
                        if (null != mContentResult && suc) {
                            switch (mContentResult.getResult()) {
                                case 0:// 没有中奖
                                    showNoWinning();
                                    break;
                                case 1://中奖
                                    // Award type 1 opens the prize screen; any other award type
                                    // opens the gold screen with the amount.
                                    if (1 == mContentResult.getAwardType()) {
                                        showAward();
                                    } else {
                                        showGold();
                                    }
                                    break;
                                case 2:// 未到摇奖时段
                                    ToastUtils.showToast("未到摇奖时段");
                                    break;
                                case 3:// 摇奖次数已用完
                                    ToastUtils.showToast("摇奖次数已用完");
                                    break;
                            }
                        } else if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                        // After the free draw of a type 2 raffle has been used, block all later
                        // shakes.
                        if(lotteyr_type == 2 && isFreeShakeUsed){
                            isFreeShakeUsedNotShowState = true;
                        }
                    }
                }, 3000);
            }
        });
    }

    private void showNoWinning() {
        startActivity(new Intent(mContext, DialogNoWinActivity.class));
    }

    /**
     * 获取金币
     */
    private void showGold() {
        Intent intent = new Intent(mContext, ShowGoldActivity.class);
        intent.putExtra("raffleType", mContentResult.getRaffleType());
        intent.putExtra("awardNum", mContentResult.getAwardNum());
        intent.putExtra("awardName", mContentResult.getAwardName());
        startActivity(intent);
    }

    /**
     * 获取奖品
     */
    private void showAward() {
        Intent intent = new Intent(mContext, DialogAwardWinActivity.class);
        intent.putExtra("raffleType", mContentResult.getRaffleType());
        intent.putExtra("avName", mContentResult.getAwardName());
        startActivity(intent);
    }

    private void showWinning() {
        startActivity(new Intent(mContext, DialogWinActivity.class));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops the shake handler so no more shake callbacks arrive; the null token removes every
     * pending post, including the 3000 ms result task; then the sound pool is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shakeHandler != null) {
            shakeHandler.stop();
        }
        handleryao.removeCallbacksAndMessages(null);
        if (sp != null) {
            sp.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fetches the raffle details by id and countId. On success it shows a points toast, records a
     * play count, replaces title and detail, updates the toolbar and, for a logged-in user, sets
     * the draw count. onFinished hides the loading overlay even when the request fails.
     */
    private void loadGetDetail() {
        try {
            ShakeApi.findOneDrawRaffleById(drawRaffleId, countId, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {

                }

                @Override
                public void onFinished() {
                    progress.setVisibility(View.GONE);

                }

                @Override
                public void onSuccess(String s) {
                    json = s;
                    ToastUtils.showToastCustom(mContext.getString(R.string.tjshake_look_content), BaseJsonParser.getPoints(json));
                    mGetRaffleResult = ShakeParse.getDrawRaffleItem(s);
                    BaseApi.clickPlayCount(mContext, "", "", mGetRaffleResult.getStartTime(), mGetRaffleResult.getId(), mGetRaffleResult.getTitle(), 2, mGetRaffleResult.getEditor(), mGetRaffleResult.getEditorId(), null);
                    title = mGetRaffleResult.getTitle();
                    detail = mGetRaffleResult.getDetails();
                    //摇奖次数默认显示0次
                    if (surplusTimes == 0) {
                        tvNum.setText("0");
                    }

                    //标题
                    if (TextUtils.isEmpty(title)) {
                        wrapToolbar.setMainTitle("摇一摇");
                    } else {
                        wrapToolbar.setMainTitle(title);
                    }

                    if (User.isAlreadyLogined()) {
                        //更新摇奖次数
                        if (lotteyr_type == 2) {
                            // A type 2 raffle gets one local draw without asking the server; its
                            // count row is already hidden by findview.
                            surplusTimes = 1;
                        } else {
                            loadDateTime(0);
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
