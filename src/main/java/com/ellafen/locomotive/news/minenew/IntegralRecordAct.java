/*
 * Shows the user's points history. initEvent first builds the list adapter and attaches it to the
 * recycler, then asks the presenter for the current user's records. These arrive in
 * onShowIntegralList and replace the adapter's data. The order matters because that callback uses
 * the adapter. The header's right action opens the points rules screen.
 */
package com.ellafen.locomotive.news.minenew;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseGuideAdapter;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.IntegralBean;
import com.ellafen.locomotive.news.minenew.present.IntegralRecordPresenter;
import com.ellafen.locomotive.news.minenew.view.IntegralRecordView;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralRecordAct extends BaseMvpAct<IntegralRecordView,IntegralRecordPresenter> implements IntegralRecordView{
    @BindView(R.id.rcv_integralexchange)
    RecyclerView rcv_integralexchange;
    /**
     * 积分记录列表适配器
     */
    private BaseGuideAdapter<IntegralBean,BaseViewHolder> mClassAdapter;

    @Override
    public void onRightClick(View view) {
        UIUtils.startActivity(this, IntegralRuleAct.class);
    }

    private void initExchangeAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcv_integralexchange.setLayoutManager(manager);
        // Each row shows the record's remark above its converted time, with the amount on the
        // right.
        mClassAdapter = new BaseGuideAdapter<IntegralBean, BaseViewHolder>(R.layout.adapter_integralexchange) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, IntegralBean item) {
                ExtraVerticalView v= (ExtraVerticalView) helper.getView(R.id.evv_name);
                v.setTopText(item.remark);
                v.setBottomText(item.getConvertTime());

                TextView tv= (TextView) helper.getView(R.id.tv_price);
                // Only gains get a prefix, e.g. a plus record of 20 reads "+20"; other records
                // print the stored value as it is. The selected state marks gains so the layout's
                // styling can tell them apart.
                tv.setText((item.isPlus()?"+":"")+item.integral);
                tv.setSelected(item.isPlus());
            }
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                // Gives the base adapter's extra views match-parent layout parameters in both
                // directions.
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void initEmpty(TextView tvEmpty) {
            }
        };
        // Attaching to the recycler here lets the adapter manage the list before any data arrives.
        mClassAdapter.bindToRecyclerView(rcv_integralexchange);

    }

    @Override
    protected void initEvent() {
        initExchangeAdapter();
        getPresenter().getUserIntegalRecord(UserUtils.getInstance().getUserId());
    }

    @NonNull
    protected int getLayoutId() {
        return R.layout.act_integralrecord;
    }

    @NonNull
    @Override
    public IntegralRecordPresenter createPresenter() {
        return new IntegralRecordPresenter();
    }

    @Override
    public void onShowIntegralList(List<IntegralBean> list) {
        mClassAdapter.setNewData(list);
    }

}
