package com.zendeza.fanli.sxx.bean;

/** Its result has the same fields as UserInfoBean's. */
public class LoginBean {

    private int code;
    private String msg;
    private UserInfoBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfoBean.ResultBean getResult() {
        return result;
    }
}
