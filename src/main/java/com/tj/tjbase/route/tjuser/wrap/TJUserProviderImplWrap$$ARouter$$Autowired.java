/*
 * Fills a TJUserProviderImplWrap's userProvider field with the service ARouter finds at the
 * "/tjuser/user" path, cast to TJUserProvider.
 */
package com.tj.tjbase.route.tjuser.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjuser.TJUserProvider;

public class TJUserProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJUserProviderImplWrap substitute = (TJUserProviderImplWrap)target;
    // The cast and path must match the user module's registration; a null lookup leaves
    // userProvider null.
    substitute.userProvider = (TJUserProvider) ARouter.getInstance().build("/tjuser/user").navigation();
  }
}
