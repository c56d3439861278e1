/*
 * The "mine" tab fragment: it shows the user's profile, notification badges and the image cache
 * size, and routes taps to other screens. loadDatas reads the stored UserInfo and asks
 * MinePresenter for the profile. When a home device is stored, it also runs two notification
 * checks for that device. The presenter answers through the MineView callbacks, which fill in the
 * header and toggle the badges. Data reloads in initEvent and on each later show after the first
 * onHiddenChanged(false). It also reloads after the device list or the profile screen returns
 * RESULT_OK.
 */
package com.ellafen.locomotive.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpFragment;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.DevicesAct;
import com.ellafen.locomotive.ui.home.HomeAct;
import com.ellafen.locomotive.ui.home.MessageAct;
import com.ellafen.locomotive.ui.home.MineCallPoliceAct;
import com.ellafen.locomotive.ui.home.present.MinePresenter;
import com.ellafen.locomotive.ui.home.view.MineView;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.GlideCatchUtil;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.news.minenew.PersonInfoActNew;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.ExtraMineLayout;
import com.ellafen.locomotive.widget.SuperItemView;

/***********************************
 * 我的页面
 *
 */
public class MineFra extends BaseMvpFragment<MineView, MinePresenter> implements MineView {
    @BindView(R.id.ivMsgNotify)
    ImageView ivMsgNotify;
    @BindView(R.id.civAvar)
    ImageView civAvar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.sivClearCash)
    SuperItemView sivClearCash;
    /**
     * Static, so every instance uses the activity from the latest newInstance call. Tab switching
     * and logout use the hosting activity first and fall back to it.
     */
    private static HomeAct mHomeActivity;
    /**
     * Request code for the profile screen; the device list uses the literal 100, so the two values
     * must stay different.
     */
    private static final int UPDATE_USERINFO = 104;
    /**
     * Stored user, read again on each loadDatas; its uid and token are copied onto fetched
     * profiles, and it gates the refresh after UPDATE_USERINFO.
     */
    private UserInfo spUserInfo;
    private DeviceBean userHomeDevice;
    private CommDialog logoutDialog;
    @BindView(R.id.emvMineCallPolice)
    ExtraMineLayout emvMineCallPolice;
    /**
     * Starts true, so the first onHiddenChanged(false) only clears it without reloading; later
     * shows reload.
     */
    private boolean isFirst = true;
    /**
     * Profile last returned by the presenter; it stays null until onShowUserInfoEvent runs, so an
     * early tap on llPersonal passes a null extra.
     */
    private UserInfo mUserInfo;

    public static MineFra newInstance(HomeAct homeActivity) {
        mHomeActivity = homeActivity;
        MineFra fra = new MineFra();
        return fra;
    }

    /**
     * Prefers the attached activity when it is a HomeAct; when the fragment is detached or hosted
     * elsewhere it uses the static one, which may be null.
     */
    private HomeAct getHomeActivity() {
        Activity activity = getActivity();
        return activity instanceof HomeAct ? (HomeAct) activity : mHomeActivity;
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared only if it points at this fragment's own activity, so a
        // fragment from an older HomeAct does not wipe a newer one.
        if (mHomeActivity == getActivity())
            mHomeActivity = null;
        super.onDestroy();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_mine;
    }

    @Override
    protected void initEvent() {
        Log.e("xlee", "MineFrm...initEvent..");
        // The cache row's right text shows the cache size taken from GlideCatchUtil for the
        // current activity.
        sivClearCash.setRightText(GlideCatchUtil.getInstance().getCacheSize(getActivity()));
        loadDatas();
    }

    void loadDatas() {
        // Nothing loads when no user is stored. The profile fetch runs for any stored user, and
        // the notification checks run only if that user has a home device.
        spUserInfo = UserUtils.getInstance().getUserInfo();
        if (spUserInfo != null) {
            userHomeDevice = spUserInfo.homeDevice;
            getPresenter().getUserInfo();
            if (userHomeDevice != null) {
                getNotify(userHomeDevice);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            Log.e("xlee", "onHiddenChanged..onstop..hidden.."+hidden);
        } else {
            // Hiding only logs. Showing again reloads the data and the cache size, except on the
            // first show, which just clears isFirst.
            if (!isFirst) {
                Log.e("xlee", "onHiddenChanged..MineFrm..isFirst.."+isFirst);
                loadDatas();
                sivClearCash.setRightText(GlideCatchUtil.getInstance().getCacheSize(getActivity()));
            }else{
                Log.e("xlee", "onHiddenChanged..MineFrm..isFirst.."+isFirst);
                isFirst = false;
            }
        }
        super.onHiddenChanged(hidden);

    }

    void getNotify(DeviceBean bean) {
        // Two requests for the same device's UPID and IMEI, differing only in the last argument
        // "1" or "2"; each answer arrives on its own through the MineView callbacks.
        getPresenter().getNotify(bean.UPID, bean.IMEI, "1");
        getPresenter().getNotify(bean.UPID, bean.IMEI, "2");

    }

    @NonNull
    @Override
    public MinePresenter createPresenter() {

        return new MinePresenter();
    }


    @OnClick({
            R.id.tvLoginOut, R.id.emvMineCallPolice,
            R.id.emlTrajectory, R.id.emlFleet,
            R.id.ivMessage, R.id.llPersonal, R.id.emvMineDevices,
            R.id.sivAboutMine, R.id.sivClearCash
    })
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvLoginOut:
                showLogoutDialog();
                break;
            case R.id.emvMineDevices:
                Intent mineDevicesIntent = new Intent(getActivity(), DevicesAct.class);
                // Request code 100 makes onActivityResult read the home device again when the list
                // closes with RESULT_OK.
                startActivityForResult(mineDevicesIntent, 100);
                break;
            case R.id.ivMessage:
                UIUtils.startActivity(getActivity(), MessageAct.class);
                break;
            case R.id.emvMineCallPolice:
                Intent i = new Intent(getActivity(), MineCallPoliceAct.class);
                startActivity(i);
                break;
            case R.id.emlTrajectory:
                // Without a home activity, the tab switch is skipped. Index 1 is
                // trajectory, 2 is fleet.
                if(getHomeActivity() != null)
                    getHomeActivity().switchHomeTab(1);
                break;
            case R.id.emlFleet:
                if(getHomeActivity() != null)
                    getHomeActivity().switchHomeTab(2);
                break;
            case R.id.sivAboutMine:
                Intent intent = new Intent(getActivity(), AboutUsAct.class);
                startActivity(intent);
                break;
            case R.id.sivClearCash:
                // The cache is cleared first and the size is then read again, so the row shows the
                // size after clearing.
                GlideCatchUtil.getInstance().clear(getActivity());
                sivClearCash.setRightText(GlideCatchUtil.getInstance().getCacheSize(getActivity()));
                break;
            case R.id.llPersonal:
                Intent intentPerson = new Intent(getActivity(), PersonInfoActNew.class);
                intentPerson.putExtra("userInfo", mUserInfo);
                // Opened for a result with UPDATE_USERINFO, so a RESULT_OK return fetches the
                // profile again.
                startActivityForResult(intentPerson, UPDATE_USERINFO);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as leaving with back, refresh nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100://切换了默认设备
                    // The default device may have changed in the list, so it is read from
                    // UserUtils. If there is none now, the badges keep their last state.
                    userHomeDevice = UserUtils.getInstance().getUserHomeDevice();
                    if (userHomeDevice != null)
                        getNotify(userHomeDevice);
                    break;
                case UPDATE_USERINFO:
                    // No stored user or an empty token skips the profile fetch; returning here has
                    // the same effect as break, since nothing follows the switch.
                    if (spUserInfo == null || TextUtils.isEmpty(spUserInfo.token))
                        return;
                    getPresenter().getUserInfo();
                    break;
            }

        }
    }


    //退出登录
    public void showLogoutDialog() {
        // Confirm opens login with IS_LOGINOUT set to true, then finishes the home activity that
        // hosts this fragment.
        logoutDialog = new CommDialog.Builder(getActivity())
                .setTitle("退出登录")
                .setContentText("确认退出登录吗？")
                .setCancle(view -> logoutDialog.dismiss())
                .setConfirm(view -> {
                    logoutDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_LOGINOUT", true);
                    UIUtils.startActivity(getActivity(), LoginAct.class, bundle);
                    HomeAct homeActivity = getHomeActivity();
                    if (homeActivity != null)
                        homeActivity.finish();
                })
                .create();
        logoutDialog.show();
    }


    @Override
    public void onGetUsedIntegralEvent(BaseResponse bean) {

    }

    @Override
    public void onShareCallBack(BaseResponse bean) {

    }

    @Override
    public void onShowPolice(boolean show) {
        // Toggles the notify marker on the call-police row.
        emvMineCallPolice.setShowNotify(show);
    }

    @Override
    public void onShowMsg(boolean show) {
        // GONE removes the badge from the layout instead of leaving an empty gap.
        ivMsgNotify.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowUserInfoEvent(UserInfo bean) {
        // The stored uid and token are copied onto the fetched profile, so the copy passed to
        // PersonInfoActNew carries them.
        mUserInfo = bean;
        // If no user is stored, the fetched profile keeps whatever uid and token the server sent.
        if (spUserInfo != null) {
            mUserInfo.uid = spUserInfo.uid;
            mUserInfo.token = spUserInfo.token;
        }
        GlideUtils.load(bean.AVATOR, civAvar,R.mipmap.icon_avar);
        tvNickName.setText(bean.getNickName());
        tvMobile.setText(bean.MOBILE);
    }
}
