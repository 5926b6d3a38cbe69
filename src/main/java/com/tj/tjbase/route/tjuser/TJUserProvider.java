/*
 * Declares the user module's routed contract: login and other account screens, two
 * result-returning launches from an Activity, the user's integral as an int, and a Fragment for
 * the "mine" area. Callers host that Fragment themselves instead of starting a screen.
 */
package com.tj.tjbase.route.tjuser;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

public interface TJUserProvider extends IBaseProvider {

    void launchUserLogin(Context context);

    /**
     * Takes an Activity rather than a Context so the screen can be started for a result tied to
     * requestCode.
     */
    void launchUserLoginForResult(Activity context,int requestCode);

    void launchUserInfo(Context context);

    void launchUserAddressForResult(Activity context,int flag);

    int getUserIntegral();

    /**
     * Returns a Fragment for the caller to embed, unlike the void launch methods.
     */
    Fragment launchFragmentUserMineSim();

    void launchUserAboutWeb(Context context);

    void launchUserIntegral(Context context);

    void launchMyLotteryRecord(Context context);

    void launchMyHuoDong(Context context);

    void launchFeeback(Context context);

    void launchSettingActivity(Context context);

    void launchCommentActivity(Context context);

    void launchCollectActivity(Context context);

    void launchHistroyActivity(Context context);

    void launchInviteFriendsActivity(Context context);

    void launchBindModifyPhoneActivity(Context context);

    void launchUserHuodongWorkActivity(Context context);

}
