/*
 * Login screen supporting phone-and-password login and WeChat login. initEvent restores a
 * remembered account, clears the session when opened for logout, and resets the privacy-consent
 * box. onResume and each click read the stored token and push registration id. When no token
 * exists, a login attempt first requests one, and onGetTokenEvent or onGetTokenForWechatEvent
 * continue the chosen login. The WeChat openid from authorization is kept in openId. It is used
 * for login and passed on if the presenter reports that a phone number must be bound. A successful
 * bind result is then treated as a login.
 */
package com.ellafen.locomotive.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.XEditText;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.news.WebAct;
import com.ellafen.locomotive.ui.home.HomeAct;
import com.ellafen.locomotive.ui.login.present.LoginPresenter;
import com.ellafen.locomotive.ui.login.view.LoginView;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.PwdEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONObject;

public class LoginAct extends BaseMvpAct<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.xtPhone)
    XEditText xtPhone;
    @BindView(R.id.xtPwd)
    PwdEditText xtPwd;
    @BindView(R.id.cbRemeber)
    CheckBox cbRemeber;
    /**
     * Not bound with the other views; initEvent looks it up directly.
     */
    CheckBox cbAccept;
    @BindView(R.id.llPrivacyLayout)
    LinearLayout llPrivacyLayout;
    @BindView(R.id.llWechatLogin)
    LinearLayout llWechatLogin;

    private String mToken;
    private String registrationId;
    /**
     * Openid from the last successful WeChat authorization; onBindPhoneEvent forwards it to the
     * bind-phone screen.
     */
    private String openId = "";

    @Override
    protected void initEvent() {
        boolean isLoginOut = getIntent().getBooleanExtra("IS_LOGINOUT", false);

        // The account and password are filled in only when remembering is enabled and saved
        // credentials exist; otherwise both fields are cleared.
        boolean isRemeber = UserUtils.getInstance().getIsRemberPassword();
        UserInfo info = UserUtils.getInstance().getUserAccountPwd();
        if (isRemeber && (info != null)) {
            xtPhone.setText(info.account);
            xtPwd.setText(info.password);
            cbRemeber.setChecked(true);
        } else {
            xtPhone.setText("");
            xtPwd.setText("");
            cbRemeber.setChecked(false);
        }

        // Logging out marks the user as not logged in before calling logoutApp.
        if (isLoginOut){
            UserUtils.getInstance().saveLogin(false);
            // 登出
            UserUtils.getInstance().logoutApp();

        }

        cbAccept = findViewById(R.id.cbAccept);
        // Consent is unchecked every time initEvent runs, so the user must tick it again before
        // password login.
        cbAccept.setChecked(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mToken = UserUtils.getInstance().getUserToken();;
        }catch(Exception e){
            e.printStackTrace();
        }
        registrationId = JPushInterface.getRegistrationID(App.getAppContext());
        // Token prefetch: the two false flags tell onGetTokenEvent not to start a login when the
        // token arrives.
        if(!TextUtils.isEmpty(registrationId) && TextUtils.isEmpty(mToken)){
            Log.e("devlog","onResume..registrationId.."+registrationId);
            getPresenter().getToken(registrationId,false,false);
        }
    }


    @OnClick({R.id.tvRemenberPwd, R.id.tvForgotPwd, R.id.tvLogin, R.id.tvActivation,
            R.id.llWechatLogin,R.id.tvPrivacyPolicy,R.id.tvClose})
    void onClickView(View view) {
        String msg = "";
        try {
            // Refreshed on each click, because a token fetched after onResume is picked up here.
            mToken = UserUtils.getInstance().getUserToken();;
            registrationId = JPushInterface.getRegistrationID(App.getAppContext());
        }catch (Exception e){
            e.printStackTrace();
        }
        Class c = null;
        switch (view.getId()) {
            case R.id.tvLogin:
                // Checks run in this order: phone format, password present, consent ticked. Only
                // the password login path requires consent.
                if (!xtPhone.isMatchPhone()) {
                    msg = "手机号格式错误";
                    RxToast.showToastShort(msg);
                    return;
                }
                if (TextUtils.isEmpty(xtPwd.getText())) {
                    msg = "请输入密码";
                    RxToast.showToastShort(msg);
                    return;
                }

                if (!cbAccept.isChecked()) {
                    RxToast.showToastShort("请阅读并同意隐私政策");
                    return;
                }

                //添加push_id到token验证参数
                if(TextUtils.isEmpty(mToken)) {
                    if (TextUtils.isEmpty(registrationId)) {
                        Log.e("devlog","check...registerId..is..null..");
                        //没取到registerId时用时间戳生成一个临时id
                        long curTime = System.currentTimeMillis();
                        Log.e("devlog","onClickView..curTime.."+curTime);
                        // Fallback push id is "nopushid" plus the current epoch milliseconds.
                        String pushId = "nopushid"+curTime;
                        getPresenter().getToken(pushId,true,true); //走登录的调用流程
                        return;
                    }
                    Log.e("devlog","check...onClickView..getToken...");
                    // With isDoLogin true, onGetTokenEvent calls toLogin once the token is
                    // returned.
                    getPresenter().getToken(registrationId,true,true); //走登录的调用流程
                    return;
                }
                toLogin();
                break;
            case R.id.tvRemenberPwd:
                // Toggles the remember-password box when its label is tapped.
                cbRemeber.setChecked(cbRemeber.isChecked() ? false : true);
                break;
            case R.id.tvForgotPwd:
                c = ForgotPwdAct.class;
                break;
            case R.id.tvActivation:
                c = AddDeviceAct.class;
                break;
            case R.id.tvPrivacyPolicy:
                startActivity(new Intent(this, WebAct.class).putExtra("url", "http://www.privacy-host.example/appreadme.html"));
                break;
            case R.id.llWechatLogin:
                // Same token-first rule as password login, but through getTokenForWechat, so
                // onGetTokenForWechatEvent is the one that resumes with wechatLogin.
                if(TextUtils.isEmpty(mToken)) {
                    if (TextUtils.isEmpty(registrationId)) {
                        Log.e("devlog","check...registerId..is..null..");
                        //没取到registerId时用时间戳生成一个临时id
                        long curTime = System.currentTimeMillis();
                        Log.e("devlog","onClickView..curTime.."+curTime);
                        String pushId = "nopushid"+curTime;
                        getPresenter().getTokenForWechat(pushId,true,true); //走微信登录的调用流程
                        return;
                    }
                    Log.e("devlog","check...onClickView..getToken...");
                    getPresenter().getTokenForWechat(registrationId,true,true); //走微信登录的调用流程
                    return;
                }
                wechatLogin();
                break;
            case R.id.tvClose:
                llPrivacyLayout.setVisibility(View.GONE);
                break;
        }
        // Only the navigation cases set c; every other case leaves it null and starts nothing
        // here.
        if (null != c) {
            UIUtils.startActivity(LoginAct.this, c);
        }
    }

    private void toLogin() {
        UserInfo info = new UserInfo();
        info.account = xtPhone.getText().toString();
        // Saves the remember flag first. The password is copied into the saved record only when
        // remembering is on, so an unchecked box saves the account without setting the password.
        UserUtils.getInstance().isRemberPassword(cbRemeber.isChecked());
        if (cbRemeber.isChecked()) {
            info.password = xtPwd.getText().toString();
        }
        UserUtils.getInstance().saveUserAccountPwd(info);
        // The login request always uses the typed password, whether or not it was saved.
        getPresenter().login(xtPhone.getText().toString(), xtPwd.getText().toString(),mToken);
    }

    private void wechatLogin() {
        // Asks the share SDK for the WeChat user's profile; the callbacks below decide whether
        // login proceeds.
        UMShareAPI.get(App.getAppContext()).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Missing data and a missing openid both go through onError, so the user sees the
                // same failure toast.
                if (data == null) {
                    onError(platform, 0, new Throwable("微信授权失败"));
                    return;
                }

                JSONObject jsonObject = new JSONObject(data);
                // Stored before validation, so an empty openid overwrites any earlier value.
                openId = data.get("openid");
                if (TextUtils.isEmpty(openId)) {
                    onError(platform, 0, new Throwable("微信授权失败"));
                    return;
                }

                Log.d("wechat_login", "onComplete: " + jsonObject);

                // The token used is whatever mToken holds when authorization completes.
                getPresenter().loginWithWechat(data.get("openid"), mToken);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(LoginAct.this, "登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(LoginAct.this, "登录已取消", Toast.LENGTH_LONG).show();
            }
        });
    }


    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public void onLoginEvent() {
        // Opens the home screen and closes login so back does not return here.
        UIUtils.startActivity(LoginAct.this, HomeAct.class);
        finish();
    }

    @Override
    public void onGetTokenEvent(String token, boolean isDoLogin) {
        // Always stores the token; login continues only when the request was made from the login
        // button.
        mToken = token;
        if (isDoLogin) {
            toLogin();
        }
    }

    @Override
    public void onGetTokenForWechatEvent(String token, boolean doWechatLogin) {
        mToken = token;
        if (doWechatLogin) {
            wechatLogin();
        }
    }

    @Override
    public void onBindPhoneEvent() {
        // Passes the WeChat openid under the key "wxOpenId". The request code must match the one
        // checked in onActivityResult.
        Bundle data = new Bundle();
        data.putString("wxOpenId", openId);
        UIUtils.startActivityForResult(LoginAct.this, BindPhoneAct.class, data, 0x6f);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the bind-phone request counts as a completed login; other codes
        // and a cancelled result are ignored.
        if (resultCode == RESULT_OK && requestCode == 0x6f) {
            onLoginEvent();
        }
    }

    /**
     * Static, so one listener is shared by every LoginAct instance and outlives any single
     * activity.
     */
    private static OnLoginSuccessListener loginSuccessListener;

    public interface OnLoginSuccessListener {
        void onLoginSuccess();
    }

    public static void setOnLoginSuccessListener(OnLoginSuccessListener listener) {
        // Replaces any previously set listener; passing null clears it.
        loginSuccessListener = listener;
    }


}
