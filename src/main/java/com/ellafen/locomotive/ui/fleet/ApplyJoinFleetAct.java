/*
 * Shows one fleet's details and lets the signed-in user apply to join it, view its QR code, or
 * open the create and search fleet screens. initEvent picks the data source: with a fleet id and a
 * user it asks the presenter for details, which arrive through onGetFleetDetailEvent; otherwise it
 * shows a FleetBean passed in the intent. showFleetInfo fills the views from whichever bean is
 * current, and mFleetBean then feeds the join and QR actions. A successful join shows a toast and
 * closes the screen.
 */
package com.ellafen.locomotive.ui.fleet;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.news.fleetnew.CreateFleetActNew;
import com.ellafen.locomotive.ui.fleet.present.ApplyJoinFleetPresenter;
import com.ellafen.locomotive.ui.fleet.view.JoinFleetView;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.List;

public class ApplyJoinFleetAct extends BaseMvpAct<JoinFleetView, ApplyJoinFleetPresenter> implements JoinFleetView {

    /**
     * Intent extra keys: a caller passes either the id, which loads details through the presenter,
     * or a serialized FleetBean that is shown directly.
     */
    public static final String FLEET_ID = "fleetId";
    public static final String FLEET_BEAN = "fleetBean";
    @BindView(R.id.tvFleetName)
    TextView tvFleetName;
    @BindView(R.id.civAvar)
    CircleImageView civAvar;
    @BindView(R.id.tvFleeterName)
    TextView tvFleeterName;
    @BindView(R.id.tvFleetCount)
    TextView tvFleetCount;
    @BindView(R.id.tvApplyJoin)
    TextView tvApplyJoin;
    @BindView(R.id.llFleetCode)
    LinearLayout llFleetCode;
    @BindView(R.id.ivShowCode)
    ImageView ivShowCode;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_fleetintroduce)
    TextView tv_fleetintroduce;


    /**
     * mFleetBean stays null until the intent supplies a bean or the detail request returns one,
     * which is why the join and QR clicks check it first.
     */
    private String fleetId;
    private FleetBean mFleetBean;
    private UserInfo userInfo;


    @OnClick({R.id.ivBack, R.id.tvApplyJoin, R.id.ivShowCode, R.id.llFleetCode,R.id.ivCreateFleet, R.id.ivSearchFleet})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressedSupport();
                break;
            case R.id.ivCreateFleet:
                UIUtils.startActivity(ApplyJoinFleetAct.this, CreateFleetActNew.class);
                break;
            case R.id.ivSearchFleet:
                UIUtils.startActivity(ApplyJoinFleetAct.this, SearchFleetAct.class);
                break;
            case R.id.tvApplyJoin:
                // Joining needs a fleet with a non-empty MOTORCADE_ID; with no signed-in user the
                // click passes this check but sends nothing.
                if (mFleetBean == null || TextUtils.isEmpty(mFleetBean.MOTORCADE_ID)) {
                    RxToast.showToastShort("车队信息为空");
                    return;
                }
                if (userInfo != null) {
                    getPresenter().applyJoinFleet(mFleetBean.MOTORCADE_ID, userInfo);
                }

                break;
            case R.id.ivShowCode:
                // The QR image loads into ivQrCode with a placeholder and the llFleetCode overlay
                // appears; tapping the overlay or pressing back hides it again.
                if (mFleetBean != null&&!TextUtils.isEmpty(mFleetBean.MOTORCADE_QR)) {
                    GlideUtils.load(mFleetBean.MOTORCADE_QR,ivQrCode, R.mipmap.code);
                    llFleetCode.setVisibility(View.VISIBLE);
                }else {
                    RxToast.showToastShort("车队二维码信息为空");
                }
                break;
            case R.id.llFleetCode:
                llFleetCode.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();
        fleetId = getIntent().getStringExtra(FLEET_ID);
        mFleetBean = (FleetBean) getIntent().getSerializableExtra(FLEET_BEAN);
        // The id path wins when both extras exist and a user is present; with an id but no user it
        // falls back to the passed bean, and with neither nothing is shown. The QR button is
        // hidden on the id path and shown on the bean path.
        if (!TextUtils.isEmpty(fleetId) && userInfo != null) {
            ivShowCode.setVisibility(View.GONE);
            getPresenter().getFleetDetail(fleetId,userInfo);
        } else if (mFleetBean != null) {
            ivShowCode.setVisibility(View.VISIBLE);
            // showFleetInfo reads MEMBERS, so the MEMBER_COUNT value of a passed bean is copied
            // into it before display.
            mFleetBean.MEMBERS = mFleetBean.MEMBER_COUNT;
            showFleetInfo(mFleetBean);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_applyjoinfleet;
    }


    @Override
    public void onBackPressedSupport() {
        // Back first closes an open QR overlay and finishes the activity only when the overlay is
        // already hidden.
        if (llFleetCode.getVisibility()== View.VISIBLE) {
            llFleetCode.setVisibility(View.GONE);
        }else {
            finish();
        }
    }

    @NonNull
    @Override
    public ApplyJoinFleetPresenter createPresenter() {
        return new ApplyJoinFleetPresenter();
    }

    @Override
    public void receive(BaseBean baseBean) {

    }

    @Override
    public void onJoinFleetEvent(List<FleetBean> fleetBeans) {
        RxToast.showToastShort("申请成功");
        finish();
    }

    @Override
    public void onGetFleetDetailEvent(FleetBean fleetBean) {
        // A null detail leaves both the views and mFleetBean unchanged.
        if (fleetBean == null) {
            return;
        }
        this.mFleetBean = fleetBean;
        showFleetInfo(mFleetBean);

    }

    private void showFleetInfo(FleetBean fleetBean) {
        tv_province.setText(fleetBean.PROVINCE);
        tv_fleetintroduce.setText(fleetBean.MOTORCADE_INTRODUCE);
        tvFleetName.setText(fleetBean.MOTORCADE_NAME);
        tvFleeterName.setText(fleetBean.NICKNAME);
        tvFleetCount.setText(fleetBean.MEMBERS);
        GlideUtils.load(fleetBean.AVATOR, civAvar, R.mipmap.icon_avar);
        // When isJoined or isFleeter is true the user gets a toast and the apply button is hidden;
        // nothing here makes it visible again.
        if (fleetBean.isJoined() || fleetBean.isFleeter()) {
            RxToast.showToastShort("您已在车队中");
            tvApplyJoin.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCouponDateils(IntegralExchangeBean bean) {

    }

    @Override
    public void no() {

    }
}
