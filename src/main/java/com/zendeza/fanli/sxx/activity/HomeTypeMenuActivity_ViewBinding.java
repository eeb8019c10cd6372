/*
 * Butterknife binding for HomeTypeMenuActivity. The constructor fills the activity's view fields
 * by id from a source view, which defaults to the window's decor view. It gives every id in CLICKS
 * a debouncing click listener that forwards to onViewClicked. unbind undoes this once: it clears
 * those listeners through the stored source, then nulls every field it set. A second call to
 * unbind throws.
 */
package com.zendeza.fanli.sxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sxx.R;

/**
 * Binds the views of HomeTypeMenuActivity and sends the clicks of ivBack, btnXL, floBtn, btnPrice, btnZH and ivState to
 * onViewClicked.
 */
public class HomeTypeMenuActivity_ViewBinding implements Unbinder {
    /**
     * One list of clickable ids is shared by the constructor and unbind, so the listeners that are
     * set and the ones that are cleared are the same.
     */
    private static final int[] CLICKS = {R.id.ivBack, R.id.btnXL, R.id.floBtn, R.id.btnPrice, R.id.btnZH, R.id.ivState};

    private HomeTypeMenuActivity target;
    private View source;

    @UiThread
    public HomeTypeMenuActivity_ViewBinding(HomeTypeMenuActivity target) {
        // Binds against the decor view, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeTypeMenuActivity_ViewBinding(final HomeTypeMenuActivity target, View source) {
        this.target = target;
        this.source = source;
        // Each field is looked up as a required view. The AsType variants also cast it to the
        // given class.
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.floBtn = Utils.findRequiredViewAsType(source, R.id.floBtn, "field 'floBtn'", ImageView.class);
        target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
        target.rlTypeAll = Utils.findRequiredView(source, R.id.rlTypeAll, "field 'rlTypeAll'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.search_cate = Utils.findRequiredViewAsType(source, R.id.search_cate, "field 'search_cate'", LinearLayout.class);
        target.llRG = Utils.findRequiredViewAsType(source, R.id.llRG, "field 'llRG'", LinearLayout.class);
        target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
        target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
        target.btnXL = Utils.findRequiredViewAsType(source, R.id.btnXL, "field 'btnXL'", RadioButton.class);
        target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btnPrice, "field 'btnPrice'", RadioButton.class);
        target.btnZH = Utils.findRequiredViewAsType(source, R.id.btnZH, "field 'btnZH'", RadioButton.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
        // DebouncingOnClickListener keeps a quick double tap from running onViewClicked twice.
        for (int id : CLICKS) {
            Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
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
        HomeTypeMenuActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The listeners are cleared through source before source is dropped, because the loop
        // needs it.
        for (int id : CLICKS) {
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;

        // Nulling the fields stops the activity from holding on to views after unbinding.
        target.pullRefreshLayout = null;
        target.view = null;
        target.floBtn = null;
        target.recyc = null;
        target.search = null;
        target.rlTypeAll = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.radioGroup = null;
        target.search_cate = null;
        target.llRG = null;
        target.rgroup = null;
        target.viewbg = null;
        target.btnXL = null;
        target.btnPrice = null;
        target.btnZH = null;
        target.ivState = null;
    }
}
