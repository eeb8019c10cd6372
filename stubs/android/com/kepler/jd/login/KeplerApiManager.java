// Stand-in for the JD Kepler SDK: JD sign-in and its web pages are not available here; nothing is authorised.
package com.kepler.jd.login;

import android.content.Context;
import android.util.Log;

import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void cancelAuth(Context context) {
    }

    public void openJDUrlWebViewPage(String url, KeplerAttachParameter parameter) {
        Log.w("KeplerApiManager", "JD pages are not available: " + url);
    }
}
