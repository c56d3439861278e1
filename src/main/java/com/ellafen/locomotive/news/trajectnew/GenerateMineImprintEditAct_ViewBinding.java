/*
 * Binds views from a GenerateMineImprintEditAct layout to fields of that activity and sends clicks
 * on two views to its onClickView method. The constructor finds each view under the source root
 * and keeps the two clickable views, so that unbind can later detach their listeners. unbind
 * clears those fields and listeners and may run only once per binding.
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

public class GenerateMineImprintEditAct_ViewBinding implements Unbinder {
  private GenerateMineImprintEditAct target;

  private View view2131755348;

  private View view2131755350;

  @UiThread
  public GenerateMineImprintEditAct_ViewBinding(GenerateMineImprintEditAct target) {
    // Uses the activity window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateMineImprintEditAct_ViewBinding(final GenerateMineImprintEditAct target,
      View source) {
    this.target = target;

    View view;
    target.rcv_mineimprint = Utils.findRequiredViewAsType(source, R.id.rcv_mineimprint, "field 'rcv_mineimprint'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_generateimprint, "field 'tv_generateimprint' and method 'onClickView'");
    target.tv_generateimprint = Utils.castView(view, R.id.tv_generateimprint, "field 'tv_generateimprint'", TextView.class);
    // The activity has no field for the tv_addpic view, so this field and the next one are the
    // only handles unbind has for removing the listeners.
    view2131755348 = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks before they reach
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addpic, "method 'onClickView'");
    view2131755350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateMineImprintEditAct target = this.target;
    // Because target is set to null on the first call, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_mineimprint = null;
    target.etSearch = null;
    target.tv_limit = null;
    target.tv_generateimprint = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    view2131755348.setOnClickListener(null);
    view2131755348 = null;
    view2131755350.setOnClickListener(null);
    view2131755350 = null;
  }
}
