/*
 * Shows a fleet's card with its name, introduction, nickname, avatar, member count and QR image.
 * The screen takes the fleet from the intent and asks FleetCodePresent for that fleet's fresh data
 * using the current user. The presenter answers through onShowSingleFleetInfo, which fills the
 * bound views.
 */
package com.ellafen.locomotive.ui.fleet;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.present.FleetCodePresent;
import com.ellafen.locomotive.ui.home.view.FleetCodeView;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.UserUtils;

public class FleetQrCodeAct extends BaseMvpAct<FleetCodeView,FleetCodePresent> implements FleetCodeView{

    @BindView(R.id.tvFleetName)
    TextView tvFleetName;
    @BindView(R.id.tvFleetIntroduce)
    TextView tvFleetIntroduce;
    @BindView(R.id.civAvar)
    CircleImageView civAvar;
    @BindView(R.id.tvFleeterName)
    TextView tvFleeterName;
    @BindView(R.id.tvFleetCount)
    TextView tvFleetCount;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    private FleetBean mFleetBean;

    @Override
    protected void initEvent() {
        mFleetBean = (FleetBean) getIntent().getSerializableExtra("fleet_bean");
        UserInfo userInfo = UserUtils.getInstance().getUserInfo();
        // Without a fleet or a user nothing is requested, and the views keep their layout
        // defaults.
        if (mFleetBean==null || userInfo == null) return;
        getPresenter().getSingleFleetInfo(mFleetBean.MOTORCADE_ID,userInfo);
    }

    @NonNull
    @Override
    public FleetCodePresent createPresenter() {
        return new FleetCodePresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fleet_qrcode;
    }

    @Override
    public void onShowSingleFleetInfo(FleetBean bean) {
        // A null reply leaves the views as they are.
        if (bean==null) return;
        tvFleetName.setText(bean.MOTORCADE_NAME);
        tvFleetIntroduce.setText(bean.MOTORCADE_INTRODUCE);

        GlideUtils.load(bean.AVATOR,civAvar,R.mipmap.icon_avar);
        // The QR image comes from the MOTORCADE_QR field of the reply, not from the bean in the
        // intent.
        GlideUtils.load(bean.MOTORCADE_QR,ivQrCode,R.mipmap.code);
        tvFleeterName.setText(bean.NICKNAME);
        tvFleetCount.setText(bean.MEMBERS);

    }
}
