/*
 * Lets a user reset a password. onClickView checks the phone, code and new-password fields and
 * passes the request to the presenter, which answers through onUpdatePwdEvent. Asking for a code
 * disables the button and starts mTicker. mTicker is a countdown that reposts itself on the
 * button's handler and shares the time counter with the button label. onDestroy drops any pending
 * tick.
 */
package com.ellafen.locomotive.news.minenew;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.XEditText;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.news.minenew.present.UpdatePwdPresenter;
import com.ellafen.locomotive.news.minenew.view.UpdatePwdView;
import com.ellafen.locomotive.ui.home.ScanCodeAct;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.PwdEditText;

public class UpdatePwdAct extends BaseMvpAct<UpdatePwdView, UpdatePwdPresenter> implements UpdatePwdView {
    @BindView(R.id.xtPhone)
    XEditText xtPhone;
    @BindView(R.id.xtCode)
    XEditText xtCode;
    @BindView(R.id.xtPwd)
    PwdEditText xtPwd;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    private static final int SCAN_CODE=100;
    private String registrationId;
    @OnClick({R.id.tvGetCode, R.id.tvConfirm})
    void onClickView(View view) {
        // Stays empty unless a check fails. A failing check breaks out of the switch to reach the
        // single toast at the end. Every successful or unmatched branch returns first.
        String tipmessage = "";
        switch (view.getId()) {
            case R.id.ivScan:
                UIUtils.startActivityForResult(this, ScanCodeAct.class,SCAN_CODE);
                return;
            case R.id.tvGetCode:
                if (!xtPhone.isMatchPhone()) {
                    tipmessage = "手机号格式错误";
                    break;
                }
                // Disabling the button first keeps extra taps from starting a second ticker while
                // the countdown runs.
                tvGetCode.setEnabled(false);
                tvGetCode.getHandler().post(mTicker);
                getPresenter().getCode(xtPhone.getText().toString(), UserUtils.getInstance().getUserToken());
                return;
            case R.id.tvConfirm:
                // Checks run in field order, so only the first problem is reported: a bad phone
                // outranks an empty code, which outranks an empty password.
                if (!xtPhone.isMatchPhone()) {
                    tipmessage = "手机号格式错误";
                    break;
                }
                if (TextUtils.isEmpty(xtCode.getText())) {
                    tipmessage = "请输入验证码";
                    break;
                }
                if (TextUtils.isEmpty(xtPwd.getText())) {
                    tipmessage = "请输入新密码";
                    break;
                }
                getPresenter().updatePwd(xtPhone.getText().toString(), UserUtils.getInstance().getUserToken(), xtCode.getText().toString(), xtPwd.getText().toString());
                return;
            default:
                return;
        }
        RxToast.showToastShort(tipmessage);
    }

    public int time = 60;
    private final Runnable mTicker = new Runnable() {
        public void run() {
            // At zero the label and button are restored and time goes back to 60 for the next
            // request. No further tick is posted, which ends the loop.
            if (time <= 0) {
                tvGetCode.setText(R.string.login_code_get);
                tvGetCode.setEnabled(true);
                time = 60;
            } else {
                // Post-decrement shows the current value, so the label runs from "60s" down to
                // "1s" over 60 ticks before the reset branch runs.
                tvGetCode.setText(String.format("%ds", time--));
                final long start = SystemClock.uptimeMillis();
                // Rounds up to the next whole second of uptime, e.g. start 12345 gives next 13000
                // and start 13000 gives 14000, so a late run does not shift later ticks.
                long next = start + (1000 - start % 1000);
                tvGetCode.getHandler().postAtTime(mTicker, next);
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Removes the queued tick so it cannot update views of a destroyed activity.
        tvGetCode.getHandler().removeCallbacks(mTicker);
        super.onDestroy();
    }

    @NonNull
    @Override
    public UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter();
    }
    @Override
    public void onUpdatePwdEvent(BaseResponse response) {
        RxToast.showToastShort(response.msg);
        // The screen closes after the toast whatever the response holds.
        finish();
    }

    @Override
    public void onAddDeviceGetCodeEvent(UserInfo response) {


    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_updatepwd;
    }

    @Override
    protected void initEvent() {

    }

}
