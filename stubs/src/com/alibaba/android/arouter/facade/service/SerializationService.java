// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2): SerializationService, the JSON service the injectors ask for.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Type;

/**
 * Turns objects passed between routes into JSON and back.
 */
public interface SerializationService extends IProvider {

    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}
