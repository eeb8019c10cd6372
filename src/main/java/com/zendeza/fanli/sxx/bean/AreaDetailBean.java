package com.zendeza.fanli.sxx.bean;

/** Its result has the same fields as AreaListBean's. */
public class AreaDetailBean {

    private int code;
    private String msg;
    private AreaListBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AreaListBean.ResultBean getResult() {
        return result;
    }
}
