/*
 * Binds two views in HomeFragment's layout to its onViewClicked handler through one shared
 * debounced listener. The clicked view is passed along so the handler can tell the two apart.
 * unbind undoes this exactly once, clearing the listeners and references so the fragment and its
 * views can be released.
 */
package com.zendeza.fanli.sxx.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.zendeza.fanli.sxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires HomeFragment's @OnClick handler to the back-to-top button and the search box.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View floBtnClickView;
  private View searchClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // findRequiredView throws if the id is missing from source; the string describes this binding
    // in that error.
    floBtnClickView = Utils.findRequiredView(source, R.id.floBtn, "method 'onViewClicked'");
    floBtnClickView.setOnClickListener(click);
    searchClickView = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    searchClickView.setOnClickListener(click);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    floBtnClickView.setOnClickListener(null);
    floBtnClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
