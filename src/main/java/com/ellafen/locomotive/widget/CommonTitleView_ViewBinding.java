/*
 * Connects CommonTitleView's layout to its fields and click handler. The constructor looks up each
 * required view by id and casts it into the matching field. It also attaches a Butter Knife
 * DebouncingOnClickListener to the five clickable views, and each listener forwards to
 * target.onClick. unbind reverses this by nulling the target's fields, removing the listeners and
 * dropping its own references; it may run only once.
 */
package com.ellafen.locomotive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class CommonTitleView_ViewBinding implements Unbinder {

  private CommonTitleView target;

  /**
   * These references exist only so unbind can remove the click listeners it attached.
   */
  private View headLeftView;
  private View headTitleView;
  private View headRightTextView;
  private View headRightImgView;
  private View headSubRightImgView;

  @UiThread
  public CommonTitleView_ViewBinding(CommonTitleView target) {
    // The view inflates its layout into itself, so the target also serves as the root for view
    // lookup.
    this(target, target);
  }

  @UiThread
  public CommonTitleView_ViewBinding(final CommonTitleView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onClick'");
    target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The center image is bound without a click listener, so taps on it never reach onClick.
    target.headCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'headCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_title, "field 'headTitle' and method 'onClick'");
    target.headTitle = Utils.castView(view, R.id.head_title, "field 'headTitle'", TextView.class);
    headTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'headRightText' and method 'onClick'");
    target.headRightText = Utils.castView(view, R.id.head_right_text, "field 'headRightText'", TextView.class);
    headRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_img, "field 'headRightImg' and method 'onClick'");
    target.headRightImg = Utils.castView(view, R.id.head_right_img, "field 'headRightImg'", ImageView.class);
    headRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_sub_right_img, "field 'headSubRightImg' and method 'onClick'");
    target.headSubRightImg = Utils.castView(view, R.id.head_sub_right_img, "field 'headSubRightImg'", ImageView.class);
    headSubRightImgView = view;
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
    CommonTitleView target = this.target;
    // Clearing the target first makes a second unbind fail fast instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.headCenter = null;
    target.headTitle = null;
    target.headRightText = null;
    target.headRightImg = null;
    target.headSubRightImg = null;

    headLeftView.setOnClickListener(null);
    headLeftView = null;
    headTitleView.setOnClickListener(null);
    headTitleView = null;
    headRightTextView.setOnClickListener(null);
    headRightTextView = null;
    headRightImgView.setOnClickListener(null);
    headRightImgView = null;
    headSubRightImgView.setOnClickListener(null);
    headSubRightImgView = null;
  }
}
