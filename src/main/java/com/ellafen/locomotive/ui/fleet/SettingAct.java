/*
 * Settings screen for one fleet, opened with two serialized FleetBeans in the intent: the fleet
 * under "fleet_bean" and the current user's membership under "mineinfo_in_fleet". initEvent reads
 * both, together with the stored UserInfo, and then sets up the disband/leave label, the
 * fleet-info row and the share-location checkbox. Clicks open the QR, edit or member screens, or a
 * confirmation dialog. Presenter requests for sharing, dissolving or leaving go out only when
 * userInfo is non-null, and their results come back through onSetShareLocationEvent and
 * onDissolutionFleetEvent.
 */
package com.ellafen.locomotive.ui.fleet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.news.fleetnew.CreateFleetActNew;
import com.ellafen.locomotive.news.fleetnew.FleetDetailActNew;
import com.ellafen.locomotive.news.fleetnew.FleetQrCodeActNew;
import com.ellafen.locomotive.ui.fleet.present.FleetSettingPresenter;
import com.ellafen.locomotive.ui.fleet.view.FleetSettingView;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.SuperItemView;

public class SettingAct extends BaseMvpAct<FleetSettingView, FleetSettingPresenter> implements FleetSettingView {

    @BindView(R.id.tvDisbandFleet)
    TextView tvDisbandFleet;
    @BindView(R.id.cbShareLocation)
    CheckBox cbShareLocation;
    @BindView(R.id.sivFeetInfo)
    SuperItemView sivFeetInfo;

    private FleetBean mFleetBean;
    private FleetBean mMineInfo;
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();
        mMineInfo = (FleetBean) getIntent().getSerializableExtra("mineinfo_in_fleet");
        mFleetBean = (FleetBean) getIntent().getSerializableExtra("fleet_bean");
        if (mFleetBean != null) {
            // The flag is set on the same bean that every click later puts into its args.
            mFleetBean.isDetail = true;
            // The fleet owner (isFleeter) sees the disband wording, and everyone else sees the
            // leave wording.
            tvDisbandFleet.setText(mFleetBean.isFleeter() ? "解散车队" : "退出车队");
            // Visibility uses isFleeterByType, a different check from the one used for the label.
            sivFeetInfo.setVisibility(mFleetBean.isFleeterByType() ? View.VISIBLE : View.GONE);
        }
        if (mMineInfo != null) {
            // The state is set before the listener is attached, so filling in the initial value
            // sends no request.
            cbShareLocation.setChecked(mMineInfo.isShareLocation());
            cbShareLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (mMineInfo == null) {
                    RxToast.showToastShort("我不属于该车队");
                    return;
                }
                if (userInfo != null) {
                    // Checked maps to "1" and unchecked to "0". With no userInfo the box still
                    // toggles, but nothing is sent.
                    getPresenter().setIsShareLocation(mMineInfo.USERID, mMineInfo.MOTORCADE_ID, isChecked ? "1" : "0", userInfo);
                }
            });
        }
    }

    @OnClick({R.id.sivFleetQrcode, R.id.sivFeetInfo, R.id.sivFleetMember, R.id.tvDisbandFleet})
    void onClickView(View view) {
        Class activity;
        Bundle args = new Bundle();
        // The same args go to every destination; mFleetBean is null if the intent lacked
        // "fleet_bean".
        args.putSerializable("fleet_bean", mFleetBean);
        switch (view.getId()) {
            case R.id.sivFleetQrcode:
                activity = FleetQrCodeActNew.class;
                break;
            case R.id.sivFeetInfo:
                activity = CreateFleetActNew.class;
                break;
            case R.id.sivFleetMember:
                activity = FleetMemberAct.class;
                break;
            case R.id.tvDisbandFleet:
                // Disband only opens the dialog and returns early, so no activity starts.
                showFleetDialog();
                return;
            default:
                return;
        }
        UIUtils.startActivity(this, activity, args);
    }

    private CommDialog fleetDialog;

    /**
     * Reads mFleetBean directly, so it needs "fleet_bean" to have been present. isFleeter() picks
     * the same title and text for owner or member as the button label does. Confirm dismisses the
     * dialog first, then asks the presenter to dissolve the fleet for an owner or to sign out for
     * a member.
     */
    public void showFleetDialog() {

        fleetDialog = new CommDialog.Builder(this)
                .setTitle(mFleetBean.isFleeter() ? "解散车队" : "退出车队")
                .setContentText(mFleetBean.isFleeter() ? "确认将此车队解散吗？" : "确认退出 " + mFleetBean.MOTORCADE_NAME + " 吗？")
                .setCancle((View view) -> {
                    fleetDialog.dismiss();
                })
                .setConfirm(view -> {
                    fleetDialog.dismiss();
                    if (userInfo != null) {
                        if (mFleetBean.isFleeter()) {
                            getPresenter().dissolution(mFleetBean.MOTORCADE_ID, userInfo);
                        } else {
                            getPresenter().signOutFleet(mFleetBean.MOTORCADE_ID, userInfo);
                        }
                    }
                })
                .create();

        if (fleetDialog != null) {
            fleetDialog.show();
        }
    }

    @NonNull
    @Override
    public FleetSettingPresenter createPresenter() {
        return new FleetSettingPresenter();
    }

    @Override
    public void onDissolutionFleetEvent() {
        // Evaluates isFleeter() again to pick the toast. The static detail-screen instance, if
        // any, is backed out first, so the user lands behind it once this screen finishes.
        RxToast.showToastShort(mFleetBean.isFleeter() ? "解散成功" : "退出成功");
        if (FleetDetailActNew.mFleetDetailActNew != null) {
            FleetDetailActNew.mFleetDetailActNew.onBackPressed();
        }
        finish();
    }

    @Override
    public void onSetShareLocationEvent() {
        // Only a toast is shown; the checkbox already shows the new state.
        RxToast.showToastShort("设置成功");
    }
}
