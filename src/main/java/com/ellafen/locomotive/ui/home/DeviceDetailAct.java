/*
 * Shows one device's details and lets the user rename it, make it the default, open its terminal
 * settings or unbind it. The device arrives as a serialized DeviceBean in the launching intent,
 * and initEvent asks DeviceDetailPresenter for the full details. The presenter answers through the
 * DeviceDetailView callbacks, which fill the rows and the checkbox. Any change that succeeds sets
 * isUpdateSuccess, and leaving through onLeftClick or the back key then returns RESULT_OK so the
 * caller can refresh.
 */
package com.ellafen.locomotive.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.news.homenew.TerminalSettingActNew;
import com.ellafen.locomotive.ui.login.present.DeviceDetailPresenter;
import com.ellafen.locomotive.ui.login.view.DeviceDetailView;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.ExtraLinearView;
import com.ellafen.locomotive.widget.ExtraVerticalView;

/**
 * 设备详情
 */

public class DeviceDetailAct extends BaseMvpAct<DeviceDetailView, DeviceDetailPresenter> implements DeviceDetailView {

    @BindView(R.id.evvName)
    ExtraVerticalView evvName;
    @BindView(R.id.evvPhone)
    ExtraLinearView evvPhone;
    @BindView(R.id.evvVoltage)
    ExtraLinearView evvVoltage;
    @BindView(R.id.evvlevel)
    ExtraLinearView evvlevel;
    @BindView(R.id.evvHeight)
    ExtraLinearView evvHeight;
    @BindView(R.id.evvGpsState)
    ExtraLinearView evvGpsState;
    @BindView(R.id.evvGpsSignal)
    ExtraLinearView evvGpsSignal;
    @BindView(R.id.cbSetDefault)
    CheckBox cbSetDefault;

    /**
     * Request code that ties the rename screen's result back to onActivityResult.
     */
    private static final int EDIT_DEVICENAME = 0x65;

    public static final String DEVICE_BEAN = "device_bean";
    private CommDialog relieveDialog;

    /**
     * Device taken from the intent; it is forwarded to terminal settings, and its version is
     * updated from each detail response.
     */
    DeviceBean itemBean;
    /**
     * Set after a rename, default change or unbind succeeds; decides whether leaving returns
     * RESULT_OK.
     */
    boolean isUpdateSuccess;




    UserInfo userInfo;

    @Override
    protected void initEvent() {

        userInfo = UserUtils.getInstance().getUserInfo();

        // DEVICE_BEAN is also the key used to forward the device to terminal settings.
        itemBean = (DeviceBean) getIntent().getSerializableExtra(DEVICE_BEAN);

        // Without both a device and a logged-in user, no request is sent and the detail rows are
        // never filled.
        if (itemBean != null && userInfo != null) {
            getPresenter().getDeviceDetail(itemBean.UPID, itemBean.IMEI, userInfo.token);
        }


    }




    @OnClick({R.id.sivTerminalSetting,R.id.ivEditDevice, R.id.cbSetDefault, R.id.tvRelieveBind})
    void onClickView(View view) {
        // A fresh bundle for each click; only the rename and terminal setting branches put
        // anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivEditDevice: //编辑设备名称
                bundle.putString("device_upid", itemBean.UPID);
                // The current name is read back from the view rather than the bean, so it reflects
                // the latest detail response.
                bundle.putString("device_nickname", evvName.getTopText());
                UIUtils.startActivityForResult(this, EditDeviceAct.class, bundle, EDIT_DEVICENAME);
                break;

            case R.id.cbSetDefault:
                // The checkbox stays clickable only while the device is not the default, as set in
                // onShowDeviceDetailEvent.
                if (userInfo != null && itemBean!= null) {
                    getPresenter()
                            .setDefaultDevice(userInfo.uid, itemBean.UPID,  userInfo.token);
                }
                break;

            case R.id.sivTerminalSetting://终端设置
                bundle.putSerializable(DEVICE_BEAN, itemBean);
                UIUtils.startActivity(this, TerminalSettingActNew.class, bundle);
                break;
            case R.id.tvRelieveBind: //解绑设备
                showRelieveDialog();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing here.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case EDIT_DEVICENAME:
                // A rename succeeded, so the change is marked for the caller and the details are
                // reloaded to show the new name.
                isUpdateSuccess = true;
                Log.e("xlee", "getDeviceDetail...");
                getPresenter().getDeviceDetail(itemBean.UPID, itemBean.IMEI, userInfo.token);
                break;
        }
    }

    /**
     * 点击解绑,提示解绑
     */
    public void showRelieveDialog() {
        // The lambdas read the relieveDialog field only when a button is clicked, by which time
        // create() has returned and the field holds the dialog.
        relieveDialog = new CommDialog.Builder(this)
                .setTitle("解绑设备")
                .setContentText("解绑后，将无法再次使用。 如有疑问请致电：4000000000")
                .setCancle(v -> relieveDialog.dismiss())
                .setConfirm(v -> {
                    relieveDialog.dismiss();
                    if (itemBean != null && userInfo != null) {
                        // Unbinding sends the stored password together with the token; success
                        // comes back through onUnbindDeviceEvent.
                        getPresenter().unBindDevice(userInfo.uid, itemBean.UPID, itemBean.IMEI, userInfo.psw, userInfo.token);
                    }
                })
                .create();
        if (relieveDialog != null) {
            relieveDialog.show();
        }
    }

    @Override
    public void onLeftClick() {
        // RESULT_OK is set only when something changed; otherwise the caller gets the default
        // result.
        if (isUpdateSuccess) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // Routes the back key through onLeftClick so the result is set the same way on both exits.
        onLeftClick();
    }

    @NonNull
    @Override
    public DeviceDetailPresenter createPresenter() {
        return new DeviceDetailPresenter();
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_device_detail;
    }

    @Override
    public void onShowDeviceDetailEvent(DeviceBean deviceBean) {
        // Keeps the version on the bean that is later forwarded to terminal settings; the other
        // fields are only shown, not stored.
        itemBean.version = deviceBean.version;
        evvName.setTopText(deviceBean.nickname);
        evvName.setBottomText(deviceBean.starttime + "至" + deviceBean.endtime);
        evvPhone.setRightText(deviceBean.mid);
        evvVoltage.setRightText(deviceBean.storage_battery);
        evvlevel.setRightText(deviceBean.cell_battery);
        evvHeight.setRightText(deviceBean.sea_height);
        evvGpsState.setRightText(deviceBean.gps_status);
        evvGpsSignal.setRightText(deviceBean.gps_signal);
        // A default device shows checked and cannot be clicked, so the default request is only
        // sent for a non-default device.
        cbSetDefault.setChecked(deviceBean.isDefault());
        cbSetDefault.setClickable(!deviceBean.isDefault());
    }

    @Override
    public void onUnbindDeviceEvent() {
        // Closes the screen at once with RESULT_OK after a successful unbind.
        isUpdateSuccess = true;
        onLeftClick();
    }

    @Override
    public void onSetDeviceDefaultEvent() {
        isUpdateSuccess = true;
        // Locks the checkbox in its checked state now that this device is the default.
        cbSetDefault.setClickable(false);
        RxToast.showToastShort("设置成功");
    }


}
