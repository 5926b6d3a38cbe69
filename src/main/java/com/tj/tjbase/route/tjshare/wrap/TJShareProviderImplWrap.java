/*
 * Gives callers one lazily created access point to the share provider. The private constructor has
 * ARouter inject the provider field. Each launch and count method then forwards its arguments to
 * that provider inside a try/catch that prints and swallows any exception. A missing share module
 * therefore makes these calls do nothing instead of crashing the caller.
 */
package com.tj.tjbase.route.tjshare.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.route.tjshare.TJShareProvider;

public class TJShareProviderImplWrap {

  /**
   * Package-private so the injector in this package can assign it directly; stays null when the
   * route lookup finds nothing.
   */
  @Autowired
  TJShareProvider tjShareProvider;

  private TJShareProviderImplWrap() {
    ARouter.getInstance().inject(this);
  }

  public static TJShareProviderImplWrap getInstance() {
    return TJShareProviderImplWrapHolder.instance;
  }

  /**
   * Holder idiom: class initialization builds the single instance, and runs the injection, on the
   * first getInstance call, once and thread-safely.
   */
  private static final class TJShareProviderImplWrapHolder {
    private static final TJShareProviderImplWrap instance = new TJShareProviderImplWrap();
  }


  public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
    try {
      tjShareProvider.launchNewsCardActivity(context, shareCardBean);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean, int modelType) {
    try {
      tjShareProvider.launchNewsCardActivity(context, shareCardBean, modelType);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void addShareCount(ShareEnum shareCallBack, int id, int shareTypeEnum) {
    try {
      tjShareProvider.addShareCount(shareCallBack, id, shareTypeEnum);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


}
