/*
 * Connects PersonInfoActNew to its layout: the constructor finds six clickable views plus
 * etNickName in the given root, fills the activity's civAvar, etNickName and siv_drivinglicense
 * fields, and attaches a debouncing click listener that calls onClickView to each clickable view.
 * Each listened view is kept in its own field so that unbind can detach it. unbind clears the
 * three activity fields and all six listeners, and it throws IllegalStateException if called
 * again.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.SuperItemView;

public class PersonInfoActNew_ViewBinding implements Unbinder {
  private PersonInfoActNew target;

  private View view2131755250;

  private View view2131755429;

  private View view2131755223;

  private View view2131755425;

  private View view2131755428;

  private View view2131755427;

  @UiThread
  public PersonInfoActNew_ViewBinding(PersonInfoActNew target) {
    // Binds against the window's decor view, which holds these views only after the activity's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActNew_ViewBinding(final PersonInfoActNew target, View source) {
    this.target = target;

    View view;
    // The message string names the field and method that need this view; findRequiredView reports
    // it when the id is absent.
    view = Utils.findRequiredView(source, R.id.civAvar, "field 'civAvar' and method 'onClickView'");
    target.civAvar = Utils.castView(view, R.id.civAvar, "field 'civAvar'", ImageView.class);
    view2131755250 = view;
    // Taps pass through ButterKnife's debouncing listener, which ignores clicks arriving in quick
    // succession, and then reach onClickView with the tapped view for its id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
            }
    });
    // etNickName is only a field, so it is found and cast in one step and gets no listener.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.siv_drivinglicense, "field 'siv_drivinglicense' and method 'onClickView'");
    target.siv_drivinglicense = Utils.castView(view, R.id.siv_drivinglicense, "field 'siv_drivinglicense'", SuperItemView.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
            }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClickView'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
            }
    });
    view = Utils.findRequiredView(source, R.id.rl_updatenick, "method 'onClickView'");
    view2131755425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
            }
    });
    view = Utils.findRequiredView(source, R.id.siv_receiveaddress, "method 'onClickView'");
    view2131755428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
            }
    });
    view = Utils.findRequiredView(source, R.id.siv_updatepwd, "method 'onClickView'");
    view2131755427 = view;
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
    PersonInfoActNew target = this.target;
    // Clearing target before the views means a second unbind throws here rather than calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that it holds no references into the unbound
    // layout.
    target.civAvar = null;
    target.etNickName = null;
    target.siv_drivinglicense = null;

    view2131755250.setOnClickListener(null);
    view2131755250 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;
    view2131755427.setOnClickListener(null);
    view2131755427 = null;
  }
}
