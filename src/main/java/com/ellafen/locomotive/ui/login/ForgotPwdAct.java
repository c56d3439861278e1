/*
 * Screen for resetting a forgotten password by phone number, SMS code and new password. The click
 * handler and onResume both read the stored user token and the push registration id. When no token
 * exists, a click first asks the presenter for one, tagging the request with a type.
 * onGetTokenEvent then resumes the send-code or reset call that was waiting on it. The
 * verification-code button is disabled and counts down once per second through the mTicker
 * runnable. The countdown state is held in the shared time field.
 */
package com.ellafen.locomotive.ui.login;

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
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.login.present.PswPresenter;
import com.ellafen.locomotive.ui.login.view.PswView;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.PwdEditText;

public class ForgotPwdAct extends BaseMvpAct<PswView, PswPresenter> implements PswView {

    @BindView(R.id.xtPhone)
    XEditText xtPhone;
    @BindView(R.id.xtCode)
    XEditText xtCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.xtNewPwd)
    PwdEditText xtNewPwd;


    /**
     * User token sent with every presenter request; filled from UserUtils or from onGetTokenEvent.
     */
    private String mToken;
    /**
     * Push registration id used as the push_id when a token must be requested; it may be empty
     * until push registration finishes.
     */
    private String registrationId;

    @Override
    protected void onResume() {
        super.onResume();
        try {
             // Errors from UserUtils are only printed, so mToken keeps its previous value.
             mToken = UserUtils.getInstance().getUserToken();;
        }catch(Exception e){
            e.printStackTrace();
        }
        registrationId = JPushInterface.getRegistrationID(App.getAppContext());
        // Prefetches a token only when a registration id is already known and no token is stored.
        // Type 0 means onGetTokenEvent stores the token without starting another request.
        if(!TextUtils.isEmpty(registrationId) && TextUtils.isEmpty(mToken)){
            Log.e("devlog","onResume..registrationId.."+registrationId);
            getPresenter().getToken(registrationId,false,0);
        }
    }

    @OnClick({R.id.tvConfirm, R.id.tvGetCode})
    void onClickView(View view) {
        String msg = "";
        try {
            mToken = UserUtils.getInstance().getUserToken();;
            registrationId = JPushInterface.getRegistrationID(App.getAppContext());
        }catch (Exception e){
            e.printStackTrace();
        }
        switch (view.getId()) {
            case R.id.tvConfirm:
                // The checks run in a fixed order: phone format, code, then new password. The
                // first failure shows a toast and stops.
                if (!xtPhone.isMatchPhone()) {
                    msg = "手机号格式错误";
                    RxToast.showToastShort(msg);
                    return;
                }
                if (TextUtils.isEmpty(xtCode.getText())) {
                    msg = "请输入验证码";
                    RxToast.showToastShort(msg);
                    return;
                }
                if (TextUtils.isEmpty(xtNewPwd.getText())) {
                    msg = "请输入新密码";
                    RxToast.showToastShort(msg);
                    return;
                }
                //添加push_id到token验证参数
                if(TextUtils.isEmpty(mToken)) {
                    if (TextUtils.isEmpty(registrationId)) {
                        Log.e("devlog","check...registerId..is..null..");
                        //没取到registerId时用时间戳生成一个临时id
                        long curTime = System.currentTimeMillis();
                        Log.e("devlog","onClickView..curTime.."+curTime);
                        // The fallback id is "nopushid" followed by the current epoch
                        // milliseconds, so two clicks in different milliseconds send different
                        // ids.
                        String pushId = "nopushid"+curTime;
                        getPresenter().getToken(pushId,true,1); //走修改密码的调用流程
                        return;
                    }
                    Log.e("devlog","check...onClickView..getToken...");
                    getPresenter().getToken(registrationId,true,1); //走修改密码的调用流程
                    return;
                }
                toForgetPwd();
                break;
            case R.id.tvGetCode:
                // Sending a code only requires a non-empty phone field; unlike the reset path, the
                // format is not checked here.
                if (TextUtils.isEmpty(xtPhone.getText())) {
                    msg = "请输入手机号";
                    RxToast.showToastShort(msg);
                    return;
                }
                // The countdown starts before any token or code request is made, so the button is
                // locked for 60 seconds whether or not the request succeeds.
                tvGetCode.setEnabled(false);
                tvGetCode.getHandler().post(mTicker);
                //添加push_id到token验证参数
                if(TextUtils.isEmpty(mToken)) {
                    if(TextUtils.isEmpty(registrationId)) {
                        Log.e("devlog","check...registerId..is..null..");
                        long curTime = System.currentTimeMillis();
                        Log.e("devlog","onClickView..curTime.."+curTime);
                        String pushId = "nopushid"+curTime;                    //没取到registerId时用时间戳生成一个临时id
                        getPresenter().getToken(pushId, true, 2);
                        return;
                    }
                    Log.e("devlog","check...onClickView..getToken...");
                    // Type 2 makes onGetTokenEvent continue with toSendCode.
                    getPresenter().getToken(registrationId, true, 2);
                    return;
                }
                toSendCode();
                break;
        }
    }

    private void toSendCode() {
        getPresenter().getCode(xtPhone.getText().toString(),mToken);
    }
    /**
     * Seconds left in the countdown; mTicker decrements it and resets it to 60 when it reaches
     * zero.
     */
    public int time =60;//倒计时
    /**
     * Each run shows the current value and then decrements it, so the label goes 60s, 59s, ... 1s;
     * the next run then restores the normal label and re-enables the button.
     */
    private final Runnable mTicker = new Runnable() {
        public void run() {
            if (time<=0) {
                tvGetCode.setText(R.string.login_code_get);
                tvGetCode.setEnabled(true);

                time =60;
            } else {
                tvGetCode.setText(String.format("%ds", time--));
                final long start = SystemClock.uptimeMillis();
                // Schedules the next tick at the next whole second of uptime, e.g. start 12345 ms
                // gives next = 12345 + (1000 - 345) = 13000.
                long next = start + (1000 - (start % 1000));
                tvGetCode.getHandler().postAtTime(mTicker, next);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the runnable does not touch the view after the activity is
        // destroyed.
        tvGetCode.getHandler().removeCallbacks(mTicker);
        super.onDestroy();
    }

    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public PswPresenter createPresenter() {
        return new PswPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_forgot_password;
    }

    @Override
    public void onFindPswGetCodeEvent(UserInfo info) {

    }

    @Override
    public void onForgotPswEvent() {
        RxToast.showToastShort("修改密码成功");
        finish();
    }

    @Override
    public void onGetTokenEvent(String token, int type) {
        mToken = token;
        if (1==type) {
            toForgetPwd();
        } else if (2==type) {
            toSendCode();
        }
    }

    private void toForgetPwd() {
        // Reads all three fields at call time. When this runs from onGetTokenEvent, the values are
        // those present when the token arrives, not when the button was pressed.
        getPresenter().forgotPsw(xtPhone.getText().toString(), xtCode.getText().toString(),
                xtNewPwd.getText().toString(),mToken);
    }
}
