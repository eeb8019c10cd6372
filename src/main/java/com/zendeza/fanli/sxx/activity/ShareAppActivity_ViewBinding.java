/*
 * Binds the ShareAppActivity layout to the activity's fields and wires its click handling. The
 * constructor finds each required view under source, casts it and stores it on target. For the
 * four clickable views (ivBack, tvCopy, tvCopy2, tvDownApp) it also keeps its own reference and
 * routes clicks to target.onViewClicked. unbind may run only once: it nulls target's fields, then
 * detaches the four listeners through the kept references.
 */
package com.zendeza.fanli.sxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zendeza.fanli.sxx.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * cleared.
   */
  private ShareAppActivity target;

  /**
   * Holds the ivBack view, so unbind can still remove its click listener after target's fields are
   * nulled.
   */
  private View view2131296752;

  private View view2131297546;

  private View view2131297547;

  private View view2131297551;

  @UiThread
  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    // The window's decor view is the search root, so each id may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids stops binding at that id.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296752 = view;
    // All four clickable views pass the clicked view itself to onViewClicked, which must tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy2, "field 'tvCopy2' and method 'onViewClicked'");
    target.tvCopy2 = Utils.castView(view, R.id.tvCopy2, "field 'tvCopy2'", TextView.class);
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownApp, "field 'tvDownApp' and method 'onViewClicked'");
    target.tvDownApp = Utils.castView(view, R.id.tvDownApp, "field 'tvDownApp'", TextView.class);
    view2131297551 = view;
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
    // Copied into a local so the fields can still be reached after this.target is cleared.
    ShareAppActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.banner = null;
    target.tvCode = null;
    target.tvCopy = null;
    target.tvCopy2 = null;
    target.tvDownApp = null;

    // Listeners are detached through the kept references, because target's fields were already
    // nulled above.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
  }
}
