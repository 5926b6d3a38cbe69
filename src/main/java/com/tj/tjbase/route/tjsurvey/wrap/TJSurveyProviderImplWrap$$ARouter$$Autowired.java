/*
 * Fills a TJSurveyProviderImplWrap's provider field by asking ARouter for the service registered
 * under the "/tjsurvey/tjsurvey" path, casting it to TJSurveyProvider.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

public class TJSurveyProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJSurveyProviderImplWrap substitute = (TJSurveyProviderImplWrap)target;
    // This path string must agree with the survey module's route registration; a null result
    // leaves the wrapper's provider null.
    substitute.tjSurveyProvider = (TJSurveyProvider) ARouter.getInstance().build("/tjsurvey/tjsurvey").navigation();
  }
}
