/*
 * Base fragment whose lifecycle hooks call subclass methods in a fixed order. onCreateView takes
 * the view from initView; onViewCreated then binds ButterKnife fields to that view, creates a
 * CPresenter on the host activity, and only then runs initData. The small helpers forward dialog
 * dismissal, toasts and activity starts to the host activity.
 */
package com.zendeza.fanli.sxx.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendeza.fanli.sxx.utils.ToastUtils;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    public CPresenter cPresenter;

    public abstract View initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initData so that injected views are set when it runs, and it
        // needs the view returned by initView.
        ButterKnife.bind(this, view);
        // A new CPresenter is built each time the view is created; requireActivity throws if the
        // fragment is not attached.
        cPresenter = new CPresenter(requireActivity());
        initData();
    }

    public void dismissLoading() {
        BaseActivity.dismissLoading();
    }

    public void toastMsg(String msg) {
        ToastUtils.toast(getActivity(), msg);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
