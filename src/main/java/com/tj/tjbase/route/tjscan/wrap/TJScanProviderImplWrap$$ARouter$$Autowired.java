/*
 * Resolves the "/tjscan/san" route through ARouter, casts the result to TJSacnProvider and stores
 * it in the given TJScanProviderImplWrap; the serialization service is looked up first and kept in
 * a field.
 */
package com.tj.tjbase.route.tjscan.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjscan.TJSacnProvider;

public class TJScanProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJScanProviderImplWrap substitute = (TJScanProviderImplWrap)target;
    substitute.tjSacnProvider = (TJSacnProvider)ARouter.getInstance().build("/tjscan/san").navigation();
  }
}
