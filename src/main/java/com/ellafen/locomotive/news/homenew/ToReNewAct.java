/*
 * Lets the user renew a device's service. It reads the DeviceBean passed in the "device_bean"
 * extra and asks the presenter for the renewal plans, the device detail and the user's coupons.
 * The presenter answers through the PaymentView callbacks, which fill the plan list, header and
 * coupon row. The selected plan is tracked both by the isSelect flags in the adapter data and by
 * curSelectPicBean. A coupon picked on another screen comes back through onActivityResult under
 * request code 12. Paying sends the chosen plan, device UPID, channel and coupon to the presenter,
 * whose charge goes to Pingpp; the payment result returns under Pingpp.REQUEST_CODE_PAYMENT.
 */
package com.ellafen.locomotive.news.homenew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.LogUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.base.BaseGuideAdapter;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ChargeBean;
import com.ellafen.locomotive.bean.CouponListBean;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.news.homenew.present.PaymentPresenter;
import com.ellafen.locomotive.news.homenew.view.PaymentView;
import com.ellafen.locomotive.news.minenew.InvestMoneyCoupunListAct;
import com.ellafen.locomotive.utils.JSONUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.SuperItemView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingplusplus.android.Pingpp;

import java.util.List;

/**
 * @describe 续费
 */

public class ToReNewAct extends BaseMvpAct<PaymentView, PaymentPresenter> implements PaymentView {

    /**
     * Title-bar back action; it takes the same path as the system back key, so both finish with
     * the same result.
     */
    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    /**
     * Copied into the livemode field of every PaymentRequest built here.
     */
    public static final boolean LIVEMODE = false;

    /**
     * Sets RESULT_OK before finishing whether or not a payment happened, so the caller cannot tell
     * a paid renewal from a plain back press by the result code.
     */
    @Override
    public void onBackPressedSupport() {
        setResult(RESULT_OK);
        finish();
    }

    @BindView(R.id.rcv_list)
    RecyclerView rcv_list;
    @BindView(R.id.siv_receiveaddress)
    SuperItemView siv_receiveaddress;//代金卷
    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.rb_pay_zhifubao)
    RadioButton rb_pay_zhifubao;
    @BindView(R.id.rb_pay_wechat)
    RadioButton rb_pay_wechat;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    /**
     * Taken from the latest coupon list and shown again as "N张可用" when the coupon screen returns
     * no coupon.
     */
    private int couponCount = 0;//优惠券数量
    /**
     * Added to the plan price each time the pay label is rebuilt; at 0 a 99.0 plan shows
     * "立即支付（￥99.0）".
     */
    private float selectCouponMoney = 0f;//优惠券金额

    @Override
    protected void initEvent() {
        // Without this extra no plans or detail are requested, so the list stays empty and paying
        // only shows the pick-a-plan toast.
        itemBean = (DeviceBean) getIntent().getSerializableExtra("device_bean");
        if (itemBean != null) {
            getPresenter().orderDeviceChargeList(itemBean.UPID);
            getPresenter().getDeviceDetail(itemBean.UPID, itemBean.IMEI, UserUtils.getInstance().getUserToken());
        }

        // Creates mAdapter, which onChargeListEvent and getReNewInfo both dereference.
        initAdapter();
        LoadingDialog.get().hideLoading();
        getPresenter().couponMyList();
    }

    @Override
    public void onShowDeviceDetailEvent(DeviceBean mAssertDetailBean) {
        // A null detail leaves the header texts unchanged.
        if (mAssertDetailBean == null) {
            return;
        }
        tvTop.setText(mAssertDetailBean.nickname);
        String date = mAssertDetailBean.endtime + " 到期，购买后有效期将顺延";
        tvBottom.setText(date);
    }

    @Override
    public void couponMyList(List<CouponListBean> beans) {
        // Only the count is kept; the coupon itself is chosen on the coupon screen. A null list
        // would throw here.
        couponCount = beans.size();
        siv_receiveaddress.setRightText(couponCount + "张可用");
    }

    @OnClick({R.id.tv_pay, R.id.siv_receiveaddress})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.siv_receiveaddress://代金卷

                // Passes the selected plan, which is null if none is selected, and the current
                // coupon as its id joined to its expiry date, or "" when none is held.
                startActivityForResult(
                        new Intent(this, InvestMoneyCoupunListAct.class)
                                .putExtra("reNewInfo", getReNewInfo())
                                .putExtra("couponId", bean != null ? (bean.id + bean.expireDate) : "")
                        , 12);

                break;
            case R.id.tv_pay://支付

                // WeChat only when its button is checked; any other state, including neither
                // button checked, pays by Alipay.
                String payType = "";
                if (rb_pay_wechat.isChecked()) {
                    payType = "wx";
                } else {
                    payType = "alipay";
                }
                ChargeBean reNewInfo = getReNewInfo();
                if (reNewInfo == null) {
                    RxToast.showToastShort("请选择充值年限");
                    return;
                }
                // bean is null when no coupon was chosen or after the plan changed, so the order
                // is placed without a coupon.
                getPresenter().orderDeviceRenew(reNewInfo.amount, itemBean.UPID, payType, reNewInfo.id, bean);

                break;
        }
    }

    /**
     * Its items' isSelect flags are what getReNewInfo reads to find the plan to pay for.
     */
    private BaseGuideAdapter<ChargeBean, BaseViewHolder> mAdapter;


    /**
     * Set to the first row on its first bind; its stored position is used to clear the old flag
     * when another row is tapped.
     */
    private ChargeBean curSelectPicBean;
    /**
     * Coupon returned by the coupon screen; cleared whenever another plan is picked.
     */
    private CouponListBean bean;
    private DeviceBean itemBean;


    /**
     * 续费信息
     */
    private ChargeBean getReNewInfo() {
        // Returns the first item whose isSelect is true, or null when the list is empty or nothing
        // is selected; the click handler clears the old flag before setting the new one.
        List<ChargeBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                return data.get(i);
            }
        }
        return null;
    }

    /**
     * ping++ 请求model
     */
    class PaymentRequest {

        public PaymentRequest(String channel, int amount) {
            this.channel = channel;
            this.amount = amount;
            this.livemode = LIVEMODE;
        }

        String channel;
        int amount;
        boolean livemode;
    }


    @Override
    public void onAlipayEvent(BaseResponse bean) {
        // A null response is ignored; a response without data shows the server's msg instead of
        // starting a payment.
        if (bean == null) return;
        if (bean.data == null) {
            RxToast.showToastShort(bean.msg);
            return;
        }
        LogUtil.e("xlee", "onAlipayEvent==>data==>" + bean.data.toString());
        // The data is turned into a JSON charge string, which Pingpp.createPayment uses to open
        // the payment flow.
        String datajson = JSONUtils.toJson(bean.data, false);
        LogUtil.e("xlee", "==>datajson==>" + datajson);
        Pingpp.createPayment(this, datajson);

    }

    @Override
    public void onChargeListEvent(List<ChargeBean> beans) {
        // Replacing the data rebinds the rows; the first row is auto-selected only while no plan
        // has been chosen yet.
        mAdapter.setNewData(beans);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the coupon screen without data leaves the coupon as it was; an intent
        // without a "bean" resets the row to the count.
        if (requestCode == 12 && data != null) {//优惠卷
            bean = (CouponListBean) data.getSerializableExtra("bean");
            if (bean != null) {
                siv_receiveaddress.setRightText("减" + bean.getDeductAmount());

                // The label adds selectCouponMoney, not the coupon's deduction; the deduction
                // shows only on the coupon row.
                double price = curSelectPicBean.getPrice() + selectCouponMoney;
                tv_pay.setText("立即支付（￥" + price + "）");

            } else {
                siv_receiveaddress.setRightText(couponCount + "张可用");
            }
        }

        // Checked separately from the coupon branch, so a payment result is handled whatever
        // happened above.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {

            // Each field falls back to null, so a missing intent ends in the last branch with a
            // null message.
            Bundle extras = data != null ? data.getExtras() : null;
            String result = extras != null ? extras.getString("pay_result") : null;
            String errorMsg = extras != null ? extras.getString("error_msg") : null;
            String extraMsg = extras != null ? extras.getString("extra_msg") : null;

            if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("success")) {
                RxToast.showToastShort("支付成功");
                // onLeftClick sets RESULT_OK and closes the screen.
                onLeftClick();
            } else if ("cancel".equalsIgnoreCase(result)) {
                RxToast.showToastShort("取消支付");
            } else {
                RxToast.showToastShort(errorMsg);
            }

            LogUtils.e("xlee", "pay==>result==>" + result);
            LogUtils.e("xlee", "pay==>errorMsg1==>" + errorMsg);
            LogUtils.e("xlee", "pay==>extraMsg2==>" + extraMsg);
        }
    }

    private void initAdapter() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rcv_list.setLayoutManager(llm);
        mAdapter = new BaseGuideAdapter<ChargeBean, BaseViewHolder>(R.layout.item_torenew) {
            @Override
            @SuppressLint("ResourceAsColor")
            protected void convert(BaseViewHolder helper, ChargeBean item) {
                // Each item remembers its row index so the click handler can reach the previously
                // selected item in the adapter data.
                item.position = helper.getAdapterPosition();

                // Picks the first row once; later binds skip this because curSelectPicBean is then
                // set.
                if (curSelectPicBean == null && helper.getAdapterPosition() == 0) {
                    item.isSelect = true;
                    curSelectPicBean = item;

                    double price = curSelectPicBean.getPrice() + selectCouponMoney;
                    tv_pay.setText("立即支付（￥" + price + "）");

                }


                helper.setText(R.id.tv_year, item.getRenewYear() + "年");
                helper.setText(R.id.tv_amount, "￥" + item.getPrice());
                helper.setText(R.id.tv_gift, "老用户专享·送" + item.giftYear + "个月服务期");
                helper.setVisible(R.id.tv_gift, item.showGift);


                LinearLayout ll = helper.getView(R.id.llItem);

                ((CheckBox) helper.getView(R.id.cbCheck)).setChecked(item.isSelect);
                ll.setSelected(item.isSelect);

                helper.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Tapping the already selected row changes nothing and keeps the coupon.
                        if (item.isSelect) {
                            return;
                        }
                        // Moves the single selected flag from the old plan to the new one, then
                        // redraws every row so each checkbox and row state matches its flag.
                        mAdapter.getData().get(curSelectPicBean.position).isSelect = false;
                        curSelectPicBean = item;
                        mAdapter.getData().get(curSelectPicBean.position).isSelect = true;
                        mAdapter.notifyDataSetChanged();

                        // The coupon is dropped so it is not sent with the new plan, and the
                        // coupon count is fetched again.
                        bean = null;
                        double price = curSelectPicBean.getPrice() + selectCouponMoney;
                        tv_pay.setText("立即支付（￥" + price + "）");

                        getPresenter().couponMyList();
                    }
                });
            }

            @Override
            public void initEmpty(TextView tv) {
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        // Attaches the adapter to the list so that setNewData refreshes the rows.
        mAdapter.bindToRecyclerView(rcv_list);
    }

    @NonNull
    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }


    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_torenew;
    }

}
