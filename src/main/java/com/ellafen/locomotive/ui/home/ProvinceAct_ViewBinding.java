/*
 * Connects ProvinceAct's annotated fields to the views with matching ids under the window's decor
 * view or a given root, loads the provinces string array from resources, and clears the view
 * fields in unbind.
 */
package com.ellafen.locomotive.ui.home;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.ui.home.sort.SearchFilterEditText;
import com.ellafen.locomotive.ui.home.sort.SideBar;

public class ProvinceAct_ViewBinding implements Unbinder {
  private ProvinceAct target;

  @UiThread
  public ProvinceAct_ViewBinding(ProvinceAct target) {
    // The single-argument constructor uses the whole window content as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceAct_ViewBinding(ProvinceAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or has another type; the
    // quoted field name is used in that error message.
    target.cbCountryCheck = Utils.findRequiredViewAsType(source, R.id.cbCountryCheck, "field 'cbCountryCheck'", TextView.class);
    target.cbCurSelectProvince = Utils.findRequiredViewAsType(source, R.id.cbCurSelectProvince, "field 'cbCurSelectProvince'", TextView.class);
    target.rlSelectProvince = Utils.findRequiredViewAsType(source, R.id.rlSelectProvince, "field 'rlSelectProvince'", RelativeLayout.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvCurSelectProvince = Utils.findRequiredViewAsType(source, R.id.tvCurSelectProvince, "field 'tvCurSelectProvince'", TextView.class);
    target.rcvProvince = Utils.findRequiredViewAsType(source, R.id.rcvProvince, "field 'rcvProvince'", RecyclerView.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", SearchFilterEditText.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // The array comes from the source view's context resources, not from a view, and is not reset
    // in unbind.
    Context context = source.getContext();
    target.mProvinces = context.getResources().getStringArray(R.array.provinces);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceAct target = this.target;
    // Only one unbind is allowed per binding; a later call throws IllegalStateException since
    // target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the view fields to null lets the activity drop its references to the views after
    // unbind.
    target.cbCountryCheck = null;
    target.cbCurSelectProvince = null;
    target.rlSelectProvince = null;
    target.tvCountry = null;
    target.tvCurSelectProvince = null;
    target.rcvProvince = null;
    target.mClearEditText = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
