// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2): IRouteRoot, written by arouter-compiler as ARouter$$Root$$<module>.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

/**
 * Lists the route groups of one module: group name -> group table.
 */
public interface IRouteRoot {

    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
