/*
 * Lists the user's devices and lets them pick which device the home screen shows. The base list
 * activity fills the recycler, and convert binds each row: nickname, end date, a checkbox for the
 * selected device, and a renewal notice when the end date is five days away or less. Checking a
 * device other than the current home device stores it as the selection, flags the home screen for
 * refresh, and closes with RESULT_OK. Tapping a row opens the detail screen for a result, and a
 * RESULT_OK from it reloads the list.
 */
package com.ellafen.locomotive.news.homenew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.ui.home.present.DevicesBLMPresenter;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.ellafen.locomotive.utils.DateUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChangeDevicesAct extends BaseLCEAct<DeviceBean, DevicesBLMPresenter, BaseMvpLCEView<DeviceBean>> {
    public static final String DEFAULT_DEVICE = "default_device";
    /**
     * Request code for the detail screen; onActivityResult matches it to decide whether to reload
     * the list.
     */
    private static final int DEVICE_UPDATE = 100;
    @BindView(R.id.rcvMineDevices)
    RecyclerView rcvMineDevices;

    /**
     * Device the home screen shows now, read in initEvent; the checkbox handler compares IMEIs
     * against it, so it must be loaded before any row can be clicked.
     */
    DeviceBean mHomeDevice;

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return rcvMineDevices;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_changedevices;
    }

    /**
     * Binds one row; it runs again whenever a recycled view is reused for another item.
     */
    @Override
    protected void convert(BaseViewHolder helper, final DeviceBean item) {
        ExtraVerticalView evvDeviceName = (ExtraVerticalView) helper.getView(R.id.evvDeviceName);
        evvDeviceName.setTopText(item.getNickname());
        evvDeviceName.setBottomText(item.ENDDATE + " 到期");
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.cbCheck);
        LinearLayout llItem = (LinearLayout) helper.getView(R.id.llItem);
        llItem.setSelected(item.ISSELECT);
        checkBox.setChecked(item.ISSELECT);
        // The selected item writes itself to UserUtils each time its row is bound, so the stored
        // selection follows the latest loaded list.
        if (item.ISSELECT) {
            UserUtils.getInstance().updateUserSelectDevice(item);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so tapping the home device's own box
                // re-checks it and returns, and the current device cannot be deselected.
                // TextUtils.equals also treats two null IMEIs as equal.
                if (TextUtils.equals(item.IMEI, mHomeDevice.IMEI)) {
                    checkBox.setChecked(true);
                    return;
                }
                UserUtils.getInstance().updateUserSelectDevice(item);
                //保存是否需要更新首页车的状态
                UserUtils.getInstance().isUpdateHomeDeviceStatus(true);
                // RESULT_OK tells the caller a new device was chosen.
                setResult(RESULT_OK);
                finish();

            }
        });
        //到期显示样式
        long day = DateUtils.getCalendarDiff(item.ENDDATE);
        // The notice appears only at five days or fewer, based on the value
        // DateUtils.getCalendarDiff returns for ENDDATE; for example 3 gives the "3 days left"
        // text, 0 gives the "expires today" text, and -2 gives the "already expired" text.
        boolean showLayew = day <= 5;
        // GONE is set explicitly because rows are recycled, and a reused row could otherwise keep
        // an earlier item's notice.
        helper.getView(R.id.tv_expiretime).setVisibility(showLayew ? View.VISIBLE : View.GONE);
        if (showLayew) {
            TextView view = (TextView) helper.getView(R.id.tv_expiretime);
            String result = "";
            if (day > 0) {
                result = "还剩" + day + "天到期，立即续费";
            } else if (day == 0) {
                result = "今天到期，立即续费";
            } else {
                result = "设备已到期，立即续费";
            }
            view.setText(result);
        }

    }

    @Override
    protected boolean getLoadMoreEnable() {
        // All devices come in one load, with no paging.
        return false;
    }

    @Override
    protected void initEmpty(TextView emptyView) {
        //暂无车辆 不需要修改
    }

    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Back always returns RESULT_OK, whether or not the selection changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onItemClick(View view, DeviceBean itemBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DeviceDetailActNew.DEVICE_BEAN, itemBean);
        // The detail screen returns RESULT_OK only after it changed something, which triggers the
        // reload below.
        UIUtils.startActivityForResult(this, DeviceDetailActNew.class, bundle, DEVICE_UPDATE);
    }

    @Override
    public void onRightClick(View view) {
        // Started without a result, so this code does not reload the list after a device is added.
        startActivity(new Intent(this, AddDeviceAct.class));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen reloads the list, through the base
        // class's loadData.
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
    @NonNull
    public DevicesBLMPresenter createPresenter() {
        return new DevicesBLMPresenter();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_home_changedevices;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The home device is read once when the screen starts; later changes made elsewhere are
        // not picked up until the screen is reopened.
        mHomeDevice = UserUtils.getInstance().getUserHomeDevice();
    }
}
