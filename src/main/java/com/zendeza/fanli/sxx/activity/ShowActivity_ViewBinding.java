/*
 * Binds ShowActivity's pager, dot container and button to its fields, and routes clicks on liner
 * and btn to onViewClicked. The constructor must run before any of these fields are read. unbind
 * clears them, detaches both listeners, and throws if called a second time.
 */
package com.zendeza.fanli.sxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sxx.R;

public class ShowActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ShowActivity target;

  /**
   * Keeps the liner view so its listener can be removed in unbind.
   */
  private View view2131296831;

  private View view2131296355;

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    this.target = target;

    View view;
    target.showVp = Utils.findRequiredViewAsType(source, R.id.show_vp, "field 'showVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.liner, "field 'liner' and method 'onViewClicked'");
    target.liner = Utils.castView(view, R.id.liner, "field 'liner'", LinearLayout.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    view2131296355 = view;
    // ShowActivity later calls btn.setOnClickListener from onPageScrolled, which replaces this
    // listener with its own or with null.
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
    ShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showVp = null;
    target.liner = null;
    target.btn = null;

    // Detached via the kept references, since target.liner and target.btn are already null at this
    // point.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
