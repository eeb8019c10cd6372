/*
 * Looks up PotActivity's views in a given root view, stores them in the activity's fields and
 * sends taps on seven of them (ivBack, tvCXG, tvYJ, tvCDes, tvCTX, tvYDes, tvYTX) to the
 * activity's single onViewClicked method. The constructor does every lookup at once, so each id
 * must already exist in the inflated layout. unbind later undoes both the field assignments and
 * the click listeners. The seven extra View fields keep the clickable views only so their
 * listeners can be removed.
 */
package com.zendeza.fanli.sxx.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sxx.R;

public class PotActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private PotActivity target;

  /**
   * Each of these View fields holds a view that was given a click listener. It is kept only so
   * unbind can clear that listener after the activity's own fields are nulled.
   */
  private View view7f080034;

  private View view7f080042;

  private View view7f080043;

  private View view7f080044;

  private View view7f080045;

  private View view7f080046;

  private View view7f080047;

  /**
   * Binds against the window's decor view, so it has to run after the activity's content view is
   * set, or the required lookups fail.
   */
  @UiThread
  public PotActivity_ViewBinding(PotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotActivity_ViewBinding(final PotActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // For a clickable view, the found view is first held in the local so it can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f080034 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once, with p0 being the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCXG, "field 'tvCXG' and method 'onViewClicked'");
    target.tvCXG = Utils.castView(view, R.id.tvCXG, "field 'tvCXG'", TextView.class);
    view7f080045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYJ, "field 'tvYJ' and method 'onViewClicked'");
    target.tvYJ = Utils.castView(view, R.id.tvYJ, "field 'tvYJ'", TextView.class);
    view7f080042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCPrice = Utils.findRequiredViewAsType(source, R.id.tvCPrice, "field 'tvCPrice'", TextView.class);
    target.tvCShouYi = Utils.findRequiredViewAsType(source, R.id.tvCShouYi, "field 'tvCShouYi'", TextView.class);
    target.tvCYuE = Utils.findRequiredViewAsType(source, R.id.tvCYuE, "field 'tvCYuE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCDes, "field 'tvCDes' and method 'onViewClicked'");
    target.tvCDes = Utils.castView(view, R.id.tvCDes, "field 'tvCDes'", TextView.class);
    view7f080043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCTX, "field 'tvCTX' and method 'onViewClicked'");
    target.tvCTX = Utils.castView(view, R.id.tvCTX, "field 'tvCTX'", TextView.class);
    view7f080044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYPrice = Utils.findRequiredViewAsType(source, R.id.tvYPrice, "field 'tvYPrice'", TextView.class);
    target.tvYSHouYi = Utils.findRequiredViewAsType(source, R.id.tvYSHouYi, "field 'tvYSHouYi'", TextView.class);
    target.tvYYuE = Utils.findRequiredViewAsType(source, R.id.tvYYuE, "field 'tvYYuE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvYDes, "field 'tvYDes' and method 'onViewClicked'");
    target.tvYDes = Utils.castView(view, R.id.tvYDes, "field 'tvYDes'", TextView.class);
    view7f080047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYTX, "field 'tvYTX' and method 'onViewClicked'");
    target.tvYTX = Utils.castView(view, R.id.tvYTX, "field 'tvYTX'", TextView.class);
    view7f080046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor's work. The activity reference is released first, then every bound
   * field is nulled, then each stored view loses its listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    PotActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCXG = null;
    target.tvYJ = null;
    target.tvCPrice = null;
    target.tvCShouYi = null;
    target.tvCYuE = null;
    target.tvCDes = null;
    target.tvCTX = null;
    target.tvYPrice = null;
    target.tvYSHouYi = null;
    target.tvYYuE = null;
    target.tvYDes = null;
    target.tvYTX = null;

    // Each anonymous listener captures target, so a view that outlived the activity would
    // otherwise keep it reachable through its listener.
    view7f080034.setOnClickListener(null);
    view7f080034 = null;
    view7f080045.setOnClickListener(null);
    view7f080045 = null;
    view7f080042.setOnClickListener(null);
    view7f080042 = null;
    view7f080043.setOnClickListener(null);
    view7f080043 = null;
    view7f080044.setOnClickListener(null);
    view7f080044 = null;
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f080046.setOnClickListener(null);
    view7f080046 = null;
  }
}
