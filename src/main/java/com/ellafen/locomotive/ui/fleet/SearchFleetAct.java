/*
 * Lists fleets that match a typed search key in a pull-to-refresh RecyclerView, with fetching left
 * to FleetSearchBLMPresenter through the BaseLCEAct loading flow. The search box's editor action
 * first stores the key on the presenter and then calls loadData(true), so each load uses the
 * latest key. Rows are filled from FleetBean fields in convert, and paging is turned off. A tapped
 * row opens a join-request screen or a fleet detail screen, depending on isCanJoin, and leaving
 * the screen returns RESULT_OK.
 */
package com.ellafen.locomotive.ui.fleet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.news.fleetnew.FleetDetailActNew;
import com.ellafen.locomotive.ui.fleet.present.FleetSearchBLMPresenter;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchFleetAct extends BaseLCEAct<FleetBean, FleetSearchBLMPresenter, BaseMvpLCEView<FleetBean>> {

    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.rcvSearch)
    RecyclerView rcvSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;


    @Override
    protected int getLayoutId() {
        return R.layout.act_search_fleet;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_fleet_all;
    }

    @Override
    protected void initEmpty(TextView tvEmpty) {
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, done, or an Enter key event all count as submit. The event is null for
                // plain IME actions, so it is checked before its key code is read. Returning true
                // consumes the action, and other keys fall through to false.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Empty text starts no load and shows a short toast asking for input instead.
                    // Whitespace-only text is not empty, so it still searches.
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        // The key must be set before loadData, or the reload would run with the
                        // previous term.
                        getPresenter().setKey(etSearch.getText().toString());
                        loadData(true);
                        InputMethodUtils.hideSoftInput(SearchFleetAct.this);
                    } else {
                        RxToast.showToastShort("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Hands the refresh layout to the base class while it asks for the list, so
        // pull-to-refresh is wired to the same load path.
        setPtrFrameLayout(ptrFrameLayout);
        return rcvSearch;
    }

    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Back press and the left toolbar click both end here, so the caller always receives
        // RESULT_OK, whether or not a search ran.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void convert(BaseViewHolder helper, FleetBean item) {
        helper.setText(R.id.tv_province, item.PROVINCE);
        helper.setText(R.id.tvFleetName, item.MOTORCADE_NAME);
        helper.setText(R.id.tvFleeterNickName, item.NICKNAME);
        // Appending an empty string passes text rather than a number, which setText could
        // otherwise treat as a resource id.
        helper.setText(R.id.tvFleetCount, item.MEMBER_COUNT + "");
        // The add-fleet area shows only when isFleeter(), and the message marker only when
        // isHasNews().
        helper.setVisible(R.id.rlAddFleet, item.isFleeter());
        helper.setVisible(R.id.ivMsg, item.isHasNews());
        CircleImageView imageView = helper.getView(R.id.civAvar);
        // icon_avar is the placeholder used while the avatar loads or when it is absent.
        GlideUtils.load(item.AVATOR, imageView, R.mipmap.icon_avar);
    }

    @Override
    protected boolean getLoadMoreEnable() {
        // With load-more off, a search shows only the single page the presenter returns.
        return false;
    }

    @Override
    protected void onItemClick(View view, final FleetBean item) {
        Bundle args = new Bundle();
        Class activity;
        // The two targets read different extra keys, "fleetBean" and "fleet_bean", so each key
        // must match what its receiving activity reads.
        if (!item.isCanJoin) {
            args.putSerializable("fleetBean", item);
            activity = ApplyJoinFleetAct.class;
        } else {
            args.putSerializable("fleet_bean", item);
            activity = FleetDetailActNew.class;
        }
        UIUtils.startActivity(this, activity, args);
    }

    @Override
    public void onRightClick(View v) {
        // The right action opens device adding as a plain launch and expects no result back.
        startActivity(new Intent(this, AddDeviceAct.class));
    }


    @NonNull
    @Override
    public FleetSearchBLMPresenter createPresenter() {
        return new FleetSearchBLMPresenter();
    }


}
