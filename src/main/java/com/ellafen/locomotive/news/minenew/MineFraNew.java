/*
 * Fragment for the user's profile tab: it shows avatar, nickname, mobile number, points total and
 * a message badge, and sends taps to related screens. Loading starts from the user info cached in
 * UserUtils. Data loads when events are initialised, and again on each show after the first
 * non-hidden change. Results from the settings, device and points screens trigger targeted
 * reloads. The points screen may also ask the host HomeAct to switch to tab 1.
 */
package com.ellafen.locomotive.news.minenew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.LogUtils;
import com.ellafen.annotation.aspect.SingleClick;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpFragment;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.ShareInfo;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.news.fleetnew.MineFleetAct;
import com.ellafen.locomotive.news.homenew.MineImprintAct;
import com.ellafen.locomotive.ui.OrderAct;
import com.ellafen.locomotive.ui.home.DevicesAct;
import com.ellafen.locomotive.ui.home.HomeAct;
import com.ellafen.locomotive.ui.home.MessageAct;
import com.ellafen.locomotive.ui.home.MineCallPoliceAct;
import com.ellafen.locomotive.ui.home.present.MinePresenter;
import com.ellafen.locomotive.ui.home.view.MineView;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.ui.mine.AboutUsAct;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.ShareUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.SuperItemView;
import com.contrarywind.datepick.ConvertUtils;

/**
 * 我的
 */
public class MineFraNew extends BaseMvpFragment<MineView, MinePresenter> implements MineView {

    /**
     * Request codes matched in onActivityResult; the devices screen uses the literal 100 instead
     * of a constant.
     */
    private static final int MINEINTEGRAL_CODE = 102;
    private static final int UPDATE_USERINFO = 104;
    private static final int SETTING_CODE = 105;
    @BindView(R.id.ivMsgNotify)
    ImageView ivMsgNotify;
    @BindView(R.id.civAvar)
    ImageView civAvar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    /**
     * Bound to tv_minescore, which both shows the points total and opens the points screen.
     */
    @BindView(R.id.tv_minescore)
    TextView tv_usedintegral;

    /**
     * The HomeAct this fragment is attached to; it is cleared when the fragment detaches.
     */
    private HomeAct mHomeActivity;
    /**
     * Home device from the cached user; it is replaced from UserUtils when the device screen
     * returns OK.
     */
    private DeviceBean userHomeDevice;
    private CommDialog logoutDialog;

    @BindView(R.id.siv_minepolice)
    SuperItemView siv_minepolice;

    /**
     * spUserInfo is the locally cached user. mUserInfo is the copy from the presenter, which takes
     * the cached uid and token.
     */
    private UserInfo spUserInfo;
    private UserInfo mUserInfo;

    /**
     * Sets the host directly so it exists before attach; onAttach overwrites it when the context
     * is a HomeAct.
     */
    public static MineFraNew newInstance(HomeAct mHomeActivity) {
        MineFraNew homeFragment = new MineFraNew();
        homeFragment.mHomeActivity = mHomeActivity;
        return homeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeAct)
            mHomeActivity = (HomeAct) context;
    }

    @Override
    public void onDetach() {
        // Every use of mHomeActivity checks for null, so after detach those actions are skipped.
        mHomeActivity = null;
        super.onDetach();
    }

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_mine_new;
    }

    @Override
    protected void initEvent() {
        loadDatas();
    }

    /**
     * The first non-hidden change only clears this flag; later shows call loadDatas. So the first
     * show does not repeat the load from initEvent.
     */
    private boolean isFirst = true;

    void loadDatas() {
        // Without a cached user, no profile, notification or points request is sent, and the views
        // keep their current contents.
        spUserInfo = UserUtils.getInstance().getUserInfo();
        if (spUserInfo != null) {
            userHomeDevice = spUserInfo.homeDevice;
            getPresenter().getUserInfo();
            if (userHomeDevice != null)
                getNotify(userHomeDevice);
            // Points use the cached uid here. After the points screen returns, they use
            // UserUtils.getUserId() instead.
            getPresenter().getUsedIntegral(spUserInfo.uid);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding only logs; it neither loads data nor changes isFirst.
        if (hidden) {
            LogUtils.e("xlee", "onHiddenChanged..onstop..hidden.." + hidden);
        } else {
            if (!isFirst) {
                LogUtils.e("xlee", "onHiddenChanged..MineFrm..isFirst.." + isFirst);
                loadDatas();
            } else {
                LogUtils.e("xlee", "onHiddenChanged..MineFrm..isFirst.." + isFirst);
                isFirst = false;
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onShowPolice(boolean seen) {

    }

    /**
     * Both queries use the device's UPID and IMEI and differ only in the type code.
     */
    void getNotify(DeviceBean userHomeDevice) {
        //获取报警信息
        getPresenter().getNotify(userHomeDevice.UPID, userHomeDevice.IMEI, "1");
        //获取点火次数信息
        getPresenter().getNotify(userHomeDevice.UPID, userHomeDevice.IMEI, "2");
    }

    @NonNull
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @SingleClick
    @OnClick({R.id.ivMessage, R.id.llPersonal,
            R.id.emv_mineorder, R.id.eml_minecoupon, R.id.tvLoginOut,
            R.id.siv_minetraject, R.id.siv_minefleet, R.id.siv_minedevice
            , R.id.siv_minepolice, R.id.emv_mineimprint, R.id.siv_shareapp,
            R.id.siv_setting, R.id.tv_minescore, R.id.siv_aboutus})
    void onClickView(View view) {
        // Every id listed in OnClick reaches this switch; llPersonal is bound but its case does
        // nothing.
        switch (view.getId()) {
            case R.id.ivMessage:
                UIUtils.startActivity(getActivity(), MessageAct.class);
                break;
            case R.id.llPersonal://基本信息
                break;
            case R.id.tvLoginOut:
                showLogoutDialog();
                break;
            case R.id.siv_minetraject:
                // Asks the host for tab 1, the same tab the points screen can request on return.
                if (mHomeActivity != null)
                    mHomeActivity.switchHomeTab(1);
                break;
            case R.id.siv_minefleet:
                //我的车队
                UIUtils.startActivity(getActivity(), MineFleetAct.class);
                break;
            case R.id.siv_minedevice:
                //我的设备
                startActivityForResult(new Intent(getActivity(), DevicesAct.class), 100);
                break;
            case R.id.siv_minepolice:
                //我的报警
                Intent intent = new Intent(getActivity(), MineCallPoliceAct.class);
                startActivity(intent);
                break;
            case R.id.emv_mineimprint://我的骑迹
                UIUtils.startActivity(getActivity(), MineImprintAct.class);
                break;
            case R.id.emv_mineorder:
                // The order page gets a top offset of 50 converted to pixels, the session token
                // and the user id as query parameters. It is passed to OrderAct under "url".
                String route = "https://share.example/app/#/order?topH=" + ConvertUtils.toPx(getActivity(), 50) + "&token=" + UserUtils.getInstance().getUserToken() + "&userId=" + UserUtils.getInstance().getUserId() + "&device=android";
                startActivity(new Intent(getActivity(), OrderAct.class).putExtra("url", route));
                break;
            case R.id.tv_minescore:
                Intent intent1 = new Intent(getActivity(), MineIntegralAct.class);
                // On return, the points total is refreshed and the tab may switch; see
                // onActivityResult.
                startActivityForResult(intent1, MINEINTEGRAL_CODE);
                break;//我的积分
            case R.id.eml_minecoupon:
                UIUtils.startActivity(getActivity(), CouponListAct.class);
                break;//优惠券
            case R.id.siv_shareapp:
                String myUrl = "https://sj.qq.com/myapp/detail.htm?apkName=com.ellafen.locomotive";

                LogUtils.e("xlee", "mine==>url..." + myUrl);
                // The result callback reads the share type but does nothing further with it.
                ShareUtils.shareWithDialog(true, "机车游侠",
                        "机车游侠-位置信息服务商\n摩托爱好者的聚集地", myUrl, 1,
                        new ShareUtils.OnResultListener() {
                            @Override
                            public void onShareResult(ShareInfo shareInfo) {
                                int shareType = shareInfo.shareType;
                            }
                        });
                break;//分享应用
            case R.id.siv_setting:
                //设置
                startActivityForResult(new Intent(getActivity(), MineSettingAct.class), SETTING_CODE);
                break;
            case R.id.siv_aboutus:
                //关于我们
                Intent intent0 = new Intent(getActivity(), AboutUsAct.class);
                startActivity(intent0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled child screen causes no reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UPDATE_USERINFO://修改用户资料
                case SETTING_CODE://设置页面数据需要更新
                    getPresenter().getUserInfo();
                    break;
                case 100://修改home设备
                    // The device is reread from UserUtils, not from the result intent.
                    userHomeDevice = UserUtils.getInstance().getUserHomeDevice();
                    if (userHomeDevice != null)
                        getNotify(userHomeDevice);
                    break;
                case MINEINTEGRAL_CODE://积分页返回，可能要求切换到轨迹
                    getPresenter().getUsedIntegral(UserUtils.getInstance().getUserId());
                    // data can be null when the points screen returns no intent; the points
                    // refresh above still runs.
                    if (null != data) {
                        boolean isToTraject = data.getBooleanExtra("toTraject", false);
                        if (isToTraject && mHomeActivity != null) {
                            //切换tab
                            mHomeActivity.switchHomeTab(1);
                        }
                    }
                    break;
            }
        }
    }

    public void showLogoutDialog() {
        // The lambdas read logoutDialog when tapped, after it has been assigned, so dismiss
        // reaches this dialog.
        logoutDialog = new CommDialog.Builder(getActivity()).setTitle("退出登录")
                .setContentText("确认退出登录吗？")
                .setCancle(view1 -> logoutDialog.dismiss())
                .setConfirm(view -> {
                    logoutDialog.dismiss();
                    // The host is finished, and then the login screen opens with IS_LOGINOUT set
                    // to true in its bundle.
                    if (mHomeActivity != null)
                        mHomeActivity.finish();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_LOGINOUT", true);
                    UIUtils.startActivity(getActivity(), LoginAct.class, bundle);
                }).create();
        logoutDialog.show();
    }

    @Override
    public void onShowMsg(boolean noMsg) {
        // The badge is visible when noMsg is true and gone otherwise.
        ivMsgNotify.setVisibility(noMsg ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowUserInfoEvent(UserInfo userInfo) {
        this.mUserInfo = userInfo;
        // The cached uid and token overwrite whatever the presenter's object carried. With no
        // cached user, they are left as received.
        if (spUserInfo != null) {
            this.mUserInfo.uid = spUserInfo.uid;
            this.mUserInfo.token = spUserInfo.token;
        }
        // icon_avar is the placeholder for the avatar image.
        GlideUtils.load(userInfo.AVATOR, civAvar, R.mipmap.icon_avar);
        tvNickName.setText(userInfo.getNickName());
        tvMobile.setText(userInfo.MOBILE);
    }

    @Override
    public void onGetUsedIntegralEvent(BaseResponse response) {
        try {
            // Concatenation turns null data into "null", which is handled like empty and shows 0.
            // A number is truncated toward zero, so "125.7" shows 125. A non-numeric string
            // throws, is caught, and leaves the old text in place.
            String usedIntegral = response.data + "";
            if (TextUtils.isEmpty(usedIntegral) || TextUtils.equals("null", usedIntegral)) {
                tv_usedintegral.setText("0");
            } else {
                double doubleUsed = Double.parseDouble(usedIntegral);
                tv_usedintegral.setText((int) doubleUsed + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShareCallBack(BaseResponse baseResponse) {
        // Null data shows as the text "null" in the toast.
        RxToast.showToastShort(baseResponse.data + "");
    }

}
