/*
 * Shows one device's details and the actions for it. The device arrives as a serializable extra,
 * and initEvent asks the presenter for its full details. The presenter calls back
 * onShowDeviceDetailEvent, onSetDeviceDefaultEvent or onUnbindDeviceEvent. Editing the name,
 * renewing, setting the default or unbinding sets isUpdateSuccess. On leaving, RESULT_OK is
 * returned only when that flag is set, so the device list reloads only after a change.
 */
package com.ellafen.locomotive.news.homenew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.EditDeviceAct;
import com.ellafen.locomotive.ui.login.present.DeviceDetailPresenter;
import com.ellafen.locomotive.ui.login.view.DeviceDetailView;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.ExtraLinearView;
import com.ellafen.locomotive.widget.ExtraVerticalView;

public class DeviceDetailActNew extends BaseMvpAct<DeviceDetailView, DeviceDetailPresenter> implements DeviceDetailView {
    public static final String DEVICE_BEAN = "device_bean";
    /**
     * Request codes for name editing and renewal; a RESULT_OK on either fetches the details again.
     */
    private static final int EDIT_DEVICENAME = 101;
    private static final int TONEW_DEVICENAME = 102;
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
    @BindView(R.id.evv_version)
    ExtraLinearView evv_version;
    @BindView(R.id.elv_elect_door)
    ExtraLinearView elv_elect_door;
    @BindView(R.id.tv_torenew)
    TextView tv_torenew;
    @BindView(R.id.cbSetDefault)
    CheckBox cbSetDefault;
    DeviceBean itemBean;
    UserInfo userInfo;
    private CommDialog relieveDialog;
    /**
     * Set by any action that changed the device; read by onLeftClick to choose the result.
     */
    boolean isUpdateSuccess;

    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();
        itemBean = (DeviceBean) getIntent().getSerializableExtra(DEVICE_BEAN);
        // If the extra or the stored user info is missing, no request is sent and the views keep
        // their layout defaults.
        if (itemBean != null && userInfo != null) {
            getPresenter().getDeviceDetail(itemBean.UPID, itemBean.IMEI, userInfo.token);
        }
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_device_detail_new;
    }

    @OnClick({R.id.siv_updatedevicename, R.id.ivEditDevice, R.id.sivTerminalSetting, R.id.siv_untyingdevice,
            R.id.tv_torenew, R.id.cbSetDefault})
    void onClickView(View v) {
        // Shared by the edit and terminal-setting cases; the renewal case builds its own.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.cbSetDefault:  //设为默认
                if (userInfo != null && itemBean != null) {
                    // Only the request is sent here; the box becomes unclickable once
                    // onSetDeviceDefaultEvent confirms the change.
                    getPresenter().setDefaultDevice(userInfo.uid, itemBean.UPID, userInfo.token);
                }
                break;
            case R.id.tv_torenew: //续费
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable(DEVICE_BEAN, itemBean);
                UIUtils.startActivityForResult(this, ToReNewAct.class, bundle1, TONEW_DEVICENAME);
                break;
            case R.id.ivEditDevice:
            case R.id.siv_updatedevicename:
                bundle.putString("device_upid", itemBean.UPID);
                // Sends the nickname as currently shown, which comes from the last detail
                // response.
                bundle.putString("device_nickname", evvName.getTopText());
                UIUtils.startActivityForResult(this, EditDeviceAct.class, bundle, EDIT_DEVICENAME);
                break;
            case R.id.sivTerminalSetting: // 终端设置
                bundle.putSerializable(DEVICE_BEAN, itemBean);
                UIUtils.startActivity(this, TerminalSettingActNew.class, bundle);
                break;
            case R.id.siv_untyingdevice:  //解绑设备
                showRelieveDialog();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes mark the device as changed and fetch it again, so the name and date range
        // shown are refreshed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_DEVICENAME:  //修改设备昵称
                    isUpdateSuccess = true;
                    Log.e("xlee", "getDeviceDetail...");
                    getPresenter().getDeviceDetail(itemBean.UPID, itemBean.IMEI, userInfo.token);
                    break;
                case TONEW_DEVICENAME: //设备延期服务
                    //刷新下更新界面
                    isUpdateSuccess = true;
                    getPresenter().getDeviceDetail(itemBean.UPID, itemBean.IMEI, userInfo.token);
                    break;
            }
        }
    }

    /**
     * 解绑设备的时候，弹出温馨提示
     */
    public void showRelieveDialog() {
        // The button lambdas read the relieveDialog field, which create() has assigned before any
        // button can be pressed.
        relieveDialog = new CommDialog.Builder(this)
                .setTitle("解绑设备")
                .setContentText("解绑后，将无法再次使用。 如有疑问请致电：4000000000")
                .setCancle(v -> relieveDialog.dismiss())
                .setConfirm(v -> {
                    relieveDialog.dismiss();
                    // Unbinding sends the stored password and token along with the device ids; the
                    // result arrives through onUnbindDeviceEvent.
                    if (itemBean != null && userInfo != null) {
                        //解绑设备
                        getPresenter().unBindDevice(userInfo.uid, itemBean.UPID, itemBean.IMEI,
                                userInfo.psw, userInfo.token);
                    }
                })
                .create();
        if (relieveDialog != null) {
            relieveDialog.show();
        }
    }

    @Override
    public void onLeftClick() {
        // Without a change, no result is set, so the caller receives Android's default
        // RESULT_CANCELED and skips reloading.
        if (isUpdateSuccess)
            setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        onLeftClick();
    }

    @NonNull
    @Override
    public DeviceDetailPresenter createPresenter() {
        return new DeviceDetailPresenter();
    }

    @Override
    public void onShowDeviceDetailEvent(DeviceBean bean) {
        // Copies version and nickname into the bean passed in, so screens later given itemBean,
        // such as terminal settings and renewal, see the fetched values.
        itemBean.version = bean.version;
        itemBean.devicedetail_nickname = bean.nickname;
        evvName.setTopText(bean.nickname);
        evvName.setBottomText(bean.starttime + "至" + bean.endtime);
        evvPhone.setRightText(bean.mid);
        evvVoltage.setRightText(bean.storage_battery);//电瓶电压
        evvlevel.setRightText(bean.cell_battery);//电瓶电量
        evvHeight.setRightText(bean.sea_height);//海拔
        evvGpsState.setRightText(bean.gps_status);//定位状态
        evvGpsSignal.setRightText(bean.gps_signal);//gps信号
        cbSetDefault.setChecked(bean.isDefault());
        // When the device is already the default, the box stays checked and cannot be clicked, so
        // it can't be unset from here.
        cbSetDefault.setClickable(!bean.isDefault());
        //设备固件版本号
        evv_version.setRightText(bean.version);
        //电子围栏
        elv_elect_door.setRightText(bean.elec_door);
        // The renewal link appears only after details have loaded.
        tv_torenew.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUnbindDeviceEvent() {
        // After unbinding, the screen closes with RESULT_OK so the device list drops the device.
        isUpdateSuccess = true;
        onLeftClick();
    }

    @Override
    public void onSetDeviceDefaultEvent() {
        isUpdateSuccess = true;
        // Blocks further clicks on the box after the server confirms the new default.
        cbSetDefault.setClickable(false);
        RxToast.showToastShort("设置成功");
    }

}
