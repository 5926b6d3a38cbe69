/*
 * Fills the @Autowired field of TJAudioProviderImplWrap: inject casts the target to that wrapper,
 * asks ARouter for the serialization service, then stores whatever the route "/tjaudio/audio"
 * resolves to as the wrapper's audio provider.
 */
package com.tj.tjbase.route.tjaudio.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

public class TJAudioProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJAudioProviderImplWrap substitute = (TJAudioProviderImplWrap)target;
    // A target of any other type fails the cast above with ClassCastException before this field is
    // set.
    substitute.tjAudioProvider = (TJAudioProvider) ARouter.getInstance().build("/tjaudio/audio").navigation();
  }
}
