/*
 * Shows a pull-to-refresh, load-more list of coupons with the adapter_item_coupon row layout. Its
 * data comes from a MineCouponListPresenter built with the user id and "0". The base fragment runs
 * loading. This class supplies the frame and recycler, fills each row, gives the empty state an
 * icon and message, and opens a usage-description dialog from each row. The list reloads on each
 * resume and after a coupon event.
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
import com.ellafen.locomotive.utils.TextViewUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CouponUseDescDialog;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CouponListFra extends BaseLCEFragment<CouponListBean, MineCouponListPresenter> implements MineCouponView {
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.rcvComm)
    RecyclerView rcvComm;
    private CouponUseDescDialog couponDialog;
    public static CouponListFra newInstance() {
        CouponListFra fragment = new CouponListFra();
        return fragment;
    }


    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The refresh frame is registered with the base class here, next to returning the
        // recycler, since both are bound fields of the same layout.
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
    protected int getItemLayout() {
        return R.layout.adapter_item_coupon;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CouponListBean item) {
        ExtraVerticalView extraVerticalView = holder.getView(R.id.evv_name);
        // The expiry line is the fixed "valid until" prefix followed by the date that DateUtils
        // formats.
        String bottom="有效期至："+ DateUtils.strFormatDate(item.getExpireDate());
        extraVerticalView.setBottomText(bottom);
        extraVerticalView.setTopText(item.name);
        holder.setText(R.id.tvprice,item.getDeductAmount());
        // The threshold amount goes between the fixed words, e.g. 50 gives "满50可用": usable from a
        // spend of 50.
        holder.setText(R.id.tv_conditionAmount,"满"+item.getConditionAmount()+"可用");
        // Setting the listener on every bind ties it to the item now shown, so recycled rows never
        // open an older coupon's dialog.
        holder.getView(R.id.ll_todialogusedesc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponExchangeDialog(item);
            }
        });
    }

    @Override
    protected void initEmpty(TextView mTvEmpty) {
        // The empty view gets the no-coupon icon above the text "暂无可用优惠券", meaning no coupons are
        // available.
        TextViewUtils.setTextViewDrawableTop(mTvEmpty,getResources().getDrawable(R.mipmap.icon_nocoupon));
        mTvEmpty.setText("暂无可用优惠券");
    }

    @Override
    protected void onItemClick(View view, CouponListBean item) {

    }

    @Override
    protected void initEvent() {

    }

    public void showCouponExchangeDialog(CouponListBean bean) {
        CouponBean couponBean=new CouponBean();
        // The dialog reads only the content text, so that is all that is copied.
        couponBean.content=bean.content;
        // The cancel lambda looks up couponDialog only on tap, once the assignment is done, so it
        // closes this dialog. Every call replaces the field with a new dialog.
        couponDialog = new CouponUseDescDialog.Builder(getActivity()).
                setBeanInfo(couponBean).
                setCancle(view -> couponDialog.dismiss()).
                create();
        if (couponDialog != null) {
            couponDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads via the presenter's attached view whenever the fragment resumes, so the list is
        // fetched again after returning from other screens.
        getPresenter().getView().loadData(true);
    }

    @NonNull
    @Override
    public MineCouponListPresenter createPresenter() {
        // "0" is the only argument that differs from CouponFailedListFra's presenter, which passes
        // "1".
        return new MineCouponListPresenter(UserUtils.getInstance().getUserId(), "0",this);
    }

    @Override
    public void onGetCouponEvent(BaseResponse response) {
        RxToast.showToastShort(response.msg);
        // The server message is shown first, then the list is loaded again with loadData(true).
        loadData(true);
    }

    @Override
    public void ok(BaseResponse response) {

    }
}
