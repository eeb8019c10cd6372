/*
 * Binds WebShopActivity's view fields to the views in its layout and routes clicks on four of them
 * to target.onViewClicked; unbind undoes both. The one-argument constructor looks views up under
 * the window's decor view, so it can only run after the activity's content view is set. If an id
 * is absent, Butterknife's findRequired calls throw with the field name in the message.
 */
package com.zendeza.fanli.sxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sxx.R;

public class WebShopActivity_ViewBinding implements Unbinder {
    private WebShopActivity target;

    /**
     * Kept so that unbind can detach exactly the listeners the constructor attached.
     */
    private View[] clickViews;

    @UiThread
    public WebShopActivity_ViewBinding(WebShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebShopActivity_ViewBinding(final WebShopActivity target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.bm = Utils.findRequiredViewAsType(source, R.id.bm, "field 'bm'", RelativeLayout.class);
        target.btnQ = Utils.findRequiredViewAsType(source, R.id.btnQ, "field 'btnQ'", TextView.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", TextView.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'webView'", WebView.class);
        clickViews = new View[]{target.ivBack, target.btnQ, target.btnShare, target.btnPay};
        for (View v : clickViews) {
            // Each view gets its own DebouncingOnClickListener, but Butterknife shares one
            // debounce flag across them. A second click that lands right after a first one, on any
            // of these views, is dropped.
            v.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        WebShopActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.bm = null;
        target.btnQ = null;
        target.btnPay = null;
        target.btnShare = null;
        target.webView = null;

        for (View v : clickViews) {
            v.setOnClickListener(null);
        }
        clickViews = null;
    }
}
