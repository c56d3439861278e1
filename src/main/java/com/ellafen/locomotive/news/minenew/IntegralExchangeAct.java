/*
 * Lists reward items that can be bought with points and lets the user exchange one. The user's
 * point balance is requested first, and the base class's list loading starts only when that
 * response arrives. Each row compares its cost with the stored balance when it is bound. An
 * affordable row opens a confirmation dialog whose confirm button asks the presenter to do the
 * exchange, and success is reported with a toast. The header's right action opens the points rules
 * screen.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseGuideAdapter;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.ellafen.locomotive.news.minenew.present.IntegralExchangePresenter;
import com.ellafen.locomotive.news.minenew.view.IntegraExchangeView;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.ellafen.locomotive.widget.ScoreDialog;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class IntegralExchangeAct extends BaseLCEAct<IntegralExchangeBean, IntegralExchangePresenter,BaseMvpLCEView<IntegralExchangeBean>>implements IntegraExchangeView {
    @BindView(R.id.rcv_integralexchange)
    RecyclerView rcv_integralexchange;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    private BaseGuideAdapter<IntegralExchangeBean, BaseViewHolder> mClassAdapter;
    /**
     * Assigned in createPresenter and used directly by initEvent, so createPresenter has to run
     * before initEvent.
     */
    IntegralExchangePresenter presenter;
    /**
     * Holds the dialog shown most recently so its own buttons can dismiss it; each new dialog
     * replaces the reference.
     */
    private ScoreDialog scoreDialog;
    /**
     * Current point balance, 0 until the balance response is parsed; convert reads it for every
     * row.
     */
    private int userUseIntegral;

    @Override
    public void onRightClick(View view) {
        UIUtils.startActivity(this, IntegralRuleAct.class);
    }

    @Override
    @NonNull
    protected RecyclerView createRecycler() {
        // Registers the pull-to-refresh container with the base class before handing over the list
        // view.
        setPtrFrameLayout(ptrFrameLayout);
        return rcv_integralexchange;
    }

    @Override
    protected void initEmpty(TextView textView) {

    }

    @Override
    protected void onItemClick(View view, IntegralExchangeBean item) {

    }

    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    public boolean getShowLoadMoreEnd() {
        return false;
    }


    @Override
    protected void initEvent() {
        // Starts with the balance instead of the base class's loading, which follows in
        // onGetUsedIntegralEvent.
        presenter.getUsedIntegral(UserUtils.getInstance().getUserId());

    }

    @Override
    protected int getItemLayout() {
        return R.layout.adapter_mineintegral_getscore;
    }


    @Override
    protected void convert(BaseViewHolder helper, IntegralExchangeBean item) {
        ExtraVerticalView v = (ExtraVerticalView) helper.getView(R.id.evv_name);
        v.setTopText(item.name);
        v.setBottomText(item.costIntegral + "积分");
        Log.d("tytest", "convert: "+item.costIntegral+"   "+userUseIntegral);
        // Rows costing more than the balance get a null listener, which also clears a handler
        // left on a recycled row.
        if(item.costIntegral>userUseIntegral){

            helper.setText(R.id.tv_right,"积分不足");//自己积分不够兑换
            helper.setTextColor(R.id.tv_right,getResources().getColor(R.color.fcwqavwq));
            helper.setBackgroundRes(R.id.tv_right,R.drawable.shape_black_90_solids_15);
            helper.getView(R.id.tv_right).setOnClickListener(null);
        }else{
            // An item costing exactly the balance, such as 100 against 100, lands here and is
            // offered for exchange.
            helper.setText(R.id.tv_right,"马上兑换");//自己积分够兑换
            helper.setTextColor(R.id.tv_right,getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_right,R.drawable.shape_yellow_color_solid_15);
            // The listener captures this row's item, so the dialog shows and exchanges the item
            // the row was last bound to.
            helper.getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//兑换
                    showScoreDialog(item);
                }
            });

        }


    }
    public void showScoreDialog(IntegralExchangeBean bean){
        // Confirm dismisses the dialog before sending the exchange for the logged-in user and this
        // item's id; cancel only dismisses.
        scoreDialog = new ScoreDialog.Builder(this)
                .setBeanInfo(bean)
                .setCancle(v ->{scoreDialog.dismiss();})
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scoreDialog.dismiss();
                        getPresenter().getExchangeIntegral(UserUtils.getInstance().getUserId(),bean.id);//兑换
                    }
                })
                .create();
        scoreDialog.show();
    }
    @NonNull
    @Override
    public IntegralExchangePresenter createPresenter() {
        // Passes the activity to the presenter and keeps the instance in presenter for initEvent.
        presenter=new IntegralExchangePresenter(this);
        return presenter;
    }

    @Override
    public void onExchangeEvent(BaseBean result) {
        // Reports success with a toast only.
        RxToast.showToastShort("兑换成功");

    }

    @NonNull
    protected int getLayoutId() {
        return R.layout.act_integralexchange;
    }

    @Override
    public void onGetCouponListEvent(List<IntegralExchangeBean> beanList) {
        mClassAdapter.setNewData(beanList);
    }

    @Override
    public void onGetUsedIntegralEvent(BaseResponse bean) {
        // The base class's loading starts here, once the balance response has arrived; the balance
        // itself is parsed right after, within the same call.
        super.initEvent();
        try {
            // Concatenating with "" turns null data into the text "null", which is treated like an
            // empty value and gives a balance of 0.
            String result=""+bean.data;
            if(TextUtils.isEmpty(result)||TextUtils.equals("null",result)){
                userUseIntegral=0;
            }else{
                // Parsing as a double accepts values such as "120.0", and the cast then truncates,
                // so "99.9" becomes 99. A value that does not parse is logged and leaves the
                // previous balance unchanged.
                int data= (int) Double.parseDouble(result);
                userUseIntegral=data;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
