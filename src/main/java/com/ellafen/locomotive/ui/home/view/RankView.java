/*
 * Ranking callbacks with a list for the top three and one entry for the user. This interface does
 * not extend MvpView.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.RankBean;

import java.util.List;

/**
 * 排行榜：前三名和我的排名
 */
public interface RankView {
    void onShowTopThree(List<RankBean> beans);
    void onShowMineRank(RankBean mBean);
}
