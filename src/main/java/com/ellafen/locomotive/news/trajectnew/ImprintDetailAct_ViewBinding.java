/*
 * Looks up the views of an ImprintDetailAct screen by id and stores them in the activity's fields.
 * It also routes clicks from six views (play, second play, edit, delete, share, back) to the
 * activity's single onClickView handler. The constructor must run on the UI thread after the
 * activity's layout is in place, because every lookup is required and fails when an id is missing.
 * unbind() is the reverse step and may be called only once: it nulls every field it assigned and
 * detaches every click listener it attached.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.amap.MapBoxView;

public class ImprintDetailAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value means the bindings have already been
   * cleared.
   */
  private ImprintDetailAct target;

  /**
   * This field and the five like it keep the views that received click listeners, so that unbind()
   * can remove those listeners even for views the activity has no field for.
   */
  private View view2131755356;

  private View view2131755374;

  private View view2131755378;

  private View view2131755379;

  private View view2131755372;

  private View view2131755243;

  @UiThread
  public ImprintDetailAct_ViewBinding(ImprintDetailAct target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched; setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImprintDetailAct_ViewBinding(final ImprintDetailAct target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rcv_mineimprint = Utils.findRequiredViewAsType(source, R.id.rcv_mineimprint, "field 'rcv_mineimprint'", RecyclerView.class);
    target.tv_imprinttitle = Utils.findRequiredViewAsType(source, R.id.tv_imprinttitle, "field 'tv_imprinttitle'", TextView.class);
    target.tv_imprinttime = Utils.findRequiredViewAsType(source, R.id.tv_imprinttime, "field 'tv_imprinttime'", TextView.class);
    target.ll_impriner = Utils.findRequiredViewAsType(source, R.id.ll_impriner, "field 'll_impriner'", LinearLayout.class);
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civAvar, "field 'civAvar'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", LinearLayout.class);
    target.ll_editdel = Utils.findRequiredViewAsType(source, R.id.ll_editdel, "field 'll_editdel'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This view is stored as a plain View with no cast, so any widget type with this id is
    // accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Views that are both fields and click targets follow a fixed sequence: look up, cast into the
    // field, remember in a listener field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClickView'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view2131755356 = view;
    // Every listener forwards the clicked view to onClickView, so that handler must tell the six
    // sources apart by the view it receives; the debouncing base class suppresses rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plays, "field 'iv_plays' and method 'onClickView'");
    target.iv_plays = Utils.castView(view, R.id.iv_plays, "field 'iv_plays'", ImageView.class);
    view2131755374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.otherData0 = Utils.findRequiredViewAsType(source, R.id.other_data0, "field 'otherData0'", TextView.class);
    target.otherData1 = Utils.findRequiredViewAsType(source, R.id.other_data1, "field 'otherData1'", TextView.class);
    target.otherData2 = Utils.findRequiredViewAsType(source, R.id.other_data2, "field 'otherData2'", TextView.class);
    target.otherData3 = Utils.findRequiredViewAsType(source, R.id.other_data3, "field 'otherData3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_editimprint, "field 'iv_editimprint' and method 'onClickView'");
    target.iv_editimprint = Utils.castView(view, R.id.iv_editimprint, "field 'iv_editimprint'", ImageView.class);
    view2131755378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivdelimprint, "field 'ivdelimprint' and method 'onClickView'");
    target.ivdelimprint = Utils.castView(view, R.id.ivdelimprint, "field 'ivdelimprint'", ImageView.class);
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mapBoxView = Utils.findRequiredViewAsType(source, R.id.mapBoxView, "field 'mapBoxView'", MapBoxView.class);
    target.mapBoxViews = Utils.findRequiredViewAsType(source, R.id.mapBoxViews, "field 'mapBoxViews'", MapBoxView.class);
    target.ll_nopointremark = Utils.findRequiredViewAsType(source, R.id.ll_nopointremark, "field 'll_nopointremark'", LinearLayout.class);
    target.tv_nopointContent = Utils.findRequiredViewAsType(source, R.id.tv_nopointContent, "field 'tv_nopointContent'", TextView.class);
    // ll_share and ivBack only get click handling; the activity has no field assigned for either,
    // so the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickView'");
    view2131755372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickView'");
    view2131755243 = view;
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
    // Copying to a local and nulling the field first makes a second unbind() throw instead of
    // clearing twice.
    ImprintDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views held by the activity; after this, any code that
    // touches these fields sees null.
    target.rcv_mineimprint = null;
    target.tv_imprinttitle = null;
    target.tv_imprinttime = null;
    target.ll_impriner = null;
    target.civAvar = null;
    target.tv_nickname = null;
    target.map_layout = null;
    target.ll_editdel = null;
    target.tv_title = null;
    target.view = null;
    target.iv_play = null;
    target.iv_plays = null;
    target.rl_content = null;
    target.startAddress = null;
    target.startTime = null;
    target.endAddress = null;
    target.endTime = null;
    target.otherData0 = null;
    target.otherData1 = null;
    target.otherData2 = null;
    target.otherData3 = null;
    target.iv_editimprint = null;
    target.ivdelimprint = null;
    target.mapBoxView = null;
    target.mapBoxViews = null;
    target.ll_nopointremark = null;
    target.tv_nopointContent = null;

    // Each anonymous listener holds the activity captured in the constructor, so clearing the
    // listeners drops those references along with the views.
    view2131755356.setOnClickListener(null);
    view2131755356 = null;
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
    view2131755378.setOnClickListener(null);
    view2131755378 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755372.setOnClickListener(null);
    view2131755372 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
  }
}
