/*
 * Injects TJBaoLiaoProviderImplWrap: inject casts the target to that wrapper, looks up the
 * serialization service, then sets tjBaoLiaoProvider to whatever ARouter's route
 * "/tjbaoliao/baoliao" resolves to.
 */
package com.tj.tjbase.route.tjbaoliao.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

public class TJBaoLiaoProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJBaoLiaoProviderImplWrap substitute = (TJBaoLiaoProviderImplWrap)target;
    // The result is cast to TJBaoLiaoProvider, so a route bound to another type fails here with
    // ClassCastException.
    substitute.tjBaoLiaoProvider = (TJBaoLiaoProvider) ARouter.getInstance().build("/tjbaoliao/baoliao").navigation();
  }
}
