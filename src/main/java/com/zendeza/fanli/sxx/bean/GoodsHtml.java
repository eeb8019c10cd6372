package com.zendeza.fanli.sxx.bean;

/** result holds the goods description as HTML. */
public class GoodsHtml {

    private int code;
    private String msg;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
