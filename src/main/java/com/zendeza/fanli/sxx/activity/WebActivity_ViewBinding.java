/*
 * ButterKnife binder for WebActivity. The constructor looks up each bound id under a root view and
 * writes the views into the activity's fields, and it routes ivBack taps to onViewClicked. unbind
 * clears those fields and the click listener, and it may run only once.
 */
package com.zendeza.fanli.sxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sxx.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    private View ivBackView;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, using the quoted text to name the field
        // in the message.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // The ivBack view is kept here so unbind can detach its listener after the target's fields
        // are cleared.
        ivBackView = view;
        // DebouncingOnClickListener drops taps that follow too quickly after one already being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.right_share = Utils.findRequiredViewAsType(source, R.id.right_share, "field 'right_share'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.right_share = null;
        target.webView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
