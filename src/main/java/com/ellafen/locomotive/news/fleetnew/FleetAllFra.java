/*
 * Shows a pull-to-refresh list of FleetBean rows on top of BaseLCEFragment, with the data supplied
 * by FleetPresenter(1, true). The base fragment calls back into createRecycler, initEmpty, convert
 * and onItemClick: convert fills each row, and a row tap opens either the fleet detail screen or
 * the join application screen, depending on isJoined. The create and search buttons and the detail
 * screen are started for a result, and onActivityResult reloads the list when any of them returns
 * RESULT_OK. refreshFleet changes the presenter's province filter and then reloads.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.app.Activity;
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
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEFragment;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.ui.fleet.ApplyJoinFleetAct;
import com.ellafen.locomotive.ui.fleet.SearchFleetAct;
import com.ellafen.locomotive.ui.fleet.present.FleetPresenter;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.TextViewUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 所有车队
 */
public class FleetAllFra extends BaseLCEFragment<FleetBean, FleetPresenter> {
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.rcvMineFleet)
    RecyclerView rcvMineFleet;
    /**
     * Request codes shared by onClickView, onItemClick and onActivityResult. Only these three
     * values lead to a reload.
     */
    private static final int CREATE_FLEET = 106;
    private static final int SEARCH_FLEET = 107;
    private static final int DETAIL_FLEET = 108;//车队详情

    public static FleetAllFra newInstance() {
        return new FleetAllFra();
    }

    /**
     * Does nothing while the presenter is still null. The province is stored before
     * loadData(true), so the reload already uses newCity.
     */
    @Override
    public void refreshFleet(String newCity) {
        if (getPresenter() != null) {
            getPresenter().setProvince(newCity);
            loadData(true);
        }
    }

    /**
     * Hands the bound pull-to-refresh layout to the base class and returns the bound list. Both
     * fields are set by FleetAllFra_ViewBinding, so they are null before binding and after unbind.
     */
    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        setPtrFrameLayout(ptrFrameLayout);
        return rcvMineFleet;
    }

    @Override
    protected void initEmpty(TextView tvEmpty) {
        // Used when the list is empty: a fleet icon is placed above a message saying the chosen
        // province has no fleets.
        TextViewUtils.setTextViewDrawableTop(tvEmpty, getResources().getDrawable(R.mipmap.icon_fleet_empty));
        tvEmpty.setText("抱歉，没有该省份的车队哦～");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void convert(BaseViewHolder helper, FleetBean item) {
        helper.setText(R.id.tv_province,item.PROVINCE);
        helper.setText(R.id.tvFleetName, item.MOTORCADE_NAME);
        helper.setText(R.id.tvFleeterNickName, item.NICKNAME);
        // Concatenating with an empty string passes text. BaseViewHolder also has a setText that
        // takes an int string resource id, and an int MEMBER_COUNT would resolve to that overload
        // instead.
        helper.setText(R.id.tvFleetCount, "" + item.MEMBER_COUNT);
        //只有是自己创建的车队，才显示”Fleeter”角标
        boolean isFleeter = item.isFleeter();
        helper.setVisible(R.id.rlAddFleet, isFleeter);
        helper.setVisible(R.id.ivMsg, item.isHasNews());//红色角标
        CircleImageView avs = helper.getView(R.id.civAvar);
        // Loads the AVATOR image into the round civAvar view, with icon_avar passed as the
        // drawable resource argument.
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
            // Any other id returns here. This also lets the compiler see that intent and
            // requestCode are assigned on every path that reaches startActivityForResult.
            default:
                return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled returns leave the list untouched. For example, a search closed with
        // RESULT_CANCELED under SEARCH_FLEET reloads nothing, and request codes not listed simply
        // fall out of the switch.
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
        //已加入的车队进入车队详情，未加入的进入申请加入车队界面
        if (data.isJoined()){
            // Joined fleets open the detail screen for a result under DETAIL_FLEET, so a RESULT_OK
            // return from it reloads this list.
            Intent intent = new Intent(getActivity(), FleetDetailActNew.class);
            intent.putExtra("fleet_bean", data);
            startActivityForResult(intent, DETAIL_FLEET);
        } else {
            // The apply screen receives the bean under the key fleetBean, not fleet_bean. It is
            // started through UIUtils rather than through this fragment's startActivityForResult,
            // so its return does not pass through the reload above.
            Bundle bundle = new Bundle();
            bundle.putSerializable("fleetBean", data);
            UIUtils.startActivity(getActivity(), ApplyJoinFleetAct.class, bundle);
        }
    }

    @NonNull
    @Override
    public FleetPresenter createPresenter() {
        // The fleet fragments differ at the presenter by this argument: 1 here, 2 in
        // FleetCreateFra and 3 in FleetJoinFra. Only this list also passes true.
        return new FleetPresenter(1, true);
    }

    @Override
    protected int getFragmentLayoutId() {
        // All three fleet fragments use this page and the same row layout, so every id bound or
        // set in convert must exist in them.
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
