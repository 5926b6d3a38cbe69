/*
 * Performs ARouter field injection for TJIntegralShopProviderImplWrap: the target is cast to that
 * type and its tjIntegralShopProvider field is set to whatever the route
 * "/tjintegralshop/integralshop" yields.
 */
package com.tj.tjbase.route.tjintegralshop.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

public class TJIntegralShopProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJIntegralShopProviderImplWrap substitute = (TJIntegralShopProviderImplWrap)target;
    // Direct assignment works only because the field is not private and this class shares the
    // wrapper's package.
    substitute.tjIntegralShopProvider = (TJIntegralShopProvider) ARouter.getInstance().build("/tjintegralshop/integralshop").navigation();
  }
}
