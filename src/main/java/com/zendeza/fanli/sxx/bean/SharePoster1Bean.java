package com.zendeza.fanli.sxx.bean;

public class SharePoster1Bean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
