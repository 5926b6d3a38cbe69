/*
 * Registers under RoutePath.TJ_USER so other modules can open user screens and read user data
 * without depending on them. Most methods start an explicit activity. Several first call
 * OpenHandler.openUserLoginIfNeed and go on only when it returns true. The ForResult variants
 * start from the given Activity so its onActivityResult receives the request code.
 */
package com.zc.hubei_news.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.huodong.activity.UserWorkActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjuser.TJUserProvider;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.history.HistoryActivity;

/**
 * 用户组件：登录、个人资料、收货地址、积分、设置等页面的入口
 */
@Route(path = RoutePath.TJ_USER)
public class TJUserProviderImpl implements TJUserProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchUserLogin(Context context) {
        // Opens login with no result, unlike launchUserLoginForResult, which returns one to the
        // calling Activity.
        OpenHandler.openUserLoginActivity(context);
    }

    @Override
    public void launchUserLoginForResult(Activity context, int requestCode) {
        // The caller's requestCode is passed through unchanged, so it must match what the caller
        // checks in onActivityResult.
        context.startActivityForResult(new Intent(context, UserLoginActivity.class), requestCode);
    }

    @Override
    public void launchUserInfo(Context context) {
        // A false result from openUserLoginIfNeed stops here without opening the profile.
        if (OpenHandler.openUserLoginIfNeed(context)) {
            context.startActivity(new Intent(context, UserInfoActivity.class));
        }
    }

    @Override
    public void launchUserAddressForResult(Activity context, int flag) {
        // flag is used as the request code for the returned address.
        context.startActivityForResult(new Intent(context, UserAddressActivity.class), flag);
    }

    @Override
    public int getUserIntegral() {
        // Reads the score held in the User singleton; no request is made.
        return User.getInstance().getScore();
    }

    @Override
    public Fragment launchFragmentUserMineSim() {
        // Creates a new MineFragment on each call, which the caller then attaches.
        return new MineFragment();
    }

    @Override
    public void launchUserAboutWeb(Context context) {
        context.startActivity(new Intent(context, UserAboutUsActivity.class).putExtra("type", 1));
    }

    @Override
    public void launchUserIntegral(Context context) {
        OpenHandler.openUserScoreMainActivity(context);
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        if (OpenHandler.openUserLoginIfNeed(context)) {
            context.startActivity(new Intent(context, MyLotteryRecordActivity.class));
        }
    }

    @Override
    public void launchMyHuoDong(Context context) {
        // Delegates to the activity module's provider wrapper instead of opening a screen here.
        TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
    }

    @Override
    public void launchFeeback(Context context) {
        context.startActivity(new Intent(context, UserFeedbackNewActivity.class));
    }

    @Override
    public void launchSettingActivity(Context context) {
        context.startActivity(new Intent(context, UserSettingActivity.class));
    }

    @Override
    public void launchCommentActivity(Context context) {
        if (OpenHandler.openUserLoginIfNeed(context)) {
            context.startActivity(new Intent(context, UserCommentActivity.class));
        }
    }

    @Override
    public void launchCollectActivity(Context context) {
        // Collect and history open without the login check used for comments and invitations.
        context.startActivity(new Intent(context, MineCollectActivity.class));
    }

    @Override
    public void launchHistroyActivity(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    public void launchInviteFriendsActivity(Context context) {
        if (OpenHandler.openUserLoginIfNeed(context)) {
            context.startActivity(new Intent(context, InviteFriendsNewActivity.class));
        }
    }

    /**
     * 已有手机号的用户换绑手机号，没有的去绑定
     */
    @Override
    public void launchBindModifyPhoneActivity(Context context) {
        if (!OpenHandler.openUserLoginIfNeed(context)) {
            return;
        }
        // Read only after openUserLoginIfNeed returned true, so the bound-phone flag is that of
        // the logged-in user.
        Class<?> screen = User.getInstance().isBindPhone() ? UserModifyPhoneActivity.class : UserBindPhoneActivity.class;
        context.startActivity(new Intent(context, screen));
    }

    @Override
    public void launchUserHuodongWorkActivity(Context context) {
        if (OpenHandler.openUserLoginIfNeed(context)) {
            context.startActivity(new Intent(context, UserWorkActivity.class));
        }
    }
}
