/*
 * Fills the provider field of a TJMediaSubProviderImplWrap: inject first looks up the
 * serialization service, then builds the "/tjmediasub/meidasub" route through ARouter, navigates
 * it and casts the result to TJMediaSubProvider.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

public class TJMediaSubProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJMediaSubProviderImplWrap substitute = (TJMediaSubProviderImplWrap)target;
    // If navigation yields null the field stays null, which the wrapper's two fragment getters
    // check for.
    substitute.tjMediaSubProvider = (TJMediaSubProvider)ARouter.getInstance().build("/tjmediasub/meidasub").navigation();
  }
}
