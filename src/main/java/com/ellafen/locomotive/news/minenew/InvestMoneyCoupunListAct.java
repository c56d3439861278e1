/*
 * Lists coupons for a renewal charge and returns the user's choice to the caller with result code
 * 12. The charge (reNewInfo) and the key of the currently chosen coupon (couponId) come from the
 * launching intent. The matching row and the "no coupon" option are marked from that key, and each
 * row can open a usage-description dialog. A coupon is refused with a toast when the charge price
 * is below its condition amount. Data comes from the presenter and is reloaded on every resume;
 * paging is turned off.
 */
package com.ellafen.locomotive.news.minenew;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.ChargeBean;
import com.ellafen.locomotive.bean.CouponBean;
import com.ellafen.locomotive.bean.CouponListBean;
import com.ellafen.locomotive.news.minenew.present.InvestMoneyCoupunListPersenter;
import com.ellafen.locomotive.utils.TextViewUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.widget.CouponUseDescDialog;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 绑定有价值优惠券
 */
public class InvestMoneyCoupunListAct extends BaseLCEAct<CouponListBean, InvestMoneyCoupunListPersenter, BaseMvpLCEView<CouponListBean>> {
    @BindView(R.id.cbCurSelect)
    TextView cbCurSelect;
    @BindView(R.id.selectSalesLL)
    RelativeLayout selectSalesLL;

    private String couponId;
    private ChargeBean reNewInfo;
    private CouponUseDescDialog couponDialog;
    @BindView(R.id.rcvFleeMember)
    RecyclerView rcvFleeMember;

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return rcvFleeMember;
    }

    @Override
    protected void initEmpty(TextView emptyView) {
        // couponId drives the checked state in convert and initEvent. onItemClick reads
        // reNewInfo's price, so reNewInfo must be set by the time a row is tapped.
        reNewInfo = (ChargeBean) getIntent().getSerializableExtra("reNewInfo");
        couponId = getIntent().getStringExtra("couponId");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so the empty message sits 350 px below the top of a full-size
        // area.
        layoutParams.setMargins(0, 350, 0, 0);
        emptyView.setLayoutParams(layoutParams);
        TextViewUtils.setTextViewDrawableTop(emptyView, getResources().getDrawable(R.mipmap.icon_nocoupon));
        emptyView.setText("暂无可用优惠券");
    }

    @Override
    protected int getItemLayout() {
        return R.layout.adapter_item_coupon;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        return false;
    }

    @Override
    public boolean getShowLoadMoreEnd() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_invest_money_coupun_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean item) {
        ExtraVerticalView evv_name = helper.getView(R.id.evv_name);
        evv_name.setBottomText("有效期至：" + item.getExpireDate());
        evv_name.setTopText(item.name);
        helper.setText(R.id.tvprice, item.getDeductAmount());
        helper.setText(R.id.tv_conditionAmount, "满" + item.getConditionAmount() + "元可用");
        helper.getView(R.id.ll_todialogusedesc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponExchangeDialog(item);
            }
        });
        helper.setVisible(R.id.cbCheck, true);
        // The stored key is the coupon id joined to its expiry date, so a row is checked only when
        // both match; for example, id 7 with expireDate X gives "7X". An empty couponId checks no
        // row.
        helper.setChecked(R.id.cbCheck, (!TextUtils.isEmpty(couponId)) && couponId.equals(item.id + item.expireDate));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The "no coupon" option starts selected only when no coupon key was passed in.
        cbCurSelect.setSelected(TextUtils.isEmpty(couponId));
        selectSalesLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbCurSelect.setSelected(true);
                // After 100 ms the screen closes with result code 12 and an intent carrying no
                // "bean" extra, which means no coupon was chosen. The delay leaves the selected
                // state visible first.
                cbCurSelect.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        setResult(12, intent);
                        finish();
                    }
                },100);
            }
        });
    }

    /**
     * 优惠券使用说明
     */
    public void showCouponExchangeDialog(CouponListBean item) {
        CouponBean bean = new CouponBean();
        bean.content = item.content;
        // The dialog receives only the coupon's content text. Its cancel action dismisses the
        // instance stored in couponDialog.
        couponDialog = new CouponUseDescDialog.Builder(this)
                .setBeanInfo(bean).setCancle(view1 -> {
                    couponDialog.dismiss();
                })
                .create();
        if (couponDialog != null) {
            couponDialog.show();
        }
    }

    @Override
    protected void onItemClick(View view, CouponListBean item) {
        Log.e("-----", reNewInfo.getPrice() + "---" + item.getConditionAmounts());
        // The check uses the numeric getConditionAmounts, while the toast shows
        // getConditionAmount. For example, price 80 against condition 100 shows the toast and
        // keeps the screen open; price 120 returns the coupon.
        if (reNewInfo.getPrice() < item.getConditionAmounts()) {
            RxToast.showToastNew("满" + item.getConditionAmount() + "元可用");
            return;
        }
        Intent intent = new Intent();
        // This uses the same result code 12 as choosing no coupon, so callers tell the two cases
        // apart by whether the "bean" extra is present.
        intent.putExtra("bean", item);
        setResult(12, intent);
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // Opens the points-exchange screen. The coupon list is reloaded by onResume when the user
        // comes back.
        UIUtils.startActivity(this, IntegralExchangeAct.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            // Runs on every resume, the first one included, so coupons gained on other screens
            // show up.
            getPresenter().uodata();
        }
    }

    @NonNull
    @Override
    public InvestMoneyCoupunListPersenter createPresenter() {
        return new InvestMoneyCoupunListPersenter();
    }
}
