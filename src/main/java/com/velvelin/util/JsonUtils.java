/*
 * Turns objects into JSON and back through one shared Gson instance with default settings;
 * fromJson takes a Class, so generic types keep no element type.
 */
package com.velvelin.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

    private static Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

}
