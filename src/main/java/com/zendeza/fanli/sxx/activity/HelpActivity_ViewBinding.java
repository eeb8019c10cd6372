/*
 * Binds HelpActivity's list, title and pull-refresh fields to views found by id under a root view,
 * and sends debounced clicks on the back button to OnClick. Only the back button's view is kept
 * here, because besides the fields its listener is the one thing unbind must clear. unbind also
 * fails if it is called a second time.
 */
package com.zendeza.fanli.sxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sxx.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view2131296752;

  /**
   * Searches the activity's whole window through its decor view, so the content view must be set
   * first.
   */
  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    // ivBack has no field in the activity, so the lookup is untyped and the view is kept only so
    // its listener can be removed.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Rejects a repeat unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.textView = null;
    target.pullRefreshLayout = null;

    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
