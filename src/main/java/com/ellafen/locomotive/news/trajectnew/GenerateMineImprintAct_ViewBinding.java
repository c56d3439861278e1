/*
 * Binds the activity's recycler view, title field and counter text by id, and routes clicks on
 * tv_addpic and tv_generateimprint to onClickView through debouncing listeners. unbind undoes all
 * of this.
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

public class GenerateMineImprintAct_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws.
   */
  private GenerateMineImprintAct target;

  private View tvAddPicView;
  private View tvGenerateImprintView;

  @UiThread
  public GenerateMineImprintAct_ViewBinding(GenerateMineImprintAct target) {
    // Uses the window's decor view as the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateMineImprintAct_ViewBinding(final GenerateMineImprintAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing, with a message naming the field.
    target.rcv_mineimprint = Utils.findRequiredViewAsType(source, R.id.rcv_mineimprint, "field 'rcv_mineimprint'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addpic, "method 'onClickView'");
    tvAddPicView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not launch
    // AddPicAct twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generateimprint, "method 'onClickView'");
    tvGenerateImprintView = view;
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
    GenerateMineImprintAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_mineimprint = null;
    target.etSearch = null;
    target.tv_limit = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    tvAddPicView.setOnClickListener(null);
    tvAddPicView = null;
    tvGenerateImprintView.setOnClickListener(null);
    tvGenerateImprintView = null;
  }
}
