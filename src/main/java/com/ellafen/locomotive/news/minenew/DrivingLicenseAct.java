/*
 * Lets the user supply two images of a driving license, the main page and the secondary page, and
 * saves them through the presenter. On start the presenter fetches any existing records; if some
 * come back, the screen enters edit mode and shows them. Tapping an upload label opens a
 * single-image gallery pick, and the result goes to the side stored in positive. Confirm
 * compresses the chosen files and uploads them. uploadImgsEvent then turns the returned
 * comma-separated URLs into DriverLicenseBean records, and a successful save closes the screen.
 */
package com.ellafen.locomotive.news.minenew;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DriverLicenseBean;
import com.ellafen.locomotive.news.homenew.HomeFraNew;
import com.ellafen.locomotive.ui.mine.present.UploadDrivingPresenter;
import com.ellafen.locomotive.ui.mine.view.UploadDrivingView;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.ImageCompressor;
import com.ellafen.locomotive.utils.UserUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DrivingLicenseAct extends BaseMvpAct<UploadDrivingView, UploadDrivingPresenter> implements UploadDrivingView {
    @BindView(R.id.iv_uploadpositive)
    ImageView iv_uploadpositive;
    @BindView(R.id.tv_uploadpositive)
    TextView tv_uploadpositive;

    @BindView(R.id.iv_uploadotherside)
    ImageView iv_uploadotherside;
    @BindView(R.id.tv_uploadotherside)
    TextView tv_uploadotherside;

    //正反面标志 0：正面，1：反面
    private int positive = -1;

    /**
     * Holds a local file path after a pick, or the server URL of an existing record in edit mode;
     * confirm refuses to go on while either path is empty.
     */
    private String positivePath;
    private String otherSidePath;
    private List<LocalMedia> selectList;

    /**
     * Set once existing records arrive. From then on, confirm uploads only the sides the user has
     * picked again, and upload results update the fetched records instead of creating new ones.
     */
    private boolean isEdit;
    /**
     * Keeps the fetched records so getPositionOrOtherSideBean can write new URLs into them while
     * keeping their other fields.
     */
    private List<DriverLicenseBean> mDriveDetailList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.act_driving_license;
    }


    @Override
    protected void initEvent() {
        // Starts the load-then-edit flow; the answer arrives in onGetDriverLicenseEvent.
        getPresenter().getDriverLicense();
    }



    @Override
    public void onGetDriverLicenseEvent(List<DriverLicenseBean> data) {
        mDriveDetailList.addAll(data);
        // Each record fills the side its isPositive flag names, so if two records share a side the
        // later one wins. Both labels then show the re-upload text, whichever sides the records
        // covered.
        if (data != null && data.size() > 0) {
            isEdit = true;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isPositive()) {
                    positivePath = data.get(i).url;
                    GlideUtils.loadPicHttp(positivePath, iv_uploadpositive);
                } else {
                    otherSidePath = data.get(i).url;
                    GlideUtils.loadPicHttp(otherSidePath, iv_uploadotherside);
                }
            }
            updateTextView(true, true);
        }
    }

    @Override
    public void onSaveDriverLicense(BaseResponse driverLicenseAddResponse) {
        // Shows whatever the save response carries as data, then closes the screen, so the save
        // ends the flow.
        RxToast.showToastShort(driverLicenseAddResponse.data + "");
        finish();
    }


    @NonNull
    @Override
    public UploadDrivingPresenter createPresenter() {
        return new UploadDrivingPresenter();
    }

    /**
     * Each label shows the re-upload text once its side has an image, and otherwise the prompt to
     * upload that page.
     */
    void updateTextView(boolean positiveTrue, boolean otherSideTrue) {
        tv_uploadpositive.setText(positiveTrue ? "重新上传" : "上传证件主页");
        tv_uploadotherside.setText(otherSideTrue ? "重新上传" : "上传证件副页");
    }

    @OnClick({R.id.tv_uploadotherside, R.id.tv_uploadpositive, R.id.tv_confirm})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_uploadpositive:
                // Remembers which side the pick is for, because onActivityResult receives only the
                // chosen image.
                positive = 0;
                toOpenPicSelect();
                break;
            case R.id.tv_uploadotherside:
                positive = 1;
                toOpenPicSelect();
                break;
            case R.id.tv_confirm:
                // Both sides must be present before anything is uploaded; the first missing one is
                // reported and the click ends there.
                if (TextUtils.isEmpty(positivePath)) {
                    RxToast.showToastShort("请上传证件主页");
                    break;
                }
                if (TextUtils.isEmpty(otherSidePath)) {
                    RxToast.showToastShort("请上传证件副页");
                    break;
                }


                List<File> uploadImgsList = new ArrayList<>();

                // In edit mode only the sides picked again go up, the main page first when both
                // were. An edit with no new picks leaves the list empty, and no request is sent.
                // The order matters because uploadImgsEvent reads the returned URLs by index in
                // the same order.
                if (isEdit) {
                    //编辑
                    if (isEditPositivePath && isEditOtherSidePath) {
                        uploadImgsList.add(getComsFile(positivePath));
                        uploadImgsList.add(getComsFile(otherSidePath));
                    } else if (isEditPositivePath) {
                        uploadImgsList.add(getComsFile(positivePath));
                    } else if (isEditOtherSidePath) {
                        uploadImgsList.add(getComsFile(otherSidePath));
                    }
                } else {
                    uploadImgsList.add(getComsFile(positivePath));
                    uploadImgsList.add(getComsFile(otherSidePath));
                }
                if (uploadImgsList.size() > 0) {
                    getPresenter().uploadImgs(uploadImgsList);
                }

                break;
        }
    }

    /**
     * Compresses the image at filePath through ImageCompressor with the fixed 780f and 1080f
     * arguments. It returns the File that byte2File builds from those bytes and the source's path
     * and name.
     */
    private File getComsFile(String filePath) {
        File f = new File(filePath);
        byte[] imageDatas = ImageCompressor.getInstance().getimageForCardRecognize(filePath, 780f, 1080f);
        f = ImageCompressor.getInstance().byte2File(imageDatas, f.getPath(), f.getName());
        return f;
    }

    /**
     * Set when a new image is picked for that side. In edit mode these flags decide which files
     * are uploaded again and which stored records get new URLs.
     */
    boolean isEditPositivePath;
    boolean isEditOtherSidePath;

    public void toOpenPicSelect() {
        // Picks a single image with no camera, crop or compression. Request code CHOOSE_REQUEST must match
        // the one checked in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(false)  //是否裁剪
                .compress(false) //是否压缩
                .glideOverride(160, 160)
                .previewEggs(true)
                .hideBottomControls(false)
                .isGif(false)
                .showCropGrid(true)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
                    if (selectedList == null || selectedList.size() <= 0) {
                        return;
                    }
                    LocalMedia media = selectedList.get(0);
                    Log.e("upload", "path..." + media.getPath());

                    //优先取压缩图，其次裁剪图，最后原图
                    String imagePath = "";
                    if (media.isCompressed()) {
                        imagePath = media.getCompressPath();
                    } else if (media.isCut()) {
                        imagePath = media.getCutPath();
                    } else {
                        imagePath = media.getPath();
                    }
                    // With positive still -1, the image is chosen but no side takes it. Resetting
                    // it afterwards means a later result cannot land on an earlier side.
                    if (positive == 0) {
                        isEditPositivePath = true;
                        positivePath = imagePath;
                        setImage(positivePath, iv_uploadpositive);

                    } else if (positive == 1) {
                        isEditOtherSidePath = true;
                        otherSidePath = imagePath;
                        setImage(otherSidePath, iv_uploadotherside);

                    }
                    positive = -1;
                    // The labels follow the current paths, so a side keeps the re-upload text as
                    // long as it has any image.
                    updateTextView(!TextUtils.isEmpty(positivePath), !TextUtils.isEmpty(otherSidePath));
                    break;
            }
        }
    }

    private void setImage(String path, ImageView iv_headervideo) {
        GlideUtils.load(path, iv_headervideo);
    }

    @Override
    public void uploadImgsEvent(BaseResponse uploadPicItem) {
        if (TextUtils.isEmpty(uploadPicItem.data + "")) {
            RxToast.showToastShort("图片未返回");
            return;
        }

        List<DriverLicenseBean> driverList = new ArrayList<>();
        if (isEdit) {
            // Example with both sides picked again and data "u1,u2": the main-page record gets u1
            // and the secondary one gets u2. If only the secondary side was picked again, the
            // single URL at index 0 goes to it.
            String[] imgUrls = (uploadPicItem.data + "").split(",");

            //本次上传图片是正面又有reverse
            if (isEditPositivePath && isEditOtherSidePath) {
                DriverLicenseBean positiveBean = getPositionOrOtherSideBean(imgUrls[0], true);
                driverList.add(positiveBean);
                DriverLicenseBean otherSideBean = getPositionOrOtherSideBean(imgUrls[1], false);
                driverList.add(otherSideBean);
            } else {
                if (isEditPositivePath) {
                    DriverLicenseBean positiveBean = getPositionOrOtherSideBean(imgUrls[0], true);
                    driverList.add(positiveBean);
                } else if (isEditOtherSidePath) {
                    DriverLicenseBean otherSideBean = getPositionOrOtherSideBean(imgUrls[0], false);
                    driverList.add(otherSideBean);
                }
            }
        } else {
            // New records are built from the current user id and HomeFraNew.curDeviceUpid. The
            // first URL is marked as the main page, matching the upload order, so "u1,u2" makes u1
            // positive and u2 not.
            String[] urls = (uploadPicItem.data + "").split(",");
            for (int i = 0; i < urls.length; i++) {
                driverList.add(new DriverLicenseBean(UserUtils.getInstance().getUserId(), HomeFraNew.curDeviceUpid, urls[i], i == 0));
            }
        }

        // Sends the records; onSaveDriverLicense handles the reply.
        getPresenter().saveDriverLicense(driverList);
    }


    /**
     * 获取编辑时，正反面实体
     *
     * @param imgUrl
     * @param isPositive
     * @return
     */
    private DriverLicenseBean getPositionOrOtherSideBean(String imgUrl, boolean isPositive) {
        // Returns the first stored record whose side matches isPositive, after replacing its url
        // in place. Returns null when no stored record has that side.
        DriverLicenseBean positiveBean = null;
        for (int i = 0; i < mDriveDetailList.size(); i++) {
            if (isPositive && mDriveDetailList.get(i).isPositive()) {
                mDriveDetailList.get(i).url = imgUrl;
                return mDriveDetailList.get(i);
            } else if (!isPositive && !mDriveDetailList.get(i).isPositive()) {
                mDriveDetailList.get(i).url = imgUrl;
                return mDriveDetailList.get(i);
            }
        }
        return positiveBean;
    }

}
