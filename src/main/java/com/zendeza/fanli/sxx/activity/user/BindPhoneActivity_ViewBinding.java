/*
 * Binds the views of a phone-binding screen to fields of a BindPhoneActivity and wires up click
 * handling. The constructor looks up each required view by id under a source view and casts it
 * where the field has a narrower type. For the five clickable views, it attaches a debouncing
 * listener that passes the clicked view to the activity's single onViewClicked(View) method.
 * unbind reverses this: it nulls every activity field, detaches those five listeners, and may run
 * only once per binding.
 */
package com.zendeza.fanli.sxx.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sxx.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared by unbind, whose null check uses
   * it to detect a second call.
   */
  private BindPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; the same holds for
   * the other four View fields below.
   */
  private View ivBackView;

  private View tvCodeView;

  private View tvConfirmView;

  private View tvZcView;

  private View resignButtonView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's content and setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying the quoted description if the id
    // is not found under source. A layout missing any of these ids therefore fails here, not later
    // with a null field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Clickable views are first fetched as plain View so the same reference can receive the
    // listener and be stored for unbind. Only then are they cast into the typed field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views forward themselves to this one method, so onViewClicked must
        // tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linePwd = Utils.findRequiredView(source, R.id.linePwd, "field 'linePwd'");
    target.linePwd2 = Utils.findRequiredView(source, R.id.linePwd2, "field 'linePwd2'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.etQYM = Utils.findRequiredViewAsType(source, R.id.etQYM, "field 'etQYM'", EditText.class);
    target.tv_resign = Utils.findRequiredViewAsType(source, R.id.tv_resign, "field 'tv_resign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zc, "field 'tv_zc' and method 'onViewClicked'");
    target.tv_zc = Utils.castView(view, R.id.tv_zc, "field 'tv_zc'", TextView.class);
    tvZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resign_button, "field 'resign_button' and method 'onViewClicked'");
    target.resign_button = Utils.castView(view, R.id.resign_button, "field 'resign_button'", TextView.class);
    resignButtonView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.tvConfirm = null;
    target.linePwd = null;
    target.linePwd2 = null;
    target.line1 = null;
    target.llCode = null;
    target.line2 = null;
    target.line4 = null;
    target.etQYM = null;
    target.tv_resign = null;
    target.tv_zc = null;
    target.resign_button = null;

    // Removing each listener releases the anonymous class, which captured the activity through the
    // final target parameter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvZcView.setOnClickListener(null);
    tvZcView = null;
    resignButtonView.setOnClickListener(null);
    resignButtonView = null;
  }
}
