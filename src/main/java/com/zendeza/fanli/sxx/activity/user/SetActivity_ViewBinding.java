/*
 * Connects SetActivity's annotated fields and its click handler to the views found under a root
 * view, and undoes that in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For each clickable id it keeps the view in a holder field and attaches a
 * debouncing listener that forwards to onViewClicked. unbind clears the activity's fields and
 * detaches every listener it attached.
 */
package com.zendeza.fanli.sxx.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sxx.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call detects this and throws.
   */
  private SetActivity target;

  /**
   * These holder fields keep each clickable view so that unbind can detach its listener. The ids
   * version, yonghu, yinsi and writeOff have a holder field but no field on the activity.
   */
  private View view2131296752;

  private View view2131297603;

  private View view2131296860;

  private View view2131296768;

  private View view2131297526;

  private View view2131296854;

  private View view2131297553;

  private View view2131297628;

  private View view2131296863;

  private View view2131297745;

  private View view2131297835;

  private View view2131297833;

  private View view2131297819;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id fails with an exception built from the description
   * string, such as "field 'ivBack'". tvTitle, tvNum, tvCache and llAll are only assigned and get
   * no click listener.
   */
  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // A single local variable is reused for every clickable lookup; its value is copied into the
    // matching holder field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296752 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, which hands
    // the clicked view to the activity's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This label is only displayed, so a typed lookup without a listener is enough.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCaChe, "field 'llCaChe' and method 'onViewClicked'");
    target.llCaChe = Utils.castView(view, R.id.llCaChe, "field 'llCaChe'", LinearLayout.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOnOff, "field 'ivOnOff' and method 'onViewClicked'");
    target.ivOnOff = Utils.castView(view, R.id.ivOnOff, "field 'ivOnOff'", ImageView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = Utils.castView(view, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAlipay, "field 'llAlipay' and method 'onViewClicked'");
    // Cast to TextView to match the field type, even though the field name begins with ll.
    target.llAlipay = Utils.castView(view, R.id.llAlipay, "field 'llAlipay'", TextView.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tvExit, "field 'tvExit'", TextView.class);
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups without a listener need no holder field, because unbind only nulls them on the
    // activity.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view2131297628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCopy, "field 'llCopy' and method 'onViewClicked'");
    target.llCopy = Utils.castView(view, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views are wired only for clicks: onViewClicked reads their ids, but no
    // activity field stores them.
    view = Utils.findRequiredView(source, R.id.version, "method 'onViewClicked'");
    view2131297745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks here open the user agreement page through onViewClicked.
    view = Utils.findRequiredView(source, R.id.yonghu, "method 'onViewClicked'");
    view2131297835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks here open the privacy policy page through onViewClicked.
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks here open the account deletion dialog through onViewClicked.
    view = Utils.findRequiredView(source, R.id.writeOff, "method 'onViewClicked'");
    view2131297819 = view;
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
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views once they are unbound.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.llCaChe = null;
    target.ivOnOff = null;
    target.tvAbout = null;
    target.llAlipay = null;
    target.tvExit = null;
    target.tvNum = null;
    target.tvCache = null;
    target.tvVersion = null;
    target.llAll = null;
    target.llCopy = null;

    // Each holder's listener is removed before the holder is cleared, so no later tap can reach
    // the unbound activity.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297628.setOnClickListener(null);
    view2131297628 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131297835.setOnClickListener(null);
    view2131297835 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
    view2131297819.setOnClickListener(null);
    view2131297819 = null;
  }
}
