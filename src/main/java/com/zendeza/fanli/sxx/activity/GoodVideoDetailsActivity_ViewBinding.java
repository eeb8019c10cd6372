/*
 * Connects the fields of a GoodVideoDetailsActivity to the views of its layout and routes clicks
 * on five of those views to the activity's onViewClicked. The constructor looks up every view by
 * id under a root view, casts it to the field's type and stores it on the activity. The five
 * clickable views are also kept in this object's own fields. unbind reverses all of this once: it
 * drops the activity reference, nulls every bound field and detaches the five click listeners. It
 * must therefore follow construction and cannot be repeated.
 */
package com.zendeza.fanli.sxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sxx.R;
import com.zendeza.fanli.sxx.view.MyScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the only link back to the activity between construction and unbind; a null value marks
   * the bindings as already cleared.
   */
  private GoodVideoDetailsActivity target;

  /**
   * Keeps the ivBack view so unbind can detach its listener; the other four view fields below do
   * the same for the tvShare, tvBuy, tvSharePrice and rlQuan views.
   */
  private View view2131296752;

  private View view2131297603;

  private View view2131297529;

  private View view2131297604;

  private View view2131297231;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole window; the activity must already have its content view set or the required
   * lookups fail.
   */
  @UiThread
  public GoodVideoDetailsActivity_ViewBinding(GoodVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each required lookup throws IllegalStateException naming the
   * field or method when the id is absent, and the cast variants throw when the view has another
   * type, so the layout must contain every id used here.
   */
  @UiThread
  public GoodVideoDetailsActivity_ViewBinding(final GoodVideoDetailsActivity target, View source) {
    // Stored first so unbind can later reach the activity and tell whether the bindings are still
    // live.
    this.target = target;

    View view;
    // The back button is found once and, inside one expression, stored in the listener-holding
    // field and then cast to ImageView for the activity field.
    target.ivBack = Utils.castView(view2131296752 = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'"), R.id.ivBack, "field 'ivBack'", ImageView.class);
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not call onViewClicked twice; the clicked view is passed on so the one handler can tell
    // the five sources apart.
    view2131296752.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.recycLike = Utils.findRequiredViewAsType(source, R.id.recycLike, "field 'recycLike'", RecyclerView.class);
    target.recycPic = Utils.findRequiredViewAsType(source, R.id.recycPic, "field 'recycPic'", RecyclerView.class);
    // line and viewState are bound as plain View, so any view type in the layout is accepted for
    // these ids.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    target.tv_xl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tv_xl'", TextView.class);
    target.tv_yf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tv_yf'", TextView.class);
    target.tv_yhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
    target.tv_datatime = Utils.findRequiredViewAsType(source, R.id.tv_datatime, "field 'tv_datatime'", TextView.class);
    target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    target.tv_sharezhuan = Utils.findRequiredViewAsType(source, R.id.tv_sharezhuan, "field 'tv_sharezhuan'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    // Same pattern for the clickable text views: one lookup serves both as the field value, after
    // a TextView cast, and as the view whose listener unbind later removes.
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSharePrice, "field 'tvSharePrice' and method 'onViewClicked'");
    target.tvSharePrice = Utils.castView(view, R.id.tvSharePrice, "field 'tvSharePrice'", TextView.class);
    view2131297604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.tv_qjd = Utils.findRequiredViewAsType(source, R.id.tv_qjd, "field 'tv_qjd'", TextView.class);
    target.tv_qjd1 = Utils.findRequiredViewAsType(source, R.id.tv_qjd1, "field 'tv_qjd1'", TextView.class);
    target.tv_dpdetails1 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails1, "field 'tv_dpdetails1'", TextView.class);
    target.tv_dpdetails2 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails2, "field 'tv_dpdetails2'", TextView.class);
    target.tv_dpdetails3 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails3, "field 'tv_dpdetails3'", TextView.class);
    target.img_dp = Utils.findRequiredViewAsType(source, R.id.img_dp, "field 'img_dp'", SimpleDraweeView.class);
    target.shi = Utils.findRequiredViewAsType(source, R.id.shi, "field 'shi'", TextView.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rlState, "field 'rlState'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tu = Utils.findRequiredViewAsType(source, R.id.tu, "field 'tu'", TextView.class);
    // rlQuan is the one clickable container; it is cast to RelativeLayout but otherwise wired like
    // the text views above.
    view = Utils.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onViewClicked'");
    target.rlQuan = Utils.castView(view, R.id.rlQuan, "field 'rlQuan'", RelativeLayout.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodVideoDetailsActivity target = this.target;
    // A second call finds target already null and fails here, so each binding object can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer reaches the activity, while the local
    // copy is still used below.
    this.target = null;

    // Drops the activity's references to the bound views; any later use of these fields in the
    // activity will meet null.
    target.ivBack = null;
    target.tvState = null;
    target.tvName = null;
    target.ivState = null;
    target.tvNum = null;
    target.tv1 = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvQuan = null;
    target.tvDes = null;
    target.recycLike = null;
    target.recycPic = null;
    target.line = null;
    target.scrollView = null;
    target.viewState = null;
    target.tv_xl = null;
    target.tv_yf = null;
    target.tv_yhq = null;
    target.tv_datatime = null;
    target.tv_dz = null;
    target.tv_sharezhuan = null;
    target.tvCollect = null;
    target.tvShare = null;
    target.tvBuy = null;
    target.tvSharePrice = null;
    target.llAll = null;
    target.tv_qjd = null;
    target.tv_qjd1 = null;
    target.tv_dpdetails1 = null;
    target.tv_dpdetails2 = null;
    target.tv_dpdetails3 = null;
    target.img_dp = null;
    target.shi = null;
    target.rlState = null;
    target.vp = null;
    target.tu = null;
    target.rlQuan = null;

    // Each anonymous listener captured the activity, so removing them stops the views from keeping
    // the activity reachable.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
    view2131297604.setOnClickListener(null);
    view2131297604 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
  }
}
