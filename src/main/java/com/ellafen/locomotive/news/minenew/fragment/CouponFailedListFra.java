/*
 * Shows a pull-to-refresh list of coupons with load-more enabled, using the
 * adapter_item_coupon_failed row layout. Its data comes from a MineCouponListPresenter built with
 * the user id and "1". The base fragment drives loading. This class supplies the refresh frame and
 * recycler, fills each row, and opens a usage-description dialog when a row's description area is
 * tapped. The list is reloaded on every resume and after a coupon event.
 */
package com.ellafen.locomotive.news.minenew.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEFragment;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.CouponBean;
import com.ellafen.locomotive.bean.CouponListBean;
import com.ellafen.locomotive.news.minenew.present.MineCouponListPresenter;
import com.ellafen.locomotive.news.minenew.view.MineCouponView;
import com.ellafen.locomotive.utils.DateUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CouponUseDescDialog;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CouponFailedListFra extends BaseLCEFragment<CouponListBean, MineCouponListPresenter> implements MineCouponView {
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.rcvComm)
    RecyclerView rcvComm;
    private CouponUseDescDialog couponDialog;
    public static CouponFailedListFra newInstance() {
        CouponFailedListFra fragment = new CouponFailedListFra();
        return fragment;
    }


    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Hands the bound pull-to-refresh frame to the base class while returning the bound
        // recycler, so both come from the same inflated layout.
        setPtrFrameLayout(ptrFrameLayout);
        return rcvComm;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    public boolean getShowLoadMoreEnd() {
        return false;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_rcvlist_comm;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads through the presenter's attached view each time the fragment returns to the
        // foreground.
        getPresenter().getView().loadData(true);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.adapter_item_coupon_failed;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CouponListBean item) {
        ExtraVerticalView extraVerticalView = holder.getView(R.id.evv_name);
        // The bottom line is the fixed "valid until" prefix plus the date formatted by DateUtils;
        // the top line is the coupon name.
        String bottom="有效期至："+ DateUtils.strFormatDate(item.getExpireDate());
        extraVerticalView.setBottomText(bottom);
        extraVerticalView.setTopText(item.name);
        holder.setText(R.id.tvprice,item.getDeductAmount());
        // Wraps the threshold amount, e.g. 100 becomes "满100可用", meaning usable once spending
        // reaches 100.
        holder.setText(R.id.tv_conditionAmount,"满"+item.getConditionAmount()+"可用");
        // A fresh listener is set on each bind, so a recycled row opens the dialog for the item it
        // currently shows.
        holder.getView(R.id.ll_todialogusedesc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponExchangeDialog(item);
            }
        });
    }


    @Override
    protected void initEmpty(TextView mTvEmpty) {

    }

    @Override
    protected void onItemClick(View view, CouponListBean item) {

    }

    @Override
    protected void initEvent() {

    }

    public void showCouponExchangeDialog(CouponListBean bean) {
        // Only the content text is copied into the CouponBean the dialog reads.
        CouponBean couponBean=new CouponBean();
        couponBean.content=bean.content;
        // The cancel lambda reads the couponDialog field only when tapped, after the assignment
        // has finished, so it dismisses this same dialog. Each call builds a new dialog and
        // replaces the field.
        couponDialog = new CouponUseDescDialog.Builder(getActivity()).
                setBeanInfo(couponBean).
                setCancle(view -> couponDialog.dismiss()).
                create();
        if (couponDialog != null) {
            couponDialog.show();
        }
    }

    @NonNull
    @Override
    public MineCouponListPresenter createPresenter() {
        // The "1" argument is the only difference from CouponListFra's presenter, which gets "0".
        return new MineCouponListPresenter(UserUtils.getInstance().getUserId(), "1",this);
    }

    @Override
    public void onGetCouponEvent(BaseResponse response) {
        RxToast.showToastShort(response.msg);
        // Shows the server message, then reloads the list with loadData(true).
        loadData(true);
    }

    @Override
    public void ok(BaseResponse response) {

    }
}
