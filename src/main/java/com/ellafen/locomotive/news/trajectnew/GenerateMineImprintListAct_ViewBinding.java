/*
 * Connects GenerateMineImprintListAct to its layout: it fills the activity's three view fields and
 * sends clicks on the add-photo and generate buttons to onClickView. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the fields and detaches
 * both listeners; it may run only once, and a second call throws IllegalStateException.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class GenerateMineImprintListAct_ViewBinding implements Unbinder {
  private GenerateMineImprintListAct target;

  /**
   * Both button views are kept so unbind can remove their click listeners.
   */
  private View tvAddpicView;

  private View tvGenerateimprintView;

  @UiThread
  public GenerateMineImprintListAct_ViewBinding(GenerateMineImprintListAct target) {
    // Uses the window's decor view as the root that views are looked up from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateMineImprintListAct_ViewBinding(final GenerateMineImprintListAct target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.rcv_mineimprint = Utils.findRequiredViewAsType(source, R.id.rcv_mineimprint, "field 'rcv_mineimprint'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addpic, "method 'onClickView'");
    tvAddpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generateimprint, "method 'onClickView'");
    tvGenerateimprintView = view;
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
    GenerateMineImprintListAct target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_mineimprint = null;
    target.etSearch = null;
    target.tv_limit = null;

    tvAddpicView.setOnClickListener(null);
    tvAddpicView = null;
    tvGenerateimprintView.setOnClickListener(null);
    tvGenerateimprintView = null;
  }
}
