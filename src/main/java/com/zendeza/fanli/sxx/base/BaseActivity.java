/*
 * Base for screens that follow a fixed setup order and share one static loading dialog. onCreate
 * records the activity as current, then runs initView, ButterKnife.bind, initData and addActivity
 * in that order. showLoading and dismissLoading are static, so any code can drive the dialog of
 * whichever activity is current. onResume and onDestroy keep current and showing in step with the
 * activity lifecycle.
 */
package com.zendeza.fanli.sxx.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.fanli.ccy.alibaic.AliManage;
import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.activity.web.WebRelatiionActivity;
import com.zendeza.fanli.sxx.bean.BaseBean;
import com.zendeza.fanli.sxx.dialog.CustomDialog;
import com.zendeza.fanli.sxx.dialog.SelfDialog;
import com.zendeza.fanli.sxx.utils.Logger;
import com.zendeza.fanli.sxx.utils.ToastUtils;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    /** 当前页面及其正在显示的加载框 */
    private static BaseActivity current;
    /**
     * The dialog currently on screen may belong to an activity that is no longer current;
     * dismissLoading closes it wherever it came from.
     */
    private static CustomDialog showing;

    public CPresenter cPresenter;
    public boolean isShow = true;
    public Context context;
    private CustomDialog loadingDialog;

    public abstract void initView();

    public abstract void initData();

    public abstract void addActivity();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        current = this;
        initView();
        // ButterKnife looks views up in the activity's content, so initView has to set the layout
        // before this, and initData then sees bound fields.
        ButterKnife.bind(this);
        initData();
        addActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to an activity makes it the target of showLoading again.
        current = this;
    }

    @Override
    protected void onDestroy() {
        // Only this activity's own dialog is dismissed. For example, if A shows loading and starts
        // B, destroying A closes A's dialog while it is still showing, but leaves B's dialog alone
        // once B has shown one.
        if (loadingDialog != null && loadingDialog == showing) {
            dismissLoading();
        }
        // Another activity may already be current, so current is cleared only when it still points
        // at this one.
        if (current == this) {
            current = null;
        }
        if (MyApp.getInstance() != null) {
            MyApp.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }

    public void initDialog(Context context) {
        loadingDialog = new CustomDialog.DialogBuilder(context)
                .setView(LayoutInflater.from(context).inflate(R.layout.dialog_custom_loading, null))
                .create().clickDisappear(false);
    }

    public static void showLoading() {
        // A dialog needs a live window, so nothing is shown when no activity is current or the
        // current one is finishing.
        if (current == null || current.isFinishing()) {
            return;
        }
        // The dialog is built once per activity, on first use.
        if (current.loadingDialog == null) {
            current.initDialog(current);
        }
        showing = current.loadingDialog;
        showing.showView();
    }

    public static void dismissLoading() {
        if (showing != null) {
            showing.dismissView();
            showing = null;
        }
    }

    public void toastMsg(String msg) {
        ToastUtils.toast(this, msg);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id, View parent) {
        return (T) parent.findViewById(id);
    }

    public void setPermission(View view) {
    }

    /** 淘宝授权：重新登录淘宝后获取授权链接 */
    public void tbLogin(final String num_iid) {
        // Logs out through Alibc first, then shows the login page. Only a successful login goes on
        // to request the link, and a failed logout stops silently.
        AliManage.logOut(this, new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String openId, String nick) {
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int code, String openId, String nick) {
                        sRelation(num_iid);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Logger.e("czy", "----淘宝-----失败-----" + msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public void sRelation(String num_iid) {
        final Activity activity = this;
        // A code of 200 opens the returned URL in the web page; any other code shows the server
        // message in a SelfDialog.
        new CPresenter(this).getRelationLink(new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean bean) {
                if (bean.getCode() == 200) {
                    WebRelatiionActivity.openMain(activity, "应用授权", bean.getResult().getUrl());
                } else {
                    new SelfDialog(activity, "1", bean.getMsg()).show();
                }
            }

            @Override
            public void error() {
            }
        });
    }
}
