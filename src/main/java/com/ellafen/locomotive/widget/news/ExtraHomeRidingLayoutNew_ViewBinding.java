/*
 * ButterKnife binding that fills the layout's @BindView fields by looking up each id under a
 * source view, then nulls them on unbind. The one-argument constructor uses the widget itself as
 * the source, matching ButterKnife.bind(this, this). Every lookup is required, so a missing id or
 * a wrong view class throws. unbind may succeed only once.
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
import com.ellafen.locomotive.widget.BGAProgressBar;
import com.ellafen.locomotive.widget.CircleProgressBar;

public class ExtraHomeRidingLayoutNew_ViewBinding implements Unbinder {
  /**
   * Holds the widget until unbind; null marks the bindings as cleared.
   */
  private ExtraHomeRidingLayoutNew target;

  @UiThread
  public ExtraHomeRidingLayoutNew_ViewBinding(ExtraHomeRidingLayoutNew target) {
    this(target, target);
  }

  @UiThread
  public ExtraHomeRidingLayoutNew_ViewBinding(ExtraHomeRidingLayoutNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted string names the field in that error message.
    target.CircleBarView = Utils.findRequiredViewAsType(source, R.id.CircleBarView, "field 'CircleBarView'", CircleProgressBar.class);
    target.CircleBar = Utils.findRequiredViewAsType(source, R.id.CircleBar, "field 'CircleBar'", BGAProgressBar.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.tvRankingOver = Utils.findRequiredViewAsType(source, R.id.tvRankingOver, "field 'tvRankingOver'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.tv_bottomunit = Utils.findRequiredViewAsType(source, R.id.tv_bottomunit, "field 'tv_bottomunit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraHomeRidingLayoutNew target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    target.CircleBarView = null;
    target.CircleBar = null;
    target.ivLeftIcon = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvPercent = null;
    target.tvRankingOver = null;
    target.tvRanking = null;
    target.tv_bottom = null;
    target.tv_bottomunit = null;
  }
}
