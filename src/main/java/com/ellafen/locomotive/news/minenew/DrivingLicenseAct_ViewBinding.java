/*
 * Connects DrivingLicenseAct to its layout. It looks up the two image views and two upload labels
 * by id and stores them in the activity's fields. It then attaches click listeners to both labels
 * and the confirm button, all calling onClickView with the clicked view, so onClickView tells them
 * apart by id. unbind reverses this and works only once per binding.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class DrivingLicenseAct_ViewBinding implements Unbinder {
  private DrivingLicenseAct target;

  private View viewUploadPositive;
  private View viewUploadOtherSide;
  private View viewConfirm;

  @UiThread
  public DrivingLicenseAct_ViewBinding(DrivingLicenseAct target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingLicenseAct_ViewBinding(final DrivingLicenseAct target, View source) {
    this.target = target;

    target.iv_uploadpositive = Utils.findRequiredViewAsType(source, R.id.iv_uploadpositive, "field 'iv_uploadpositive'", ImageView.class);
    View view;
    // The view is looked up once and used both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_uploadpositive, "field 'tv_uploadpositive' and method 'onClickView'");
    target.tv_uploadpositive = Utils.castView(view, R.id.tv_uploadpositive, "field 'tv_uploadpositive'", TextView.class);
    viewUploadPositive = view;
    // DebouncingOnClickListener from ButterKnife drops rapid repeat clicks, so one quick double
    // tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.iv_uploadotherside = Utils.findRequiredViewAsType(source, R.id.iv_uploadotherside, "field 'iv_uploadotherside'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_uploadotherside, "field 'tv_uploadotherside' and method 'onClickView'");
    target.tv_uploadotherside = Utils.castView(view, R.id.tv_uploadotherside, "field 'tv_uploadotherside'", TextView.class);
    viewUploadOtherSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickView'");
    viewConfirm = view;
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
    DrivingLicenseAct target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_uploadpositive = null;
    target.tv_uploadpositive = null;
    target.iv_uploadotherside = null;
    target.tv_uploadotherside = null;

    // Listeners are removed before the references are dropped, so a released view no longer calls
    // back into the activity.
    viewUploadPositive.setOnClickListener(null);
    viewUploadPositive = null;
    viewUploadOtherSide.setOnClickListener(null);
    viewUploadOtherSide = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
