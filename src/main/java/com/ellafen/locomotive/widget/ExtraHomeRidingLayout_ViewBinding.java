/*
 * Binds the eight view fields of ExtraHomeRidingLayout by id and clears them on unbind, which may
 * run only once.
 */
package com.ellafen.locomotive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ExtraHomeRidingLayout_ViewBinding implements Unbinder {
  private ExtraHomeRidingLayout target;

  @UiThread
  public ExtraHomeRidingLayout_ViewBinding(ExtraHomeRidingLayout target) {
    // Uses the layout itself as the search root for its inflated children.
    this(target, target);
  }

  @UiThread
  public ExtraHomeRidingLayout_ViewBinding(ExtraHomeRidingLayout target, View source) {
    this.target = target;

    // Each view must exist with the given type, or construction throws IllegalStateException
    // naming the field.
    target.CircleBarView = Utils.findRequiredViewAsType(source, R.id.CircleBarView, "field 'CircleBarView'", CircleProgressBar.class);
    target.CircleBar = Utils.findRequiredViewAsType(source, R.id.CircleBar, "field 'CircleBar'", BGAProgressBar.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.tvRankingOver = Utils.findRequiredViewAsType(source, R.id.tvRankingOver, "field 'tvRankingOver'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing makes a repeated unbind throw. Subclasses that override
    // this must call it (@CallSuper).
    ExtraHomeRidingLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the target holding none of its bound views.
    target.CircleBarView = null;
    target.CircleBar = null;
    target.ivLeftIcon = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvPercent = null;
    target.tvRankingOver = null;
    target.tvRanking = null;
  }
}
