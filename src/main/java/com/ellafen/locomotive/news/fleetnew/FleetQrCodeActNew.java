/*
 * Shows one fleet's details and its QR code image. initEvent reads the FleetBean passed in the
 * launching intent under "fleet_bean" and, together with the current user's info, asks the
 * presenter for that fleet's full record by its MOTORCADE_ID. onShowSingleFleetInfo is the
 * FleetCodeView callback that writes the fleet's name, introduction, owner nickname, member count
 * and province into the bound views and loads the avatar and QR images.
 */
package com.ellafen.locomotive.news.fleetnew;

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

/**
 * 车队二维码
 */
public class FleetQrCodeActNew extends BaseMvpAct<FleetCodeView,FleetCodePresent> implements FleetCodeView {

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
        @BindView(R.id.tv_province)
        TextView tv_province;
        @BindView(R.id.ivQrCode)
        ImageView ivQrCode;

    private FleetBean mFleetBean;

    @Override
    protected void initEvent() {
        // If the extra or the user info is missing, no request is sent and every view keeps its
        // layout default.
        mFleetBean = (FleetBean) getIntent().getSerializableExtra("fleet_bean");
        UserInfo userInfo = UserUtils.getInstance().getUserInfo();
        if (mFleetBean != null && userInfo != null) {
            getPresenter().getSingleFleetInfo(mFleetBean.MOTORCADE_ID, userInfo);
        }
    }

    @NonNull
    @Override
    public FleetCodePresent createPresenter() {
        return new FleetCodePresent();
    }

    @Override
    public void onShowSingleFleetInfo(FleetBean fleetBean) {
        // A null result leaves the screen exactly as it was, so earlier values are not cleared.
        if (fleetBean == null) {
            return;
        }
        tvFleetName.setText(fleetBean.MOTORCADE_NAME);
        tvFleetIntroduce.setText(fleetBean.MOTORCADE_INTRODUCE);

        // Each image load passes a local mipmap resource alongside the URL, the avatar icon for
        // the owner picture and the code drawable for the QR image.
        GlideUtils.load(fleetBean.AVATOR, civAvar, R.mipmap.icon_avar);
        GlideUtils.load(fleetBean.MOTORCADE_QR, ivQrCode, R.mipmap.code);

        tvFleeterName.setText(fleetBean.NICKNAME);
        tvFleetCount.setText(fleetBean.MEMBERS);
        tv_province.setText(fleetBean.PROVINCE);
    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.act_fleet_qrcode_new;
    }
}
