/*
 * Lists the members of the fleet passed in the intent under "fleet_bean". When that fleet reports
 * isFleeter, each row shows a check mark and the title's right text deletes the ticked members
 * after a confirmation dialog. The presenter is given the fleet id and this view before the first
 * load. A successful delete shows a toast and closes the screen.
 */
package com.ellafen.locomotive.ui.fleet;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.fleet.present.FleetMemberBLMPresenter;
import com.ellafen.locomotive.ui.fleet.view.FleetMemberView;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FleetMemberAct extends BaseLCEAct<FleetBean, FleetMemberBLMPresenter, BaseMvpLCEView<FleetBean>> implements FleetMemberView {
    @BindView(R.id.rcvFleeMember)
    RecyclerView rcvFleeMember;
    /**
     * Null when the intent carried no fleet. In that case initEvent stops early and nothing is
     * loaded.
     */
    private FleetBean mFleetBean;

    private CommDialog fleetDialog;
    /**
     * Working copy of the adapter's rows, refilled on each delete attempt.
     */
    private List<FleetBean> tempData = new ArrayList<>();
    private UserInfo userInfo;

    @Override
    protected void initEvent() {
        super.initEvent();
        userInfo = UserUtils.getInstance().getUserInfo();
        mFleetBean = (FleetBean) getIntent().getSerializableExtra("fleet_bean");
        if (mFleetBean==null) return;
        if (mFleetBean.isFleeter()) {
            getTitleView().setRightText(R.string.delete);
        }
        // Fleet id and view must be set before loadData, because the presenter uses them when the
        // load and delete calls report back.
        getPresenter().setFleetId(mFleetBean.MOTORCADE_ID);
        getPresenter().setView(this);
        loadData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fleet_member;
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return rcvFleeMember;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_fleet_member;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        return false;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FleetBean fleetBean) {
        baseViewHolder.setText(R.id.tvNickName,fleetBean.NICKNAME);
        CircleImageView view = baseViewHolder.getView(R.id.civAvar);
        GlideUtils.load(fleetBean.AVATOR,view,R.mipmap.icon_avar);

        TextView checkBox = baseViewHolder.getView(R.id.cbCheck);
        // The ticked state lives on the bean, so a recycled row shows the right state when convert
        // runs again.
        checkBox.setSelected(fleetBean.isCheck);
        // Visible only when the fleet isFleeter and this member's memberIsFleeter is false, so
        // that member cannot be ticked.
        checkBox.setVisibility(mFleetBean.isFleeter()&& !fleetBean.memberIsFleeter()?View.VISIBLE:View.GONE);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setSelected(!checkBox.isSelected());
                // Writes the toggled state back to the bean, where onRightClick reads it.
                fleetBean.isCheck = checkBox.isSelected();
            }
        });
    }

    @Override
    protected void onItemClick(View view, FleetBean data) {

    }

    @Override
    public void onRightClick(View v) {
        if (mFleetBean.isFleeter()) {
            tempData.clear();
            tempData.addAll(getAdapter().getData());
            List<FleetBean> tem = new ArrayList<>();
            // Example: ticked USERIDs 12 and 34 build "12,34,". The substring up to the last comma
            // sends "12,34".
            String ids = "";
            for (int i = 0; i < tempData.size(); i++) {
                if(tempData.get(i).isCheck){
                    tem.add(tempData.get(i));
                    ids= ids+tempData.get(i).USERID+",";
                }
            }
            // Returning here also avoids substring(0, -1) on an empty ids string.
            if (tem.size() == 0) {
                RxToast.showToastShort("请选择您要删除的成员");
                return;
            }
            showDeleteFleetDialog(tem.size(),ids.substring(0,ids.lastIndexOf(",")));
        }
    }
    public void showDeleteFleetDialog(int count, String ids ){
        fleetDialog = new CommDialog.Builder(this).setTitle("删除成员").setContentText("确认删除这 " + count + " 个成员吗？")
                .setCancle(v -> fleetDialog.dismiss()).setConfirm(v ->{
                    fleetDialog.dismiss();
                    // The delete runs only with both the fleet and the user present. Otherwise the
                    // dialog just closes.
                    if (null != mFleetBean && null!=userInfo)
                        getPresenter().deleteMembers(mFleetBean.MOTORCADE_ID,ids,userInfo);
                } ).create();
        if (fleetDialog != null)
            fleetDialog.show();
    }
    @NonNull
    @Override
    public FleetMemberBLMPresenter createPresenter() {
        return new FleetMemberBLMPresenter();
    }

    @Override
    protected void initEmpty(TextView emptyView) {

    }

    @Override
    public void onDeleteMemberEvent() {
        RxToast.showToastShort("删除会员成功");
        // Closing the screen is the only refresh. The deleted rows are not removed from this list.
        finish();
    }
}
