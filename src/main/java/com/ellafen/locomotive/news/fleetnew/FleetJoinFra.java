/*
 * Lists the fleets loaded by FleetPresenter(3) in the shared fleet page and row layout, with an
 * empty message that invites the user to join a fleet. Any row tap opens the fleet detail screen
 * for a result. The create and search buttons are started for a result as well, and
 * onActivityResult reloads the list when any of these returns RESULT_OK. refreshFleet updates the
 * presenter's province filter and then reloads.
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
 * 我加入的车队
 * 可以直接进车队详情界面
 */
public class FleetJoinFra extends BaseLCEFragment<FleetBean, FleetPresenter> {
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.rcvMineFleet)
    RecyclerView rcvMineFleet;
    /**
     * These are the same three request codes used by the other fleet fragments. Results are
     * delivered to the fragment that started the activity, so sharing the values causes no clash.
     */
    private static final int CREATE_FLEET = 106;
    private static final int SEARCH_FLEET = 107;
    private static final int DETAIL_FLEET = 108;//车队详情

    public static FleetJoinFra newInstance() {
        return new FleetJoinFra();
    }

    /**
     * While the presenter is null the call is ignored. Otherwise the province is set before
     * loadData(true), so the reload uses it.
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
        // Shown with the fleet icon on top; the double line break splits the message into two
        // lines with a gap between them.
        tvEmpty.setText("您还没有加入车队，\n\n找个喜欢的车队加入吧！");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void convert(BaseViewHolder helper, FleetBean item) {
        helper.setText(R.id.tv_province,item.PROVINCE);
        helper.setText(R.id.tvFleetName, item.MOTORCADE_NAME);
        helper.setText(R.id.tvFleeterNickName, item.NICKNAME);
        // Passing the count as a string avoids the setText overload that takes a string resource
        // id.
        helper.setText(R.id.tvFleetCount, "" + item.MEMBER_COUNT);
        boolean isFleeter = item.isFleeter();
        // The rlAddFleet badge follows the same isFleeter rule as in the other fleet lists.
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
                // Unknown ids return early, which also keeps intent and requestCode definitely
                // assigned at startActivityForResult.
                return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return for CREATE_FLEET, SEARCH_FLEET or DETAIL_FLEET reloads the list;
        // anything else is ignored.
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
        // Each row opens the detail screen with the bean under fleet_bean, requested with
        // DETAIL_FLEET so a RESULT_OK return reloads the list.
        Intent intent = new Intent(getActivity(), FleetDetailActNew.class);
        intent.putExtra("fleet_bean", data);
        startActivityForResult(intent, DETAIL_FLEET);
    }

    @NonNull
    @Override
    public FleetPresenter createPresenter() {
        // The argument 3 is the only difference from FleetCreateFra's presenter, which passes 2.
        return new FleetPresenter(3);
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
