/*
 * Binds the six views of FleetQrCodeAct's fleet card to the activity's fields. unbind clears them,
 * and a second unbind throws.
 */
package com.ellafen.locomotive.ui.fleet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.locomotive.R;

public class FleetQrCodeAct_ViewBinding implements Unbinder {
  private FleetQrCodeAct target;

  @UiThread
  public FleetQrCodeAct_ViewBinding(FleetQrCodeAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FleetQrCodeAct_ViewBinding(FleetQrCodeAct target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, and the message
    // names the field. A layout change therefore fails here at bind time, not later as a null.
    target.tvFleetName = Utils.findRequiredViewAsType(source, R.id.tvFleetName, "field 'tvFleetName'", TextView.class);
    target.tvFleetIntroduce = Utils.findRequiredViewAsType(source, R.id.tvFleetIntroduce, "field 'tvFleetIntroduce'", TextView.class);
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civAvar, "field 'civAvar'", CircleImageView.class);
    target.tvFleeterName = Utils.findRequiredViewAsType(source, R.id.tvFleeterName, "field 'tvFleeterName'", TextView.class);
    target.tvFleetCount = Utils.findRequiredViewAsType(source, R.id.tvFleetCount, "field 'tvFleetCount'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetQrCodeAct target = this.target;
    // this.target is nulled at once, so a repeated unbind is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFleetName = null;
    target.tvFleetIntroduce = null;
    target.civAvar = null;
    target.tvFleeterName = null;
    target.tvFleetCount = null;
    target.ivQrCode = null;
  }
}
