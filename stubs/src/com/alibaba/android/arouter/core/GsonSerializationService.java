// Part of the ARouter stand-in (com.alibaba:arouter-api 1.5.2): the SerializationService the generated
// $$ARouter$$Autowired injectors ask for (they call nothing on it). Its @Route puts it into the
// generated provider table.
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;

@Route(path = "/arouter/json")
public class GsonSerializationService implements SerializationService {

    @Override
    public void init(Context context) {
    }
}
