/*
 * Binds the views of a HomeFraNew target from a source view tree and sends taps on seventeen of
 * them to the target's single onClick method. The constructor looks up each required view by id,
 * casts it into the matching target field where one exists, and keeps every clickable view in a
 * private field of its own. unbind later uses those private fields to detach the listeners, after
 * nulling all twenty-two target fields and the stored target. Construction and unbind must pair
 * one to one: a second unbind throws IllegalStateException, because the first one leaves target
 * null.
 */
package com.ellafen.locomotive.news.homenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.ExtraLinearView;
import com.ellafen.locomotive.widget.news.ExtraHomeRidingLayoutNew;
import com.ellafen.locomotive.widget.news.ExtraVerticalImgTextView;

public class HomeFraNew_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null value is how unbind tells that the
   * binding was already released.
   */
  private HomeFraNew target;

  /**
   * This and the following sixteen view fields each keep one view that was given a click listener,
   * so unbind can remove it. Views with no target field, such as the ivScan view kept in
   * view2131755214, are reachable only through these fields.
   */
  private View view2131755244;

  private View view2131755709;

  private View view2131755713;

  private View view2131755711;

  private View view2131755719;

  private View view2131755417;

  private View view2131755724;

  private View view2131755401;

  private View view2131755214;

  private View view2131755702;

  private View view2131755705;

  private View view2131755727;

  private View view2131755722;

  private View view2131755723;

  private View view2131755721;

  private View view2131755726;

  private View view2131755725;

  @UiThread
  public HomeFraNew_ViewBinding(final HomeFraNew target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: find it, cast it into the target field
    // if there is one, save it in its private field, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvDevices, "field 'tvDevices' and method 'onClick'");
    target.tvDevices = Utils.castView(view, R.id.tvDevices, "field 'tvDevices'", TextView.class);
    view2131755244 = view;
    // Every listener hands the tapped view to target.onClick, so onClick must tell the seventeen
    // views apart by their id. The debouncing base class calls doClick and ignores a click that
    // comes too soon after one it has just handled, which keeps a double tap from running onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRidingToDay, "field 'tvRidingToDay' and method 'onClick'");
    target.tvRidingToDay = Utils.castView(view, R.id.tvRidingToDay, "field 'tvRidingToDay'", TextView.class);
    view2131755709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRidingWeek, "field 'tvRidingWeek' and method 'onClick'");
    target.tvRidingWeek = Utils.castView(view, R.id.tvRidingWeek, "field 'tvRidingWeek'", TextView.class);
    view2131755713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRidingMonth, "field 'tvRidingMonth' and method 'onClick'");
    target.tvRidingMonth = Utils.castView(view, R.id.tvRidingMonth, "field 'tvRidingMonth'", TextView.class);
    view2131755711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to ehrlSpeed the views are only assigned, with no listener, so they need no
    // private field and unbind only nulls them on the target.
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.ivFirst, "field 'ivFirst'", ImageView.class);
    target.ivSecend = Utils.findRequiredViewAsType(source, R.id.ivSecend, "field 'ivSecend'", ImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.ivThird, "field 'ivThird'", ImageView.class);
    target.elvMileage = Utils.findRequiredViewAsType(source, R.id.elvMileage, "field 'elvMileage'", ExtraLinearView.class);
    target.elvMaxTime = Utils.findRequiredViewAsType(source, R.id.elvMaxTime, "field 'elvMaxTime'", ExtraLinearView.class);
    target.elvSpeedHour = Utils.findRequiredViewAsType(source, R.id.elvSpeedHour, "field 'elvSpeedHour'", ExtraLinearView.class);
    target.elvTime = Utils.findRequiredViewAsType(source, R.id.elvTime, "field 'elvTime'", ExtraLinearView.class);
    target.ehrlMile = Utils.findRequiredViewAsType(source, R.id.ehrlMile, "field 'ehrlMile'", ExtraHomeRidingLayoutNew.class);
    target.ehrlTime = Utils.findRequiredViewAsType(source, R.id.ehrlTime, "field 'ehrlTime'", ExtraHomeRidingLayoutNew.class);
    target.ehrlSpeed = Utils.findRequiredViewAsType(source, R.id.ehrlSpeed, "field 'ehrlSpeed'", ExtraHomeRidingLayoutNew.class);
    // cbAppLockState is cast to TextView, so the target field must accept a TextView, whatever the
    // view's id suggests.
    view = Utils.findRequiredView(source, R.id.cbAppLockState, "field 'cbAppLockState' and method 'onClick'");
    target.cbAppLockState = Utils.castView(view, R.id.cbAppLockState, "field 'cbAppLockState'", TextView.class);
    view2131755719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRankName = Utils.findRequiredViewAsType(source, R.id.tvRankName, "field 'tvRankName'", TextView.class);
    target.tv_usedintegral = Utils.findRequiredViewAsType(source, R.id.tv_usedintegral, "field 'tv_usedintegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_minesissign, "field 'tv_minesissign' and method 'onClick'");
    target.tv_minesissign = Utils.castView(view, R.id.tv_minesissign, "field 'tv_minesissign'", TextView.class);
    view2131755417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evv_callpolice, "field 'evv_callpolice' and method 'onClick'");
    // evv_callpolice is the one listened view cast to the custom ExtraVerticalImgTextView type; a
    // layout that puts another view type under this id fails here.
    target.evv_callpolice = Utils.castView(view, R.id.evv_callpolice, "field 'evv_callpolice'", ExtraVerticalImgTextView.class);
    view2131755724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the id differ here: mSwipeLayout is bound from swipe_ly.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.rcv_imprint = Utils.findRequiredViewAsType(source, R.id.rcv_imprint, "field 'rcv_imprint'", RecyclerView.class);
    // fl_imprintempty is both a target field and a click target, so it appears in both clearing
    // blocks of unbind.
    view = Utils.findRequiredView(source, R.id.fl_imprintempty, "field 'fl_imprintempty' and method 'onClick'");
    target.fl_imprintempty = Utils.castView(view, R.id.fl_imprintempty, "field 'fl_imprintempty'", FrameLayout.class);
    view2131755401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, each view only needs the listener. The description names just the method, and
    // the view is kept only in its private field, never on the target.
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onClick'");
    view2131755214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCallPhone, "method 'onClick'");
    view2131755702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewAll, "method 'onClick'");
    view2131755705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mineimprint, "method 'onClick'");
    view2131755727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evv_recharge, "method 'onClick'");
    view2131755722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evv_minefleet, "method 'onClick'");
    view2131755723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evitv_mineimprint, "method 'onClick'");
    view2131755721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_torank, "method 'onClick'");
    view2131755726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tomineintegral, "method 'onClick'");
    view2131755725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in a fixed order: take the target, reject a repeat call, drop the
   * stored reference, null the target's fields, then detach and drop each listened view.
   * Subclasses that override it must call this version, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFraNew target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again, so
    // misuse of the binding's lifecycle shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the null check above catches any later call even
    // though the local copy is still used below.
    this.target = null;

    // Leaves the target with no references into the released view tree; the views themselves are
    // not removed or changed here.
    target.tvDevices = null;
    target.tvRidingToDay = null;
    target.tvRidingWeek = null;
    target.tvRidingMonth = null;
    target.ivFirst = null;
    target.ivSecend = null;
    target.ivThird = null;
    target.elvMileage = null;
    target.elvMaxTime = null;
    target.elvSpeedHour = null;
    target.elvTime = null;
    target.ehrlMile = null;
    target.ehrlTime = null;
    target.ehrlSpeed = null;
    target.cbAppLockState = null;
    target.tvRankName = null;
    target.tv_usedintegral = null;
    target.tv_minesissign = null;
    target.evv_callpolice = null;
    target.mSwipeLayout = null;
    target.rcv_imprint = null;
    target.fl_imprintempty = null;

    // Each listener is an anonymous class that captures target, so removing it stops the view from
    // keeping the target reachable. The private field is then cleared as well.
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
    view2131755709.setOnClickListener(null);
    view2131755709 = null;
    view2131755713.setOnClickListener(null);
    view2131755713 = null;
    view2131755711.setOnClickListener(null);
    view2131755711 = null;
    view2131755719.setOnClickListener(null);
    view2131755719 = null;
    view2131755417.setOnClickListener(null);
    view2131755417 = null;
    view2131755724.setOnClickListener(null);
    view2131755724 = null;
    view2131755401.setOnClickListener(null);
    view2131755401 = null;
    view2131755214.setOnClickListener(null);
    view2131755214 = null;
    view2131755702.setOnClickListener(null);
    view2131755702 = null;
    view2131755705.setOnClickListener(null);
    view2131755705 = null;
    view2131755727.setOnClickListener(null);
    view2131755727 = null;
    view2131755722.setOnClickListener(null);
    view2131755722 = null;
    view2131755723.setOnClickListener(null);
    view2131755723 = null;
    view2131755721.setOnClickListener(null);
    view2131755721 = null;
    view2131755726.setOnClickListener(null);
    view2131755726 = null;
    view2131755725.setOnClickListener(null);
    view2131755725 = null;
  }
}
