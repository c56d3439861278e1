/*
 * Binds the ranking screen's views to the fields of a RankingAct, wires two clickable views to its
 * onClickView handler, and undoes all of it in unbind. The constructor looks each view up by id in
 * a source view, casts it to the field's type and assigns it. unbind nulls the same fields and
 * detaches the listeners. Both run on the UI thread, and unbind may run only once per binding.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.SegmentTabLayout;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.ExtraHomeRankingLayout;
import com.ellafen.locomotive.widget.ExtraLinearView;

public class RankingAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private RankingAct target;

  /**
   * These two click views are kept only so unbind can remove their listeners; ivBack has no field
   * on the target.
   */
  private View tvProvinceView;
  private View ivBackView;

  @UiThread
  public RankingAct_ViewBinding(RankingAct target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingAct_ViewBinding(final RankingAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.rcvRanking = Utils.findRequiredViewAsType(source, R.id.rcvRanking, "field 'rcvRanking'", RecyclerView.class);
    target.sltRank = Utils.findRequiredViewAsType(source, R.id.sltRank, "field 'sltRank'", SegmentTabLayout.class);
    // tvProvince is both a field and a click source, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'onClickView'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    // The debouncing listener ignores rapid repeat clicks. ivBack below shares the same
    // onClickView handler, which must tell the two apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tvMyRank, "field 'tvMyRank'", TextView.class);
    target.civMyAvar = Utils.findRequiredViewAsType(source, R.id.civMyAvar, "field 'civMyAvar'", CircleImageView.class);
    target.tvMyNickName = Utils.findRequiredViewAsType(source, R.id.tvMyNickName, "field 'tvMyNickName'", TextView.class);
    target.elvMyMile = Utils.findRequiredViewAsType(source, R.id.elvMyMile, "field 'elvMyMile'", ExtraLinearView.class);
    target.ehrlTopOne = Utils.findRequiredViewAsType(source, R.id.ehrlTopOne, "field 'ehrlTopOne'", ExtraHomeRankingLayout.class);
    target.ehrlTopTwo = Utils.findRequiredViewAsType(source, R.id.ehrlTopTwo, "field 'ehrlTopTwo'", ExtraHomeRankingLayout.class);
    target.ehrlTopThree = Utils.findRequiredViewAsType(source, R.id.ehrlTopThree, "field 'ehrlTopThree'", ExtraHomeRankingLayout.class);
    target.civAvarSecend = Utils.findRequiredViewAsType(source, R.id.civAvarSecend, "field 'civAvarSecend'", CircleImageView.class);
    target.tvNameSecend = Utils.findRequiredViewAsType(source, R.id.tvNameSecend, "field 'tvNameSecend'", TextView.class);
    target.tvNumValue = Utils.findRequiredViewAsType(source, R.id.tvNumValue, "field 'tvNumValue'", TextView.class);
    target.tvUnitSecend = Utils.findRequiredViewAsType(source, R.id.tvUnitSecend, "field 'tvUnitSecend'", TextView.class);
    target.civAvarThird = Utils.findRequiredViewAsType(source, R.id.civAvarThird, "field 'civAvarThird'", CircleImageView.class);
    target.tvNameThird = Utils.findRequiredViewAsType(source, R.id.tvNameThird, "field 'tvNameThird'", TextView.class);
    target.tvNumValueThird = Utils.findRequiredViewAsType(source, R.id.tvNumValueThird, "field 'tvNumValueThird'", TextView.class);
    target.tvUnitThird = Utils.findRequiredViewAsType(source, R.id.tvUnitThird, "field 'tvUnitThird'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickView'");
    ivBackView = view;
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
    RankingAct target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRanking = null;
    target.sltRank = null;
    target.tvProvince = null;
    target.tvMyRank = null;
    target.civMyAvar = null;
    target.tvMyNickName = null;
    target.elvMyMile = null;
    target.ehrlTopOne = null;
    target.ehrlTopTwo = null;
    target.ehrlTopThree = null;
    target.civAvarSecend = null;
    target.tvNameSecend = null;
    target.tvNumValue = null;
    target.tvUnitSecend = null;
    target.civAvarThird = null;
    target.tvNameThird = null;
    target.tvNumValueThird = null;
    target.tvUnitThird = null;

    // The listeners capture target, so they are detached to stop the views keeping the activity
    // reachable.
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
