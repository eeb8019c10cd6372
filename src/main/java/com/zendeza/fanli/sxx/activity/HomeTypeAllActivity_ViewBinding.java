/*
 * Wires the views of a HomeTypeAllActivity layout into that activity's fields and sends taps on
 * seven of them to its onViewClicked method, then undoes all of it in unbind. The constructor
 * looks up each view by id under a root view, checks its type and assigns it. For each clickable
 * view it also keeps the view in one of the numbered fields, so unbind can remove the listener
 * later. unbind may run only once; after it, both the activity's fields and the numbered fields
 * are null.
 */
package com.zendeza.fanli.sxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sxx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeTypeAllActivity_ViewBinding implements Unbinder {
    private HomeTypeAllActivity target;
    /**
     * Each numbered field holds one view that got a click listener, kept only so unbind can detach
     * that listener; the constructor fills them and unbind clears them.
     */
    private View view2131296752;
    private View view2131296611;
    private View view2131297109;
    private View view2131296571;
    private View view2131296777;
    private View view2131296766;
    private View view2131297599;

    @UiThread
    public HomeTypeAllActivity_ViewBinding(HomeTypeAllActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeTypeAllActivity_ViewBinding(final HomeTypeAllActivity target, View source) {
        // Stored first so unbind can reach the activity and can detect a second call.
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the quoted field when the id is
        // absent under source, so a layout missing any of these views fails here rather than later
        // with a null field.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the found view against the given class and throws if its type differs;
        // the description string only feeds the error message.
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296752 = view;
        // The debouncing listener suppresses rapid repeat clicks; all seven clickable views
        // forward to the same onViewClicked, which has to tell them apart by the view it is
        // passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, for views that
        // need no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", RecyclerView.class);
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        // view is a scratch reference reused for each clickable view, so its value must be copied
        // into a numbered field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
        target.floBtn = Utils.castView(view, R.id.floBtn, "field 'floBtn'", ImageView.class);
        view2131296611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbAll, "field 'rbAll' and method 'onViewClicked'");
        target.rbAll = Utils.castView(view, R.id.rbAll, "field 'rbAll'", RadioButton.class);
        view2131297109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sdvPic = Utils.findRequiredViewAsType(source, R.id.sdvPic, "field 'sdvPic'", SimpleDraweeView.class);
        target.btnTB = Utils.findRequiredViewAsType(source, R.id.btnTB, "field 'btnTB'", RadioButton.class);
        target.btnPDD = Utils.findRequiredViewAsType(source, R.id.btnPDD, "field 'btnPDD'", RadioButton.class);
        target.btnJD = Utils.findRequiredViewAsType(source, R.id.btnJD, "field 'btnJD'", RadioButton.class);
        target.btnKF = Utils.findRequiredViewAsType(source, R.id.btnKF, "field 'btnKF'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
        view2131296571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycTab = Utils.findRequiredViewAsType(source, R.id.recycTab, "field 'recycTab'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivType, "field 'ivType' and method 'onViewClicked'");
        target.ivType = Utils.castView(view, R.id.ivType, "field 'ivType'", ImageView.class);
        view2131296777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        view2131296766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
        target.llTitle = Utils.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        view2131297599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTypeAllActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must not unbind twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference lets the activity be collected even if this binding object
        // outlives it.
        this.target = null;

        // Nulling the activity's view fields releases the view tree held through them; activity
        // code that reads these fields after unbind sees null.
        target.view = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.review = null;
        target.pullRefreshLayout = null;
        target.floBtn = null;
        target.rbAll = null;
        target.sdvPic = null;
        target.btnTB = null;
        target.btnPDD = null;
        target.btnJD = null;
        target.btnKF = null;
        target.radioGroup = null;
        target.etSearch = null;
        target.recycTab = null;
        target.ivType = null;
        target.ivMore = null;
        target.appbar = null;
        target.mainContent = null;
        target.viewbg = null;
        target.llTitle = null;
        target.tvSearch = null;

        // Listeners are detached through the stored views rather than the activity's fields,
        // because those fields were nulled just above; each view is detached and then forgotten.
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131296611.setOnClickListener(null);
        view2131296611 = null;
        view2131297109.setOnClickListener(null);
        view2131297109 = null;
        view2131296571.setOnClickListener(null);
        view2131296571 = null;
        view2131296777.setOnClickListener(null);
        view2131296777 = null;
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
        view2131297599.setOnClickListener(null);
        view2131297599 = null;
    }
}
