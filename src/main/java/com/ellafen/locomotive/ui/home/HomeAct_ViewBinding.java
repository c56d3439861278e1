/*
 * Binds HomeAct's bottom bar from the layout and fills its tab title array from the
 * home_bottom_tab string array resource. unbind clears only the bottom bar; the string array stays
 * on the activity.
 */
package com.ellafen.locomotive.ui.home;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.BottomBar;

public class HomeAct_ViewBinding implements Unbinder {
  private HomeAct target;

  @UiThread
  public HomeAct_ViewBinding(HomeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAct_ViewBinding(HomeAct target, View source) {
    this.target = target;

    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);

    Context context = source.getContext();
    target.homeBottomTab = context.getResources().getStringArray(R.array.home_bottom_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAct target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
  }
}
