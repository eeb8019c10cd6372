/*
 * Holds a code, a message and a single BaseBean.ResultBean, with getters only.
 */
package com.zendeza.fanli.sxx.bean;

public class SharePoster1Bean {

    private int code;
    private String msg;
    private BaseBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BaseBean.ResultBean getResult() {
        return result;
    }
}
