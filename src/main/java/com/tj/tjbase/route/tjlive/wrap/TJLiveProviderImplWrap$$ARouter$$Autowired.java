/*
 * Performs ARouter field injection for TJLiveProviderImplWrap, casting the target and assigning
 * its tjLiveProvider field the object that navigation to "/tjlive/live" returns.
 */
package com.tj.tjbase.route.tjlive.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjlive.TJLiveProvider;

public class TJLiveProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJLiveProviderImplWrap substitute = (TJLiveProviderImplWrap)target;
    // A null result is assigned as is, so the wrapper's launchLive then fails inside its own try
    // block.
    substitute.tjLiveProvider = (TJLiveProvider) ARouter.getInstance().build("/tjlive/live").navigation();
  }
}
