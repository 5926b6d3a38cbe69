/*
 * Supplies the field injection that ARouter.getInstance().inject runs for a
 * TJHuodongProviderImplWrap, filling its provider field from the route "/tjhuodong/tjhuodong".
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

public class TJHuodongProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJHuodongProviderImplWrap substitute = (TJHuodongProviderImplWrap)target;
    // The cast requires the object at this path to implement TJHuodongProvider; any other type
    // throws ClassCastException during injection.
    substitute.tjHuodongProvider = (TJHuodongProvider) ARouter.getInstance().build("/tjhuodong/tjhuodong").navigation();
  }
}
