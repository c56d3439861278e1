/*
 * Binds the fourteen view fields of ExtraHomeRankingLayout to views found by id, and clears them
 * again on unbind. Construction looks up every view and fails if any is absent; unbind may be
 * called only once.
 */
package com.ellafen.locomotive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.locomotive.R;

public class ExtraHomeRankingLayout_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ExtraHomeRankingLayout target;

  @UiThread
  public ExtraHomeRankingLayout_ViewBinding(ExtraHomeRankingLayout target) {
    // The layout is both the target and the tree to search, since its children were inflated into
    // it.
    this(target, target);
  }

  @UiThread
  public ExtraHomeRankingLayout_ViewBinding(ExtraHomeRankingLayout target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class. ButterKnife's Utils throws
    // IllegalStateException naming the quoted field when the view is missing or its type does not
    // match.
    target.llComm = Utils.findRequiredViewAsType(source, R.id.llComm, "field 'llComm'", LinearLayout.class);
    target.civOtherAvar = Utils.findRequiredViewAsType(source, R.id.civOtherAvar, "field 'civOtherAvar'", CircleImageView.class);
    target.ivCommRanking = Utils.findRequiredViewAsType(source, R.id.ivCommRanking, "field 'ivCommRanking'", ImageView.class);
    target.tvCommName = Utils.findRequiredViewAsType(source, R.id.tvCommName, "field 'tvCommName'", TextView.class);
    target.tvTopLeftValue = Utils.findRequiredViewAsType(source, R.id.tvTopLeftValue, "field 'tvTopLeftValue'", TextView.class);
    target.tvRightValue = Utils.findRequiredViewAsType(source, R.id.tvRightValue, "field 'tvRightValue'", TextView.class);
    target.tvRightMile = Utils.findRequiredViewAsType(source, R.id.tvRightMile, "field 'tvRightMile'", TextView.class);
    target.tvRightHour = Utils.findRequiredViewAsType(source, R.id.tvRightHour, "field 'tvRightHour'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.civImage = Utils.findRequiredViewAsType(source, R.id.civImage, "field 'civImage'", CircleImageView.class);
    target.ivRanking = Utils.findRequiredViewAsType(source, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvOtherLeftValue = Utils.findRequiredViewAsType(source, R.id.tvOtherLeftValue, "field 'tvOtherLeftValue'", TextView.class);
    target.tvOtherRightValue = Utils.findRequiredViewAsType(source, R.id.tvOtherRightValue, "field 'tvOtherRightValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind throw instead of
    // clearing twice. Subclasses that override unbind must call it, as @CallSuper requires.
    ExtraHomeRankingLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target no longer holds any of its bound views, so none of these fields may be
    // used again.
    target.llComm = null;
    target.civOtherAvar = null;
    target.ivCommRanking = null;
    target.tvCommName = null;
    target.tvTopLeftValue = null;
    target.tvRightValue = null;
    target.tvRightMile = null;
    target.tvRightHour = null;
    target.llTop = null;
    target.civImage = null;
    target.ivRanking = null;
    target.tvUserName = null;
    target.tvOtherLeftValue = null;
    target.tvOtherRightValue = null;
  }
}
