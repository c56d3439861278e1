/*
 * Connects TerminalSettingAct to its layout. The constructor looks up each of the six setting rows
 * by id, stores it in the activity's field, keeps its own reference to the view, and gives it a
 * click listener that forwards to the activity's onClick. unbind reverses this by clearing the
 * activity fields and the listeners, and may run only once per binding.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.SuperItemView;

public class TerminalSettingAct_ViewBinding implements Unbinder {
  private TerminalSettingAct target;

  /**
   * One reference per row is kept here so unbind can detach listeners after the activity's fields
   * are already cleared.
   */
  private View view2131755461;

  private View view2131755464;

  private View view2131755462;

  private View view2131755463;

  private View view2131755466;

  private View view2131755465;

  @UiThread
  public TerminalSettingAct_ViewBinding(TerminalSettingAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalSettingAct_ViewBinding(final TerminalSettingAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, and castView fails
    // if the view is not a SuperItemView; the same three steps repeat for every row.
    view = Utils.findRequiredView(source, R.id.sivSensitivity, "field 'sivSensitivity' and method 'onClick'");
    target.sivSensitivity = Utils.castView(view, R.id.sivSensitivity, "field 'sivSensitivity'", SuperItemView.class);
    view2131755461 = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the tapped view to
    // onClick so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivAlarmInterval, "field 'sivAlarmInterval' and method 'onClick'");
    target.sivAlarmInterval = Utils.castView(view, R.id.sivAlarmInterval, "field 'sivAlarmInterval'", SuperItemView.class);
    view2131755466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivStrikeFireSet, "field 'sivStrikeFireSet' and method 'onClick'");
    target.sivStrikeFireSet = Utils.castView(view, R.id.sivStrikeFireSet, "field 'sivStrikeFireSet'", SuperItemView.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivWithdrawal, "field 'sivWithdrawal' and method 'onClick'");
    target.sivWithdrawal = Utils.castView(view, R.id.sivWithdrawal, "field 'sivWithdrawal'", SuperItemView.class);
    view2131755462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivNoCall, "field 'sivNoCall' and method 'onClick'");
    target.sivNoCall = Utils.castView(view, R.id.sivNoCall, "field 'sivNoCall'", SuperItemView.class);
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivAlarmMethod, "field 'sivAlarmMethod' and method 'onClick'");
    target.sivAlarmMethod = Utils.castView(view, R.id.sivAlarmMethod, "field 'sivAlarmMethod'", SuperItemView.class);
    view2131755465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TerminalSettingAct target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivSensitivity = null;
    target.sivAlarmInterval = null;
    target.sivStrikeFireSet = null;
    target.sivWithdrawal = null;
    target.sivNoCall = null;
    target.sivAlarmMethod = null;

    // Listeners are removed through the stored references, since the activity fields were nulled
    // above.
    view2131755461.setOnClickListener(null);
    view2131755461 = null;
    view2131755466.setOnClickListener(null);
    view2131755466 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755462.setOnClickListener(null);
    view2131755462 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
    view2131755465.setOnClickListener(null);
    view2131755465 = null;
  }
}
