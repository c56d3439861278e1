/*
 * Two Mosby view callbacks: one takes the raw response of adding an imprint, the other an
 * ImprintBean after success.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ImprintBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 生成无图印记
 */
public interface GeneratelImprintView extends MvpView {
    void onAddImprintEvent(BaseResponse response);
    void onSuccessImprintJump(ImprintBean imprintBean);
}
