/*
 * Connects CreateFleetActNew's two text inputs and city label to views in a given tree. It routes
 * clicks on the confirm button and the city row to onClickView, which tells the two apart by view
 * id. The click views are kept in fields so unbind can detach their listeners and release the
 * references.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class CreateFleetActNew_ViewBinding implements Unbinder {
  private CreateFleetActNew target;

  private View tvConfirmView;

  private View sivChoosecityView;

  @UiThread
  public CreateFleetActNew_ViewBinding(CreateFleetActNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFleetActNew_ViewBinding(final CreateFleetActNew target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.etFleetName = Utils.findRequiredViewAsType(source, R.id.etFleetName, "field 'etFleetName'", EditText.class);
    target.etFleetIntroduction = Utils.findRequiredViewAsType(source, R.id.etFleetIntroduction, "field 'etFleetIntroduction'", EditText.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClickView'");
    tvConfirmView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClickView
    // once and does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Both views call the same method; onClickView switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.siv_choosecity, "method 'onClickView'");
    sivChoosecityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFleetActNew target = this.target;
    // A second unbind throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFleetName = null;
    target.etFleetIntroduction = null;
    target.tv_province = null;

    // Listeners are removed so these views stop calling into the activity after unbinding.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    sivChoosecityView.setOnClickListener(null);
    sivChoosecityView = null;
  }
}
