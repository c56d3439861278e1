/*
 * Looks up the views of GenerateImprintNoPicAct, stores them in its annotated fields, and routes
 * clicks on fl_mongolia, tv_touploadcover and tv_generateimprint to onClickView through debouncing
 * listeners. The three view-typed fields keep the clickable views so that unbind can detach their
 * listeners later. The constructor fills the activity's fields, and unbind clears them and may run
 * only once per binding.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class GenerateImprintNoPicAct_ViewBinding implements Unbinder {
  private GenerateImprintNoPicAct target;

  private View view2131755342;

  private View view2131755343;

  private View view2131755348;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  @UiThread
  public GenerateImprintNoPicAct_ViewBinding(GenerateImprintNoPicAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateImprintNoPicAct_ViewBinding(final GenerateImprintNoPicAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.tv_desclimit = Utils.findRequiredViewAsType(source, R.id.tv_desclimit, "field 'tv_desclimit'", TextView.class);
    // Fetched as a plain View first, so the same reference can be cast into the field, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.fl_mongolia, "field 'fl_mongolia' and method 'onClickView'");
    target.fl_mongolia = Utils.castView(view, R.id.fl_mongolia, "field 'fl_mongolia'", FrameLayout.class);
    view2131755342 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // one quick double tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_touploadcover, "field 'tv_touploadcover' and method 'onClickView'");
    target.tv_touploadcover = Utils.castView(view, R.id.tv_touploadcover, "field 'tv_touploadcover'", TextView.class);
    view2131755343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    // The submit button gets a listener but no field, since the activity declares none for it.
    view = Utils.findRequiredView(source, R.id.tv_generateimprint, "method 'onClickView'");
    view2131755348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Nulls target first, so a second call throws instead of clearing the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    GenerateImprintNoPicAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tv_limit = null;
    target.et_desc = null;
    target.tv_desclimit = null;
    target.fl_mongolia = null;
    target.tv_touploadcover = null;
    target.iv_cover = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    view2131755342.setOnClickListener(null);
    view2131755342 = null;
    view2131755343.setOnClickListener(null);
    view2131755343 = null;
    view2131755348.setOnClickListener(null);
    view2131755348 = null;
  }
}
