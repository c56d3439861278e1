/*
 * Shows the user's points screen: a seven-day sign-in strip, a collapsible list of ways to earn
 * points, and a catalogue of items to exchange points for. initEvent builds the three adapters and
 * then fires the presenter requests in requestLoadData; the presenter answers through the
 * MineIntegralView callbacks, which fill the adapters and text views. Shared fields link the
 * callbacks: userUseIntegral decides which exchange rows are enabled, dataList backs the three-row
 * collapse toggle, and two flags hold back todealSignList until both the rule list and the sign
 * records have arrived. Returning from any child screen opened with request code 100 reloads
 * everything.
 */
package com.ellafen.locomotive.news.minenew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.base.BaseGuideAdapter;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.IntegralBean;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.ellafen.locomotive.bean.IntegralRuleBean;
import com.ellafen.locomotive.bean.RuleBean;
import com.ellafen.locomotive.news.homenew.HomeFraNew;
import com.ellafen.locomotive.news.homenew.MineImprintAct;
import com.ellafen.locomotive.news.minenew.present.MineIntegralPresenter;
import com.ellafen.locomotive.news.minenew.view.MineIntegralView;
import com.ellafen.locomotive.ui.OrderAct;
import com.ellafen.locomotive.ui.home.DeviceSiteAct;
import com.ellafen.locomotive.ui.home.RankingAct;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.ellafen.locomotive.widget.ScoreDialog;
import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.datepick.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */

public class MineIntegralAct extends BaseMvpAct<MineIntegralView, MineIntegralPresenter> implements MineIntegralView {
    @BindView(R.id.rcv_sign)
    RecyclerView rcv_sign;
    @BindView(R.id.rcv_getintegral)
    RecyclerView rcv_getintegral;
    @BindView(R.id.rcv_integralexchange)
    RecyclerView rcv_integralexchange;
    @BindView(R.id.nev_list)
    NestedScrollView nev_list;
    @BindView(R.id.tv_continuitysign)
    TextView tv_continuitysign;
    @BindView(R.id.tv_usedintegral)
    TextView tv_usedintegral;
    @BindView(R.id.tv_minesissign)
    TextView tv_minesissign;
    @BindView(R.id.orem_integrals)
    TextView orem_integrals;
    /**
     * Full earn-points list from the last onShowIntegalRuleList; the collapse toggle slices the
     * first three rows from it.
     */
    private List<IntegralRuleBean> dataList = new ArrayList<>();

    private BaseGuideAdapter<IntegralBean, BaseViewHolder> mSignAdapter;
    private BaseGuideAdapter<IntegralRuleBean, BaseViewHolder> mIntegralRuleAdapter;
    private BaseGuideAdapter<IntegralExchangeBean, BaseViewHolder> mIntegralExchangeAdapter;

    /**
     * Kept in a field so the dialog's own button handlers can dismiss it; each showScoreDialog
     * call replaces it.
     */
    private ScoreDialog scoreDialog;

    /**
     * Balance parsed in onGetUsedIntegralEvent, set to 0 when the server sends an empty or "null"
     * value; exchange rows compare their cost against it when they bind.
     */
    private int userUseIntegral;

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_mineintegral;
    }

    @NonNull
    @Override
    public MineIntegralPresenter createPresenter() {
        return new MineIntegralPresenter();
    }

    @Override
    public void onRightClick(View view) {
        UIUtils.startActivity(this, IntegralRecordAct.class);
    }

    @Override
    protected void initEvent() {
        // The adapters must exist before requestLoadData, because the callbacks call setNewData on
        // them.
        initSignAdapter();
        initGetIntegralAdapter();
        initIntegralExchangeAdapter();
        requestLoadData();
        // The selected state of orem_integrals means "collapsed to three rows"; it starts selected
        // to match the three-row slice in onShowIntegalRuleList.
        orem_integrals.setSelected(true);
    }

    /**
     * Sends four separate presenter requests whose answers come back through their own callbacks.
     * Runs on start, after onActivityResult with code 100, and after ride points are added.
     */
    void requestLoadData() {
        getPresenter().getIntegralRuleList();
        getPresenter().getDriveData(UserUtils.getInstance().getUserId(), UserUtils.getInstance().getUserInfo().AVATOR_FLAG);
        getPresenter().getUsedIntegral(UserUtils.getInstance().getUserId());
        getPresenter().integralRuleIsSign(UserUtils.getInstance().getUserId());
    }

    /**
     * Variant with no item bound and only a cancel handler, so it offers no exchange.
     */
    public void showScoreDialog() {
        scoreDialog = new ScoreDialog.Builder(this)
                .setCancle(view -> {
                    scoreDialog.dismiss();
                })
                .create();

        scoreDialog.show();
    }

    private void initGetIntegralAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcv_getintegral.setLayoutManager(layoutManager);

        // Rows of ways to earn points; each row's right button acts on bean.code, and codes not
        // listed below do nothing.
        mIntegralRuleAdapter = new BaseGuideAdapter<IntegralRuleBean, BaseViewHolder>(R.layout.adapter_mineintegral_getscore) {

            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder holder, IntegralRuleBean bean) {
                ExtraVerticalView view_name = holder.getView(R.id.evv_name);
                view_name.setTopText(bean.remark);
                view_name.setBottomText(bean.getIntegral());

                holder.setText(R.id.tv_right, bean.buttonMsg());

                holder.getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (bean.code) {
                            case "SIGN"://签到
                                // fling(0) stops any running fling, so the smooth scroll back to
                                // the sign-in strip at the top is not overridden.
                                nev_list.fling(0);
                                nev_list.smoothScrollTo(0, 0);
                                break;
                            case "SHARE_MARK"://分享骑行印记
                                UIUtils.startActivityForResult(MineIntegralAct.this, MineImprintAct.class, 100);
                                break;
                            case "SHARE_DEVICE"://分享设备
                                Bundle bundle1 = new Bundle();
                                // The device is built from HomeFraNew.curDeviceImei as it stands
                                // at click time.
                                bundle1.putSerializable(RankingAct.DEVICE_BEAN, new DeviceBean(HomeFraNew.curDeviceImei));
                                UIUtils.startActivityForResult(MineIntegralAct.this, DeviceSiteAct.class, bundle1, 100);
                                break;
                            case "SET"://完善个人信息
                            case "SET_HEAD_PIC"://设置头像
                                UIUtils.startActivityForResult(MineIntegralAct.this, PersonInfoActNew.class, 100);
                                break;
                            case "SET_DRIVER_LICENSE"://上传驾驶证
                                UIUtils.startActivityForResult(MineIntegralAct.this, DrivingLicenseAct.class, 100);
                                break;
                            case "RIDE":
                                // The result comes back in onAddRideIntegralEvent, which shows the
                                // server message and reloads.
                                getPresenter().addRideIntegral(UserUtils.getInstance().getUserId(), bean.isMiles);
                                break;
                            case "MARK":
                                // Returns RESULT_OK with toTraject=true and closes this screen,
                                // leaving it to the caller to act on the extra.
                                Intent intent = new Intent();
                                intent.putExtra("toTraject", true);
                                setResult(RESULT_OK, intent);
                                finish();
                                break;
                            case "SHOP":
                            case "SHARE_GOODS":
                            case "SHARE_SHOP":
                                String mUrl = "http://share.example/app/#/index";
                                // Adds a top offset of 50 converted by ConvertUtils.toPx, plus the
                                // token, the user id and device=android, as query parameters. The
                                // page opens in OrderAct through the "url" extra. It is started
                                // without a request code, so returning from it does not reload
                                // this screen.
                                mUrl = mUrl +
                                        "?topH=" + ConvertUtils.toPx(MineIntegralAct.this, 50.0F) +
                                        "&token=" + UserUtils.getInstance().getUserToken() +
                                        "&userId=" + UserUtils.getInstance().getUserId() +
                                        "&device=android";
                                startActivity(new Intent(MineIntegralAct.this, OrderAct.class).putExtra("url", mUrl));
                                break;
                            case "JOIN_TEAM"://加入车队
                                UIUtils.startActivityForResult(MineIntegralAct.this, com.ellafen.locomotive.news.fleetnew.MineFleetAct.class, 100);
                                break;
                            case "CREATE_TEAM": //创建车队
                                UIUtils.startActivityForResult(MineIntegralAct.this, com.ellafen.locomotive.news.fleetnew.MineFleetAct.class, 100);
                                break;
                        }
                    }
                });
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void initEmpty(TextView view) {
            }
        };
        mIntegralRuleAdapter.bindToRecyclerView(rcv_getintegral);
    }


    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Back always answers RESULT_OK without the toTraject extra that the MARK path adds.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child started from the earn-points rows uses request code 100. resultCode is
        // ignored, so a cancelled child also triggers a full reload.
        switch (requestCode) {
            case 100:
                requestLoadData();
                break;
        }
    }

    /**
     * Confirm dismisses the dialog first, then asks the presenter to exchange item.id; success
     * arrives in onExchangeEvent.
     */
    public void showScoreDialog(IntegralExchangeBean item) {
        scoreDialog = new ScoreDialog.Builder(this)
                .setBeanInfo(item)
                .setCancle(view -> {
                    scoreDialog.dismiss();
                })
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scoreDialog.dismiss();
                        getPresenter().getExchangeIntegral(UserUtils.getInstance().getUserId(), item.id);
                    }
                })
                .create();

        scoreDialog.show();
    }


    @Override
    public void onShowIntegralList(List<IntegralBean> data) {

    }

    @Override
    public void onExchangeEvent(BaseBean val) {
        RxToast.showToastShort("兑换成功");
        // Refreshing the balance updates userUseIntegral through onGetUsedIntegralEvent.
        getPresenter().getUsedIntegral(UserUtils.getInstance().getUserId());
    }


    private void initIntegralExchangeAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcv_integralexchange.setLayoutManager(layoutManager);

        // Reuses the earn-points row layout; only these rows make the image visible.
        mIntegralExchangeAdapter = new BaseGuideAdapter<IntegralExchangeBean, BaseViewHolder>(R.layout.adapter_mineintegral_getscore) {

            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder holder, IntegralExchangeBean item) {
                ExtraVerticalView view_name = holder.getView(R.id.evv_name);
                view_name.setTopText(item.name);
                view_name.setBottomText(item.costIntegral + "积分");

                holder.setVisible(R.id.imageview, true);

                // Example: with a balance of 300, a cost of 500 shows the greyed "积分不足" and a cost
                // of 300 shows "马上兑换", since an equal cost is allowed. The listener is cleared in
                // the disabled branch because a recycled holder may still carry an enabled row's
                // listener.
                if (item.costIntegral > userUseIntegral) {
                    holder.setText(R.id.tv_right, "积分不足");
                    holder.setTextColor(R.id.tv_right, getResources().getColor(R.color.fcwqavwq));
                    holder.setBackgroundRes(R.id.tv_right, R.drawable.shape_black_90_solids_15);
                    holder.getView(R.id.tv_right).setOnClickListener(null);
                } else {
                    holder.setText(R.id.tv_right, "马上兑换");
                    holder.setTextColor(R.id.tv_right, getResources().getColor(R.color.white));
                    holder.setBackgroundRes(R.id.tv_right, R.drawable.shape_yellow_color_solid_15);

                    holder.getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showScoreDialog(item);
                        }
                    });
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void initEmpty(TextView view) {
            }
        };
        mIntegralExchangeAdapter.bindToRecyclerView(rcv_integralexchange);
    }

    private void initSignAdapter() {
        // Seven columns put the seven days on one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        rcv_sign.setLayoutManager(layoutManager);

        mSignAdapter = new BaseGuideAdapter<IntegralBean, BaseViewHolder>(R.layout.adapter_mineintegral_sign) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder holder, IntegralBean bean) {
                holder.setText(R.id.tvintegral, "+" + bean.integral);
                holder.setText(R.id.tv_time, bean.getCreateDate());
                LogUtil.e("xlee", "itemSign==" + bean.isSign + "==position==" + holder.getAdapterPosition());
                holder.getView(R.id.tv_signselect).setSelected(bean.isSign);
                // the seventh cell is the last one of the week row and has no connecting line
                if (holder.getAdapterPosition() == 6) {
                    holder.setVisible(R.id.view_linewhite, false);
                    holder.setVisible(R.id.view_lineyellow, false);
                } else {
                    // The connector after a signed day is yellow; otherwise it is white.
                    holder.setVisible(R.id.view_linewhite, !bean.isSign);
                    holder.setVisible(R.id.view_lineyellow, bean.isSign);
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void initEmpty(TextView view) {
            }
        };
        mSignAdapter.bindToRecyclerView(rcv_sign);
    }

    /**
     * Set by onGetRuleList and onShowSignRecordList; todealSignList does nothing until both are
     * true.
     */
    private boolean isRuleBack;
    private boolean isSignListBack;
    /**
     * Per-rule point values as strings, appended to on every non-empty onGetRuleList.
     */
    private List<String> ruleArray = new ArrayList<>();
    private List<IntegralBean> signList = new ArrayList<>();

    @Override
    public void onGetRuleList(List<RuleBean> data) {
        // A null or empty list leaves isRuleBack false, so todealSignList stays blocked.
        if (data == null) {
            return;
        } else if (data.size() == 0) {
            return;
        }
        isRuleBack = true;
        for (int i = 0; i < data.size(); i++) {
            ruleArray.add("" + data.get(i).integral);
        }
        // Only this callback calls todealSignList, passing the current state of both flags.
        todealSignList(isRuleBack, isSignListBack);
    }

    boolean isAddRide = true;

    @Override
    public void onAddRideIntegralEvent(BaseResponse event) {
        isAddRide = false;
        // Shows the server's message text as given.
        RxToast.showToastShort("" + event.data);
        requestLoadData();
    }

    @Override
    public void setIntegralExchangeBean(List<IntegralExchangeBean> data) {
        mIntegralExchangeAdapter.setNewData(data);
    }

    /**
     * Builds exactly seven cells. The first min(size, 7) sign records become signed cells, and the
     * rest are unsigned filler built from fixed values. Example: with 3 records, cells 0–2 are
     * signed and cells 3–6 are filler; records past the seventh are dropped.
     */
    private void todealSignList(boolean isBackSuccess, boolean isSignListBack) {
        if (!isBackSuccess || !isSignListBack) {
            return;
        }
        List<IntegralBean> tempData = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            tempData.add(i < signList.size() ? new IntegralBean(signList.get(i).integral, signList.get(i).getCreatedDate(), true) :
                    new IntegralBean("20", "9.4", false));
        }
        LogUtil.e("xlee", "tempData.." + tempData.size());
        mSignAdapter.setNewData(tempData);

    }

    @Override
    public void onShowSignRecordList(List<IntegralBean> data, int continDay) {
        // A null or empty answer leaves the strip, the streak text and isSignListBack unchanged.
        if (data == null) {
            return;
        } else if (data.size() == 0) {
            return;
        }
        this.signList = data;
        this.isSignListBack = true;
        if (data != null && data.size() > 0) {
            tv_continuitysign.setText("已连续签到" + continDay + "天");
        }
        // The raw records are shown directly, however many there are, until todealSignList
        // replaces them with the seven-cell list.
        mSignAdapter.setNewData(data);
    }

    @Override
    public void onShowIntegalRuleList(List<IntegralRuleBean> data) {
        this.dataList = data;
        // With more than three rules the toggle is shown and only the first three rows are listed.
        if (dataList.size() > 3) {
            orem_integrals.setVisibility(View.VISIBLE);

        }
        // Every reload resets the toggle to collapsed.
        orem_integrals.setSelected(true);
        mIntegralRuleAdapter.setNewData(dataList.size() > 3 ? dataList.subList(0, 3) : dataList);

    }

    @OnClick({R.id.tv_minesissign, R.id.orem_integrals})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_minesissign:
                // The sign request is sent only while the label reads "签到". Once onUserIsSign
                // switches it to "已签到", further taps do nothing.
                if (TextUtils.equals("签到", tv_minesissign.getText().toString())) {
                    getPresenter().integralRuleToSign(UserUtils.getInstance().getUserId());
                }
                break;
            case R.id.orem_integrals:
                if (orem_integrals.isSelected()) {
                    orem_integrals.setSelected(false);
                } else {
                    orem_integrals.setSelected(true);
                }
                // Selected shows the first three rows; unselected shows the full dataList.
                mIntegralRuleAdapter.setNewData(orem_integrals.isSelected() ? dataList.subList(0, 3) : dataList);
                break;
        }
    }

    @Override
    public void onUserIsSign(BaseResponse data) {
        try {
            // data.data is cast to Double: 1 shows "已签到" and any other number shows "签到". A null
            // or non-Double value throws, is caught, and leaves the label as it was.
            tv_minesissign.setText((Double) data.data == 1 ? "已签到" : "签到");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUserSignEvent(BaseResponse data) {
        // After signing, refresh both the balance and the sign state, so the button label flips.
        RxToast.showToastShort("" + data.data);
        getPresenter().getUsedIntegral(UserUtils.getInstance().getUserId());
        getPresenter().integralRuleIsSign(UserUtils.getInstance().getUserId());
    }

    @Override
    public void onGetUsedIntegralEvent(BaseResponse data) {
        try {
            // String concatenation turns a null value into "null", hence the check below. Example:
            // 1250.0 becomes "1250.0", which is parsed and truncated to 1250. A non-numeric value
            // throws NumberFormatException, which is caught and leaves the previous balance.
            String dataStr = "" + data.data;
            if (TextUtils.isEmpty(dataStr) || TextUtils.equals("null", dataStr)) {
                tv_usedintegral.setText("0");
                userUseIntegral = 0;
            } else {
                tv_usedintegral.setText("" + (int) Double.parseDouble(dataStr));
                userUseIntegral = (int) Double.parseDouble(dataStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
