/*
 * Injects the report provider into a TJReportProviderImplWrap: inject fetches the serialization
 * service, then builds the "/tjreport/tjreport" route, navigates it and casts the result to
 * TJReportProvider before assigning it to the wrapper's package-private field.
 */
package com.tj.tjbase.route.tjreport.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

public class TJReportProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJReportProviderImplWrap substitute = (TJReportProviderImplWrap)target;
    substitute.tjReportProvider = (TJReportProvider)ARouter.getInstance().build("/tjreport/tjreport").navigation();
  }
}
