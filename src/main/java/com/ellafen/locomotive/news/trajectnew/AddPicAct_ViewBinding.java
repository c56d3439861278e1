/*
 * Connects AddPicAct's views and click handlers. The constructor finds mapBoxView and
 * iv_addpicguild, assigns them to the activity's fields, and puts debouncing click listeners on
 * four views that all call onClickView. The view fields hold those four views so that unbind can
 * detach the listeners and release the activity's references.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.amap.MapBoxView;

public class AddPicAct_ViewBinding implements Unbinder {
  private AddPicAct target;

  private View view2131755237;

  private View view2131755732;

  private View view2131755733;

  private View view2131755734;

  @UiThread
  public AddPicAct_ViewBinding(AddPicAct target) {
    // Uses the window's decor view as the search root, so it only finds the views after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPicAct_ViewBinding(final AddPicAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the description text goes into the error
    // message.
    target.mapBoxView = Utils.findRequiredViewAsType(source, R.id.mapBoxView, "field 'mapBoxView'", MapBoxView.class);
    view = Utils.findRequiredView(source, R.id.iv_addpicguild, "field 'iv_addpicguild' and method 'onClickView'");
    target.iv_addpicguild = Utils.castView(view, R.id.iv_addpicguild, "field 'iv_addpicguild'", ImageView.class);
    view2131755237 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThreeD, "method 'onClickView'");
    view2131755732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAtellite, "method 'onClickView'");
    view2131755733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGeneral, "method 'onClickView'");
    view2131755734 = view;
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
    AddPicAct target = this.target;
    // Nulling target first makes a second unbind throw instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapBoxView = null;
    target.iv_addpicguild = null;

    // Clearing each listener stops the views from holding the activity after unbinding.
    view2131755732.setOnClickListener(null);
    view2131755732 = null;
    view2131755733.setOnClickListener(null);
    view2131755733 = null;
    view2131755734.setOnClickListener(null);
    view2131755734 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
  }
}
