// Stand-in for the Alibaba Baichuan SDK: the result of a Taobao sign-in or sign-out.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code, String openId, String nick);

    void onFailure(int code, String msg);
}
