/*
 * Lets the user rename a device: the current nickname and the device upid arrive as intent extras,
 * the text field is prefilled, and Submit sends the new name through EditDevicesPresenter with the
 * user's token. When the presenter reports success through onEditNameEvent, the screen shows a
 * success toast, returns RESULT_OK and closes.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.login.present.EditDevicesPresenter;
import com.ellafen.locomotive.ui.login.view.EditDevicesView;
import com.ellafen.locomotive.utils.UserUtils;

public class EditDeviceAct extends BaseMvpAct<EditDevicesView, EditDevicesPresenter> implements EditDevicesView {

    /**
     * Intent extra keys a caller uses to pass in the current nickname and the device upid.
     */
    public static final String DEVICE_NICKNAME = "device_nickname";
    public static final String DEVICE_UPID = "device_upid";
    @BindView(R.id.etDeviceNickName)
    EditText etDeviceNickName;
    UserInfo userInfo;
    String upid;
    String nickName;

    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_device;
    }

    @NonNull
    @Override
    public EditDevicesPresenter createPresenter() {
        return new EditDevicesPresenter();
    }

    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();
        upid = getIntent().getStringExtra(DEVICE_UPID);
        nickName = getIntent().getStringExtra(DEVICE_NICKNAME);
        etDeviceNickName.setText(nickName);
        // Moves the cursor to the end of the prefilled name; this is skipped when the extra is
        // missing or empty.
        if (!TextUtils.isEmpty(nickName)) {
            try {
                etDeviceNickName.setSelection(nickName.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEditNameEvent() {
        RxToast.showToastShort("修改名称成功");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.tvSubmit})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // An empty field shows a "please enter the device name" toast and sends nothing.
                if (TextUtils.isEmpty(etDeviceNickName.getText())) {
                    RxToast.showToastShort("请输入设备名称");
                    return;
                }
                // Without stored user info there is no token, so the tap does nothing.
                if (userInfo != null) {
                    getPresenter().editDeviceName(upid, etDeviceNickName.getText().toString(), userInfo.token);
                }
                break;
        }
    }
}
