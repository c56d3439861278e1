/*
 * Butter Knife binding for the fleet QR screen. The constructor finds each of the seven views by
 * id under the source view and stores it in the matching activity field. findRequiredViewAsType
 * throws if an id is absent or the view has another type. unbind nulls the same fields and may run
 * only once.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.locomotive.R;

public class FleetQrCodeActNew_ViewBinding implements Unbinder {
  private FleetQrCodeActNew target;

  @UiThread
  public FleetQrCodeActNew_ViewBinding(FleetQrCodeActNew target) {
    // The one-argument form roots the lookup at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FleetQrCodeActNew_ViewBinding(FleetQrCodeActNew target, View source) {
    this.target = target;

    target.tvFleetName = Utils.findRequiredViewAsType(source, R.id.tvFleetName, "field 'tvFleetName'", TextView.class);
    target.tvFleetIntroduce = Utils.findRequiredViewAsType(source, R.id.tvFleetIntroduce, "field 'tvFleetIntroduce'", TextView.class);
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civAvar, "field 'civAvar'", CircleImageView.class);
    target.tvFleeterName = Utils.findRequiredViewAsType(source, R.id.tvFleeterName, "field 'tvFleeterName'", TextView.class);
    target.tvFleetCount = Utils.findRequiredViewAsType(source, R.id.tvFleetCount, "field 'tvFleetCount'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetQrCodeActNew target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call hits the check
    // above.
    this.target = null;

    target.tvFleetName = null;
    target.tvFleetIntroduce = null;
    target.civAvar = null;
    target.tvFleeterName = null;
    target.tvFleetCount = null;
    target.tv_province = null;
    target.ivQrCode = null;
  }
}
