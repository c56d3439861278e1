/*
 * View callbacks for the screen that creates or edits an imprint: the loaded detail, an uploaded
 * image's URL paired with its MarkDetailList entry, the add and update replies, and the imprint
 * passed on after success.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.bean.MarkDetailList;
import com.ellafen.locomotive.bean.SaveBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 生成/编辑印记
 */
public interface ImprintDetailView extends MvpView {
    void onShowImprintDetail(ImprintDetailBean data);
    //上传图片
    void uploadImgsEvent(MarkDetailList markDetailList, String imgUrl);
    void onAddImprintEvent(SaveBean data);
    void onUpdateImprintEvent(BaseResponse data);
    void onSuccessImprintJump(ImprintBean data);
}
