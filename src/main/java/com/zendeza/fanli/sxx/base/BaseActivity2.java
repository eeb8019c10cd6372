/*
 * A lighter base activity with the same onCreate order (initView, ButterKnife.bind, initData, then
 * addActivity), but with no current-activity tracking or loading dialog. onDestroy only
 * unregisters it from MyApp.
 */
package com.zendeza.fanli.sxx.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.zendeza.fanli.sxx.utils.ToastUtils;

import butterknife.ButterKnife;

public abstract class BaseActivity2 extends AppCompatActivity {

    public abstract void initView();

    public abstract void initData();

    public abstract void addActivity();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Binding follows initView because ButterKnife needs the layout in place.
        ButterKnife.bind(this);
        initData();
        addActivity();
    }

    @Override
    protected void onDestroy() {
        if (MyApp.getInstance() != null) {
            MyApp.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }

    public void toastMsg(String msg) {
        ToastUtils.toast(this, msg);
    }
}
