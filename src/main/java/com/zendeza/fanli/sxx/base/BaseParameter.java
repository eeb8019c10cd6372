/*
 * String-to-String map of request parameters whose int overload stores the number's decimal text,
 * so put("page", 2) stores "2" under "page".
 */
package com.zendeza.fanli.sxx.base;

import java.util.HashMap;

/** 接口参数表 */
public class BaseParameter extends HashMap<String, String> {
    public static BaseParameter getHashMap() {
        return new BaseParameter();
    }

    public String put(String key, int value) {
        return put(key, String.valueOf(value));
    }
}
