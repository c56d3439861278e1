/*
 * Screen that binds a phone number for the account identified by the intent's wxOpenId. The user
 * requests an SMS code, enters the code and a new password, and confirms. BindPhonePresenter binds
 * the phone; onBindPhoneEvent then calls wxLogin, and onLoginWithWx returns RESULT_OK and closes.
 * Requests carry a user token; if none is stored, getToken is called with the push registration id
 * or a "nopushid" fallback, and onGetTokenEvent resumes the action. Here type 1 means bind and
 * type 2 means send the code, the reverse of AddDeviceAct.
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
import com.ellafen.locomotive.ui.login.present.BindPhonePresenter;
import com.ellafen.locomotive.ui.login.view.BindPhoneView;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.PwdEditText;

public class BindPhoneAct extends BaseMvpAct<BindPhoneView, BindPhonePresenter> implements BindPhoneView {
    @BindView(R.id.xtPhone)
    XEditText xtPhone;
    @BindView(R.id.xtCode)
    XEditText xtCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.xtNewPwd)
    PwdEditText xtNewPwd;
    /**
     * Cached user token; reloaded on resume and on every click, and replaced by onGetTokenEvent.
     */
    private String mToken;
    private String registrationId;
    /**
     * Read from the intent in onResume and passed to both bindPhone and wxLogin.
     */
    private String openId;

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_phone;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTitleView.setTitle(R.string.bind_phone);
        try {
            mToken = UserUtils.getInstance().getUserToken();
        } catch (Exception e) {
            e.printStackTrace();
        }

        registrationId = JPushInterface.getRegistrationID(App.getAppContext());
        if (!TextUtils.isEmpty(registrationId) && TextUtils.isEmpty(mToken)) {
            Log.e("xlee", "onResume..registrationId.." + registrationId);
            // Prefetch with type 0, which onGetTokenEvent treats as store-only.
            getPresenter().getToken(registrationId, false, 0);
        }
        // Read on every resume, so it always reflects the current intent.
        openId = getIntent().getStringExtra("wxOpenId");
    }

    @OnClick({R.id.tvConfirm, R.id.tvGetCode})
    void onClickView(View v) {

        String errorMsg = null;

        try {
            mToken = UserUtils.getInstance().getUserToken();
            registrationId = JPushInterface.getRegistrationID(App.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (v.getId()) {
            case R.id.tvGetCode:
                // The code request checks only that the phone is non-empty, while confirm also
                // checks its format.
                if (TextUtils.isEmpty(xtPhone.getText())) {
                    errorMsg = "请输入手机号";
                } else {
                    tvGetCode.setEnabled(false);
                    tvGetCode.getHandler().post(mTicker);
                    if (TextUtils.isEmpty(mToken)) {
                        if (TextUtils.isEmpty(registrationId)) {
                            Log.e("xlee", "check...registerId..is..null..");
                            long curTime = System.currentTimeMillis();
                            Log.e("xlee", "onClickView..curTime.." + curTime);
                            String pushId = "nopushid" + curTime;
                            // Type 2 makes onGetTokenEvent call toSendCode.
                            getPresenter().getToken(pushId, true, 2);
                        } else {
                            Log.e("xlee", "check...onClickView..getToken...");
                            getPresenter().getToken(registrationId, true, 2);
                        }
                    } else {
                        toSendCode();
                    }
                }
                break;
            case R.id.tvConfirm:
                // Checks run in order and stop at the first failure.
                if (!xtPhone.isMatchPhone()) {
                    errorMsg = "手机号格式错误";
                } else if (TextUtils.isEmpty(xtCode.getText())) {
                    errorMsg = "请输入验证码";
                } else if (TextUtils.isEmpty(xtNewPwd.getText())) {
                    errorMsg = "请输入新密码";
                } else {
                    if (TextUtils.isEmpty(mToken)) {
                        if (TextUtils.isEmpty(registrationId)) {
                            Log.e("xlee", "check...registerId..is..null..");
                            long curTime = System.currentTimeMillis();
                            Log.e("xlee", "onClickView..curTime.." + curTime);
                            String pushId = "nopushid" + curTime;
                            // Type 1 makes onGetTokenEvent call toBindPhone.
                            getPresenter().getToken(pushId, true, 1);
                        } else {
                            Log.e("xlee", "check...onClickView..getToken...");
                            getPresenter().getToken(registrationId, true, 1);
                        }
                    } else {
                        toBindPhone();
                    }
                }
                break;
        }
        if (errorMsg != null) RxToast.showToastShort(errorMsg);
    }


    private void toSendCode() {
        //请求验证码
        getPresenter().getCode(xtPhone.getText().toString(), mToken);
    }


    public int time = 60;
    /**
     * Same countdown as in AddDeviceAct: it shows 60s down to 1s, then restores the label and
     * enables the button on the run after time reaches 0.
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
            // The next tick lands on the next whole uptime second, e.g. now = 4200 gives next =
            // 5000.
            long next = now + (1000 - now % 1000);
            tvGetCode.getHandler().postAtTime(mTicker, next);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops pending ticks from running against a destroyed activity.
        tvGetCode.getHandler().removeCallbacks(mTicker);
        super.onDestroy();
    }

    @NonNull
    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }


    @Override
    public void onFindPswGetCodeEvent(UserInfo d_userInfo) {

    }

    /**
     * Runs only after the bind succeeds, and it reads the phone and code fields as they are at
     * that moment.
     */
    @Override
    public void onBindPhoneEvent() {
        //绑定成功后登录
        getPresenter().wxLogin(xtPhone.getText().toString(), xtCode.getText().toString(), openId, mToken);
    }

    @Override
    public void onLoginWithWx() {
        // Tells the caller the bind and login both succeeded.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Type 0 only stores the token; types 1 and 2 resume the tapped action.
     */
    @Override
    public void onGetTokenEvent(String d_token, int type) {
        mToken = d_token;
        if (1 == type) {
            toBindPhone();
        } else if (2 == type) {
            toSendCode();
        }
    }

    /**
     * The SMS code is not sent here; it goes only to wxLogin in onBindPhoneEvent.
     */
    private void toBindPhone() {
        getPresenter().bindPhone(xtPhone.getText().toString(), xtNewPwd.getText().toString(), openId, mToken);
    }
}
