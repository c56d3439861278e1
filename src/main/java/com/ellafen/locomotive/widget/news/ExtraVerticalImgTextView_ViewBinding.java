/*
 * ButterKnife binding for the vertical image-text view. It looks up four required child views
 * under the source and assigns them to the widget's fields, then nulls them on unbind. The
 * one-argument form uses the widget as its own source. A missing or mistyped view throws during
 * lookup.
 */
package com.ellafen.locomotive.widget.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ExtraVerticalImgTextView_ViewBinding implements Unbinder {
  private ExtraVerticalImgTextView target;

  @UiThread
  public ExtraVerticalImgTextView_ViewBinding(ExtraVerticalImgTextView target) {
    this(target, target);
  }

  @UiThread
  public ExtraVerticalImgTextView_ViewBinding(ExtraVerticalImgTextView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or not of the given class.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_activity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    target.iv_notify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'iv_notify'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraVerticalImgTextView target = this.target;
    // Rejects a second unbind; target is nulled first so repeats always reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.iv_activity = null;
    target.iv_notify = null;
    target.tv_text = null;
  }
}
