/*
 * Assigns the ZBar scanner view and the photo image view of a ScanCodeAct by id from a source
 * view, which defaults to the window's decor view. unbind nulls both fields again.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ellafen.locomotive.R;

public class ScanCodeAct_ViewBinding implements Unbinder {
  private ScanCodeAct target;

  @UiThread
  public ScanCodeAct_ViewBinding(ScanCodeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeAct_ViewBinding(ScanCodeAct target, View source) {
    this.target = target;

    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    target.iv_photoimg = Utils.findRequiredViewAsType(source, R.id.iv_photoimg, "field 'iv_photoimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeAct target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.iv_photoimg = null;
  }
}
