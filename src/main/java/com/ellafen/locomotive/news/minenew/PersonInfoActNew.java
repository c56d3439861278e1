/*
 * Profile editing screen that asks its presenter for the user info and the driving-licence list,
 * shows the nickname, the avatar and an uploaded or not-uploaded label, and routes clicks to an
 * avatar picker or to the nickname, password, address and licence screens. A picked image is kept
 * in path and flagged by isUpdateAvar; the confirm click then sends the avatar with the name, or
 * only the name, through the presenter. Presenter callbacks close the screen with RESULT_OK, while
 * results from the nickname and licence screens only trigger a fresh fetch.
 */
package com.ellafen.locomotive.news.minenew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DriverLicenseBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.OrderAct;
import com.ellafen.locomotive.ui.home.present.UpdateUserInfoPresenter;
import com.ellafen.locomotive.ui.home.view.UpdateUserInfoView;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.ImageCompressor;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.PicUploadDialog;
import com.ellafen.locomotive.widget.SuperItemView;
import com.contrarywind.datepick.ConvertUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class PersonInfoActNew extends BaseMvpAct<UpdateUserInfoView, UpdateUserInfoPresenter> implements UpdateUserInfoView {

    /**
     * These request codes tell onActivityResult which child screen returned; they share one switch
     * with PictureConfig.CHOOSE_REQUEST, so all three must differ.
     */
    private static final int UPDATE_DRIVING =101 ;
    private static final int UPDATE_USERINFO = 100;

    @BindView(R.id.civAvar)
    ImageView civAvar;
    @BindView(R.id.etNickName)
    TextView etNickName;
    @BindView(R.id.siv_drivinglicense)
    SuperItemView siv_drivinglicense;

    private PicUploadDialog avatarDialog;
    /**
     * Holds the last user info from the presenter; it stays null until onShowUserInfoEvent
     * delivers one, and it is read by the confirm click and by onUpdateAvar.
     */
    private UserInfo userInfo;

    /**
     * Set once a picked image is accepted; it makes the confirm click upload the avatar instead of
     * only the name.
     */
    private boolean isUpdateAvar = false;
    /**
     * Recomputed on each confirm click; onUpdateAvar reads it to decide whether a name update
     * follows the avatar upload.
     */
    private boolean isUpdateName = false;

    public static final String USERINFO = "userInfo";

    @Override
    protected void initEvent() {
        // Both requests start together, and their answers arrive separately through
        // onShowUserInfoEvent and onGetDriverLicenseEvent.
        getPresenter().getUserInfo();
        getPresenter().getDriverLicense();
    }

    @Override
    public void onGetDriverLicenseEvent(List<DriverLicenseBean> list) {
        // A null or empty list counts as not uploaded; one or more entries count as uploaded.
        if(list!=null&&list.size()>0){
            siv_drivinglicense.setRightText("已上传");
        }else{
            siv_drivinglicense.setRightText("未上传");
        }
    }

    @Override
    public void onShowUserInfoEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (this.userInfo != null) {
            etNickName.setText(this.userInfo.getNickName());
            GlideUtils.load(this.userInfo.AVATOR, civAvar, R.mipmap.icon_avar);

        }
    }

    @Override
    public void onAddHeadIntegralEvent(BaseResponse baseBean) {
        // String concatenation turns a null data field into the text null rather than throwing.
        RxToast.showToastShort(baseBean.data+"");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.civAvar, R.id.tvConfirm,R.id.rl_updatenick,R.id.siv_drivinglicense,R.id.siv_receiveaddress,R.id.siv_updatepwd})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // An empty nickname stops the save with a toast before any comparison or request.
                if (TextUtils.isEmpty(etNickName.getText())) {
                    RxToast.showToastShort("请设置昵称");
                    return;
                }
                //保存接口逻辑
                String nikeName = etNickName.getText().toString();
                // For example, a loaded name Tom with typed Tom gives false, while typed Tim gives
                // true; TextUtils.equals also treats two nulls as equal.
                isUpdateName = !TextUtils.equals(nikeName, userInfo.getNickName());

                // An avatar change takes precedence: the upload carries the nickname too, and
                // onUpdateAvar decides whether a separate name request follows.
                if (isUpdateAvar) {//修改头像
                    getPresenter().updateHeadImage(getComsFile(path), nikeName);
                    return;
                }

                if (isUpdateName) {//修改姓名
                    getPresenter().updateUserInfo(nikeName);
                    return;
                }
                // Nothing changed, so the screen closes without setResult and the caller gets the
                // default RESULT_CANCELED.
                finish();
                break;
            case R.id.civAvar:
                InputMethodUtils.hideSoftInput(this);
                createAvaDialog();
                break;
            case R.id.rl_updatenick:
                //修改昵称
                Bundle bundle=new Bundle();
                // UpdateNickNameAct reads the hint and content keys in its initEvent; when it
                // returns, onActivityResult re-fetches the user info.
                bundle.putString("hint","请输入用户名");
                bundle.putString("content",etNickName.getText().toString());
                UIUtils.startActivityForResult(this,UpdateNickNameAct.class,bundle,UPDATE_USERINFO);
                break;
            case R.id.siv_updatepwd:
                //修改密码
                UIUtils.startActivity(this,UpdatePwdAct.class);
                break;
            case R.id.siv_receiveaddress:
                //收获地址
                String url="https://share.company.example/app/#/address"+"?topH="+ ConvertUtils.toPx(this,50.0F)+"&token="+ UserUtils.getInstance().getUserToken()+"&userId="+UserUtils.getInstance().getUserId()+"&device="+"android";
                startActivity(new Intent(this,OrderAct.class).putExtra("url",url));
                break;
            case R.id.siv_drivinglicense:
                UIUtils.startActivityForResult(this,DrivingLicenseAct.class,UPDATE_DRIVING);
                break;
        }
    }


    /**
     * Builds a fresh dialog on every call; both buttons dismiss it and open PictureSelector with
     * 1:1 cropping and compression, returning under PictureConfig.CHOOSE_REQUEST so that
     * onActivityResult treats both alike.
     */
    private void createAvaDialog() {

        avatarDialog = new PicUploadDialog.Builder(this)
                .setTakePhotoBtn(view -> {
                    avatarDialog.dismiss();
                    // The gallery allows up to five images, but onActivityResult keeps only the
                    // first.
                    PictureSelector.create(PersonInfoActNew.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(false)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .circleDimmedLayer(true)
                            .compress(true)
                            .withAspectRatio(1, 1)
                            .enableCrop(true)
                            .freeStyleCropEnabled(true)
                            .withAspectRatio(1, 1)
                            .maxSelectNum(5)
                            .cropCompressQuality(10)
                            .forResult(PictureConfig.CHOOSE_REQUEST);

                }).setChoosePicBtn(view -> {
                    avatarDialog.dismiss();
                    PictureSelector.create(PersonInfoActNew.this)
                            .openCamera(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .isCamera(true)
                            .freeStyleCropEnabled(true)
                            .withAspectRatio(1, 1)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .withAspectRatio(1, 1)
                            .compress(true)
                            .enableCrop(true)
                            .cropCompressQuality(10)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                })
                .create();

        if (null == avatarDialog || avatarDialog.isShowing()) {
            return;
        }
        avatarDialog.show();
    }


    @Override
    public void uploadImgsEvent(BaseResponse list) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the licence and nickname screens trigger a refresh whatever the resultCode;
        // only the image pick requires RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPDATE_DRIVING:
                //查询驾驶证上传信息
                getPresenter().getDriverLicense();
                break;
            case UPDATE_USERINFO:
                //刷新界面
                getPresenter().getUserInfo();
                break;
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        String path;
                        LocalMedia media = selectList.get(0);
                        Log.e("xlee", "path..." + media.getPath());
                        // The path is chosen in this order: compressed, then cropped, then
                        // original; for example, a cropped and compressed pick yields the
                        // compressed path.
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            if (media.isCut()) {
                                path = media.getCutPath();
                            } else {
                                path = media.getPath();
                            }
                        }
                        // The confirm click later compresses this stored path again through
                        // getComsFile before uploading.
                        this.path = path;
                        GlideUtils.load(path, civAvar, R.mipmap.icon_avar);
                        getComsFile(path);
                        isUpdateAvar = true;
                    }
                }
                break;
        }
    }


    String path;

    /**
     * Reads the image through ImageCompressor with the arguments 60 and 60, passes the bytes to
     * byte2File with the original file's path and name, and returns the File it produces.
     */
    private File getComsFile(String path) {
        File file = new File(path);
        byte[] bytes = ImageCompressor.getInstance().getimageForCardRecognize(path, 60, 60);
        file = ImageCompressor.getInstance().byte2File(bytes, file.getPath(), file.getName());
        return file;
    }


    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    @NonNull
    public UpdateUserInfoPresenter createPresenter() {

        return new UpdateUserInfoPresenter();
    }

    @Override
    public void onUpdateInfoEvent() {
        RxToast.showToastShort("修改个人信息成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateAvar(String avatar, String nikeName) {
        // When the name also changed, it goes out as a second request and this method returns
        // without closing the screen.
        if (isUpdateName) {
            getPresenter().updateUserInfo(nikeName);
            return;
        }
        // With AVATOR_FLAG true the screen closes at once; otherwise addHeadIntegral is requested
        // and the screen stays open.
        if(userInfo.AVATOR_FLAG){
            RxToast.showToastShort("修改头像成功");
            setResult(RESULT_OK);
            finish();
        }else{
            getPresenter().addHeadIntegral();
        }

    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.act_personinfo_new;
    }

}
