/*
 * Async callback base for OkHttpUtils. Only onResponse is required, while authFail and onFailure
 * do nothing unless overridden.
 */
package com.mk.push.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Headers;

public abstract class HttpResponseListener<T> {
    public abstract void onResponse(T t, Headers header);

    public void authFail(int httpCode){

    }
    public void onFailure(Call call,Throwable throwable){


    }

    public Type getType() {
        // Reads T from the direct generic superclass, so this works only for a subclass declared
        // with a concrete type, such as new HttpResponseListener<String>() {}.
        Type type = ((ParameterizedType) getClazz().getGenericSuperclass()).getActualTypeArguments()[0];
        return type;
    }

    public Class getClazz() {
        return getClass();
    }


}
