package com.valrovex.yipei.tools.xx_tool;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/** JSON through fastjson. */
public class JsonUtils {

    /** Parses json into the given class or generic type; null or blank json gives null. */
    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    /** As above; with a class, T is that class even where the result goes straight into Object... varargs. */
    public static <T> T fromJson(String json, Class<T> type) {
        // A Class argument picks this overload over the Type one.
        return JSON.parseObject(json, type);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /** Parses json into fastjson's own tree: a JSONObject (a Map), a JSONArray (a List) or a plain value. */
    public static Object parseJson(String json) {
        return JSON.parse(json);
    }

    /** Copies an object into another class field by field, through its JSON form. */
    public static <T> T convert(Object source, Class<T> type) {
        // Only what fastjson writes out and reads back carries over; a null source gives null.
        return source == null ? null : JSON.parseObject(JSON.toJSONString(source), type);
    }
}
