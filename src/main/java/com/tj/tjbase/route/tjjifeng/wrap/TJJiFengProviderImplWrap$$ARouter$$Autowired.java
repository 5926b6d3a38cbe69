/*
 * Performs ARouter field injection for TJJiFengProviderImplWrap by casting the target and setting
 * its tjJiFengProvider field to the result of navigating to "/tjjifeng/integral".
 */
package com.tj.tjbase.route.tjjifeng.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;

public class TJJiFengProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJJiFengProviderImplWrap substitute = (TJJiFengProviderImplWrap)target;
    // The route string must match the one registered for the TJJiFengProvider implementation, or
    // the field does not receive that provider.
    substitute.tjJiFengProvider = (TJJiFengProvider) ARouter.getInstance().build("/tjjifeng/integral").navigation();
  }
}
