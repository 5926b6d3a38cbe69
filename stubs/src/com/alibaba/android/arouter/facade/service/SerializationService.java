// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2): SerializationService, the JSON service the injectors ask for.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The service the generated injectors fetch for objects passed between routes; they call nothing on it.
 */
public interface SerializationService extends IProvider {
}
