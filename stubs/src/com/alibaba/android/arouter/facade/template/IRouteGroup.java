// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2): IRouteGroup, written by arouter-compiler as ARouter$$Group$$<group>.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Lists the routes of one group: path -> route.
 */
public interface IRouteGroup {

    void loadInto(Map<String, RouteMeta> atlas);
}
