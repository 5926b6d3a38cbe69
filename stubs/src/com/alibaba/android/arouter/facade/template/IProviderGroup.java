// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2): IProviderGroup, written by arouter-compiler as ARouter$$Providers$$<module>.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Lists the providers of one module: service interface name -> route.
 */
public interface IProviderGroup {

    void loadInto(Map<String, RouteMeta> providers);
}
