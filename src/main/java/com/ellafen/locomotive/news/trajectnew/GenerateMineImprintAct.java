/*
 * The activity builds an imprint from trace points, each holding a photo list, an address, a time
 * and a text, and lets the user pick one cover photo across all points. It starts from the marker
 * in the launching intent, and AddPicAct results add points or replace a point's photos. Edits,
 * point deletes and photo deletes all write to tempImprintList and then refresh mAdapter. Each
 * outer row hosts a nested horizontal photo adapter. On submit, the title, the points and the
 * cover are checked before the presenter is asked to add the imprint; onAddImprintEvent then loads
 * its detail and onSuccessImprintJump opens it.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.annotation.SuppressLint;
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
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.bean.ImprintImgbean;
import com.ellafen.locomotive.bean.MarkDetailList;
import com.ellafen.locomotive.bean.MarkerBean;
import com.ellafen.locomotive.bean.SaveBean;
import com.ellafen.locomotive.bean.UploadImgList;
import com.ellafen.locomotive.bean.UploadMarkDetail;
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
 * desc:生成我的印记
 */
public class GenerateMineImprintAct extends BaseMvpAct<ImprintDetailView, ImprintDetailPresenter> implements ImprintDetailView {
   @BindView(R.id.rcv_mineimprint)
   RecyclerView rcv_mineimprint;
   @BindView(R.id.etSearch)
   EditText etSearch;
   @BindView(R.id.tv_limit)
   TextView tv_limit;
   /**
    * Outer adapter with one row per point, fed from tempImprintList through setNewData.
    */
   private BaseGuideAdapter<MarkDetailList, BaseViewHolder> mAdapter;
   /**
    * Reassigned on every outer row bind, so it only refers to the nested adapter of the last bound
    * row.
    */
   private BaseGuideAdapter<ImprintImgbean, BaseViewHolder> mAdapterItem;
   /**
    * Comes from the intent and is replaced by each AddPicAct result; its startTime and endTime go
    * into every addImprint call, so it must be set before either button is used.
    */
   private AddPicBean addPicBean;
   /**
    * Model of the points; every add, remove and text edit is written here before the adapter is
    * refreshed.
    */
   private List<MarkDetailList> tempImprintList = new ArrayList<>();
   /**
    * Shared by the point and photo delete dialogs; each confirm or cancel lambda dismisses
    * whatever this field holds at click time.
    */
   private CommDialog delDialog;
   ImprintDescDialog descDialog;
   /**
    * Points whose images finished uploading in uploadImgsEvent; its size is compared with
    * tempImprintList to detect completion.
    */
   List<MarkDetailList> addMarkDetailList = new ArrayList<>();
   /**
    * Request list passed to addImprint, built from the points just before the call.
    */
   List<UploadMarkDetail> uploadMakerList = new ArrayList<>();
   /**
    * Cover image path sent with the title; hasCover writes it just before a submit.
    */
   private String coverImg;
   /**
    * Last photo bound with isCover set; uploadImgsEvent matches its parentPosition and poition
    * against each point and URL index.
    */
   public ImprintImgbean curSelectPicBean;
   /**
    * Request code for AddPicAct; onActivityResult handles no other code.
    */
   private static final int ADDPIC_TRAJECTPOINT = 100;
   /**
    * This is the point currently holding the cover. Its photo list holds the flag to clear when
    * another photo becomes the cover. It is null after the cover photo is deleted.
    */
   private MarkDetailList curExistCoverBean;

   @Override
   protected int getLayoutId() {
       return R.layout.act_generate_mine_imprint;
   }

   /**
    * Handles both bound buttons, dispatching on the clicked view id.
    */
   @OnClick({R.id.tv_generateimprint, R.id.tv_addpic})
   void onClickView(View v) {
       switch (v.getId()) {
           case R.id.tv_addpic:
               //携带已选点跳转添加图片页
               Bundle b = new Bundle();
               // The flag is set on the shared addPicBean itself before it is serialized for
               // AddPicAct.
               addPicBean.isGenerateImprint = true;
               b.putSerializable("addPicBean", addPicBean);
               // The current points are wrapped and passed so AddPicAct receives the points
               // already chosen.
               b.putSerializable("imprintBean", new AddPicResultBean(tempImprintList));
               UIUtils.startActivityForResult(this, AddPicAct.class, b, ADDPIC_TRAJECTPOINT);
               break;
           case R.id.tv_generateimprint:
               // Checks run in order: title, then at least one point, then a cover; each failure
               // toasts and returns without a request.
               if (TextUtils.isEmpty(etSearch.getText().toString())) {
                   RxToast.showToastShort("请输入印记标题");
                   return;
               }

               if (tempImprintList.size() == 0) {
                   RxToast.showToastShort("印记照片不可为空");
                   return;
               }
               //构造对象集合并上传到服务器
               if (hasCover()) {
                   if (tempImprintList == null && tempImprintList.size() == 0) {
                       return;
                   }
                   // Cleared first so a repeated submit does not append the same points a second
                   // time.
                   uploadMakerList.clear();
                   for (int i = 0; i < tempImprintList.size(); i++) {
                       MarkDetailList markDetail = tempImprintList.get(i);
                       // Each point is mapped with its content text and pointImgList in
                       // tempImprintList order; the trailing argument is always true here.
                       uploadMakerList.add(new UploadMarkDetail(markDetail.longitude, markDetail.latitude, markDetail.address,
                               markDetail.content, markDetail.markTime, markDetail.pointImgList, true));
                   }
                   //大标题加封面，开始上传服务器
                   getPresenter().addImprint(etSearch.getText().toString(), coverImg, addPicBean.startTime, addPicBean.endTime, uploadMakerList);
               } else {
                   RxToast.showToastShort("请设置封面");
                   return;
               }

               break;
       }
   }

    /**
     * Returns true when any point has a photo flagged isCover. The first such
     * point in list order wins, and its path is stored in coverImg as a side effect. An empty list
     * returns false.
     */
    private boolean hasCover() {
        List<MarkDetailList> dataList = mAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            MarkDetailList markBean = dataList.get(i);
            int coverImgIndex = getCoverImgIndex(markBean.pointImgList);
            if (coverImgIndex != -1) {
                coverImg = dataList.get(i).pointImgList.get(coverImgIndex).picPath;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first point with empty content; an empty adapter list returns false.
     */
    private boolean checkRemarkIsNull() {
        List<MarkDetailList> dataList = mAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            MarkDetailList markBean = dataList.get(i);
            if (TextUtils.isEmpty(markBean.content)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSuccessImprintJump(ImprintBean dataBean) {
        Bundle b = new Bundle();
        b.putSerializable("imprintBean", dataBean);
        UIUtils.startActivity(this, ImprintDetailAct.class, b);
        finish();
    }

    @Override
    public void onUpdateImprintEvent(BaseResponse response) {

    }

    /**
     * Second step of the submit chain: the server returns markId, and the presenter loads that
     * imprint's detail and then calls onSuccessImprintJump.
     */
    @Override
    public void onAddImprintEvent(SaveBean saveBean) {
        getPresenter().getImprintDetailAndJump(saveBean.markId);
    }

    @Override
    public void onShowImprintDetail(ImprintDetailBean imprintDetailBean) {

    }

    /**
     * Runs once per point after its images are uploaded; imgUrl is a comma-separated URL list, so
     * "a,b,c" yields three UploadImgList entries. When every point has reported, it hides the
     * loading dialog and submits the imprint.
     */
    @Override
    public void uploadImgsEvent(MarkDetailList localBean, String imgUrl) {
        // Reads curSelectPicBean unguarded, so a cover photo must have been bound by the nested
        // adapter before this runs.
        LogUtil.e("xlee", "uploadImgsEvent==curSelectPicBean==" + curSelectPicBean.toString());
        String[] urlArr = imgUrl.split(",");
        localBean.imgList.clear();
        for (int j = 0; j < urlArr.length; j++) {
            boolean isCover = false;
            // A URL is flagged only in the matching point and index: with parentPosition 1 and
            // poition 2, only the third URL of the point at position 1 is the cover.
            if (curSelectPicBean.parentPosition == localBean.position && curSelectPicBean.poition == j) {
                //获取点击选中作为封面的原生照片
                isCover = true;
            }
            // coverImg is only assigned while it is still empty.
            if (TextUtils.isEmpty(coverImg)) {
                coverImg = isCover ? urlArr[j]:"";
            }
            localBean.uploadImgLists.add(new UploadImgList(urlArr[j], isCover));
        }
        addMarkDetailList.add(localBean);
        LogUtil.e("xlee", "uploadImgsEvent=处理的照片=" + localBean.imgList.toString());
        LogUtil.e("xlee", "addMarkDetailList.size()=" + addMarkDetailList.size() + "==tempImprintList.size()==" + tempImprintList.size());
        //判断是都上传服务器完毕
        if (addMarkDetailList.size() == tempImprintList.size()) {
            LoadingDialog.get().hideLoading();
            //构造请求的集合对象
            for (int i = 0; i < addMarkDetailList.size(); i++) {
                MarkDetailList markDetail = addMarkDetailList.get(i);
                // This path sends remark and uploadImgLists, whereas onClickView sends content and
                // pointImgList.
                uploadMakerList.add(new UploadMarkDetail(markDetail.longitude, markDetail.latitude, markDetail.address,
                        markDetail.remark, markDetail.markTime, markDetail.uploadImgLists));
            }
            LogUtil.e("xlee","toUploadImg.."+uploadMakerList.size());
            //大标题加封面，开始上传服务器
            getPresenter().addImprint(etSearch.getText().toString(), coverImg, addPicBean.startTime, addPicBean.endTime, uploadMakerList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDPIC_TRAJECTPOINT:
                    // The returned bean replaces the old one, so the next launch carries
                    // AddPicAct's updated selection.
                    addPicBean = (AddPicBean) data.getSerializableExtra("addPicBean");
                    MarkerBean curChooseMarker = (MarkerBean) data.getSerializableExtra("curChooseMarker");
                    if (curChooseMarker != null) {
                        List<ImprintImgbean> imgList = curChooseMarker.pointImgList;
                        LogUtil.e("xlee", "生成一张印记==onActivityResult==图片集合==" + curChooseMarker.pointImgList.toString());
                        LogUtil.e("xlee", "生成一张印记==onActivityResult==curChooseMarker.isAddPicInExistPoint==" + curChooseMarker.isAddPicInExistPoint + "===curIndexInList=" + curChooseMarker.curIndexInList);
                        MarkDetailList markDetailList = new MarkDetailList(curChooseMarker.getLatLng(), imgList, curChooseMarker.getTime(), curChooseMarker.getParseAddress());
                        // For an existing point, only its photo list is replaced. A new point is
                        // appended.
                        if (curChooseMarker.isAddPicInExistPoint) {
                            for (MarkDetailList point : tempImprintList) { // the same trace point, by time (list orders differ)
                                // Points are matched by markTime: every point with that time gets
                                // the new photos, and with no match nothing changes.
                                if (TextUtils.equals(point.markTime, curChooseMarker.getTime())) point.pointImgList = markDetailList.pointImgList;
                            }
                        } else {
                            tempImprintList.add(markDetailList);
                        }
                        // The whole list is rebound so rows, positions and the cover holder are
                        // recomputed.
                        mAdapter.setNewData(tempImprintList);
                    }
                    break;
            }
        }
    }

    @Override
    protected void initEvent() {
        initSearchEvent();
        addPicBean = (AddPicBean) getIntent().getSerializableExtra("addPicBean");
        MarkerBean curChooseMarker = (MarkerBean) getIntent().getSerializableExtra("curChooseMarker");
        if (curChooseMarker != null) {
            LogUtil.e("xlee", "initEvent==图片集合==" + curChooseMarker.pointImgList.toString());
            MarkDetailList markBean = new MarkDetailList(curChooseMarker.getLatLng(), curChooseMarker.pointImgList, curChooseMarker.getTime(), curChooseMarker.getParseAddress());
            tempImprintList.add(markBean);
            // The first point is taken as the cover holder; the first bind resets this to
            // whichever point actually has a flagged photo.
            curExistCoverBean = markBean;
            LogUtil.e("xlee", "curExistCoverBean===集合封面对象1111==" + curExistCoverBean.position);
        }
        initAdapter();
        mAdapter.setNewData(tempImprintList);
    }

    /**
     * Returns the first point with a cover photo, writing its list index into position and the
     * photo index into coverPosition. With no cover it returns a new empty MarkDetailList, not
     * null.
     */
    private MarkDetailList getCoverBeanInZero(List<MarkDetailList> dataList) {
        MarkDetailList markBeanTemp = new MarkDetailList();
        for (int i = 0; i <dataList.size() ; i++) {
            MarkDetailList markBean = dataList.get(i);
            int coverImgIndex = getCoverImgIndex(markBean.pointImgList);
            if (coverImgIndex != -1) {
                MarkDetailList markBeanResult = dataList.get(i);
                markBeanResult.position=i;
                markBeanResult.coverPosition=coverImgIndex;
                return markBeanResult;
            }
        }

        return markBeanTemp;
    }

    private void initSearchEvent() {
        // The title is capped at 25 characters; the counter shows for example "12/25", and turns
        // red at "25/25".
        MaxLengthWatcherUtil watcher = new MaxLengthWatcherUtil(25, etSearch);
        etSearch.addTextChangedListener(watcher);
        watcher.setNumCallBack((currentNum, maxNum) -> {
            tv_limit.setText(currentNum + "/" + maxNum);
            tv_limit.setTextColor(currentNum == maxNum ? getResources().getColor(R.color.red) : getResources().getColor(R.color.text_gray_50));
        });
    }

    private void initAdapter() {
        rcv_mineimprint.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseGuideAdapter<MarkDetailList, BaseViewHolder>(R.layout.adapter_mine_imprint) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, MarkDetailList item) {
                // The row index is stored on the point so nested photos can copy it as
                // parentPosition for uploadImgsEvent.
                int position = helper.getAdapterPosition();
                item.position = position;
                // The photo delete icon shows only when the point has more than one photo, so it
                // cannot remove a point's last photo.
                helper.setVisible(R.id.iv_delimg, item.pointImgList.size() > 1 ? true : false);
                helper.setText(R.id.tv_remark, item.content);
                ExtraVerticalView extraVerticalView = helper.getView(R.id.evvName);
                extraVerticalView.setTopText(item.address);
                extraVerticalView.setBottomText(item.markTime);

                ImageView iv_coverpic = helper.getView(R.id.iv_coverpic);
                // The shown photo is chosen three ways: a tapped photo's index; otherwise the
                // cover's index, which also makes this point curExistCoverBean; otherwise
                // imgListSelectPosition, which is 0 after any bind. For photos [a, b] with b the
                // cover, the row shows b; tapping a shows a with "设为封面".
                int coverImgIndex=getCoverImgIndex(item.pointImgList);
                MarkDetailList  curHandlerImgBean;
                if (item.isImgClickChangeCover){
                    coverImgIndex=item.imgListSelectPosition;
                    LogUtil.e("xlee","点击图片更改封面===item.imgListSelectPosition=="+item.imgListSelectPosition);
                    curHandlerImgBean = item;
                }else{
                    if (coverImgIndex!=-1) {
                        curExistCoverBean = item;
                        curExistCoverBean.coverPosition =coverImgIndex;
                        LogUtil.e("xlee", "curExistCoverBean===集合封面对象==" + curExistCoverBean.position);
                        curHandlerImgBean = item;
                    }else{
                        coverImgIndex=item.imgListSelectPosition;
                        LogUtil.e("xlee","不存在封面===item.imgListSelectPosition=="+item.imgListSelectPosition);
                        curHandlerImgBean = item;
                    }
                }
                // Reset right after use, so a tapped photo lasts one bind and the next refresh
                // shows the cover or the first photo again.
                item.isImgClickChangeCover=false;
                item.imgListSelectPosition=0;
                // Indexes the point's own photo list, so the point must have at least one photo.
                ImprintImgbean curImgBean = curHandlerImgBean.pointImgList.get(coverImgIndex);
                // Copy of the shown photo with its index, read later by the set-cover and
                // photo-delete handlers.
                item.curSelectImgBean = new ImprintImgbean(curImgBean.picPath,curImgBean.isCover, coverImgIndex);
                LogUtil.e("xlee","item.curSelectImgBean 为空====position=="+position+"==coverImgIndex=="+coverImgIndex);
                LogUtil.e("xlee","!item.curSelectImgBean.isCover 是封面不显示设置封面=="+(!item.curSelectImgBean.isCover?true:false));
                helper.setText(R.id.tv_tosetcover, item.curSelectImgBean.isCover ? "已设为封面" : "设为封面");
                LogUtil.e("xlee","外层图片地址=="+item.curSelectImgBean.picPath);
                GlideUtils.loadPicHttp(item.curSelectImgBean.picPath, iv_coverpic);
                // The handlers read getAdapterPosition at click time, so they follow the row's
                // position after earlier deletes.
                helper.getView(R.id.iv_edit).setOnClickListener(v -> {
                    showDescDialog(item.content, helper.getAdapterPosition());
                });
                helper.getView(R.id.iv_del).setOnClickListener(v -> {
                    showDelDialog(helper.getAdapterPosition());
                });
                helper.getView(R.id.ll_edit).setOnClickListener(v -> {
                    showDescDialog(item.content, helper.getAdapterPosition());
                });

                // Only one cover is allowed across all points. The old cover's flag is cleared
                // in curExistCoverBean's own photo list, then
                // the shown photo is flagged. The rebind then points curExistCoverBean at the new
                // holder. Tapping an existing cover does nothing.
                helper.getView(R.id.tv_tosetcover).setOnClickListener(v -> {
                    if (item.curSelectImgBean.isCover) {
                        return;
                    }
                    List<ImprintImgbean> imgList = curHandlerImgBean.pointImgList;
                    if (curExistCoverBean != null) {
                        LogUtil.e("xlee", "设置封面===item.curSelectImgBean.poition==" + item.curSelectImgBean.curImgShowPorition+"===curExistCoverBean.position=="+curExistCoverBean.position+"==coverPosition=="+curExistCoverBean.coverPosition);
                        List<ImprintImgbean> curImgList = curExistCoverBean.pointImgList;
                        int oldCoverIndex = getCoverImgIndex(curImgList);
                        if (oldCoverIndex != -1) {
                            curImgList.get(oldCoverIndex).isCover = false;
                        }
                        curExistCoverBean.pointImgList = curImgList;

                    }else {
                        LogUtil.e("xlee","curExistCoverBean 是空对象....");
                    }
                    //更新当前层级的封面图片
                    imgList.get(item.curSelectImgBean.curImgShowPorition).isCover = true;
                    RxToast.showToastShort("封面设置成功");
                    // A full refresh rebinds every row, which moves curExistCoverBean to the new
                    // cover's point and updates each label.
                    mAdapter.notifyDataSetChanged();
                });
                helper.getView(R.id.iv_delimg).setOnClickListener(v -> {
                    // Deletes the photo currently shown in this row.
                    showDelImgDialog(curHandlerImgBean);
                });
                RecyclerView rcv_mineimprint_item = helper.getView(R.id.adapter_mineimprint);
                LinearLayoutManager layoutManager = new LinearLayoutManager(GenerateMineImprintAct.this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rcv_mineimprint_item.setLayoutManager(layoutManager);
                // A new nested adapter is built on every bind of the row.
                mAdapterItem = new BaseGuideAdapter<ImprintImgbean, BaseViewHolder>(R.layout.adapter_mine_imprint_item) {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    protected void convert(BaseViewHolder holder, ImprintImgbean picItem) {
                        // Each photo records its outer row and its own index, which
                        // uploadImgsEvent compares with curSelectPicBean.
                        picItem.parentPosition = helper.getAdapterPosition();
                        picItem.poition = holder.getAdapterPosition();
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        GlideUtils.loadPicHttp(picItem.picPath, iv_image);
                        if (picItem.isCover) {
                            //设置初始化选中的原生图片
                            curSelectPicBean = picItem;
                        }
                        LogUtil.e("xlee", "图片是否为封面==" + picItem.isCover);
                        // The check mark appears only on the cover photo.
                        holder.setVisible(R.id.ll_check, picItem.isCover);
                        holder.getView(R.id.rl_picimg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Marks the parent point to show this photo on its next bind; the
                                // full refresh below triggers that bind.
                                curHandlerImgBean.isImgClickChangeCover=true;
                                curHandlerImgBean.imgListSelectPosition=picItem.poition;
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void initEmpty(TextView emptyView) {

                    }

                    @Override
                    protected ViewGroup.LayoutParams getLceLayoutParams() {
                        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                };
                mAdapterItem.bindToRecyclerView(rcv_mineimprint_item);
                LogUtil.e("xlee", "item.pointImgList==>" + item.pointImgList.size());
                mAdapterItem.setDatas(item.pointImgList);
                // The loading dialog is hidden after every row bind.
                LoadingDialog.get().hideLoading();
            }

            @Override
            public void initEmpty(TextView emptyView) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        mAdapter.bindToRecyclerView(rcv_mineimprint);
    }

    /**
     * Returns the first index whose photo has isCover, so [false, true, true] gives 1; an empty
     * list or no cover gives -1.
     */
    private int getCoverImgIndex(List<ImprintImgbean> pointImgList) {
        for (int i = 0; i <pointImgList.size() ; i++) {
            if (pointImgList.get(i).isCover) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The position is captured when the dialog opens and removed on confirm.
     */
    public void showDelDialog(int possiton) {
        delDialog = new CommDialog.Builder(this)
                .setTitle("确认删除此地点么？")
                .setContentText("")
                .setCancle(v -> {
                    delDialog.dismiss();
                })
                .setConfirm(v -> {
                    delDialog.dismiss();
                    // Removing by index shifts later points up; their stored positions are
                    // refreshed by the rebind.
                    tempImprintList.remove(possiton);
                    mAdapter.notifyDataSetChanged();
                })
                .create();
        delDialog.show();
    }

    //删除照片
    public void showDelImgDialog(MarkDetailList bean) {
        // On confirm, removes the photo at the shown photo's stored index. If that photo was the
        // cover, curExistCoverBean is cleared, and a submit then asks for a cover until another
        // photo is set.
        delDialog = new CommDialog.Builder(this)
                .setTitle("确认删除照片么？")
                .setContentText("")
                .setCancle(v -> {
                    delDialog.dismiss();
                })
                .setConfirm(v -> {
                    delDialog.dismiss();
                    // The cover check is made before removal because the stored index refers to
                    // the list as it is now.
                    if (bean.curSelectImgBean.isCover){
                        curExistCoverBean=null;
                    }
                    bean.pointImgList.remove(bean.curSelectImgBean.curImgShowPorition);
                    mAdapter.notifyDataSetChanged();
                })
                .create();
        delDialog.show();
    }

    public void showDescDialog(String text, int adapterPosition) {
        // The dialog opens with the point's current text, and a confirmed edit is written to the
        // point at the captured position.
        descDialog = new ImprintDescDialog.Builder(this)
                .setText(text)
                .setCancle(new ImprintDescDialog.Builder.ClickListener() {
                    @Override
                    public void onConfirmClick(String text) {
                        descDialog.dismiss();
                        tempImprintList.get(adapterPosition).content = text;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancleClick() {
                        descDialog.dismiss();
                    }
                })
                .create();
        if (descDialog != null) {
            descDialog.show();
        }
    }

    @NonNull
    @Override
    public ImprintDetailPresenter createPresenter() {
        return new ImprintDetailPresenter();
    }
}
