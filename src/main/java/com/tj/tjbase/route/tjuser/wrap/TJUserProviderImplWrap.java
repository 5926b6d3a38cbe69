/*
 * Gives callers a lazily created single access point to the user module. The private constructor
 * asks ARouter to inject userProvider, and the public methods forward to it. The launch methods
 * wrap the call in a try/catch that prints and swallows exceptions, so they do nothing when the
 * provider is missing. getUserIntegral has no guard, and launchFragmentUserMineSim checks for null
 * and falls back to an empty fragment.
 */
package com.tj.tjbase.route.tjuser.wrap;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjuser.TJUserProvider;

public class TJUserProviderImplWrap {

  /**
   * Package-private so the injector in this package can assign it; null when nothing is registered
   * at the user route.
   */
  @Autowired
  TJUserProvider userProvider;

  /**
   * The injection runs once per process, on the first getInstance call, so the provider is
   * resolved a single time.
   */
  private TJUserProviderImplWrap() {
    ARouter.getInstance().inject(this);
  }

  public static TJUserProviderImplWrap getInstance() {
    return UserProviderImplWrapHolder.instance;
  }

  /**
   * Holder idiom: the JVM initializes this class, and so constructs and injects the instance, only
   * when getInstance first reads it.
   */
  private static final class UserProviderImplWrapHolder {
    private static final TJUserProviderImplWrap instance = new TJUserProviderImplWrap();
  }

  public void launchUserLogin(Context context) {
    try {
      userProvider.launchUserLogin(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * requestCode is forwarded so the calling Activity can match the result in its onActivityResult.
   */
  public void launchUserLoginForResult(Activity context, int requestCode) {
    try {
      userProvider.launchUserLoginForResult(context, requestCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchUserAddressForResult(Activity context, int flag) {
    try {
      userProvider.launchUserAddressForResult(context, flag);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchUserInfo(Context context) {
    try {
      userProvider.launchUserInfo(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the provider's value directly, with no try/catch, so any exception from the call,
   * including a NullPointerException when userProvider is null, reaches the caller.
   */
  public int getUserIntegral() {
    return userProvider.getUserIntegral();
  }

  /**
   * Always returns a usable Fragment: the provider's own when one was injected, otherwise a new
   * JBaseEmptyFragment. The container therefore never receives null.
   */
  public Fragment launchFragmentUserMineSim() {
    if (null != userProvider) {
      return userProvider.launchFragmentUserMineSim();
    }
    return new JBaseEmptyFragment();
  }

  public void launchUserAboutWeb(Context context) {
    try {
      userProvider.launchUserAboutWeb(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The wrapper name differs from the provider's: this forwards to launchUserIntegral.
   */
  public void launchMyIntegral(Context context) {
    try {
      userProvider.launchUserIntegral(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchMyLotteryRecord(Context context) {
    try {
      userProvider.launchMyLotteryRecord(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Forwards to the provider's launchMyHuoDong; the wrapper method has a shorter name.
   */
  public void launchHuodong(Context context) {
    try {
      userProvider.launchMyHuoDong(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchFeeback(Context context) {
    try {
      userProvider.launchFeeback(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchSettingActivity(Context context) {
    try {
      userProvider.launchSettingActivity(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchCommentActivity(Context context) {
    try {
      userProvider.launchCommentActivity(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchCollectActivity(Context context) {
    try {
      userProvider.launchCollectActivity(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchHistroyActivity(Context context) {
    try {
      userProvider.launchHistroyActivity(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchInviteFriendsActivity(Context context) {
    try {
      userProvider.launchInviteFriendsActivity(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchBindModifyPhoneActivity(Context context) {
    try {
      userProvider.launchBindModifyPhoneActivity(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchUserHuodongWorkActivity(Context context) {
    try {
      userProvider.launchUserHuodongWorkActivity(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
