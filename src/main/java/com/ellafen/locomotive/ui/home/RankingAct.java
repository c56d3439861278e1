/*
 * Shows a ranking list for one of three measures, speed, mileage or driving time, within a region
 * that starts as the province saved in SPUtils, with "全国" as default. createPresenter sets up
 * RankBLMPresenter with that region, this activity as its RankView and, when the intent carries a
 * DeviceBean, its UPID. Switching tabs sets the unit and the presenter's name, then reloads;
 * picking a province in ProvinceAct sets the presenter's range and reloads. The RankView callbacks
 * onShowTopThree and onShowMineRank fill the podium and the user's own row, and convert fills list
 * rows, all with the current unit.
 */
package com.ellafen.locomotive.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.OnTabSelectListener;
import com.ellafen.common.widget.SegmentTabLayout;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.RankBean;
import com.ellafen.locomotive.ui.home.present.RankBLMPresenter;
import com.ellafen.locomotive.ui.home.view.RankView;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.widget.ExtraHomeRankingLayout;
import com.ellafen.locomotive.widget.ExtraLinearView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 排名页面
 */
public class RankingAct extends BaseLCEAct<RankBean, RankBLMPresenter, BaseMvpLCEView<RankBean>> implements RankView {
    /**
     * Request code for ProvinceAct, matched in onActivityResult.
     */
    public static final int PROVINCE_CODE = 100;

    @BindView(R.id.sltRank)
    SegmentTabLayout sltRank;

    /**
     * Parallel arrays indexed by tab position: tab 1, 里程, sends "mile" to the presenter and
     * setUnit gives it "km".
     */
    private String[] mTitles_2 = {"时速", "里程", "时长"};

    private String[] mSelectName = {"speed", "mile", "drivetime"};

    @BindView(R.id.tvProvince)
    TextView tvProvince;

    @BindView(R.id.civAvarSecend)
    CircleImageView civAvarSecend;
    @BindView(R.id.tvNameSecend)
    TextView tvNameSecend;
    @BindView(R.id.tvNumValue)
    TextView tvNumValue;
    @BindView(R.id.tvUnitSecend)
    TextView tvUnitSecend;
    @BindView(R.id.civAvarThird)
    CircleImageView civAvarThird;
    @BindView(R.id.tvNameThird)
    TextView tvNameThird;
    @BindView(R.id.tvNumValueThird)
    TextView tvNumValueThird;
    @BindView(R.id.tvUnitThird)
    TextView tvUnitThird;
    @BindView(R.id.elvMyMile)
    ExtraLinearView elvMyMile;
    @BindView(R.id.civMyAvar)
    CircleImageView civMyAvar;
    @BindView(R.id.tvMyRank)
    TextView tvMyRank;
    @BindView(R.id.tvMyNickName)
    TextView tvMyNickName;


    /**
     * Unit text read when rows, the top three and the user's own row are bound; setUnit changes it
     * on each tab switch.
     */
    public String unit = "km/h";
    @BindView(R.id.rcvRanking)
    RecyclerView rcvRanking;

    public static String DEVICE_BEAN = "device_bean";

    @BindView(R.id.ehrlTopOne)
    ExtraHomeRankingLayout ehrlTopOne;
    @BindView(R.id.ehrlTopTwo)
    ExtraHomeRankingLayout ehrlTopTwo;
    @BindView(R.id.ehrlTopThree)
    ExtraHomeRankingLayout ehrlTopThree;
    DeviceBean mDeviceBean;

    @Override
    protected void initEvent() {
        super.initEvent();
        String province = SPUtils.getString("province", "全国");
        tvProvince.setText(province);

        sltRank.setTabData(mTitles_2);
        sltRank.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The unit is set before the reload so rows bound from the new data show the new
                // unit.
                setUnit(position);
                updateReloadData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * 返回
     */
    @Override
    public void onBackPressedSupport() {
        // Closes with RESULT_OK and no extras, also when the back button in the layout is tapped.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 更新页面刷新数据
     */
    private void updateReloadData(int position) {
        getPresenter().setName(mSelectName[position]);
        loadData(true);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.ivBack, R.id.tvProvince})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressedSupport();
                break;
            case R.id.tvProvince:
                Bundle bundle = new Bundle();
                // Passes the shown region so ProvinceAct can mark it as the current choice; "全国"
                // makes it mark the nationwide row.
                bundle.putString(ProvinceAct.PROVINCE_EXTRA, tvProvince.getText().toString());
                UIUtils.startActivityForResult(this, ProvinceAct.class, bundle, PROVINCE_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PROVINCE_CODE) {
                // A result without an intent leaves region and list unchanged.
                if (data == null){
                    return;
                }
                String province = data.getStringExtra("province");
                tvProvince.setText(province);
                // The new range goes to the presenter before reloading so the request uses it;
                // ProvinceAct has already saved it to SPUtils.
                getPresenter().setRange(province);
                loadData(true);
            }
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_ranking;
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return rcvRanking;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        // Load-more is turned off in the list base.
        return false;
    }

    @Override
    protected void onItemClick(View view, RankBean bean) {

    }

    /**
     * Maps the tab index to a unit: 0 gives "km/h", 1 gives "km", any other value gives "h".
     */
    public void setUnit(int postion) {
        if (postion == 0) {
            this.unit = "km/h";
        } else if (postion == 1) {
            this.unit = "km";
        } else {
            this.unit = "h";
        }

    }

    @Override
    protected void initEmpty(TextView tv) {

    }


    @Override
    protected void convert(BaseViewHolder holder, RankBean mBean) {
        holder.setText(R.id.tvRank, mBean.RANKNO);
        holder.setText(R.id.tvNickName, mBean.NICKNAME);
        CircleImageView civAvar = (CircleImageView) holder.getView(R.id.civAvar);
        ExtraLinearView evlMile = (ExtraLinearView) holder.getView(R.id.elvMile);
        GlideUtils.load(mBean.AVATOR, civAvar, R.mipmap.icon_avar);
        evlMile.setLeftName(mBean.VALUE);
        // Uses the unit current at bind time, so rows bound after a tab switch show the new unit.
        evlMile.setRightText(unit);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_ranking;
    }

    @Override
    public void onRightClick(View v) {
        startActivity(new Intent(this, AddDeviceAct.class));
    }

    @NonNull
    @Override
    public RankBLMPresenter createPresenter() {
        // Reads the DeviceBean here, since the presenter is built from it; without one no UPID is
        // set.
        mDeviceBean = (DeviceBean) getIntent().getSerializableExtra(DEVICE_BEAN);
        RankBLMPresenter presenter = new RankBLMPresenter();
        presenter.setRange(SPUtils.getString("province", "全国"));
        // Registers this activity as the presenter's RankView, the interface declaring
        // onShowMineRank and onShowTopThree.
        presenter.setmRankView(this);
        if (mDeviceBean != null)
            presenter.setUPID(mDeviceBean.UPID);

        return presenter;
    }

    @Override
    public void onShowMineRank(RankBean mBean) {
        // A null bean leaves the user's own row as it was.
        if (mBean == null) return;

        tvMyRank.setText(mBean.RANKNO);
        tvMyNickName.setText(mBean.NICKNAME);
        elvMyMile.setLeftName(mBean.VALUE);
        elvMyMile.setRightText(unit);
        GlideUtils.load(mBean.AVATOR, civMyAvar, R.mipmap.icon_avar);
    }

    public void setSecendRankBean(RankBean mBean, String postion) {
        Log.e("xlee", "setTopOneRankBean..unit.." + postion);
        GlideUtils.load(mBean.AVATOR, civAvarSecend, R.mipmap.icon_avar);
        tvNameSecend.setText(mBean.NICKNAME);
        tvNumValue.setText(mBean.VALUE);
        // The second argument is shown as the unit text; onShowTopThree passes the current unit.
        tvUnitSecend.setText(postion);
    }

    public void setThirdRankBean(RankBean mBean, String postion) {
        Log.e("xlee", "setTopOneRankBean..unit.." + postion);
        GlideUtils.load(mBean.AVATOR, civAvarThird, R.mipmap.icon_avar);
        tvNameThird.setText(mBean.NICKNAME);
        tvNumValueThird.setText(mBean.VALUE);
        tvUnitThird.setText(postion);
    }


    @Override
    public void onShowTopThree(List<RankBean> beans) {
        // Fills only as many podium places as there are entries: one fills the first, two fill the
        // first and second, three or more fill all three and ignore the rest; exceptions while
        // binding are caught and printed so the screen keeps running.
        if (beans == null || beans.size() == 0) return;
        try {
            if (beans.size() == 1) {
                ehrlTopOne.setTopOneRankBean(beans.get(0), unit);
            } else if (beans.size() == 2) {
                ehrlTopOne.setTopOneRankBean(beans.get(0), unit);
                setSecendRankBean(beans.get(1), unit);
            } else {
                ehrlTopOne.setTopOneRankBean(beans.get(0), unit);
                setSecendRankBean(beans.get(1), unit);
                setThirdRankBean(beans.get(2), unit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
