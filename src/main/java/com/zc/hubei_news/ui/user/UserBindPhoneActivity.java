/*
 * Binds a phone number to the account of a user signed in through a third-party platform, then
 * logs that user in again with the returned data. Requesting a code runs an existence check, then
 * the SMS code request, then a 120-second countdown driven by handlerTime. Binding runs the same
 * check, then the bind call, then a third-party login for each matching bound platform, which
 * stores tokens and fetches the member profile. userId and platformFlag are read from the User
 * singleton in initview and feed the requests, and isBindClick keeps one bind chain in flight at a
 * time. Results reach the rest of the app through EventBus, LiveEventBus, a broadcast and stored
 * preferences.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.NewLoginBean;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.LogUtil;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 ：绑定手机号
 */
public class UserBindPhoneActivity extends BaseActivityByDust {
    private static final String TAG = "UserBindPhoneActivity";
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText; // 标题
    @ViewInject(R.id.bind_phone)
    private EditText bind_phone; // 手机号编辑框
    @ViewInject(R.id.phonecode)
    private EditText phonecode; // 验证码编辑框
    @ViewInject(R.id.tv_getphonecode)
    private TextView tv_getphonecode; // 获取验证码
    @ViewInject(R.id.btn_bind)
    private TextView btn_bind; // 绑定

    private String strBindPhone; // 输入的手机号
    /**
     * Taken from the User singleton in initview and sent unchanged to the bind request.
     */
    private int userId;
    /**
     * Chooses which branch of the bind success handler runs and which bound platform entries start
     * a third-party login; any value other than the QQ or WeChat one falls into the Weibo branch.
     */
    private int platformFlag;
    /**
     * Starts as the singleton but is replaced by the objects parsed from the bind and member
     * responses, so later reads see the newest server data.
     */
    private User user;
    /**
     * Guards the bind chain: set on a tap, cleared on each validation failure, on a failed
     * existence check and in the bind call's onFinished, so taps while a request runs are ignored.
     */
    private final AtomicBoolean isBindClick = new AtomicBoolean(false);

    //——Start——————————————————————————————————————————获取验证码倒计时——————————————————————————————————————————————————
    private boolean isExist = false; // 判断手机号是否存在
    /**
     * Seconds left on the code button; set to recLen_num both when counting starts and when it
     * reaches zero.
     */
    private int recLen;
    //总时间 默认为120秒 可以统一修改
    private int recLen_num = 120;
    /**
     * Created with the activity, so it runs on that thread's looper and its view updates happen on
     * the UI thread. Each message with what 1 lowers recLen by one and queues the next a second
     * later; from 120, the first tick shows 119 and the 120th reaches 0, which resets the count
     * and makes the button tappable again.
     */
    final Handler handlerTime = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                recLen--;
                if(recLen > 0){
                    //显示倒计时时间
                    tv_getphonecode.setText(String.format("(%d)秒后重新获取", recLen));
                    tv_getphonecode.setTextColor(Color.parseColor("#80C2C2C2"));
                    // The chain continues only while recLen stays positive, so no tick is left
                    // queued after the reset.
                    Message msgNew = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(msgNew, 1000);
                }else{
                    recLen = recLen_num;
                    tv_getphonecode.setText("重新获取验证码");
                    tv_getphonecode.setTextColor(Color.parseColor("#80D14139"));
                    tv_getphonecode.setClickable(true);
                }
            }
            super.handleMessage(msg);
        }
    };
    //——End——————————————————————————————————————————获取验证码倒计时——————————————————————————————————————————————————


    @Override
    protected int getLayout() {
        return R.layout.activity_user_bind_phone;
    }

    @Override
    protected void initEventAndData() {

        initview();
    }

    private void initview() {
        userHeaderText.setText("绑定手机号");

        user = User.getInstance();
        userId = user.getUserId();
        //第三方登录类型 目前为qq:2,wechat:1
        platformFlag = user.getPlatformFlag();
        ThirdPlatform.PlatformType.parseValue(platformFlag);


        // Checks only when the field loses focus and only shows a toast; it blocks nothing, so the
        // click handlers repeat their own empty check.
        bind_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    strBindPhone = bind_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(strBindPhone)) {
                        showToast("请输入手机号");
                    } else if (!Utils.isAllMobileNumber(strBindPhone)) {
                        showToast("手机号码格式不正确");
                    }
                }
            }
        });
    }



    /**
     * 获取验证码
     */
    @Event(R.id.tv_getphonecode)
    private void onClickGetPwd(View view){
        // Only emptiness is checked here; the format check from the focus listener is not repeated
        // before requesting a code.
        strBindPhone = bind_phone.getText().toString().trim();
        if (TextUtils.isEmpty(strBindPhone)) {
            showToast("请输入手机号");
        } else {
            // The loading view shown by this call stays up through both the existence check and
            // the code request, and is dismissed by whichever step ends the chain.
            isMobilePhoneExistBeforeGetCode(strBindPhone);
        }
    }

    /**
     * 开始计时
     */
    private void startCountDown() {
        // Shows 120 at once and queues the first tick one second later; making the button
        // unclickable stops a second countdown from stacking on this one until the handler
        // re-enables it.
        recLen = recLen_num;
        Message message = handlerTime.obtainMessage(1);
        handlerTime.sendMessageDelayed(message, 1000);
        tv_getphonecode.setText(String.format("(%d)秒后重新获取", recLen));
        tv_getphonecode.setTextColor(Color.parseColor("#80C2C2C2"));
        tv_getphonecode.setClickable(false);
    }

    /**
     * 绑定按钮
     */
    @Event(R.id.btn_bind)
    private void onClickBind(View view){
        // compareAndSet lets only the first tap through while a bind is pending; each early return
        // below must clear the flag or the button stays inert.
        if(!isBindClick.compareAndSet(false, true)){
            return;
        }
        String phone = bind_phone.getText().toString().trim();
        String smsCode = phonecode.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            isBindClick.set(false);
            return;
        }
        if(TextUtils.isEmpty(smsCode)){
            showToast("请输入验证码");
            isBindClick.set(false);
            return;
        }
        isMobilePhoneExistBeforeBind(phone, smsCode);
    }

    /**
     * 调用绑定手机号
     */
    private void setBindPhone(String phone, String smsCode){

        // On success the response replaces user, its login flags are set from platformFlag, a
        // third-party login starts for each bound platform matching platformFlag, and the user is
        // written through SharedUser before the login event is posted and the screen finishes.
        // onFinished runs after success or error and releases the progress dialog and the click
        // guard.
        Api.boundMobilephoneByDust(userId, platformFlag, phone, smsCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = JsonParser.getResult(result);
                if (r.isSuccess()) {
                    user = JsonParser.thirdPlatformLogin(result);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);
                    // size() is called on this list, so the parsed user must carry a non-null
                    // list. Each matching entry sends its nickname and openid, with the openid
                    // used for both id arguments.
                    List<ThirdPlatform> mList = user.getBindThirdPlatforms();

                    // 用户登录类型: 1:微信 2:QQ 3:微博
                    if(platformFlag == ThirdPlatform.PlatformType.QQ.value()){
                        user.setIsQQLogin(true);
                        int length = mList.size();
                        for (int i = 0; i < length; i++) {
                            ThirdPlatform thirdPlatform = mList.get(i);
                            if (thirdPlatform.getPlatformType().value() == platformFlag) {
                                // The numeric flag matches the branch: 2 for QQ, 1 for WeChat, 3
                                // otherwise. The gender string must be numeric, since
                                // Integer.parseInt throws on anything else.
                                thirdPlatformLogin("qq", thirdPlatform.getNickname(), user.getPhotoUrl(), 2, Integer.parseInt(user.getGender()), thirdPlatform.getOpenid(), thirdPlatform.getOpenid());
                            }
                        }
                    } else if(platformFlag == ThirdPlatform.PlatformType.WeiXin.value()){
                        user.setIsWXLogin(true);
                        int length = mList.size();
                        for (int i = 0; i < length; i++) {
                            ThirdPlatform thirdPlatform = mList.get(i);
                            if (thirdPlatform.getPlatformType().value() == platformFlag) {
                                thirdPlatformLogin("weChat", thirdPlatform.getNickname(), user.getPhotoUrl(), 1, Integer.parseInt(user.getGender()), thirdPlatform.getOpenid(), thirdPlatform.getOpenid());
                            }
                        }
                    }else {// 微博
                        // Any flag other than QQ or WeChat clears both login booleans and logs in
                        // with type weibo and flag 3.
                        user.setIsQQLogin(false);
                        user.setIsWXLogin(false);
                        int length = mList.size();
                        for (int i = 0; i < length; i++) {
                            ThirdPlatform thirdPlatform = mList.get(i);
                            if (thirdPlatform.getPlatformType().value() == platformFlag) {
                                thirdPlatformLogin("weibo", thirdPlatform.getNickname(), user.getPhotoUrl(), 3, Integer.parseInt(user.getGender()), thirdPlatform.getOpenid(), thirdPlatform.getOpenid());
                            }
                        }
                    }
                    SharedUser mSharedUser = new SharedUser(context);
                    mSharedUser.writeUserInfo(user);

                    EventBus.getDefault().post(new LoginEvent(LoginEvent.THIRD_PLATFORM_LOGIN, "第三方登录成功"));// 登录成功通知
                    // finish is requested while the third-party login requests started above are
                    // still pending; their callbacks also post events and call finish.
                    UserBindPhoneActivity.this.finish();
                } else {
                    showToast(r.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("绑定失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
                isBindClick.set(false);
            }
        });
    }

    /**
     * 调用第三方登录接口
     * @param loginType 第三方登录类型
     * @param acc_nick  昵称
     * @param headimg   头像
     * @param is_sex    性别 1 2
     * @param third_id_flag 用户第三方登录标识 1:微信 2:QQ 3:微博
     * @param third_id  用户第三方账号id，现在传openid
     * @param unionid   现在传openid
     */
    private void thirdPlatformLogin(String loginType, final String acc_nick, String headimg, final int third_id_flag, int is_sex, String third_id, String unionid){
        // When the parsed response has suc equal to 1, the shared User singleton (not the user
        // field) gets its login flags and platformFlag, a LOGIN_SUCCESS broadcast goes out, both
        // tokens are stored and the access token is used to fetch the member profile. onFinished
        // runs after any outcome and schedules the success toast and finish 200 ms later.
        Api.thirdPlatformLogin(loginType, acc_nick, headimg, third_id_flag, is_sex, third_id, unionid,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A null body ends here silently; a non-null body goes straight to Gson.
                        if (result == null) {
                            return;
                        }
                        NewLoginBean loginBean = new Gson().fromJson(result, NewLoginBean.class);
                        if (loginBean != null && loginBean.getSuc() == 1){
                            User user = User.getInstance();
                            user.setIsLogined(true);
                            user.setThirdPartyUser(true);
                            // 用户登录类型：1:微信 2:QQ 3:微博
                            if (third_id_flag == ThirdPlatform.PlatformType.QQ.value()){
                                user.setIsQQLogin(true);
                                LogUtil.e(TAG, "onSuccess:第三方登录 QQ");
                            }else if(third_id_flag == ThirdPlatform.PlatformType.WeiXin.value()) {
                                user.setIsWXLogin(true);
                                LogUtil.e(TAG, "onSuccess:第三方登录 Wx");
                            }
                            // The flag passed in is stored even for Weibo, where neither login
                            // boolean is set above.
                            user.setPlatformFlag(third_id_flag);

                            // 发送登录成功广播
                            UserBindPhoneActivity.this.sendBroadcast(new Intent(LOGIN_SUCCESS));

                            //将token保存在本地
                            String token = loginBean.getData().getAccessToken();
                            SPUtils.put(context, "user_access_token_news_integration", token);
                            SPUtils.put(context, "user_refresh_token_news_integration",
                                    loginBean.getData().getRefreshToken());
                            // The profile request uses the same access token that was just saved
                            // to preferences.
                            UserBindPhoneActivity.this.getUserInfo(token);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("手机号绑定成功!");
                                UserBindPhoneActivity.this.finish();
                            }
                        }, 200);
                    }
                });
    }
    /**
     * 获取用户信息
     */
    private void getUserInfo(String token) {
        // Fetches the member profile with the new access token. On success the parsed member
        // replaces user, a login event goes to EventBus and a refresh message to LiveEventBus, and
        // the screen finishes 200 ms later. A non-success result does nothing, and any exception
        // is only printed.
        Api.getMemberInform(token, new CallBack<String>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(final String result) {
                // The raw response is saved only after its result is checked as successful.
                try {
                    Result r = JsonParser.getResult(result);
                    if (r.isSuccess()) {
                        //将用户数据保存在本地
                        SPUtils.put(context, "user_information_news_integration", result);
                        user = JsonParser.memberLogin(result);
                        user.setIsLogined(true);
                        //发送登录消息
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UserBindPhoneActivity.this.finish();
                            }
                        }, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Event(R.id.headBack)
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending countdown tick so handleMessage never touches the views after
        // destruction; the 200 ms finish runnables use their own Handler instances and are not
        // covered.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ——Start——————————————————————调用接口———————————————————————————————————————————
    /**
     * 判断手机号是否存在
     */
    private void isMobilePhoneExistBeforeGetCode(final String strBindPhone) {
        // Closed by this callback on failure, or by getAuthCode on each of its outcomes once the
        // check succeeds.
        showLoading("正在发送验证码...");
        Api.isMobilePhoneExist(strBindPhone, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    Result r = JsonParser.getResult(result);
                    // Only a success result moves on to sending the code; otherwise the server
                    // message is shown.
                    if (r.isSuccess()) {
                        getAuthCode(strBindPhone);
                    } else {
                        dismissLoading();
                        // 提示
                        showToast(r.getMsg());
                    }
                } catch (Exception e) {
                    showToast("发送失败");
                    dismissLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast("发送失败");
                dismissLoading();
            }
        });
    }


    /**
     * 检查手机号是否存在
     * @param phone
     * @param smsCode
     */
    private void isMobilePhoneExistBeforeBind(final String phone, final String smsCode) {
        // Uses the progress dialog rather than the loading view, to match the
        // dismissProgressDialog calls here and in setBindPhone's onFinished.
        showProgressDialog("正在绑定手机号");
        Api.isMobilePhoneExist(phone, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    Result r = JsonParser.getResult(result);
                    // On success the dialog and click guard pass to setBindPhone, which releases
                    // both; every other path here releases them itself.
                    if (r.isSuccess()) {
                      setBindPhone(phone, smsCode);
                    } else {
                        showToast(r.getMsg());
                        dismissProgressDialog();
                        isBindClick.set(false);
                    }
                } catch (Exception e) {
                    showToast("绑定失败");
                    dismissProgressDialog();
                    isBindClick.set(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast("绑定失败");
                dismissProgressDialog();
                isBindClick.set(false);
            }
        });
    }

    /**
     * Intent action of the broadcast sent after a successful third-party login.
     */
    public static final String LOGIN_SUCCESS = "success";

    /**
     * 发送认证码
     *
     * @param phonenum 手机号
     */
    private void getAuthCode(final String phonenum) {
        // The node code from ConfigKeep goes with the number. The countdown starts only when the
        // server reports success, so a failed send leaves the button tappable for an immediate
        // retry.
        Api.getAuthCode(phonenum, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result r = JsonParser.getResult(result);
                    if (r.isSuccess()) {
                        startCountDown();
                        dismissLoading();
                        showToast("发送成功");

                    } else {
                        dismissLoading();
                        // 提示
                        showToast(r.getMsg());
                    }
                } catch (Exception e) {
                    dismissLoading();
                    showToast("发送失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dismissLoading();
                showToast("发送失败");
            }
        });

    }
    // ——End——————————————————————调用接口———————————————————————————————————————————

}
