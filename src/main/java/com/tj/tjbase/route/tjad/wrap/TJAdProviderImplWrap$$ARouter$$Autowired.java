/*
 * Performs the @Autowired injection for TJAdProviderImplWrap. The wrapper's ARouter inject(this)
 * call reaches inject here, which looks up the provider registered at "/tjad/ad" and stores it in
 * the wrapper's package-private field.
 */
package com.tj.tjbase.route.tjad.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjad.TJAdProvider;

public class TJAdProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJAdProviderImplWrap substitute = (TJAdProviderImplWrap)target;
    substitute.tjAdProvider = (TJAdProvider) ARouter.getInstance().build("/tjad/ad").navigation();
  }
}
