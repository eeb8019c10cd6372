/*
 * Holds a code, a message and a plain list of strings; getResult() returns null until the list is
 * filled.
 */
package com.zendeza.fanli.sxx.bean;

import java.util.List;

public class StrListBean {

    private int code;
    private String msg;
    private List<String> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getResult() {
        return result;
    }
}
