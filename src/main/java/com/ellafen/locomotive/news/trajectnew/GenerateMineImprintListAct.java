/*
 * Lets the user build an imprint from trace points and upload it. Each point shows as a row in a
 * vertical list, with its photos in a nested horizontal list. Rows let the user edit the
 * description, delete the point or a photo, and choose the cover photo. More points come back from
 * AddPicAct. The first points arrive in the "addPicBean" extra and are kept in tempImprintList,
 * which is handed to mAdapter whenever it changes. The cover is the isCover flag on a photo;
 * hasCover finds it and fills coverImg before addImprint sends the title, cover, time range and
 * points. A successful save leads through onAddImprintEvent to onSuccessImprintJump, which opens
 * the detail screen.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class GenerateMineImprintListAct extends BaseMvpAct<ImprintDetailView, ImprintDetailPresenter> implements ImprintDetailView {
    @BindView(R.id.rcv_mineimprint)
    RecyclerView rcv_mineimprint;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    /**
     * Outer adapter with one row per trace point; its data backs hasCover and checkRemarkIsNull.
     */
    private BaseGuideAdapter<MarkDetailList, BaseViewHolder> mAdapter;
    private CommDialog delDialog;
    ImprintDescDialog descDialog;
    /**
     * Replaced each time an outer row binds, so it only refers to the photo adapter of the row
     * bound last.
     */
    private BaseGuideAdapter<ImprintImgbean, BaseViewHolder> mAdapterItem;
    /**
     * Points shown and uploaded; description edits, deletions and cover changes all mutate this
     * list and then refresh mAdapter.
     */
    private List<MarkDetailList> tempImprintList = new ArrayList<>();
    /**
     * Points that uploadImgsEvent has already handled; the imprint is only created once its size
     * equals tempImprintList's.
     */
    private List<MarkDetailList> addMarkDetailList = new ArrayList<>();
    /**
     * Upload payload; onClickView clears it before filling, so repeated taps do not append the
     * points twice.
     */
    private List<UploadMarkDetail> uploadMakerList = new ArrayList<>();
    /**
     * Last photo that the inner adapter bound with isCover set; uploadImgsEvent matches its
     * parentPosition and poition to find the cover.
     */
    public ImprintImgbean curSelectPicBean;
    /**
     * Path of the cover photo sent to addImprint; hasCover sets it from the first point that has a
     * cover.
     */
    private String coverImg;
    /**
     * Request code that onActivityResult uses to pick out results from AddPicAct.
     */
    private static final int ADDPIC_TRAJECTPOINT = 100;
    /**
     * Carries the start and end time sent with the imprint; it is replaced by each successful
     * result from AddPicAct.
     */
    private AddPicBean addPicBean;
    /**
     * Point that holds the current cover. It is set while rows are bound, refreshed from the whole
     * list when a new cover is chosen, and cleared when the cover photo is deleted. Choosing a new
     * cover uses it to unset the old cover, so only one
     * photo is marked as cover.
     */
    private MarkDetailList curExistCoverBean;

    @Override
    protected int getLayoutId() {
        return R.layout.act_generate_mine_imprint;
    }


    @OnClick({R.id.tv_addpic, R.id.tv_generateimprint})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_addpic: //添加轨迹点
                // AddPicAct gets the current points wrapped in AddPicResultBean, plus addPicBean
                // flagged isGenerateImprint.
                Bundle bundleAddPic = new Bundle();
                addPicBean.isGenerateImprint = true;
                bundleAddPic.putSerializable("addPicBean", addPicBean);
                bundleAddPic.putSerializable("imprintBean", new AddPicResultBean(tempImprintList));
                UIUtils.startActivityForResult(this, AddPicAct.class, bundleAddPic, ADDPIC_TRAJECTPOINT);
                break;
            case R.id.tv_generateimprint: //生成印记
                // Checks run in order: a title, at least one point, then a cover; only the first
                // failure shows a toast.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    RxToast.showToastShort("请输入印记标题");
                } else if (tempImprintList.size() == 0) {
                    RxToast.showToastShort("印记照片不可为空");
                } else {
                    // hasCover must run first, because it is what sets coverImg for the addImprint
                    // call below.
                    if (hasCover()) {
                        if (tempImprintList == null) return;
                        if (tempImprintList.size() == 0) return;
                        uploadMakerList.clear();
                        for (int i = 0; i < tempImprintList.size(); i++) {
                            MarkDetailList markDetailList = tempImprintList.get(i);
                            // Each point is copied with its content as the description, its photo
                            // list and a final true flag.
                            uploadMakerList.add(new UploadMarkDetail(markDetailList.longitude, markDetailList.latitude, markDetailList.address, markDetailList.content, markDetailList.markTime, markDetailList.pointImgList, true));
                        }
                        //新建印记
                        getPresenter().addImprint(etSearch.getText().toString(), coverImg, addPicBean.startTime, addPicBean.endTime, uploadMakerList);
                    } else {
                        RxToast.showToastShort("请设置封面");
                    }

                }
                break;
        }
    }


    @Override
    protected void initEvent() {
        initSearchEvent();
        // The extra may be absent; the list then starts empty and points can only come from
        // AddPicAct.
        addPicBean = (AddPicBean) getIntent().getSerializableExtra("addPicBean");
        if (addPicBean != null) {
            List<MarkDetailList> datas = addPicBean.tempImprintList;
            tempImprintList.addAll(datas);
        }
        initAdapter();
        mAdapter.setNewData(tempImprintList);
    }

    /**
     * Walks the points in list order and stops at the first photo flagged as cover, storing its
     * path in coverImg. Example: if point 0 has no cover and point 1 has its cover at index 2,
     * coverImg becomes point 1's photo 2 path and the result is true. With no points, or no cover
     * anywhere, it returns false and coverImg keeps its old value.
     */
    private boolean hasCover() {
        List<MarkDetailList> dataIndex = mAdapter.getData();
        for (int i = 0; i < dataIndex.size(); i++) {
            int coverImgIndex = getCoverImgIndex(dataIndex.get(i).pointImgList);
            if (coverImgIndex != -1) {
                coverImg = dataIndex.get(i).pointImgList.get(coverImgIndex).picPath;
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any point has an empty content; an empty list gives false.
     */
    private boolean checkRemarkIsNull() {
        List<MarkDetailList> dataIndex = mAdapter.getData();
        for (int i = 0; i < dataIndex.size(); i++) {
            if (TextUtils.isEmpty(dataIndex.get(i).content)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void uploadImgsEvent(MarkDetailList tempMarker, String picAss) {
        LogUtil.e("xlee", "uploadImgsEvent==curSelectPicBean==" + curSelectPicBean.toString());
        String[] split = picAss.split(",");
        tempMarker.imgList.clear();
        boolean isCoverBean;
        for (int i = 0; i < split.length; i++) {

            isCoverBean = curSelectPicBean.parentPosition == tempMarker.position && curSelectPicBean.poition == i;
            if (TextUtils.isEmpty(coverImg)) {
                coverImg = isCoverBean ? split[i] : "";
            }
            tempMarker.uploadImgLists.add(new UploadImgList(split[i], isCoverBean));
        }
        addMarkDetailList.add(tempMarker);
        LogUtil.e("xlee", "uploadImgsEvent=处理的照片=" + tempMarker.imgList.toString());
        LogUtil.e("xlee", "addMarkDetailList.size()=" + addMarkDetailList.size() + "==tempImprintList.size()==" + tempImprintList.size());
        //所有轨迹点的图片都处理完后新建印记
        if (addMarkDetailList.size() == tempImprintList.size()) {
            LoadingDialog.get().hideLoading();
            for (int i = 0; i < addMarkDetailList.size(); i++) {
                MarkDetailList markDetailList = addMarkDetailList.get(i);
                uploadMakerList.add(new UploadMarkDetail(markDetailList.longitude, markDetailList.latitude, markDetailList.address, markDetailList.remark, markDetailList.markTime, markDetailList.uploadImgLists));
            }
            LogUtil.e("xlee", "toUploadImg.." + uploadMakerList.size());
            //新建印记
            getPresenter().addImprint(etSearch.getText().toString(), coverImg, addPicBean.startTime, addPicBean.endTime, uploadMakerList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADDPIC_TRAJECTPOINT:
                    addPicBean = (AddPicBean) data.getSerializableExtra("addPicBean");
                    MarkerBean curChooseMarker = (MarkerBean) data.getSerializableExtra("curChooseMarker");
                    if (curChooseMarker != null) {
                        List<ImprintImgbean> pointImgList = curChooseMarker.pointImgList;
                        LogUtil.e("xlee", "生成多 张印记==onActivityResult==图片集合==" + curChooseMarker.pointImgList.toString());
                        LogUtil.e("xlee", "生成多 张印记==onActivityResult==curChooseMarker.isAddPicInExistPoint==" + curChooseMarker.isAddPicInExistPoint + "===curIndexInList=" + curChooseMarker.curIndexInList);
                        // The returned marker is turned into a point carrying its position,
                        // photos, time and parsed address.
                        MarkDetailList markDetailList = new MarkDetailList(curChooseMarker.getLatLng(), pointImgList, curChooseMarker.getTime(), curChooseMarker.getParseAddress());
                        // When the point already exists, its photos are replaced. Otherwise it is
                        // appended as a new point.
                        if (curChooseMarker.isAddPicInExistPoint) { //轨迹点存在的情况下  替换该点的图片
                            // Every point whose markTime equals the marker's time takes the new
                            // photo list; nothing is appended in this case.
                            for (MarkDetailList point : tempImprintList) { // the same trace point, by time (list orders differ)
                                if (TextUtils.equals(point.markTime, curChooseMarker.getTime())) point.pointImgList = markDetailList.pointImgList;
                            }
                        } else {
                            tempImprintList.add(markDetailList);
                        }
                        mAdapter.setNewData(tempImprintList);
                    }
                    break;
            }
        }
    }

    /**
     * 查询 点的照片  是否存在封面 (返回第一个存在封面的点)
     *
     * @param adapterList 点的集合
     * @return 存在封面的点, 没有则返回空的新对象
     */
    private MarkDetailList getCoverBeanInZero(List<MarkDetailList> adapterList) {
        MarkDetailList curExistCoverBean = new MarkDetailList();
        for (int i = 0; i < adapterList.size(); i++) {
            int coverPosition = getCoverImgIndex(adapterList.get(i).pointImgList);
            if (coverPosition != -1) {
                curExistCoverBean = adapterList.get(i);
                curExistCoverBean.position = i;
                curExistCoverBean.coverPosition = coverPosition;
                break;
            }
        }
        return curExistCoverBean;
    }

    private void initSearchEvent() {
        // Limits the title to 25 characters; the counter shows e.g. "12/25", and turns red only
        // when the length reaches 25.
        MaxLengthWatcherUtil main = new MaxLengthWatcherUtil(25, etSearch);
        etSearch.addTextChangedListener(main);
        main.setNumCallBack((curLen, maxLen) -> {
            tv_limit.setText(curLen + "/" + maxLen);
            if (curLen == maxLen) {
                tv_limit.setTextColor(getResources().getColor(R.color.red));
            } else {
                tv_limit.setTextColor(getResources().getColor(R.color.text_gray_50));
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcv_mineimprint.setLayoutManager(manager);
        mAdapter = new BaseGuideAdapter<MarkDetailList, BaseViewHolder>(R.layout.adapter_mine_imprint) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, MarkDetailList item) {
                // The row's position is stored on the point, and uploadImgsEvent compares it with
                // a photo's parentPosition.
                item.position = helper.getAdapterPosition();
                // The delete-photo icon shows only when the point has more than one photo, so the
                // UI never offers to remove a point's last photo.
                helper.setVisible(R.id.iv_delimg, item.pointImgList.size() > 1);
                helper.setText(R.id.tv_remark, item.content);
                ExtraVerticalView evvname = helper.getView(R.id.evvName);
                evvname.setTopText(item.address);
                evvname.setBottomText(item.markTime);
                ImageView ivCoverPic = helper.getView(R.id.iv_coverpic);
                ImprintImgbean imgbean = null;
                int coverImgIndex = 0;
                //默认显示封面（如果存在） 如果不存在封面 就显示选中的图片  如果点击不同的图片  会显示点击的图片
                if (item.isImgClickChangeCover) {
                    int imgListSelectPosition = item.imgListSelectPosition;
                    LogUtil.e("xlee", "点击图片更改封面===item.imgListSelectPosition==" + item.imgListSelectPosition);
                    if (imgListSelectPosition < item.pointImgList.size()) {
                        imgbean = item.pointImgList.get(imgListSelectPosition);
                    }
                    coverImgIndex = imgListSelectPosition;
                } else {
                    coverImgIndex = getCoverImgIndex(item.pointImgList);
                    if (coverImgIndex != -1) {//存在封面
                        // Binding also records which point holds the cover, for the set-cover
                        // handler and the delete-photo dialog.
                        curExistCoverBean = item;
                        curExistCoverBean.coverPosition = coverImgIndex;
                        LogUtil.e("xlee", "curExistCoverBean===集合封面对象==" + curExistCoverBean.position);
                        if (coverImgIndex < item.pointImgList.size()) {
                            imgbean = item.pointImgList.get(coverImgIndex);
                        }
                    } else {//不存在封面
                        int imgListSelectPosition = item.imgListSelectPosition;
                        LogUtil.e("xlee", "不存在封面===item.imgListSelectPosition==" + item.imgListSelectPosition);
                        if (imgListSelectPosition < item.pointImgList.size()) {
                            imgbean = item.pointImgList.get(imgListSelectPosition);
                        }
                        coverImgIndex = imgListSelectPosition;
                    }
                }
                // The click choice is consumed by this bind, so the next refresh falls back to the
                // cover, or to photo 0 when there is none.
                item.isImgClickChangeCover = false;
                item.imgListSelectPosition = 0;
                // Snapshot of the photo shown in the large image; curImgShowPorition keeps its
                // index, which set-cover and delete-photo use.
                item.curSelectImgBean = new ImprintImgbean(imgbean.picPath, imgbean.isCover, coverImgIndex);
                LogUtil.e("xlee", "item.curSelectImgBean 为空====position==" + helper.getAdapterPosition() + "==coverImgIndex==" + coverImgIndex);
                LogUtil.e("xlee", "!item.curSelectImgBean.isCover 是封面不显示设置封面==" + !item.curSelectImgBean.isCover);
                //如果是封面需要显示文案
                helper.setText(R.id.tv_tosetcover, item.curSelectImgBean.isCover ? "已设为封面" : "设为封面");
                LogUtil.e("xlee", "外层图片地址==" + item.curSelectImgBean.picPath);
                GlideUtils.loadPicHttp(item.curSelectImgBean.picPath, ivCoverPic);
                //描述
                helper.getView(R.id.iv_edit).setOnClickListener(v -> showDescDialog(item.content, helper.getAdapterPosition()));
                //描述
                helper.getView(R.id.ll_edit).setOnClickListener(v -> showDescDialog(item.content, helper.getAdapterPosition()));
                //删除
                helper.getView(R.id.iv_del).setOnClickListener(v -> showDelDialog(helper.getAdapterPosition()));
                //设置封面
                helper.getView(R.id.tv_tosetcover).setOnClickListener(v -> {
                    // Does nothing when the shown photo is already the cover; otherwise it unsets
                    // the old cover, flags the shown photo and refreshes every row.
                    if (item.curSelectImgBean.isCover) {
                        return;
                    }
                    List<ImprintImgbean> pointImgList = item.pointImgList;
                    curExistCoverBean = null;
                    // The loop stops once a point with a cover is seen; getCoverBeanInZero then
                    // returns the first such point with its indexes filled in.
                    for (int i = 0; i < tempImprintList.size() && curExistCoverBean == null; i++) {
                        if (getCoverImgIndex(tempImprintList.get(i).pointImgList) != -1) {
                            curExistCoverBean = getCoverBeanInZero(tempImprintList);
                        }
                    }
                    if (curExistCoverBean != null) {
                        LogUtil.e("xlee", "设置封面===item.curSelectImgBean.poition==" + item.curSelectImgBean.curImgShowPorition
                                + "===curExistCoverBean.position==" + curExistCoverBean.position + "==coverPosition==" + curExistCoverBean.coverPosition);
                        // The old cover is reached again by list position and photo index and its
                        // flag cleared, so only one photo ends up flagged.
                        MarkDetailList markDetailList = tempImprintList.get(curExistCoverBean.position);
                        List<ImprintImgbean> pointImgList1 = markDetailList.pointImgList;
                        ImprintImgbean pointImageBean = pointImgList1.get(curExistCoverBean.coverPosition);
                        pointImageBean.isCover = false;
                        tempImprintList.get(curExistCoverBean.position).pointImgList = pointImgList1;
                    } else {
                        LogUtil.e("xlee", "curExistCoverBean 是空对象....");
                    }
                    pointImgList.get(item.curSelectImgBean.curImgShowPorition).isCover = true;
                    RxToast.showToastShort("封面设置成功");
                    mAdapter.notifyDataSetChanged();
                });
                helper.getView(R.id.iv_delimg).setOnClickListener(v -> {
                    showDelImgDialog(item);
                });

                //图片 列表的设置
                RecyclerView adapterMineimprint = helper.getView(R.id.adapter_mineimprint);
                LinearLayoutManager managerItem = new LinearLayoutManager(GenerateMineImprintListAct.this);
                managerItem.setOrientation(LinearLayoutManager.HORIZONTAL);
                adapterMineimprint.setLayoutManager(managerItem);
                // A new photo adapter is built on every bind of this row, and its data is the
                // point's own photo list.
                mAdapterItem = new BaseGuideAdapter<ImprintImgbean, BaseViewHolder>(R.layout.adapter_mine_imprint_item) {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    protected void convert(BaseViewHolder holder, ImprintImgbean itemImg) {
                        // Both indexes are taken from the live adapters, so they follow the rows'
                        // positions at bind time.
                        itemImg.parentPosition = helper.getAdapterPosition();
                        itemImg.poition = holder.getAdapterPosition();
                        ImageView imageItem = holder.getView(R.id.iv_image);
                        GlideUtils.loadPicHttp(itemImg.picPath, imageItem);
                        if (itemImg.isCover) {
                            curSelectPicBean = itemImg;
                        }
                        LogUtil.e("xlee", "图片是否为封面==" + itemImg.isCover);
                        holder.setVisible(R.id.ll_check, itemImg.isCover);
                        // Tapping a photo marks it for display in the large image and rebinds all
                        // rows; it does not change the cover.
                        holder.getView(R.id.rl_picimg).setOnClickListener(v -> {
                            item.isImgClickChangeCover = true;//表示是图片点击进行的
                            item.imgListSelectPosition = itemImg.poition;
                            mAdapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    protected ViewGroup.LayoutParams getLceLayoutParams() {
                        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    @Override
                    public void initEmpty(TextView view) {

                    }
                };
                mAdapterItem.bindToRecyclerView(adapterMineimprint);
                LogUtil.e("xlee", "item.pointImgList==>" + item.pointImgList.size());
                mAdapterItem.setDatas(item.pointImgList);
                // The loading dialog is hidden after each row binds.
                LoadingDialog.get().hideLoading();
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void initEmpty(TextView view) {

            }
        };
        mAdapter.bindToRecyclerView(rcv_mineimprint);
    }

    /**
     * Returns the index of the first photo flagged as cover, or -1 for none or an empty list.
     * Example: flags [false, true, true] give 1.
     */
    private int getCoverImgIndex(List<ImprintImgbean> pointImgList) {
        int indexPosition = -1;
        for (int i = 0; i < pointImgList.size(); i++) {
            if (pointImgList.get(i).isCover) {
                indexPosition = i;
                break;
            }
        }
        return indexPosition;
    }

    /**
     * 弹出确认删除框
     */
    public void showDelDialog(int position) {
        // Confirm removes the point at the position captured when the delete icon was tapped.
        delDialog = new CommDialog.Builder(this)
                .setTitle("确认删除此地点么？")
                .setContentText("")
                .setCancle(v -> {
                    delDialog.dismiss();
                })
                .setConfirm(v -> {
                    delDialog.dismiss();
                    tempImprintList.remove(position);
                    mAdapter.notifyDataSetChanged();
                })
                .create();
        delDialog.show();
    }

    /**
     * 弹出确认删除框
     */
    public void showDelImgDialog(MarkDetailList item) {
        // Deletes the photo currently shown for the point, found by curImgShowPorition. When that
        // photo was the cover, curExistCoverBean is cleared and no photo is flagged until the user
        // sets a new cover.
        delDialog = new CommDialog.Builder(this)
                .setTitle("确认删除照片么？")
                .setContentText("")
                .setCancle(v -> {
                    delDialog.dismiss();
                })
                .setConfirm(v -> {
                    delDialog.dismiss();
                    if (item.curSelectImgBean.isCover) {
                        curExistCoverBean = null;
                    }
                    item.pointImgList.remove(item.curSelectImgBean.curImgShowPorition);
                    mAdapter.notifyDataSetChanged();
                })
                .create();
        delDialog.show();
    }

    /**
     * 描述输入框
     */
    public void showDescDialog(String content, int adapterPosition) {
        // Confirm writes the entered text into the point at adapterPosition and refreshes the
        // list; cancel only closes the dialog.
        descDialog = new ImprintDescDialog.Builder(this)
                .setText(content)
                .setCancle(new ImprintDescDialog.Builder.ClickListener() {
                    @Override
                    public void onConfirmClick(String etContent) {
                        descDialog.dismiss();
                        tempImprintList.get(adapterPosition).content = etContent;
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

    @Override
    public void onAddImprintEvent(SaveBean data) {
        RxToast.showToastShort(data.msg + "");
        getPresenter().getImprintDetailAndJump(data.markId);

    }

    @Override
    public void onUpdateImprintEvent(BaseResponse data) {

    }

    @Override
    public void onSuccessImprintJump(ImprintBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("imprintBean", data);
        UIUtils.startActivity(GenerateMineImprintListAct.this, ImprintDetailAct.class, bundle);
        finish();
    }

    @Override
    public void onShowImprintDetail(ImprintDetailBean data) {

    }
}
