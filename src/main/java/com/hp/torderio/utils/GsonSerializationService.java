/*
 * Gson-backed JSON serializer registered with ARouter under /service/json for object conversion.
 * The Gson instance is created in init or lazily on first use, so the conversion methods also work
 * when init was not called.
 */
package com.hp.torderio.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class GsonSerializationService implements SerializationService {

    private Gson gson;

    public void ensureGson(){
        if(gson == null) {
           gson = new Gson();
        }
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        ensureGson();
        T value = gson.fromJson(input, clazz);
        return value;
    }

    @Override
    public String object2Json(Object instance) {
        ensureGson();
        return gson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        ensureGson();
        return gson.fromJson(input, clazz);
    }

    @Override
    public void init(Context context) {
       gson = new Gson();
    }

}
