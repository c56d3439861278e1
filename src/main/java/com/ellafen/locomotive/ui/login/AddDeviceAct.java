/*
 * Screen for binding a device. It prefills the device id and password from a DeviceBean, taken
 * either from the launching intent or from the scanner screen's result. It lets the user request
 * an SMS code and submits the name, id, password, phone and code through DevicesPresenter. The
 * code and add-device requests carry a user token. When no token is stored, the screen first calls
 * getToken with the push registration id, or a "nopushid" fallback, plus a type flag, and
 * onGetTokenEvent resumes the pending action: 1 sends the code, 2 adds the device. mTicker runs a
 * 60-second countdown on the get-code button through that view's handler.
 */
package com.ellafen.locomotive.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.XEditText;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.ScanCodeAct;
import com.ellafen.locomotive.ui.login.present.DevicesPresenter;
import com.ellafen.locomotive.ui.login.view.DevicesView;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class AddDeviceAct extends BaseMvpAct<DevicesView, DevicesPresenter> implements DevicesView {


    @BindView(R.id.xtDeviceName)
    XEditText xtDeviceName;
    @BindView(R.id.xtDeviceMid)
    XEditText xtDeviceMid;
    @BindView(R.id.xtMidPwd)
    XEditText xtMidPwd;
    @BindView(R.id.xtPhone)
    XEditText xtPhone;
    @BindView(R.id.xtCode)
    XEditText xtCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    /**
     * Request code used to start ScanCodeAct; onActivityResult matches it to pick out the
     * scanner's result.
     */
    private static final int SCAN_CODE = 100;

    /**
     * Cached user token. It is reloaded from UserUtils on resume and on every click, and
     * overwritten by onGetTokenEvent; while it is empty, any request first fetches a token.
     */
    private String mToken;

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_add_device;
    }

    @Override
    protected void initEvent() {
        // The extra may be absent; setDeviceInfo ignores null, so the fields then stay empty.
        DeviceBean deviceBean = (DeviceBean) getIntent().getSerializableExtra("DeviceBean");
        setDeviceInfo(deviceBean);
        // Asks for camera and storage up front so that a later tap on the scan icon can open the
        // scanner directly.
        checkPermission();
    }

    /**
     * JPush registration id used as the identity when fetching a token; it may be empty while push
     * registration has not completed, which is why the click handlers have a fallback id.
     */
    private String registrationId;


    @Override
    protected void onResume() {
        super.onResume();
        // Wrapped so that a failing lookup leaves mToken as it was and the screen still resumes.
        try {
            mToken = UserUtils.getInstance().getUserToken();
        } catch (Exception e) {
            e.printStackTrace();
        }

        registrationId = JPushInterface.getRegistrationID(App.getAppContext());
        // Prefetches a token only when a push id exists and no token is stored; type 0 matches
        // neither branch of onGetTokenEvent, so the token is just stored and no request follows.
        if (!TextUtils.isEmpty(registrationId) && TextUtils.isEmpty(mToken)) {
            Log.e("xlee", "onResume..registrationId.." + registrationId);
            getPresenter().getToken(registrationId, false, false, 0);
        }
    }

    @OnClick({R.id.tvConfirm, R.id.tvGetCode, R.id.ivScan})
    void onClickView(View v) {

        String errorMsg = null;

        // Refreshed on each click so that a token saved since onResume is used rather than fetched
        // again.
        try {
            mToken = UserUtils.getInstance().getUserToken();
            registrationId = JPushInterface.getRegistrationID(App.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (v.getId()) {
            case R.id.tvConfirm:
                // Checks run in order and stop at the first failure; the message is shown once,
                // after the switch.
                if (TextUtils.isEmpty(xtDeviceName.getText())) {
                    errorMsg = "请输入设备名称";
                } else if (TextUtils.isEmpty(xtDeviceMid.getText())) {
                    errorMsg = getString(R.string.please_enter_mid);
                } else if (TextUtils.isEmpty(xtMidPwd.getText())) {
                    errorMsg = getString(R.string.please_enter_mid_password);
                } else if (!xtPhone.isMatchPhone()) {
                    errorMsg = "手机号格式错误";
                } else if (TextUtils.isEmpty(xtCode.getText())) {
                    errorMsg = "请输入验证码";
                } else {
                    // With no token, getToken with type 2 defers the submission; onGetTokenEvent
                    // then calls toAddDevice with the new token.
                    if (TextUtils.isEmpty(mToken)) {
                        if (TextUtils.isEmpty(registrationId)) {
                            Log.e("xlee", "check...registerId..is..null..");
                            long curTime = System.currentTimeMillis();
                            Log.e("xlee", "onClickView..curTime.." + curTime);
                            // The fallback id is "nopushid" followed by the current millisecond
                            // clock, so each tap sends a different id.
                            String pushId = "nopushid" + curTime;
                            getPresenter().getToken(pushId, true, true, 2);
                        } else {
                            Log.e("xlee", "check...onClickView..getToken...");
                            getPresenter().getToken(registrationId, true, true, 2);
                        }
                    } else {
                        toAddDevice();
                    }
                }
                break;
            case R.id.ivScan:
                // If the camera is denied, the permissions are requested again instead of opening
                // the scanner, so the user has to tap again after granting.
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    checkPermission();
                } else {
                    UIUtils.startActivityForResult(this, ScanCodeAct.class, SCAN_CODE);
                }
                break;
            case R.id.tvGetCode:
                if (!xtPhone.isMatchPhone()) {
                    errorMsg = "手机号格式错误";
                } else {
                    // The button is disabled and the countdown starts before the code is
                    // requested; only mTicker re-enables it, when time reaches 0.
                    tvGetCode.setEnabled(false);
                    tvGetCode.getHandler().post(mTicker);
                    // Type 1 makes onGetTokenEvent call toSendCode once the token arrives.
                    if (TextUtils.isEmpty(mToken)) {
                        if (TextUtils.isEmpty(registrationId)) {
                            Log.e("xlee", "check...registerId..is..null..");
                            long curTime = System.currentTimeMillis();
                            Log.e("xlee", "onClickView..curTime.." + curTime);
                            String pushId = "nopushid" + curTime;
                            getPresenter().getToken(pushId, true, true, 1);
                        } else {
                            Log.e("xlee", "check...onClickView..getToken...");
                            getPresenter().getToken(registrationId, true, true, 1);
                        }

                    } else {
                        toSendCode();
                    }
                }
                break;
        }
        // At most one branch sets errorMsg, so a single toast is shown, and none on success.
        if (errorMsg != null) RxToast.showToastShort(errorMsg);
    }

    /**
     * All three permissions are requested together whenever any one of them is missing.
     */
    private void checkPermission() {
        String perms[] = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Ask for the missing permissions
            EasyPermissions.requestPermissions(this, "获取应用相关权限", 100, perms);
        }
    }

    private void toSendCode() {
        //请求验证码
        getPresenter().getCode(xtPhone.getText().toString(), mToken);
    }


    /**
     * Seconds left on the countdown; mTicker decrements it and resets it to 60 when it runs out.
     */
    public int time = 60;
    /**
     * Each run shows the current value and then decrements it. Starting from 60 the button reads
     * 60s, 59s … 1s; the 61st run restores the label, enables the button and stops rescheduling.
     */
    private final Runnable mTicker = new Runnable() {
        public void run() {
            if (time <= 0) {
                tvGetCode.setText(R.string.login_code_get);
                tvGetCode.setEnabled(true);
                time = 60;
                return;
            } else {
                tvGetCode.setText(String.format("%ds", time--));
            }
            long now = SystemClock.uptimeMillis();
            // Aligns the next tick to the next whole second of uptime, e.g. now = 12345 gives next
            // = 12345 + 655 = 13000.
            long next = now + (1000 - now % 1000);
            tvGetCode.getHandler().postAtTime(mTicker, next);
        }
    };


    @Override
    protected void onDestroy() {
        // Drops pending ticks so the countdown does not touch the view after the activity is
        // destroyed.
        tvGetCode.getHandler().removeCallbacks(mTicker);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and a null intent carries no bean.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_CODE:
                    if (data == null) return;
                    DeviceBean deviceBean = (DeviceBean) data.getSerializableExtra("DeviceBean");
                    setDeviceInfo(deviceBean);
                    break;
            }
        }

    }

    /**
     * Fills only the id and password; the device name is left for the user to type.
     */
    void setDeviceInfo(DeviceBean deviceBean) {
        if (deviceBean == null) return;
        xtDeviceMid.setText(deviceBean.mid);
        xtMidPwd.setText(deviceBean.midPsw);
    }


    @NonNull
    @Override
    public DevicesPresenter createPresenter() {
        return new DevicesPresenter();
    }

    @Override
    public void onAddDeviceEvent() {
        RxToast.showToastShort("添加设备成功");
    }

    /**
     * The code response needs no UI change here; the countdown was already started on tap.
     */
    @Override
    public void onAddDeviceGetCodeEvent(UserInfo d_userInfo) {

    }

    /**
     * Type 1 (code) and type 2 (add) resume the tapped action; type 0 from onResume only stores
     * the token.
     */
    @Override
    public void onGetTokenEvent(String d_token, int type) {
        mToken = d_token;
        if (type == 1) {
            toSendCode();
        } else if (type == 2) {
            toAddDevice();
        }
    }

    /**
     * Field values are read when this runs; after a token fetch that is when the token arrives,
     * not when the button was tapped.
     */
    private void toAddDevice() {
        /**
         * 1.绑定设备
         */
        getPresenter().addDevice(xtDeviceName.getText().toString(), xtDeviceMid.getText().toString(), xtMidPwd.getText().toString(),
                xtPhone.getText().toString(), xtCode.getText().toString(), mToken);
    }


}
