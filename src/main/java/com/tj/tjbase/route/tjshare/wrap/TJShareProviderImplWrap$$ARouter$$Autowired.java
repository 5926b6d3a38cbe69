/*
 * Fills a TJShareProviderImplWrap's provider field by asking ARouter for the service registered
 * under the "/tjshare/share" path, casting the result to TJShareProvider.
 */
package com.tj.tjbase.route.tjshare.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

public class TJShareProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJShareProviderImplWrap substitute = (TJShareProviderImplWrap)target;
    // The path must match the share module's route registration; if the lookup returns null, the
    // wrapper keeps a null provider and its calls end in their catch blocks.
    substitute.tjShareProvider = (TJShareProvider) ARouter.getInstance().build("/tjshare/share").navigation();
  }
}
