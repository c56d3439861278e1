/*
 * Lists PoliceBean records in the RecyclerView rcvCallPolice through the BaseLCEAct list base,
 * with MineCallPolicePresenter supplying the data and convert filling each item_callpolice row.
 * Each row shows the reason, a top line of nickname and mid, the alarm_time below it, and one of
 * two status views that both carry getBillsecond(). The title bar's right action opens
 * AddDeviceAct.
 */
package com.ellafen.locomotive.ui.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.PoliceBean;
import com.ellafen.locomotive.ui.home.present.MineCallPolicePresenter;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的报警方
 */
public class MineCallPoliceAct extends BaseLCEAct<PoliceBean, MineCallPolicePresenter, BaseMvpLCEView<PoliceBean>> {


    @BindView(R.id.rcvCallPolice)
    RecyclerView rcvCallPolice;

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return rcvCallPolice;
    }

    @Override
    protected void onItemClick(View view, PoliceBean bean) {

    }

    @Override
    protected void initEmpty(TextView tv) {

    }


    @Override
    protected void convert(BaseViewHolder holder, PoliceBean mBean) {
        ExtraVerticalView evvName = (ExtraVerticalView) holder.getView(R.id.evvName);
        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
        TextView tvStatus2 = (TextView) holder.getView(R.id.tvStatus2);
        holder.setText(R.id.tv_reason, mBean.reason);
        // Joins the two values with a spaced "I" separator, so nickname "A" and mid "7" give "A  I
        // 7".
        evvName.setTopText(mBean.nickname+"  I  "+mBean.mid);
        evvName.setBottomText(mBean.alarm_time);
        // Both status views get the same text; the branch below decides which one is visible.
        tvStatus.setText(mBean.getBillsecond());
        tvStatus2.setText(mBean.getBillsecond());

        // When isNeedShowCall() is true, tvStatus is shown and styled by isNeedToCall(): false
        // gives blue text and the selected state, true gives white_40 text and unselected;
        // otherwise only the plain tvStatus2 is shown.
        if (mBean.isNeedShowCall()) {
            tvStatus2.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(ContextCompat.getColor(this, !mBean.isNeedToCall() ? R.color.bar_text_blue : R.color.white_40));
            tvStatus.setSelected(!mBean.isNeedToCall());
        } else {
            tvStatus2.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_callpolice;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        // Load-more is turned off in the list base, so the list is not paged.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_minecallpolice;
    }

    @Override
    public void onRightClick(View v) {
        startActivity(new Intent(this, AddDeviceAct.class));
    }

    @NonNull
    @Override
    public MineCallPolicePresenter createPresenter() {
        return new MineCallPolicePresenter();
    }
}
