/*
 * Edits a saved imprint: a titled list of trace points, each holding photos, with one photo across
 * the whole list flagged as the cover. initEvent reads the imprint from the intent and asks the
 * presenter for its detail. onShowImprintDetail then fills tempImprintList, which backs a vertical
 * adapter whose rows each hold a horizontal photo adapter. Rows let the user preview a photo, make
 * it the cover, delete it or the whole point, and edit the point's remark, while AddPicAct adds
 * photos or points through onActivityResult. Submitting uploads local points one call each,
 * gathers the points in addMarkDetailList, and sends the update once that list is as long as
 * tempImprintList.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.base.BaseGuideAdapter;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.AddPicBean;
import com.ellafen.locomotive.bean.AddPicResultBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ImgList;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.bean.ImprintImgbean;
import com.ellafen.locomotive.bean.MarkDetailList;
import com.ellafen.locomotive.bean.MarkerBean;
import com.ellafen.locomotive.bean.SaveBean;
import com.ellafen.locomotive.bean.UploadMarkDetail;
import com.ellafen.locomotive.news.homenew.HomeFraNew;
import com.ellafen.locomotive.ui.home.present.ImprintDetailPresenter;
import com.ellafen.locomotive.ui.home.view.ImprintDetailView;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.MaxLengthWatcherUtil;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.ellafen.locomotive.widget.ImprintDescDialog;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * GenerateMineImprintEditAct
 * 印记编辑
 */
public class GenerateMineImprintEditAct extends BaseMvpAct<ImprintDetailView, ImprintDetailPresenter> implements ImprintDetailView {
   @BindView(R.id.rcv_mineimprint)
    RecyclerView rcv_mineimprint;
    /**
     * Rows for the trace points, filled from tempImprintList by setNewData.
     */
    private BaseGuideAdapter<MarkDetailList, BaseViewHolder> mAdapter;
    /**
     * Inner photo adapter; it is reassigned on every outer row bind, so it only ever refers to the
     * row bound last.
     */
    private BaseGuideAdapter<ImprintImgbean, BaseViewHolder> mAdapterItem;
    /**
     * Time range and device id handed to AddPicAct. It is created in initEvent and replaced by the
     * bean returned in onActivityResult, and its startTime and endTime go into the update request.
     */
    private AddPicBean addPicBean;
    ImprintDescDialog descDialog;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.tv_generateimprint)
    TextView tv_generateimprint;
    /**
     * Imprint taken from the intent; its id is used both for the detail request and for the
     * update.
     */
    private ImprintBean imprintBean;
    private CommDialog delDialog;
    // 网络获取的印记集合
    private List<MarkDetailList> tempImprintList = new ArrayList<>();
    /**
     * Request code for AddPicAct, matched again in onActivityResult.
     */
    private static final int ADDPIC_TRAJECTPOINT = 100;
    /**
     * Point whose photo is the current cover, with position as its row and coverPosition as the
     * photo index. The set-cover click uses both to clear the old flag, and the delete dialogs
     * null it.
     */
    private MarkDetailList curExistCoverBean;
    /**
     * Cover URL sent with the update. hasCover fills it for a network point; otherwise
     * uploadImgsEvent or getCoverImgUrl fills it.
     */
    private String coverImg;
    /**
     * Add-photo opens AddPicAct. Submit checks the title, then that there are photos, then the
     * cover; the first failing check leaves its message in toastMsg, which is shown at the end.
     */
    @OnClick({R.id.tv_addpic, R.id.tv_generateimprint})
    void onClickView(View view) {
        String toastMsg="";
        switch (view.getId()) {
            case R.id.tv_addpic:
                Bundle bundle = new Bundle();
                // Both flags mark the request as an edit, and the current points travel along
                // wrapped in AddPicResultBean.
                addPicBean.isGenerateImprint = true;
                addPicBean.isGenerateImprintEdit = true;
                bundle.putSerializable("addPicBean", addPicBean);
                bundle.putSerializable("imprintBean", new AddPicResultBean(tempImprintList));
                UIUtils.startActivityForResult(this, AddPicAct.class, bundle, ADDPIC_TRAJECTPOINT);
                break;
            case R.id.tv_generateimprint:
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    toastMsg = "请输入印记标题";
                    break;
                }
                if (tempImprintList.size() == 0) {
                    toastMsg = "印记照片不可为空";
                    break;
                }
                // This returns true when a cover exists. It also stores that cover's picPath in
                // coverImg when the cover point is not local, which toUpdateImprint sends.
                if (!hasCover()) {
                    toastMsg = "请设置封面";
                    break;
                }
                // Cleared so that points from an earlier submit attempt do not count toward the
                // size check in toUpdateImprint.
                addMarkDetailList.clear();
                // 检测是否存在本地照片
                if (checkExistLocalImg(tempImprintList)) {
                    // Network points go in first because they need no upload. For example, with 4
                    // points of which 1 is local, the list holds 3 until that upload returns.
                    for (int i = 0; i < tempImprintList.size(); i++) {
                        LogUtil.e("xlee", "上传=tempImprintList.get(i).isLocalImg()==" + tempImprintList.get(i).isLocalImg());
                        // 过滤网络图片
                        if (!tempImprintList.get(i).isLocalImg()) {
                            addMarkDetailList.add(tempImprintList.get(i));
                        }
                    }
                    LogUtil.e("xlee", "addMarkDetailList网络印记集合=" + addMarkDetailList.size());
                    // Each local point gets its own upload call, answered in uploadImgsEvent; the
                    // loading dialog is shown on every pass, network points included.
                    for (int i = 0; i < tempImprintList.size(); i++) {
                        LoadingDialog.get().showLoading();
                        if (tempImprintList.get(i).isLocalImg()) {
                            getPresenter().uploadImgs(tempImprintList.get(i));
                        }
                    }
                } else {
                    // 纯网络图片原始印记
                    addMarkDetailList.addAll(tempImprintList);
                    // false because this path shows no loading dialog; with every point already in
                    // addMarkDetailList, the size check passes at once.
                    toUpdateImprint(false);
                }
                break;
        }
        if (!TextUtils.isEmpty(toastMsg)) {
            RxToast.showToastShort(toastMsg);
        }

    }

    /**
     * 获取网络印记
     */
    private List<MarkDetailList> getNetMarkerList(List<MarkDetailList> curExistImprintList) {
        List<MarkDetailList> curNetImprintList = new ArrayList<>();
        for (int i = 0; i < curExistImprintList.size(); i++) {
            LogUtil.e("xlee", "上传=tempImprintList.get(i).isLocalImg()==" + curExistImprintList.get(i).isLocalImg());
            // 过滤网络图片
            if (!curExistImprintList.get(i).isLocalImg()) {
                curNetImprintList.add(curExistImprintList.get(i));
            }
        }
        return curNetImprintList;
    }

    /**
     * 检测是否存在本地印记
     */
    private boolean checkExistLocalImg(List<MarkDetailList> netImprintList) {
        for (int i = 0; i < netImprintList.size(); i++) {
            if (netImprintList.get(i).isLocalImg()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测是否设置封面
     */
    private boolean hasCover() {
        List<MarkDetailList> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // 获取封面的位置
            int coverImgIndex = getCoverImgIndex(data.get(i).pointImgList);
            if (coverImgIndex != -1) {
                coverImg = data.get(i).isLocalImg() ? "" : data.get(i).pointImgList.get(coverImgIndex).picPath;
                return true;
            }
        }
        return false;
    }

    /**
     * 检测是否填写标注
     */
    private boolean checkRemarkIsNull() {
        List<MarkDetailList> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i).content)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Last cover photo bound by an inner row. Its parentPosition and poition decide which uploaded
     * URL uploadImgsEvent marks as the cover.
     */
    public ImprintImgbean curSelectPicBean;
    /**
     * Points ready to send: the network points, plus each local point once its upload returns.
     */
    List<MarkDetailList> addMarkDetailList = new ArrayList<>();

    // 图片上传成功回调
    @Override
    public void uploadImgsEvent(MarkDetailList imprintList, String imgUrl) {
        LogUtil.e("xlee", "uploadImgsEvent==curSelectPicBean==" + curSelectPicBean);
        String[] split = imgUrl.split(",");
        imprintList.imgList.clear();
        for (int i = 0; i < split.length; i++) {
            boolean isCover = (curSelectPicBean != null && (curSelectPicBean.parentPosition == imprintList.position) && (curSelectPicBean.poition == i)) ? true : false;
            // While coverImg is empty, only a cover URL fills it, so the first cover found wins;
            // in the example above it becomes u1.
            if (TextUtils.isEmpty(coverImg)) {
                coverImg = isCover ? split[i] : "";
            }
            imprintList.imgList.add(new ImgList(split[i], isCover));
        }
        addMarkDetailList.add(imprintList);
        LogUtil.e("xlee", "uploadImgsEvent=处理的照片=" + imprintList.imgList.toString());
        LogUtil.e("xlee", "addMarkDetailList.size()=" + addMarkDetailList.size() + "==tempImprintList.size()==" + tempImprintList.size());
        // true so the loading dialog closes once the last upload brings the two sizes level;
        // earlier callbacks return without sending.
        toUpdateImprint(true);
    }

    /**
     * Request payload, rebuilt from addMarkDetailList on each send.
     */
    List<UploadMarkDetail> uploadMakerList = new ArrayList<>();

    /**
     * 提交后台更新印记
     */
    private void toUpdateImprint(boolean isToHideLoading) {
        // A missing cover URL falls back to the first cover-flagged entry in the points' imgList;
        // it stays empty if no entry is flagged.
        if (TextUtils.isEmpty(coverImg)) {
            coverImg = getCoverImgUrl(addMarkDetailList);
            LogUtil.e("xlee", "toUpdateImprint. 封面为空.." + coverImg);
        }
        LogUtil.e("xlee", "toUpdateImprint..." + addMarkDetailList.size() + "===" + tempImprintList.size() + "==coverImg==" + coverImg);
        if (addMarkDetailList.size() == tempImprintList.size()) {
            if (isToHideLoading)
                LoadingDialog.get().hideLoading();
            uploadMakerList.clear();
            for (int i = 0; i < addMarkDetailList.size(); i++) {
                MarkDetailList markDetailList = addMarkDetailList.get(i);
                // An uploaded local point carries the imgList rebuilt from its upload URLs, any
                // other its pointImgList. The entries are appended to uploadMakerList.
                uploadMakerList.add(new UploadMarkDetail(markDetailList.longitude, markDetailList.latitude,
                        markDetailList.address, markDetailList.content, markDetailList.markTime, markDetailList.isLocalImg() ? markDetailList.getPointImgList() : markDetailList.pointImgList, true));
            }
            LogUtil.e("xlee", "toUploadImg.." + uploadMakerList.size());
            // The server result arrives in onUpdateImprintEvent.
            getPresenter().updateImprint(imprintBean.id, etSearch.getText().toString(), coverImg, addPicBean.startTime, addPicBean.endTime, uploadMakerList);
        }
    }

    /**
     * 获取封面url
     */
    private String getCoverImgUrl(List<MarkDetailList> addMarkDetailList) {
        for (int i = 0; i < addMarkDetailList.size(); i++) {
            List<ImgList> imgList = addMarkDetailList.get(i).imgList;
            if (imgList != null && imgList.size() > 0) {
                for (int j = 0; j < imgList.size(); j++) {
                    if (imgList.get(j).isCover()) {
                        return imgList.get(j).url;
                    }
                }
            }
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADDPIC_TRAJECTPOINT:
                    addPicBean = (AddPicBean) data.getSerializableExtra("addPicBean");
                    MarkerBean curChooseMarker = (MarkerBean) data.getSerializableExtra("curChooseMarker");
                    // A null marker means no point came back, and only addPicBean is refreshed.
                    if (curChooseMarker != null) {
                        List<ImprintImgbean> curSelectList = curChooseMarker.pointImgList;
                        LogUtil.e("xlee", "编辑印记==onActivityResult==图片集合==" + curChooseMarker.pointImgList.toString());
                        LogUtil.e("xlee", "编辑印记==onActivityResult==curChooseMarker.isAddPicInExistPoint==" + curChooseMarker.isAddPicInExistPoint + "===curIndexInList=" + curChooseMarker.curIndexInList);
                        // Built from the picked marker's position, photos, time and parsed
                        // address.
                        MarkDetailList markDetailList = new MarkDetailList(curChooseMarker.getLatLng(), curSelectList, curChooseMarker.getTime(), curChooseMarker.getParseAddress());
                        // An existing point keeps its entry and only swaps its photo list.
                        if (curChooseMarker.isAddPicInExistPoint) {
                            //更新当前印记集合
                            for (MarkDetailList point : tempImprintList) { // the same trace point, by time (list orders differ)
                                if (TextUtils.equals(point.markTime, curChooseMarker.getTime())) point.pointImgList = markDetailList.pointImgList;
                            }
                        } else {
                            //添加印记
                            tempImprintList.add(markDetailList);
                        }
                        // Rebinds every row, so convert picks up any cover flag among the returned
                        // photos.
                        mAdapter.setNewData(tempImprintList);
                    }

                    break;
            }
        }
    }

    @Override
    protected void initEvent() {
        // Without an imprint in the intent, no detail is requested.
        imprintBean = (ImprintBean) getIntent().getSerializableExtra("imprintBean");
        // The watcher and adapter are set up before the request, so the detail callback has a
        // bound list to fill.
        initSearchEvent();
        initAdapter();
        if (imprintBean != null) {
            addPicBean = new AddPicBean(imprintBean.startTime, imprintBean.endTime, HomeFraNew.curDeviceImei);
            // 获取印记详情
            getPresenter().getImprintDetail(imprintBean.id);
        }
    }

    /**
     * 输入文字统计
     */
    private void initSearchEvent() {
        // Caps the title at 25 characters. The counter shows, for example, "12/25", and turns red
        // at exactly 25.
        MaxLengthWatcherUtil maxLengthWatcherUtil = new MaxLengthWatcherUtil(25, etSearch);
        etSearch.addTextChangedListener(maxLengthWatcherUtil);
        maxLengthWatcherUtil.setNumCallBack((currentLength, maxLength) -> {
            tv_limit.setText(currentLength + "/" + maxLength);
            tv_limit.setTextColor(currentLength == maxLength ? getResources().getColor(R.color.red) : getResources().getColor(R.color.text_gray_50));
        });
    }

    /**
     * Every photo of every point, collected in onShowImprintDetail.
     */
    public List<ImprintImgbean> imprintAllImgList = new ArrayList<>();

    @Override
    public void onShowImprintDetail(ImprintDetailBean data) {
        if (data == null) return;

        // Indexes tempImprintList with the same i as markDetailVoList, so it relies on
        // tempImprintList being empty before this call. Each point's pointImgList is rebuilt from
        // getPointImgList(), and its position is set to its index.
        List<MarkDetailList> markDetailVoList = data.markDetailVoList;
        tempImprintList.addAll(data.markDetailVoList);
        for (int i = 0; i < markDetailVoList.size(); i++) {
            tempImprintList.get(i).pointImgList.clear();
            tempImprintList.get(i).position = i;
            tempImprintList.get(i).pointImgList.addAll(markDetailVoList.get(i).getPointImgList());
            imprintAllImgList.addAll(markDetailVoList.get(i).getPointImgList());
        }
        LogUtil.e("xlee", "imprintAllImgList==>" + imprintAllImgList.size());
        // Records which point holds the cover before the rows bind. getCoverBean never returns
        // null, so the log line can read position.
        curExistCoverBean = getCoverBean(tempImprintList);
        LogUtil.e("xlee", "curExistCoverBean===集合封面对象1111==" + curExistCoverBean.position);
        mAdapter.setNewData(tempImprintList);
        updateImprintDetail(data);
    }

    /**
     * Returns the first point with a cover photo, after writing its row index to position and the
     * photo index to coverPosition. With no cover it returns a new, empty MarkDetailList instead
     * of null.
     */
    private MarkDetailList getCoverBean(List<MarkDetailList> tempImprintList) {
        MarkDetailList coverBean = new MarkDetailList();
        for (int i = 0; i < tempImprintList.size(); i++) {
            // 获取封面位置
            int coverImgIndex = getCoverImgIndex(tempImprintList.get(i).pointImgList);
            if (coverImgIndex != -1) {
                MarkDetailList markDetailList = tempImprintList.get(i);
                markDetailList.position = i;
                markDetailList.coverPosition = coverImgIndex;
                return markDetailList;
            }
        }
        return coverBean;
    }

    /**
     * Puts the saved title in the box and moves the cursor to its end; any exception from
     * setSelection is printed and ignored.
     */
    private void updateImprintDetail(ImprintDetailBean data) {
        etSearch.setText(data.title);
        if (!TextUtils.isEmpty(data.title)) {
            try {
                etSearch.setSelection(data.title.length());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_mineimprint.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseGuideAdapter<MarkDetailList, BaseViewHolder>(R.layout.adapter_mine_imprint) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, MarkDetailList item) {
                // Row index stored on the item; the set-cover click, uploadImgsEvent and
                // getCoverBean all match points by it.
                item.position = helper.getAdapterPosition();
                // The delete-photo icon shows only when there are two or more photos, so this icon
                // can never leave a point empty.
                helper.setVisible(R.id.iv_delimg, item.pointImgList.size() > 1 ? true : false);
                helper.setText(R.id.tv_remark, item.content);
                ExtraVerticalView evvName = helper.getView(R.id.evvName);
                evvName.setTopText(item.address);
                evvName.setBottomText(item.markTime);
                ImageView ivCover = helper.getView(R.id.iv_coverpic);
                int coverImgIndex = 0;
                ImprintImgbean curImgbean;
                // 点击图片改变封面
                if (item.isImgClickChangeCover) {
                    coverImgIndex = item.imgListSelectPosition;
                    LogUtil.e("xlee", "点击图片更改封面===item.imgListSelectPosition==" + item.imgListSelectPosition);
                    curImgbean = item.pointImgList.get(coverImgIndex);
                } else {
                    coverImgIndex = getCoverImgIndex(item.pointImgList);
                    // 存在封面
                    if (coverImgIndex != -1) {
                        curExistCoverBean = item;
                        curExistCoverBean.coverPosition = coverImgIndex;
                        LogUtil.e("xlee", "curExistCoverBean===集合封面对象==" + curExistCoverBean.position);
                        curImgbean = item.pointImgList.get(coverImgIndex);
                    } else {
                        coverImgIndex = item.imgListSelectPosition;
                        LogUtil.e("xlee", "不存在封面===item.imgListSelectPosition==" + item.imgListSelectPosition);
                        curImgbean = item.pointImgList.get(coverImgIndex);
                    }
                }
                // Resetting both means the next plain rebind, for example a notifyDataSetChanged
                // from another row, goes back to the cover or the first photo.
                item.isImgClickChangeCover = false;
                item.imgListSelectPosition = 0;
                // Snapshot of the shown photo; set-cover and delete-photo read its
                // curImgShowPorition as that photo's index in pointImgList.
                item.curSelectImgBean = new ImprintImgbean(curImgbean.picPath, curImgbean.isCover, coverImgIndex);
                LogUtil.e("xlee", "item.curSelectImgBean 为空====position==" + helper.getAdapterPosition() + "==coverImgIndex==" + coverImgIndex);
                LogUtil.e("xlee", "!item.curSelectImgBean.isCover 是封面不显示设置封面==" + (item.curSelectImgBean.isCover ? false : true));
                helper.setText(R.id.tv_tosetcover, item.curSelectImgBean.isCover ? "已设为封面" : "设为封面");
                GlideUtils.loadPicHttp(item.curSelectImgBean.picPath, ivCover);
                // Positions are read at click time through getAdapterPosition, so they follow rows
                // that shifted after a delete.
                helper.getView(R.id.iv_edit).setOnClickListener(v -> showDescDialog(item.content, helper.getAdapterPosition()));
                helper.getView(R.id.ll_edit).setOnClickListener(v -> showDescDialog(item.content, helper.getAdapterPosition()));
                helper.getView(R.id.iv_del).setOnClickListener(v -> showDelDialog(helper.getAdapterPosition()));
                // 设置封面
                helper.getView(R.id.tv_tosetcover).setOnClickListener(v -> {
                    // Returns early when the shown photo is already the cover. Otherwise the old
                    // flag is cleared through curExistCoverBean's row and photo index and the new
                    // photo is flagged, keeping a single cover. Example: with the cover at row 0
                    // photo 2, viewing row 3 photo 1 and tapping makes the first false and the
                    // second true.
                    if (item.curSelectImgBean.isCover) {
                        return;
                    }
                    // 之前已经存在封面set为false
                    List<ImprintImgbean> curPointImgList = item.pointImgList;
                    if (curExistCoverBean != null) {
                        LogUtil.e("xlee", "设置封面===item.curSelectImgBean.poition==" + item.curSelectImgBean.curImgShowPorition + "===curExistCoverBean.position==" + curExistCoverBean.position + "==coverPosition==" + curExistCoverBean.coverPosition);
                        List<ImprintImgbean> existPointImgList = tempImprintList.get(curExistCoverBean.position).pointImgList;
                        existPointImgList.get(curExistCoverBean.coverPosition).isCover = false;
                        tempImprintList.get(curExistCoverBean.position).pointImgList = existPointImgList;

                    } else {
                        LogUtil.e("xlee", "curExistCoverBean 是空对象....");
                    }
                    curPointImgList.get(item.curSelectImgBean.curImgShowPorition).isCover = true;
                    RxToast.showToastShort("封面设置成功");
                    mAdapter.notifyDataSetChanged();
                });
                helper.getView(R.id.iv_delimg).setOnClickListener(v -> showDelImgDialog(item));
                // A new inner adapter and layout manager are built on every bind of this row.
                RecyclerView rv = helper.getView(R.id.adapter_mineimprint);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GenerateMineImprintEditAct.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(linearLayoutManager);
                mAdapterItem = new BaseGuideAdapter<ImprintImgbean, BaseViewHolder>(R.layout.adapter_mine_imprint_item) {

                    @SuppressLint("ResourceAsColor")
                    @Override
                    protected void convert(BaseViewHolder holder, ImprintImgbean picItem) {
                        // Stores the outer and inner indices that uploadImgsEvent uses to find the
                        // cover among the uploaded URLs.
                        picItem.parentPosition = helper.getAdapterPosition();
                        picItem.poition = holder.getAdapterPosition();
                        ImageView view = holder.getView(R.id.iv_image);
                        GlideUtils.loadPicHttp(picItem.picPath, view);
                        // With several rows bound, curSelectPicBean ends up as the cover photo
                        // that was bound last.
                        if (picItem.isCover) curSelectPicBean = picItem;
                        LogUtil.e("xlee", "图片是否为封面==" + picItem.isCover);
                        holder.setVisible(R.id.ll_check, picItem.isCover);
                        holder.getView(R.id.rl_picimg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a photo only previews it in the large image on the next
                                // bind; it becomes the cover only when the set-cover label is
                                // tapped.
                                item.isImgClickChangeCover = true;
                                item.imgListSelectPosition = picItem.poition;
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void initEmpty(TextView textView) {

                    }

                    @Override
                    protected ViewGroup.LayoutParams getLceLayoutParams() {
                        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    }
                };
                mAdapterItem.bindToRecyclerView(rv);
                mAdapterItem.setNewData(item.pointImgList);
                // Every row bind hides the loading dialog, including a dialog raised by
                // onClickView.
                LoadingDialog.get().hideLoading();
            }

            @Override
            public void initEmpty(TextView textView) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        };

        mAdapter.bindToRecyclerView(rcv_mineimprint);
    }

    /**
     * 获取封面位置
     */
    private int getCoverImgIndex(List<ImprintImgbean> imgList) {
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).isCover) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan over ImgList entries, returning the entry itself, or null when none is flagged.
     */
    private ImgList getCoverImg(List<ImgList> imgList) {
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).isCover()) {
                return imgList.get(i);
            }
        }

        return null;
    }

    public void showDelDialog(int position) {
        delDialog = new CommDialog.Builder(this)
                .setTitle("确认删除此地点么？")
                .setContentText("")
                .setCancle(view -> delDialog.dismiss())
                .setConfirm(view -> {
                    delDialog.dismiss();
                    // remove returns the removed point. When that point holds the cover,
                    // curExistCoverBean is cleared so the set-cover click does not look up a
                    // removed row, and hasCover then blocks submit until a new cover is set.
                    if (tempImprintList.remove(position) == curExistCoverBean) curExistCoverBean = null;
                    mAdapter.notifyDataSetChanged();

                })
                .create();
        delDialog.show();
    }

    public void showDelImgDialog(MarkDetailList markDetailList) {
        delDialog = new CommDialog.Builder(this)
                .setTitle("确认删除照片么？")
                .setContentText("")
                .setCancle(view -> delDialog.dismiss())
                .setConfirm(view -> {
                    delDialog.dismiss();
                    // Deleting the shown cover photo leaves no cover, so hasCover blocks submit
                    // until a new one is set.
                    if (markDetailList.curSelectImgBean.isCover) {
                        curExistCoverBean = null;
                    }
                    // Removes the photo the row is currently showing, by its index.
                    markDetailList.pointImgList.remove(markDetailList.curSelectImgBean.curImgShowPorition);
                    mAdapter.notifyDataSetChanged();

                })
                .create();
        delDialog.show();
    }


    public void showDescDialog(String content, int position) {
        descDialog = new ImprintDescDialog.Builder(this)
                .setText(content)
                .setCancle(new ImprintDescDialog.Builder.ClickListener() {
                    @Override
                    public void onConfirmClick(String updateContent) {
                        descDialog.dismiss();
                        // The new remark replaces the content of the point at the row index
                        // captured when the dialog opened.
                        tempImprintList.get(position).content = updateContent;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancleClick() {
                        descDialog.dismiss();
                    }
                })
                .create();
        if (descDialog != null)
            descDialog.show();
    }

    @NonNull
    @Override
    public ImprintDetailPresenter createPresenter() {
        return new ImprintDetailPresenter();
    }

    @Override
    public void onAddImprintEvent(SaveBean data) {

    }

    @Override
    public void onUpdateImprintEvent(BaseResponse data) {
        // Reports success to the caller with RESULT_OK, then closes this screen.
        RxToast.showToastShort("修改成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSuccessImprintJump(ImprintBean data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_generate_mine_imprint;
    }
}
