/*
 * Edits an existing imprint shown in the creation layout. It prefills the cover, title and
 * description from the ImprintDetailBean in the "imprintBean" extra. On submit, a newly picked
 * image (isEditImg) is compressed and sent through uploadImgs with the imprint id and true.
 * Without a new image, editImprint resends the stored coverImg URL. Any reported result shows a
 * toast, sets RESULT_OK and finishes, so the caller learns the edit completed.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.ui.home.present.GeneratelImprintPresenter;
import com.ellafen.locomotive.ui.home.view.GeneratelImprintView;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.ImageCompressor;
import com.ellafen.locomotive.utils.MaxLengthWatcherUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GenerateImprintNoPicEditAct extends BaseMvpAct<GeneratelImprintView, GeneratelImprintPresenter> implements GeneratelImprintView {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_desclimit)
    TextView tv_desclimit;
    @BindView(R.id.tv_touploadcover)
    TextView tv_touploadcover;
    /**
     * Replaced by each picker result and read only when isEditImg is true.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private List<File> uploadPic = new ArrayList<>();

    /**
     * Null when the extra is missing; the fields then stay blank and submit does nothing.
     */
    ImprintDetailBean detailBean;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    /**
     * Becomes true after the first non-empty pick and is never reset; it chooses between uploading
     * a new cover and reusing coverImg.
     */
    private boolean isEditImg = false;

    @Override
    protected void initEvent() {
        // Runs before the prefill so that setText triggers the watchers, and the counters show the
        // prefilled lengths, e.g. "10/25" for a 10-character title.
        initSearchEvent();
        detailBean = (ImprintDetailBean) getIntent().getSerializableExtra("imprintBean");
        if (detailBean!=null){
            GlideUtils.loadPicHttp(detailBean.coverImg, iv_cover);
            etSearch.setText(detailBean.title);
            et_desc.setText(detailBean.remark);
            // The new label and the selected state show that a cover already exists.
            tv_touploadcover.setText("更换封面");
            tv_touploadcover.setSelected(true);

        }

    }
    /**
     * Uses the same 25- and 100-character counters as the creation screen, red only at exactly the
     * limit.
     */
    private void initSearchEvent() {
        MaxLengthWatcherUtil maxLengthWatcher = new MaxLengthWatcherUtil(25, etSearch);
        etSearch.addTextChangedListener(maxLengthWatcher);
        maxLengthWatcher.setNumCallBack((curLength, maxLength) -> {
            tv_limit.setText(curLength + "/" + maxLength);
            if (curLength == maxLength) {
                tv_limit.setTextColor(getResources().getColor(R.color.red));
            } else {
                tv_limit.setTextColor(getResources().getColor(R.color.text_gray_50));
            }
        });
        MaxLengthWatcherUtil maxLengthWatcherDesc = new MaxLengthWatcherUtil(100, et_desc);
        et_desc.addTextChangedListener(maxLengthWatcherDesc);
        maxLengthWatcherDesc.setNumCallBack((curLength, maxLength) -> {
            tv_desclimit.setText(curLength + "/" + maxLength);
            if (curLength == maxLength) {
                tv_desclimit.setTextColor(getResources().getColor(R.color.red));
            } else {
                tv_desclimit.setTextColor(getResources().getColor(R.color.text_gray_50));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Shares the creation layout; fl_mongolia is not bound here, and a tap on iv_cover opens
        // the picker instead.
        return R.layout.act_generate_imprint_nopic;
    }
    @OnClick({R.id.tv_touploadcover,R.id.tv_generateimprint,R.id.iv_cover})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
            case R.id.tv_touploadcover:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .circleDimmedLayer(true)
                        .compress(true)
                        .maxSelectNum(1)
                        .withAspectRatio(1,1)
                        .freeStyleCropEnabled(true)
                        .withAspectRatio(1, 1)
                        .enableCrop(false).cropCompressQuality(10)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_generateimprint:
                // Without the loaded detail there is no id or time range to send, so submit does
                // nothing.
                if (detailBean==null) {
                    return;
                }
                // A stored cover URL is required only when no new image was picked.
                if(!isEditImg && TextUtils.isEmpty(detailBean.coverImg)){
                    RxToast.showToastShort("请更换封面图片");
                    return;
                }
                if(TextUtils.isEmpty(etSearch.getText())){
                    RxToast.showToastShort("请输入印记标题");
                    return;
                }
                if (isEditImg){
                    // rebuild the upload list from the current selection
                    uploadPic.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        uploadPic.add(getComsFile(selectList.get(i).getPath()));
                    }
                    // Keeps the detail's original start and end times; only the title, description
                    // and cover change.
                    getPresenter().uploadImgs(uploadPic,detailBean.id,etSearch.getText().toString(),et_desc.getText().toString(),detailBean.startTime,detailBean.endTime,true);
                }else{
                    // No file is uploaded; the existing cover URL goes back unchanged.
                    getPresenter().editImprint(detailBean.id,etSearch.getText().toString(),et_desc.getText().toString(),detailBean.coverImg,detailBean.startTime,detailBean.endTime);

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty result returns before isEditImg is set, so submit keeps using the
                    // stored cover.
                    if (selectList == null || selectList.size() <= 0) return;
                    LocalMedia localMedia = selectList.get(0);
                    String path = "";
                    Log.e("xlee","path..." + localMedia.getPath());
                    // The preview prefers the compressed file, then the cut file, then the
                    // original path.
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else if (localMedia.isCut()) {
                        path = localMedia.getCutPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    isEditImg = true;
                    GlideUtils.load(path,iv_cover,R.mipmap.icon_home_imprint_empty);

                    break;
            }
        }
    }

    /**
     * Compresses the image at path with the arguments 780 and 1080 and writes the bytes to a file
     * built from the original path and name.
     */
    private File getComsFile (String path){
        File file = new File(path);
        byte[] bytes = ImageCompressor.getInstance().getimageForCardRecognize(path, 780, 1080);
        return ImageCompressor.getInstance().byte2File(bytes, file.getPath(), file.getName());
    }

    @NonNull
    @Override
    public GeneratelImprintPresenter createPresenter() {
        return new GeneratelImprintPresenter();
    }

    /**
     * Ignores the response content; any call here counts as success for the caller.
     */
    @Override
    public void onAddImprintEvent(BaseResponse response) {
        RxToast.showToastShort("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSuccessImprintJump(ImprintBean imprintBean) {

    }
}
