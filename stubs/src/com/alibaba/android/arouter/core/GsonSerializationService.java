// Part of the ARouter stand-in (com.alibaba:arouter-api 1.5.2): the SerializationService the generated
// $$ARouter$$Autowired injectors ask for, on Gson. Its @Route puts it into the generated provider table.
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/arouter/json")
public class GsonSerializationService implements SerializationService {

    private Gson gson;

    @Override
    public void init(Context context) {
        gson = new Gson();
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }
}
