/*
 * Lists the fleets loaded by FleetPresenter(2) in the same page and row layout as FleetAllFra,
 * with its own empty message. Every row tap opens the fleet detail screen for a result, with no
 * joined check. The create and search buttons are also started for a result, and onActivityResult
 * reloads the list whenever one of these returns RESULT_OK. refreshFleet sets the presenter's
 * province filter and reloads.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEFragment;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.ui.fleet.SearchFleetAct;
import com.ellafen.locomotive.ui.fleet.present.FleetPresenter;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.TextViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 我的车队=我创建的车队
 * 可以直接进车队详情界面
 */
public class FleetCreateFra extends BaseLCEFragment<FleetBean, FleetPresenter> {
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.rcvMineFleet)
    RecyclerView rcvMineFleet;
    /**
     * These are the same values as in FleetAllFra and FleetJoinFra. They only need to be distinct
     * within this fragment, because a fragment receives the results of the activities it starts
     * itself.
     */
    private static final int CREATE_FLEET = 106;
    private static final int SEARCH_FLEET = 107;
    private static final int DETAIL_FLEET = 108;//车队详情

    public static FleetCreateFra newInstance() {
        return new FleetCreateFra();
    }

    /**
     * Skipped before the presenter exists. The province is stored first so that loadData(true)
     * queries with it.
     */
    @Override
    public void refreshFleet(String newCity) {
        if (getPresenter() != null) {
            getPresenter().setProvince(newCity);
            loadData(true);
        }
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        setPtrFrameLayout(ptrFrameLayout);
        return rcvMineFleet;
    }

    @Override
    protected void initEmpty(TextView tvEmpty) {
        TextViewUtils.setTextViewDrawableTop(tvEmpty, getResources().getDrawable(R.mipmap.icon_fleet_empty));
        // The message points the user to the + button at the lower right. The double line break
        // leaves a blank line between its two sentences.
        tvEmpty.setText("您还没有创建车队，\n\n点击右下角“+”去创建车队吧！");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void convert(BaseViewHolder helper, FleetBean item) {
        helper.setText(R.id.tv_province,item.PROVINCE);
        helper.setText(R.id.tvFleetName, item.MOTORCADE_NAME);
        helper.setText(R.id.tvFleeterNickName, item.NICKNAME);
        // The empty-string concatenation makes the count go through the text overload of setText
        // rather than the string-resource-id overload.
        helper.setText(R.id.tvFleetCount, "" + item.MEMBER_COUNT);
        boolean isFleeter = item.isFleeter();
        // Applies the same isFleeter rule as FleetAllFra for the rlAddFleet badge.
        helper.setVisible(R.id.rlAddFleet, isFleeter);
        helper.setVisible(R.id.ivMsg, item.isHasNews());//红色角标
        CircleImageView avs = helper.getView(R.id.civAvar);
        GlideUtils.load(item.AVATOR, avs, R.mipmap.icon_avar);
    }

    @OnClick({R.id.ivCreateFleet, R.id.ivSearchFleet})
    void onClickView(View v) {
        Intent intent;
        int requestCode;
        switch (v.getId()) {
            case R.id.ivCreateFleet://创建
                intent = new Intent(getActivity(), CreateFleetActNew.class);
                requestCode = CREATE_FLEET;
                break;
            case R.id.ivSearchFleet://搜索
                intent = new Intent(getActivity(), SearchFleetAct.class);
                requestCode = SEARCH_FLEET;
                break;
            default:
                // Ids other than the two buttons start nothing.
                return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under one of the three request codes reloads the list; all other returns
        // are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CREATE_FLEET:
                case SEARCH_FLEET:
                case DETAIL_FLEET:
                    Log.e("FleetLog","refresh fleet...");
                    loadData(true);
                    break;
            }
        }
    }

    @Override
    protected void onItemClick(View v, FleetBean data) {
        // Rows open the detail screen directly, with the bean under fleet_bean. The request uses
        // DETAIL_FLEET so that a RESULT_OK return reloads the list.
        Intent intent = new Intent(getActivity(), FleetDetailActNew.class);
        intent.putExtra("fleet_bean", data);
        startActivityForResult(intent, DETAIL_FLEET);
    }

    @NonNull
    @Override
    public FleetPresenter createPresenter() {
        // The single argument 2 is what sets this list apart from FleetAllFra (1, true) and
        // FleetJoinFra (3).
        return new FleetPresenter(2);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_fleet_all;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_fleet_all;
    }

    @Override
    public boolean getShowLoadMoreEnd() {
        return false;
    }
}
