/*
 * Loads a ranking for a load-more list and splits each reply between two views. The setters fix
 * the ranking name, region and device before loading, and loadData turns them into a getrank
 * request. On success the first three entries go to the separate RankView's top-three display, the
 * remaining entries go to the paged list, and the user's own rank goes back to RankView. mRankView
 * must be set before a successful reply arrives, because it is called without a null check.
 */
package com.ellafen.locomotive.ui.home.present;

import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.HomeBean;
import com.ellafen.locomotive.bean.RankBean;
import com.ellafen.locomotive.ui.home.view.RankView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:
 *
 * 排行榜的P
 */
public class RankBLMPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<RankBean>> {

    /**
     * This is the ranking criterion sent as name; it stays speed unless setName changes it.
     */
    private String name = "speed";

    /**
     * This is the region label. The default 全国 is the only value sent as range china; any other
     * value is treated as a province key.
     */
    private String range = "全国";

    /**
     * This second view receives the top three and the user's own rank. It is separate from
     * getView(), which only receives the paged list.
     */
    private RankView mRankView;

    /**
     * Set through setUPID. If it is never set, null goes into the request map, which HashMap
     * accepts.
     */
    private String upid;


    public void setName(String name) {
        this.name = name;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setmRankView(RankView mRankView) {
        this.mRankView = mRankView;
    }

    @Override
    protected void loadData(int pageNum, int pageSize, final boolean pullToRefresh) {
        Map<String,String> mPams = new HashMap<>();
        mPams.put("action","getrank");
        mPams.put("token",UserUtils.getInstance().getUserInfo().token);
        mPams.put("upid",upid);
        // For example, range 全国 sends range=china, while setRange with a province name sends
        // range=province and range_key set to that name.
        if (TextUtils.equals("全国",range)){
            mPams.put("range","china");
        }else {
            mPams.put("range","province");
            mPams.put("range_key",range);
        }
        mPams.put("name",name);
        Api.getInstanceService().getRankResponse(RxGenerRequestMap.getMap(mPams)).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<HomeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<HomeBean> response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            if (getView() != null) {
                                // The first three entries (or fewer, when fewer are ranked) go to
                                // the top-three display and are then removed, so the paged list
                                // starts at rank four. The user's own rank comes separately in data.my.
                                List<RankBean> all = response.data.all;
                                // onShowTopThree receives the same list object that is shortened
                                // next, so it has to take what it needs during the call.
                                mRankView.onShowTopThree(response.data.all);
                                // With 10 entries, subList(0, 3).clear() leaves 7; with 2 entries,
                                // min gives 2 and the list ends empty. Clearing the subList view
                                // removes the items from all itself, so no copy is made.
                                all.subList(0, Math.min(3, all.size())).clear();
                                getView().setData(all,pullToRefresh);
                                // data.my is passed on even when the paged list ended up empty.
                                mRankView.onShowMineRank(response.data.my);
                            }
                        }
                    }
                });
    }

    public void setUPID(String upid) {
        this.upid = upid;
    }
}
