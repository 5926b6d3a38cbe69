/*
 * Assigns the wrapper's tjShakeProvider field by building the "/tjshake/tjshake" route through
 * ARouter and casting the navigation result to TJShakeProvider; inject first fetches the
 * serialization service into its own field.
 */
package com.tj.tjbase.route.tjshake.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

public class TJShakeProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJShakeProviderImplWrap substitute = (TJShakeProviderImplWrap)target;
    substitute.tjShakeProvider = (TJShakeProvider)ARouter.getInstance().build("/tjshake/tjshake").navigation();
  }
}
