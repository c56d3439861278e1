/*
 * Looks up the views of GenerateImprintNoPicEditAct and fills its annotated fields. Clicks on
 * tv_touploadcover, iv_cover and tv_generateimprint go to onClickView through debouncing
 * listeners. Unlike the creation binding, iv_cover is clickable here and fl_mongolia is not bound.
 * The three view-typed fields keep those views so that unbind can detach their listeners.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class GenerateImprintNoPicEditAct_ViewBinding implements Unbinder {
  private GenerateImprintNoPicEditAct target;

  private View view2131755343;

  private View view2131755341;

  private View view2131755348;

  /**
   * Searches from the window's decor view, so the layout must already be set when this runs.
   */
  @UiThread
  public GenerateImprintNoPicEditAct_ViewBinding(GenerateImprintNoPicEditAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateImprintNoPicEditAct_ViewBinding(final GenerateImprintNoPicEditAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.tv_desclimit = Utils.findRequiredViewAsType(source, R.id.tv_desclimit, "field 'tv_desclimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_touploadcover, "field 'tv_touploadcover' and method 'onClickView'");
    target.tv_touploadcover = Utils.castView(view, R.id.tv_touploadcover, "field 'tv_touploadcover'", TextView.class);
    view2131755343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Bound both as a field and as a click source, so tapping the cover preview opens the picker.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onClickView'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    view2131755341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The submit button gets only a listener, since the activity declares no field for it.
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
   * Callable once: target is nulled first, so a second call throws. It clears the six view fields
   * and then removes the three listeners that hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    GenerateImprintNoPicEditAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tv_limit = null;
    target.et_desc = null;
    target.tv_desclimit = null;
    target.tv_touploadcover = null;
    target.iv_cover = null;

    view2131755343.setOnClickListener(null);
    view2131755343 = null;
    view2131755341.setOnClickListener(null);
    view2131755341 = null;
    view2131755348.setOnClickListener(null);
    view2131755348 = null;
  }
}
