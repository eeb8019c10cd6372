/*
 * Binds MainActivity's views and tab clicks for Butterknife: the constructor looks up each
 * required view under the given root, stores it in the activity's fields and gives each of the
 * five tab buttons a debouncing listener that forwards to onViewClicked. unbind clears those
 * fields and listeners and may run only once per binding.
 */
package com.zendeza.fanli.sxx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listeners from the same views.
   */
  private View homeClickView;
  private View memberClickView;
  private View friendClickView;
  private View myClickView;
  private View storeClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View _view) {
    this.target = target;

    View view;
    // Every findRequired lookup fails if the id is missing from the layout.
    target.flAll = Utils.findRequiredViewAsType(_view, R.id.flAll, "field 'flAll'", FrameLayout.class);
    // Each button is found first as a plain View and then cast to RadioButton; that same view
    // receives the listener and is kept for unbind.
    view = Utils.findRequiredView(_view, R.id.btnHome, "field 'btnHome' and method 'onViewClicked'");
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", RadioButton.class);
    homeClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(_view, R.id.btnmember, "field 'btnmember' and method 'onViewClicked'");
    target.btnmember = Utils.castView(view, R.id.btnmember, "field 'btnmember'", RadioButton.class);
    memberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(_view, R.id.btnfriend, "field 'btnfriend' and method 'onViewClicked'");
    target.btnfriend = Utils.castView(view, R.id.btnfriend, "field 'btnfriend'", RadioButton.class);
    friendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(_view, R.id.btnmy, "field 'btnmy' and method 'onViewClicked'");
    target.btnmy = Utils.castView(view, R.id.btnmy, "field 'btnmy'", RadioButton.class);
    myClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(_view, R.id.btnStore, "field 'btnStore' and method 'onViewClicked'");
    target.btnStore = Utils.castView(view, R.id.btnStore, "field 'btnStore'", RadioButton.class);
    storeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(_view, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.info = Utils.findRequiredViewAsType(_view, R.id.info, "field 'info'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released; the listeners are cleared next so the views
    // no longer reference the activity through them.
    target.flAll = null;
    target.btnHome = null;
    target.btnmember = null;
    target.btnfriend = null;
    target.btnmy = null;
    target.btnStore = null;
    target.radioGroup = null;
    target.info = null;

    homeClickView.setOnClickListener(null);
    homeClickView = null;
    memberClickView.setOnClickListener(null);
    memberClickView = null;
    friendClickView.setOnClickListener(null);
    friendClickView = null;
    myClickView.setOnClickListener(null);
    myClickView = null;
    storeClickView.setOnClickListener(null);
    storeClickView = null;
  }
}
