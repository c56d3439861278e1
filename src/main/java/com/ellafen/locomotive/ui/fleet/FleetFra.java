/*
 * Shows the user's fleets as a single non-paging list on top of BaseLCEFragment's loading, content
 * and empty handling. Each row shows the fleet name, nickname, member count and avatar, and the
 * first row is drawn as selected. The create and search buttons and a tap on a row each open
 * another screen for a result. A RESULT_OK from any of them reloads the list, as does showing the
 * fragment again after it was hidden, except the first time it is shown.
 */
package com.ellafen.locomotive.ui.fleet;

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
import com.ellafen.locomotive.news.fleetnew.CreateFleetActNew;
import com.ellafen.locomotive.news.fleetnew.FleetDetailActNew;
import com.ellafen.locomotive.ui.fleet.present.FleetPresenter;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.TextViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class FleetFra extends BaseLCEFragment<FleetBean,FleetPresenter> {
    /**
     * These request codes let onActivityResult recognise the screens this fragment opened. All
     * three lead to the same refresh.
     */
    private static final int CREATE_FLEET = 106;
    private static final int SEARCH_FLEET = 107;
    private static final int DETAIL_FLEET = 108;
    @BindView(R.id.rcvMineFleet)
    RecyclerView rcvMineFleet;
    /**
     * Makes the first un-hide skip loading. Each later un-hide calls loadData(true).
     */
    boolean isFirst = true;
    public static FleetFra newInstance(){
        return new FleetFra();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden){
            Log.e("dev_user", "onHiddenChanged.."+"onstop.."+ "hidden.."+hidden);
        }else{
            // Example: on the first onHiddenChanged(false), isFirst is true, so it only becomes
            // false. After a hide, the next onHiddenChanged(false) reloads.
            if (!isFirst){
                Log.e("dev_user", "onHiddenChanged.."+"FleetFrm.."+ "isFirst.."+isFirst);
                loadData(true);
            }else{
                Log.e("dev_user", "onHiddenChanged.."+"FleetFrm.."+ "isFirst.."+isFirst);
                isFirst = false;
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public FleetPresenter createPresenter() {
        return new FleetPresenter(1);
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Returns the bound field, so it is only non-null after view binding has run.
        return rcvMineFleet;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_fleet;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_fleet;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        // Load-more is off, so the whole list comes from a single loadData call.
        return false;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FleetBean fleetBean) {
        // Rows are recycled, so both branches set every state explicitly. Otherwise a reused
        // first-row view would keep its selection. The ivMsg visibility set here is replaced below
        // by isHasNews, so only the selected states depend on position.
        int position = baseViewHolder.getPosition();
        if (position==0) {
            baseViewHolder.getView(R.id.itemFleet).setSelected(true);
            baseViewHolder.getView(R.id.tvFleetName).setSelected(true);
            baseViewHolder.getView(R.id.tvFleetCount).setSelected(true);
            baseViewHolder.getView(R.id.ivMsg).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tvFleetName).setSelected(false);
            baseViewHolder.getView(R.id.itemFleet).setSelected(false);
            baseViewHolder.getView(R.id.tvFleetCount).setSelected(false);
            baseViewHolder.getView(R.id.ivMsg).setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.tvFleetName, fleetBean.MOTORCADE_NAME);
        baseViewHolder.setText(R.id.tvFleeterNickName, fleetBean.NICKNAME);
        // Appending "" turns the number into text, so setText takes it as a string and not as a
        // resource id.
        baseViewHolder.setText(R.id.tvFleetCount, fleetBean.MEMBER_COUNT + "");
        baseViewHolder.setVisible(R.id.rlAddFleet, fleetBean.isFleeter());
        baseViewHolder.setVisible(R.id.ivMsg, fleetBean.isHasNews());

        CircleImageView civAvar = baseViewHolder.getView(R.id.civAvar);
        GlideUtils.load(fleetBean.AVATOR, civAvar, R.mipmap.icon_avar);
    }

    @OnClick({R.id.ivCreateFleet, R.id.ivSearchFleet})
    void onClickView(View view){
        // The default branch returns before startActivityForResult, so an unmatched id never
        // starts a null intent.
        Intent intent = null;
        int requestCode = -1;
        switch (view.getId()){
            case R.id.ivCreateFleet:
                intent = new Intent(getActivity(), CreateFleetActNew.class);
                requestCode = CREATE_FLEET;
                break;
            case R.id.ivSearchFleet:
                intent = new Intent(getActivity(), SearchFleetAct.class);
                requestCode = SEARCH_FLEET;
                break;
            default:
                return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and request codes not listed below leave the list as it is.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case CREATE_FLEET: case SEARCH_FLEET: case DETAIL_FLEET:
                    Log.e("dev_user", "refresh fleet...");
                    loadData(true);
                    break;
            }
        }
    }

    @Override
    protected void onItemClick(View view, FleetBean data) {
        Intent intent = new Intent(getActivity(), FleetDetailActNew.class);
        // The fleet goes in under the key "fleet_bean", which is the key the fleet screens in this
        // package read back.
        intent.putExtra("fleet_bean",data);
        startActivityForResult(intent, DETAIL_FLEET);
    }

    @Override
    protected void initEmpty(TextView emptyView) {
        TextViewUtils.setTextViewDrawableTop(emptyView, getResources().getDrawable(R.mipmap.icon_fleet_empty));
        emptyView.setText("您还没有加入任何车队，点击右上角\n\n创建或者搜索加入一个车队");
    }

    @Override
    public boolean getShowLoadMoreEnd() {
        // No footer is shown when there is nothing more to load.
        return false;
    }
}
