/*
 * Shows the user's devices in a pull-to-refresh list, labels each with its nickname and expiry
 * date, and opens a detail screen on tap. BaseLCEAct handles loading and adapter wiring and calls
 * createRecycler, getItemLayout and convert here, with paging turned off through
 * getLoadMoreEnable. A detail screen that returns RESULT_OK triggers a reload, and the "is" intent
 * extra turns off the add-device entry.
 */
package com.ellafen.locomotive.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.news.homenew.DeviceDetailActNew;
import com.ellafen.locomotive.ui.home.present.DevicesBLMPresenter;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.ellafen.locomotive.utils.DateUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DevicesAct extends BaseLCEAct<DeviceBean, DevicesBLMPresenter, BaseMvpLCEView<DeviceBean>> {

    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.rcvMineDevices)
    RecyclerView rcvMineDevices;
    /**
     * Request code for the detail screen, matched again in onActivityResult.
     */
    private static final int DEVICE_UPDATE = 100;
    DeviceBean mHomeDevice;
    /**
     * Set from the "is" intent extra in initEvent; when true the title's right button is hidden
     * and onRightClick ignores taps.
     */
    private boolean is = false;


    @Override
    protected boolean getLoadMoreEnable() {
        return false;
    }

    @Override
    protected void initEmpty(TextView view) {

    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Registers the refresh layout with the base class before returning the list, so
        // pull-to-refresh drives this RecyclerView.
        setPtrFrameLayout(ptrFrameLayout);
        return rcvMineDevices;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        ExtraVerticalView extraVerticalView = (ExtraVerticalView) helper.getView(R.id.evvDeviceName);
        extraVerticalView.setTopText(item.getNickname());
        extraVerticalView.setBottomText(item.ENDDATE + " 到期");
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.llItem);
        linearLayout.setSelected(item.ISSELECT);
        // Binding a selected row also stores it as the user's selected device, so this runs each
        // time that row is bound or rebound.
        if (item.ISSELECT) {
            UserUtils.getInstance().updateUserSelectDevice(item);
        }
        long difference = DateUtils.getCalendarDiff(item.ENDDATE);
        // Rows within five days of expiry get a renewal banner: a difference of 3 reads "3 days
        // left until expiry, renew now", 0 reads "expires today", and any negative value reads
        // "device has expired".
        boolean showExpire = difference <= 5;
        TextView tv_expiretime = helper.getView(R.id.tv_expiretime);
        tv_expiretime.setVisibility(showExpire ? View.VISIBLE : View.GONE);
        if (showExpire) {
            tv_expiretime.setText(difference > 0 ?
                    "还剩" + difference + "天到期，立即续费" : difference == 0 ?
                    "今天到期，立即续费" : "设备已到期，立即续费");
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // RESULT_OK is returned on every back press, whether or not anything changed here.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onItemClick(View view, DeviceBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_bean", data);
        UIUtils.startActivityForResult(this, DeviceDetailActNew.class, bundle, DEVICE_UPDATE);
    }

    @Override
    public void onRightClick(View view) {
        if (is) {
            return;
        }
        startActivity(new Intent(this, AddDeviceAct.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the DEVICE_UPDATE request reloads the list through loadData(true);
        // other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DEVICE_UPDATE:
                    Log.e("xlee", "refresh...");
                    loadData(true);
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_devices;
    }

    @NonNull
    @Override
    public DevicesBLMPresenter createPresenter() {
        return new DevicesBLMPresenter();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_mine_devices;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mHomeDevice = UserUtils.getInstance().getUserHomeDevice();

        is = getIntent().getBooleanExtra("is", false);

        if (is) {
            getTitleView().setRightDrawable(null);
        }
    }

}
