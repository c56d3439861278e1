/*
 * Butter Knife binding for the fleet list screen. The constructor finds the tab bar, the province
 * label and the pager, and stores them in the activity's fields. It gives the province label, the
 * search field, the add button and the back button a debouncing click listener that forwards to
 * onClickView, which then switches on the view id. References to those four views are kept so that
 * unbind can remove their listeners and null the fields, and unbind may run only once.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.ExtraTabView;
import com.ellafen.locomotive.widget.NoScrollViewPager;

public class MineFleetAct_ViewBinding implements Unbinder {
  private MineFleetAct target;

  private View tvProvinceView;
  private View etSearchView;
  private View ivAddfleetView;
  private View ivBackView;

  @UiThread
  public MineFleetAct_ViewBinding(MineFleetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFleetAct_ViewBinding(final MineFleetAct target, View source) {
    this.target = target;

    View view;
    target.etabview = Utils.findRequiredViewAsType(source, R.id.etabview, "field 'etabview'", ExtraTabView.class);
    // tv_province is both a field and a click target, so it is looked up once and then cast,
    // rather than found twice.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onClickView'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    tvProvinceView = view;
    // Butter Knife's DebouncingOnClickListener drops taps that arrive before the previous click
    // has been released, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vpRank'", NoScrollViewPager.class);
    // etSearch is bound only for clicks, and the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.etSearch, "method 'onClickView'");
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addfleet, "method 'onClickView'");
    ivAddfleetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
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
    MineFleetAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etabview = null;
    target.tv_province = null;
    target.vpRank = null;

    // The listeners hold the activity through target, so they are detached here before the view
    // references are dropped.
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivAddfleetView.setOnClickListener(null);
    ivAddfleetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
