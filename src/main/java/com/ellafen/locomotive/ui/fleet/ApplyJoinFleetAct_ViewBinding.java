/*
 * Connects ApplyJoinFleetAct's annotated view fields to views in its layout and sends clicks on
 * six views to onClickView, then releases them in unbind. Views that are both fields and click
 * targets are looked up once, cast, and given a listener; the rest are field-only or click-only.
 * Each lookup throws if the id is missing or the type does not match, so the layout must contain
 * every one of these views. The six listened views are kept in fields so unbind can clear their
 * listeners.
 */
package com.ellafen.locomotive.ui.fleet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.locomotive.R;

public class ApplyJoinFleetAct_ViewBinding implements Unbinder {
  private ApplyJoinFleetAct target;

  /**
   * Each of these six fields holds a view with a click listener and exists only so unbind can
   * detach it.
   */
  private View view2131165634;

  private View view2131165648;

  private View view2131165640;

  private View view2131165428;

  private View view2131165467;

  private View view2131165743;

  /**
   * Searches the whole window, so it must run after the activity's content view is set.
   */
  @UiThread
  public ApplyJoinFleetAct_ViewBinding(ApplyJoinFleetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyJoinFleetAct_ViewBinding(final ApplyJoinFleetAct target, View source) {
    this.target = target;

    View view;
    target.tvFleetName = Utils.findRequiredViewAsType(source, R.id.tvFleetName, "field 'tvFleetName'", TextView.class);
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civAvar, "field 'civAvar'", CircleImageView.class);
    target.tvFleeterName = Utils.findRequiredViewAsType(source, R.id.tvFleeterName, "field 'tvFleeterName'", TextView.class);
    target.tvFleetCount = Utils.findRequiredViewAsType(source, R.id.tvFleetCount, "field 'tvFleetCount'", TextView.class);
    // The description names both uses, so a lookup or cast failure reports which field or handler
    // needed this view.
    view = Utils.findRequiredView(source, R.id.tvApplyJoin, "field 'tvApplyJoin' and method 'onClickView'");
    target.tvApplyJoin = Utils.castView(view, R.id.tvApplyJoin, "field 'tvApplyJoin'", TextView.class);
    view2131165648 = view;
    // Every listener forwards to the same onClickView, which tells the views apart by id; the
    // debouncing base ignores further clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFleetCode, "field 'llFleetCode' and method 'onClickView'");
    target.llFleetCode = Utils.castView(view, R.id.llFleetCode, "field 'llFleetCode'", LinearLayout.class);
    view2131165640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShowCode, "field 'ivShowCode' and method 'onClickView'");
    target.ivShowCode = Utils.castView(view, R.id.ivShowCode, "field 'ivShowCode'", ImageView.class);
    view2131165634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Field-only bindings get no listener, so unbind only has to null them.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_fleetintroduce = Utils.findRequiredViewAsType(source, R.id.tv_fleetintroduce, "field 'tv_fleetintroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickView'");
    view2131165428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCreateFleet, "method 'onClickView'");
    view2131165467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchFleet, "method 'onClickView'");
    view2131165743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is cleared on the first; afterwards every bound field is
    // null and must not be used.
    ApplyJoinFleetAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFleetName = null;
    target.civAvar = null;
    target.tvFleeterName = null;
    target.tvFleetCount = null;
    target.tvApplyJoin = null;
    target.llFleetCode = null;
    target.ivShowCode = null;
    target.ivQrCode = null;
    target.tv_province = null;
    target.tv_fleetintroduce = null;

    view2131165648.setOnClickListener(null);
    view2131165648 = null;
    view2131165640.setOnClickListener(null);
    view2131165640 = null;
    view2131165634.setOnClickListener(null);
    view2131165634 = null;
    view2131165428.setOnClickListener(null);
    view2131165428 = null;
    view2131165467.setOnClickListener(null);
    view2131165467 = null;
    view2131165743.setOnClickListener(null);
    view2131165743 = null;
  }
}
