/*
 * Looks up PotDesActivity's views in a given root, assigns them to the activity's seventeen
 * @BindView fields, and routes taps on ivBack and tvTI to its onViewClicked. All lookups happen in
 * the constructor, so every id must be present in the layout by then. unbind reverses this by
 * nulling the fields and removing both click listeners.
 */
package com.zendeza.fanli.sxx.activity.user;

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

public class PotDesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is nulled by unbind, which makes a second unbind call throw.
   */
  private PotDesActivity target;

  /**
   * These two fields keep the clickable views, ivBack and then tvTI, only so unbind can remove
   * their listeners.
   */
  private View view7f080034;

  private View view7f080042;

  @UiThread
  public PotDesActivity_ViewBinding(PotDesActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotDesActivity_ViewBinding(final PotDesActivity target, View source) {
    // A missing required id makes the lookup throw an IllegalStateException that names the quoted
    // field, stopping the binding there.
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Clickable views are fetched as plain Views first, so the same object can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f080034 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap on
    // back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The radio buttons and group are only bound here. The activity attaches its own check-change
    // listener to rgroup in initData.
    target.rbYuE = Utils.findRequiredViewAsType(source, R.id.rbYuE, "field 'rbYuE'", RadioButton.class);
    target.rbSY = Utils.findRequiredViewAsType(source, R.id.rbSY, "field 'rbSY'", RadioButton.class);
    target.rbYJC = Utils.findRequiredViewAsType(source, R.id.rbYJC, "field 'rbYJC'", RadioButton.class);
    target.rbTX = Utils.findRequiredViewAsType(source, R.id.rbTX, "field 'rbTX'", RadioButton.class);
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
    target.tvRedPrice = Utils.findRequiredViewAsType(source, R.id.tvRedPrice, "field 'tvRedPrice'", TextView.class);
    target.tvTXPrice = Utils.findRequiredViewAsType(source, R.id.tvTXPrice, "field 'tvTXPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTI, "field 'tvTI' and method 'onViewClicked'");
    target.tvTI = Utils.castView(view, R.id.tvTI, "field 'tvTI'", TextView.class);
    view7f080042 = view;
    // A tap on tvTI reaches onViewClicked, which opens TXActivity with the current type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyc and pullRefreshLayout are bound before initData configures the adapter and the refresh
    // listener on them.
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PotDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rbYuE = null;
    target.rbSY = null;
    target.rbYJC = null;
    target.rbTX = null;
    target.rgroup = null;
    target.tvHint = null;
    target.tvPrice = null;
    target.llOne = null;
    target.tvRedPrice = null;
    target.tvTXPrice = null;
    target.tvTI = null;
    target.llTwo = null;
    target.recyc = null;
    target.pullRefreshLayout = null;

    // Each listener captures target, so removing the listeners keeps a surviving view from holding
    // the activity.
    view7f080034.setOnClickListener(null);
    view7f080034 = null;
    view7f080042.setOnClickListener(null);
    view7f080042 = null;
  }
}
