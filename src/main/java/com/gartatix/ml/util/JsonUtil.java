/*
 * Parses a JSON array into a List of type, building List<T> at run time because T is erased.
 */
package com.gartatix.ml.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {
    public static <T> List<T> parseList(String json, Class<T> type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
