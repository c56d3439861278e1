/*
 * Creates a new imprint from one gallery-picked cover image, a title of up to 25 characters and an
 * optional description of up to 100 characters. The start and end times come from the AddPicBean
 * passed in the Intent. A tap on the cover controls opens the picker, and onActivityResult stores
 * the pick in selectList and previews it. A submit tap then checks selectList and the title,
 * compresses every selected file into uploadPic and hands it to the presenter's uploadImgs.
 * onAddImprintEvent asks for the saved imprint's detail by markId, and onSuccessImprintJump opens
 * ImprintDetailAct and closes this screen.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.AddPicBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.SaveBean;
import com.ellafen.locomotive.ui.home.present.GeneratelImprintPresenter;
import com.ellafen.locomotive.ui.home.view.GeneratelImprintView;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.ImageCompressor;
import com.ellafen.locomotive.utils.MaxLengthWatcherUtil;
import com.ellafen.locomotive.utils.UIUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GenerateImprintNoPicAct extends BaseMvpAct<GeneratelImprintView, GeneratelImprintPresenter> implements GeneratelImprintView {


    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_desclimit)
    TextView tv_desclimit;
    @BindView(R.id.fl_mongolia)
    FrameLayout fl_mongolia;
    @BindView(R.id.tv_touploadcover)
    TextView tv_touploadcover;
    /**
     * Replaced as a whole by each picker result and empty until a pick succeeds; the submit check
     * on its size is what requires a cover.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Compressed files handed to uploadImgs; cleared and refilled on every submit, so repeated
     * taps never send the same image twice.
     */
    List<File> uploadPic = new ArrayList<>();

    /**
     * Read from the "addPicBean" extra and supplies startTime and endTime for the upload; when
     * absent, submit stops after compressing and uploads nothing.
     */
    private AddPicBean addPicBean;
    ArrayList<LocalMedia> piclist;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    @Override
    protected void initEvent() {
        initSearchEvent();
        // The overlay stays hidden until onActivityResult shows it, so it can only be tapped once
        // a cover exists.
        fl_mongolia.setVisibility(View.GONE);
        addPicBean = (AddPicBean)getIntent().getSerializableExtra("addPicBean");
        piclist = getIntent().getParcelableArrayListExtra("piclist");

    }
    /**
     * Attaches a length watcher to each text field whose callback shows "current/max" and turns
     * red only when the length equals the limit exactly, e.g. 25 title characters show "25/25" in
     * red and 24 show "24/25" in gray.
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
        return R.layout.act_generate_imprint_nopic;
    }
    /**
     * The overlay and the upload text open the same picker, so changing the cover works the same
     * way as choosing it the first time.
     */
    @OnClick({R.id.tv_touploadcover, R.id.tv_generateimprint,R.id.fl_mongolia})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.fl_mongolia:
            case R.id.tv_touploadcover:
                // Single-image gallery pick with compression enabled. The result comes back
                // through onActivityResult under request code CHOOSE_REQUEST, and both places must use the
                // same code.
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
            // Checks run in order: cover first, then title. The description may be empty.
            case R.id.tv_generateimprint:
                if(selectList.size() == 0){
                    RxToast.showToastShort("请选择封面图片");
                    return;
                }
                if(TextUtils.isEmpty(etSearch.getText())){
                    RxToast.showToastShort("请输入印记标题");
                    return;
                }
                // rebuild the upload list from the current selection
                uploadPic.clear();
                // Each selected image goes through getComsFile, so the upload uses the
                // recompressed file rather than the picker's file.
                for (int i = 0; i < selectList.size(); i++) {
                    uploadPic.add(getComsFile(selectList.get(i).getPath()));
                }
                if (addPicBean==null) return;
                // An empty id and false mark a new imprint; the edit screen passes the existing id
                // and true to the same call.
                getPresenter().uploadImgs(uploadPic,"",etSearch.getText().toString(),et_desc.getText().toString(),addPicBean.startTime,addPicBean.endTime,false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the previous selection, preview and overlay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty result returns before the preview changes.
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
                    GlideUtils.load(path,iv_cover,R.mipmap.icon_home_imprint_empty);
                    // Showing the overlay and selecting the upload text both mark that a cover has
                    // been chosen.
                    fl_mongolia.setVisibility(View.VISIBLE);
                    tv_touploadcover.setSelected(true);
                    break;
            }
        }
    }
    /**
     * Compresses the image at path through ImageCompressor with the arguments 780 and 1080, then
     * writes the bytes to a file built from the original file's path and name and returns that
     * file.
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
     * Casts the response data to SaveBean. On success it shows the returned message and requests
     * the detail by markId, which ends in onSuccessImprintJump. Otherwise it toasts the raw data,
     * which reads "null" when data is null.
     */
    @Override
    public void onAddImprintEvent(BaseResponse response) {
        SaveBean saveBean = (SaveBean) response.data;
        if (saveBean != null) {
            RxToast.showToastShort(saveBean.msg + "");
            getPresenter().getImprintDetailAndJump(saveBean.markId);
        }else{
            RxToast.showToastShort(response.data+"");
        }
    }

    /**
     * Passes the imprint under the key "imprintBean" and finishes, so Back from the detail screen
     * does not return to this form.
     */
    @Override
    public void onSuccessImprintJump(ImprintBean imprintBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("imprintBean",imprintBean);
        UIUtils.startActivity(this, ImprintDetailAct.class,bundle);
        finish();
    }
}
