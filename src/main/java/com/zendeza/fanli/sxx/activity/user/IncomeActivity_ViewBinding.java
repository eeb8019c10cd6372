/*
 * Connects IncomeActivity's annotated view fields to the views of its layout and wires up its back
 * button. The constructor finds each required id under a source view, checks or casts it to the
 * field's type, and stores it directly into the activity. Only ivBack gets a listener, which calls
 * the activity's no-argument onViewClicked. unbind clears every one of those fields, removes that
 * listener, and may be called only once per binding.
 */
package com.zendeza.fanli.sxx.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sxx.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it so that a second call can be detected.
   */
  private IncomeActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View ivBackView;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // Searches from the decor view, so the layout must already be set on the window when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException with the quoted description if the id is absent.
    // findRequiredViewAsType also fails if the view found is not of the class passed in.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores taps that follow in quick succession. The click is passed on
    // without the view because the target method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rbToday, "field 'rbToday'", RadioButton.class);
    target.rbYesterday = Utils.findRequiredViewAsType(source, R.id.rbYesterday, "field 'rbYesterday'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
    target.rblastMonth = Utils.findRequiredViewAsType(source, R.id.rblastMonth, "field 'rblastMonth'", RadioButton.class);
    // The radio group and its four buttons are only bound here; the activity sets the group's
    // checked-change listener itself, so this class neither adds nor removes one.
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tvTBPrice = Utils.findRequiredViewAsType(source, R.id.tvTBPrice, "field 'tvTBPrice'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvPDDPrice = Utils.findRequiredViewAsType(source, R.id.tvPDDPrice, "field 'tvPDDPrice'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvJDPrice = Utils.findRequiredViewAsType(source, R.id.tvJDPrice, "field 'tvJDPrice'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    // tvTB, tvPDD, tvJD and their team counterparts are the views whose width setTextViewWidth
    // changes, so each must be a TextView.
    target.tvTB = Utils.findRequiredViewAsType(source, R.id.tvTB, "field 'tvTB'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tvPDD = Utils.findRequiredViewAsType(source, R.id.tvPDD, "field 'tvPDD'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tvJD = Utils.findRequiredViewAsType(source, R.id.tvJD, "field 'tvJD'", TextView.class);
    target.tvTeam1 = Utils.findRequiredViewAsType(source, R.id.tvTeam1, "field 'tvTeam1'", TextView.class);
    target.tvTeamTBPrice = Utils.findRequiredViewAsType(source, R.id.tvTeamTBPrice, "field 'tvTeamTBPrice'", TextView.class);
    target.tvTeam2 = Utils.findRequiredViewAsType(source, R.id.tvTeam2, "field 'tvTeam2'", TextView.class);
    target.tvTeamPDDPrice = Utils.findRequiredViewAsType(source, R.id.tvTeamPDDPrice, "field 'tvTeamPDDPrice'", TextView.class);
    target.tvTeam3 = Utils.findRequiredViewAsType(source, R.id.tvTeam3, "field 'tvTeam3'", TextView.class);
    target.tvTeamJDPrice = Utils.findRequiredViewAsType(source, R.id.tvTeamJDPrice, "field 'tvTeamJDPrice'", TextView.class);
    target.tvTeam4 = Utils.findRequiredViewAsType(source, R.id.tvTeam4, "field 'tvTeam4'", TextView.class);
    target.tvTeamTB = Utils.findRequiredViewAsType(source, R.id.tvTeamTB, "field 'tvTeamTB'", TextView.class);
    target.tvTeam5 = Utils.findRequiredViewAsType(source, R.id.tvTeam5, "field 'tvTeam5'", TextView.class);
    target.tvTeamPDD = Utils.findRequiredViewAsType(source, R.id.tvTeamPDD, "field 'tvTeamPDD'", TextView.class);
    target.tvTeam6 = Utils.findRequiredViewAsType(source, R.id.tvTeam6, "field 'tvTeam6'", TextView.class);
    target.tvTeamJD = Utils.findRequiredViewAsType(source, R.id.tvTeamJD, "field 'tvTeamJD'", TextView.class);
    target.tvTeam7 = Utils.findRequiredViewAsType(source, R.id.tvTeam7, "field 'tvTeam7'", TextView.class);
    target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.tvSharePrice, "field 'tvSharePrice'", TextView.class);
    // tvPrice is filled by the show methods, so it must be bound before any response can
    // arrive.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // A second call throws because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, a show method running afterwards would fail with a
    // NullPointerException on the first view it writes.
    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tv1 = null;
    target.tvAllPrice = null;
    target.rbToday = null;
    target.rbYesterday = null;
    target.rbMonth = null;
    target.rblastMonth = null;
    target.rgroup = null;
    target.tv6 = null;
    target.tvTBPrice = null;
    target.tv5 = null;
    target.tvPDDPrice = null;
    target.tv4 = null;
    target.tvJDPrice = null;
    target.tv7 = null;
    target.tvTB = null;
    target.tv8 = null;
    target.tvPDD = null;
    target.tv9 = null;
    target.tvJD = null;
    target.tvTeam1 = null;
    target.tvTeamTBPrice = null;
    target.tvTeam2 = null;
    target.tvTeamPDDPrice = null;
    target.tvTeam3 = null;
    target.tvTeamJDPrice = null;
    target.tvTeam4 = null;
    target.tvTeamTB = null;
    target.tvTeam5 = null;
    target.tvTeamPDD = null;
    target.tvTeam6 = null;
    target.tvTeamJD = null;
    target.tvTeam7 = null;
    target.tvSharePrice = null;
    target.tvPrice = null;

    // Removing the listener releases the anonymous class, which holds a reference to the activity
    // through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
