/*
 * Turns parameter maps into multipart request-body maps with the same keys, typing every part as
 * multipart/form-data and logging each key and value.
 */
package com.ellafen.locomotive.utils;

import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxGenerRequestMap {
    public static Map<String, RequestBody> getMap(Map<String, String> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            // A null value becomes an empty body rather than being skipped, so every key produces
            // a part.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key));
            Log.e("request", "key="+key+"=requestBody="+params.get(key));
            requestBodyMap.put(key, requestBody);
        }
        return requestBodyMap;
    }

    public static Map<String, RequestBody> getFileMap(Map<String, Object> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        RequestBody requestBody;
        Object obj;
        for (String key : params.keySet()) {
            obj = params.get(key);
            // Strings become text parts; every other value is cast to File, so a value of any
            // other type throws ClassCastException.
            if(obj instanceof String){
                requestBody=RequestBody.create(MediaType.parse("multipart/form-data"), (String)obj);
            }else {
                requestBody=RequestBody.create(MediaType.parse("multipart/form-data"), (File)obj);

            }
            Log.e("xlee", "key="+key+"=requestBody="+params.get(key));
            requestBodyMap.put(key, requestBody);
        }
        return requestBodyMap;
    }
}
