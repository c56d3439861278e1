/*
 * Address list screen built on BaseLCEAct with CouponBean items: it hands the base class its
 * RecyclerView, its item layout and an empty-state text with an image, and it turns load-more off.
 * The add-address row opens AddReceiveAddressAct, and the title bar's right button opens
 * AddDeviceAct. Both onLeftClick and the back key set RESULT_OK before finishing.
 */
package com.ellafen.locomotive.news.minenew;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.CouponBean;
import com.ellafen.locomotive.news.minenew.present.ReceiveAddressPresenter;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.ellafen.locomotive.utils.TextViewUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class ReceiveAddressAct extends BaseLCEAct<CouponBean, ReceiveAddressPresenter,BaseMvpLCEView<CouponBean>> {


    @BindView(R.id.rcv_address)
    RecyclerView rcv_address;

    @Override
    @NonNull
    protected RecyclerView createRecycler() {
        // rcv_address stays null until the binding runs, so this returns a usable list only once
        // binding has happened.
        return rcv_address;
    }

    @Override
    protected void initEmpty(TextView emptyView) {
        // Places the empty-list icon above the text of the view that the base class supplies.
        TextViewUtils.setTextViewDrawableTop(emptyView,getResources().getDrawable(R.mipmap.icon_fleet_empty));
        emptyView.setText("还未添加收获地址");
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {

    }

    @Override
    protected void onItemClick(View view, CouponBean couponBean) {

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_receiveaddress;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        // Returning false keeps the base class from enabling load-more for this list.
        return false;
    }

    @OnClick({R.id.siv_addaddress})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.siv_addaddress:
                //添加地址
                UIUtils.startActivity(this,AddReceiveAddressAct.class);
                break;
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Both onLeftClick and the system back key end here with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRightClick(View view) {
        startActivity(new Intent(this,AddDeviceAct.class));
    }

    @Override
    @NonNull
    public ReceiveAddressPresenter createPresenter() {
        return new ReceiveAddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_receive_address;
    }
}
