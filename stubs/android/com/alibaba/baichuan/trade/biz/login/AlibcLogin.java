// Stand-in for the Alibaba Baichuan SDK's Taobao sign-in (a sign-in service, not rebuilt here): showLogin signs in at once, logout signs out.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private boolean login;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    public void showLogin(AlibcLoginCallback callback) {
        login = true;
        callback.onSuccess(0, "stand-in-openid", "淘宝用户");
    }

    public void logout(AlibcLoginCallback callback) {
        login = false;
        callback.onSuccess(0, "", "");
    }
}
