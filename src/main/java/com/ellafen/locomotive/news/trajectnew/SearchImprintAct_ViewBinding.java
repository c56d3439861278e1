/*
 * Binds the search list and the search box of SearchImprintAct into its fields. Both lookups are
 * required and fail if either id is missing. unbind() nulls both fields and may be called only
 * once.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class SearchImprintAct_ViewBinding implements Unbinder {
  private SearchImprintAct target;

  @UiThread
  public SearchImprintAct_ViewBinding(SearchImprintAct target) {
    // The decor view root means the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchImprintAct_ViewBinding(SearchImprintAct target, View source) {
    this.target = target;

    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcvSearch, "field 'rcvSearch'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchImprintAct target = this.target;
    // A second call throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSearch = null;
    target.etSearch = null;
  }
}
