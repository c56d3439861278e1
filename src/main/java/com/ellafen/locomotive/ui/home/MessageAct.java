/*
 * Shows a list of FleetBean entries loaded by MessageBLMPresenter in the act_message layout, with
 * loading, content and empty states handled by BaseLCEAct. The activity supplies the layout, the
 * RecyclerView, the row layout and how each row is filled. The toolbar's right action opens
 * AddDeviceAct.
 */
package com.ellafen.locomotive.ui.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.ui.home.present.MessageBLMPresenter;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageAct extends BaseLCEAct<FleetBean, MessageBLMPresenter, BaseMvpLCEView<FleetBean>> {
    @Override
    protected int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        // Load-more is off, so scrolling to the end does not request further pages.
        return false;
    }

    @BindView(R.id.rcvMessage)
    RecyclerView rcvMessage;
    /**
     * rcvMessage is set by MessageAct_ViewBinding, so this returns null if the base class asks for
     * it before binding has run.
     */
    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return rcvMessage;
    }

    /**
     * Left empty, so the empty view keeps the text the base class or layout gives it.
     */
    @Override
    protected void initEmpty(TextView emptyView) {

    }
    /**
     * Taps on rows do nothing.
     */
    @Override
    protected void onItemClick(View view, FleetBean item) {

    }
    @Override
    protected void convert(BaseViewHolder helper, FleetBean item) {
        // Each row shows the item's creation time, nickname and action as plain text.
        helper.setText(R.id.tvTime,item.TIMECREATE);
        helper.setText(R.id.tvName,item.NICKNAME);
        helper.setText(R.id.tvAction,item.ACTION);

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_message;
    }

    @Override
    public void onRightClick(View view) {
        startActivity(new Intent(this, AddDeviceAct.class));
    }

    @NonNull
    @Override
    public MessageBLMPresenter createPresenter() {
        return new MessageBLMPresenter();
    }
}
