/*
 * Connects MineSettingAct to its layout: the constructor looks up four required views in the given
 * root, stores sivClearCash into the activity's field, and gives each view a debouncing click
 * listener that forwards the tapped view to onClickView. Each clicked view is kept in its own
 * field so that unbind can detach its listener later. unbind clears the activity's field and every
 * listener, and a second call throws IllegalStateException.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.SuperItemView;

public class MineSettingAct_ViewBinding implements Unbinder {
  private MineSettingAct target;

  private View view2131755300;

  private View view2131755411;

  private View view2131755413;

  private View view2131755412;

  @UiThread
  public MineSettingAct_ViewBinding(MineSettingAct target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingAct_ViewBinding(final MineSettingAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.sivClearCash, "field 'sivClearCash' and method 'onClickView'");
    target.sivClearCash = Utils.castView(view, R.id.sivClearCash, "field 'sivClearCash'", SuperItemView.class);
    view2131755300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
            }
    });
    view = Utils.findRequiredView(source, R.id.siv_person, "method 'onClickView'");
    view2131755411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
            }
    });
    view = Utils.findRequiredView(source, R.id.sivVersionUpdate, "method 'onClickView'");
    view2131755413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
            }
    });
    view = Utils.findRequiredView(source, R.id.sivPrivatePolicy, "method 'onClickView'");
    view2131755412 = view;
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
    MineSettingAct target = this.target;
    // Nulling target first makes a repeated unbind fail fast here instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivClearCash = null;

    view2131755300.setOnClickListener(null);
    view2131755300 = null;
    view2131755411.setOnClickListener(null);
    view2131755411 = null;
    view2131755413.setOnClickListener(null);
    view2131755413 = null;
    view2131755412.setOnClickListener(null);
    view2131755412 = null;
  }
}
