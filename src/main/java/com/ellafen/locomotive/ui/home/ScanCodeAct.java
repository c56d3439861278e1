/*
 * Scans QR codes, either live through a ZBar camera view or by decoding one gallery image on a
 * background thread, and sends each decoded text through onScanQRCodeSuccess. Fleet codes fetch
 * fleet details through the presenter. Device-activation links return device credentials and may
 * open AddDeviceAct, and other plain codes look up a coupon. The presenter answers through the
 * JoinFleetView callbacks. The camera starts on every resume and stops on stop and on each scan,
 * while no() resumes spotting after a code is rejected or a coupon dialog is cancelled.
 */
package com.ellafen.locomotive.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.decode.DecodeImgCallback;
import com.ellafen.locomotive.decode.DecodeImgThread;
import com.ellafen.locomotive.news.fleetnew.FleetDetailActNew;
import com.ellafen.locomotive.receiver.NetworkReceiver;
import com.ellafen.locomotive.ui.fleet.ApplyJoinFleetAct;
import com.ellafen.locomotive.ui.fleet.present.ApplyJoinFleetPresenter;
import com.ellafen.locomotive.ui.fleet.view.JoinFleetView;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.ScoreDialog;
import com.google.zxing.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Date;
import java.util.List;

public class ScanCodeAct extends BaseMvpAct<JoinFleetView, ApplyJoinFleetPresenter>
    implements QRCodeView.Delegate, JoinFleetView {

  @BindView(R.id.iv_photoimg) ImageView iv_photoimg;
  @BindView(R.id.zbarview) ZBarView mZBarView;
  private ScoreDialog scoreDialog;
  /**
   * Read from the launching intent; fleet codes are only handled when true, and device codes then
   * also open AddDeviceAct.
   */
  private boolean isFormHome;
  /**
   * Signed-in user read in initEvent; fleet codes are only resolved when it is non-null.
   */
  private UserInfo userInfo;
  private Handler handler = new Handler();

  /**
   * 打开相册扫图片二维码
   */
  @Override public void onRightClick(View view) {
    // The request code CHOOSE_REQUEST must match the case in onActivityResult.
    PictureSelector.create(ScanCodeAct.this).openGallery(PictureMimeType.ofImage())
        .selectionMode(PictureConfig.SINGLE)
        .isCamera(false)
        .showCropFrame(false)
        .showCropGrid(false)
        .circleDimmedLayer(true)
        .compress(true)
        .maxSelectNum(1)
        .withAspectRatio(1, 1)
        .freeStyleCropEnabled(true)
        .withAspectRatio(1, 1)
        .enableCrop(false)
        .cropCompressQuality(10)
        .forResult(PictureConfig.CHOOSE_REQUEST);
  }

  /**
   * Only the gallery request is handled; a cancelled pick or an empty selection does nothing.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case PictureConfig.CHOOSE_REQUEST:
        if (resultCode == RESULT_OK) {
          List<LocalMedia> pList = PictureSelector.obtainMultipleResult(data);
          if (pList != null && pList.size() > 0) {
            LocalMedia media = pList.get(0);
            Log.e("devtag", "path..." + media.getPath());
            String path = "";
            // Prefers the compressed copy, then the cropped one, then the original path.
            if (media.isCompressed()) {
              path = media.getCompressPath();
            } else if (media.isCut()) {
              path = media.getCutPath();
            } else {
              path = media.getPath();
            }
            // Decoding runs off the main thread. Both callbacks hop back with runOnUiThread, so a
            // gallery result reaches the same dispatch as a camera scan.
            new DecodeImgThread(path, new DecodeImgCallback() {

              @Override public void onImageDecodeSuccess(Result result) {
                runOnUiThread(() -> onScanQRCodeSuccess(result.getText()));
              }

              @Override public void onImageDecodeFailed() {
                runOnUiThread(() -> RxToast.showToastShort("图片二维码解析失败"));
              }
            }).start();
          }
        }
        break;
    }
  }

  @NonNull @Override public ApplyJoinFleetPresenter createPresenter() {
    return new ApplyJoinFleetPresenter();
  }

  @Override protected void initEvent() {
    userInfo = UserUtils.getInstance().getUserInfo();
    isFormHome = getIntent().getBooleanExtra("isFormHome", false);
    // Routes scan results, camera errors and brightness changes to this activity's Delegate
    // methods.
    mZBarView.setDelegate(this);
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onResume() {
    super.onResume();
    startCamera();
  }

  /**
   * onStop releases the camera, so it is reopened here, with spotting and the scan box, each time
   * the screen resumes.
   */
  private void startCamera() {
    mZBarView.startCamera();
    mZBarView.startSpotAndShowRect();
  }

  @Override protected void onStop() {
    mZBarView.stopCamera();
    super.onStop();
  }

  @Override protected void onDestroy() {
    mZBarView.onDestroy();
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * 震动
   */
  private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    vibrator.vibrate(100);
  }

  @Override public void onScanQRCodeSuccess(String result) {
    Log.i(TAG, "onScanQRCodeSuccess...result:" + result);
    vibrate();
    // Stops the camera so the same code is not reported again while it is handled.
    mZBarView.stopCamera();
    try {
      if (TextUtils.isEmpty(result)) {
        return;
      }
      // Branches are tried in order. A fleet code scanned when isFormHome is false falls to the
      // later checks and, having no '&' or 'http:', is looked up as a coupon.
      if (result.contains("MOTORCADEID") && isFormHome) {
        // Takes the text after the first underscore as the fleet id, e.g. "MOTORCADEID_42" gives
        // "42". A code with no underscore throws, and the catch closes the screen.
        String motorcadeId = result.split("_")[1];
        if (!NetworkReceiver.isConnect()) {
          RxToast.info("请检查网络");
          finish();
          return;
        }
        // With no user info, this branch falls out of the chain to the unrecognised-code toast and
        // a rescan.
        if (userInfo != null) {
          getPresenter().getFleetDetail(motorcadeId, userInfo);
          return;
        }
      } else if (result.contains("http://active.scan.example/")) {
        // Strips the prefix up to '?', then reads mid and psw by position: "mid=A1&psw=B2" yields
        // mid "A1" and password "B2".
        result = result.replace("http://active.scan.example/?", "");
        String[] splitArr = result.split("&");
        String mMid = splitArr[0].replace("mid=", "");
        String mMiPsw = splitArr[1].replace("psw=", "");
        Intent intent = new Intent();
        DeviceBean mDeviceBean = new DeviceBean();
        mDeviceBean.mid = mMid;
        mDeviceBean.midPsw = mMiPsw;
        intent.putExtra("DeviceBean", mDeviceBean);
        setResult(RESULT_OK, intent);
        if (isFormHome) {
          Bundle bundle = new Bundle();
          mDeviceBean = new DeviceBean();
          mDeviceBean.mid = mMid;
          mDeviceBean.midPsw = mMiPsw;
          bundle.putSerializable("DeviceBean", mDeviceBean);
          UIUtils.startActivity(ScanCodeAct.this, AddDeviceAct.class, bundle);
        }
        finish();
        return;
      } else if (!result.contains("&") && !result.contains("http:")) {
        // Remaining text without '&' or 'http:' is treated as a coupon id; the presenter answers
        // through getCouponDateils.
        getPresenter().getCouponDateils(result);
        return;
      }
      // No branch took the code: say so and scan again.
      RxToast.showToastShort("无法识别该二维码");
      no();
    } catch (Exception e) {
      e.printStackTrace();
      finish();
    }
  }

  @Override public void onCameraAmbientBrightnessChanged(boolean isDark) {
    String tipText = mZBarView.getScanBoxView().getTipText();
    String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
    // The dark-environment hint is appended at most once. It is removed by cutting the tip at the
    // hint's start, which also drops anything after it.
    if (isDark) {
      if (!tipText.contains(ambientBrightnessTip)) {
        mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
      }
    } else {
      if (tipText.contains(ambientBrightnessTip)) {
        tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
        mZBarView.getScanBoxView().setTipText(tipText);
      }
    }
  }

  @Override public void onScanQRCodeOpenCameraError() {
    Log.e(TAG, "打开相机出错");
    RxToast.showToastShort("暂时无法打开相机,请检查相关配置是否开启");
  }

  @Override protected int getLayoutId() {
    return R.layout.act_scancode;
  }

  void toDiscreteImage() {
  }

  @Override public void onGetFleetDetailEvent(FleetBean bean) {
    // Members go to the fleet detail screen with the full bean, and others go to the join screen
    // with only the fleet id; the scanner closes either way.
    if (bean.InFleetForMe()) {
      Intent intent = new Intent(ScanCodeAct.this, FleetDetailActNew.class);
      intent.putExtra("fleet_bean", bean);
      startActivity(intent);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("fleetId", bean.MOTORCADE_ID);
      UIUtils.startActivity(this, ApplyJoinFleetAct.class, bundle);
    }

    finish();
  }

  @Override public void onJoinFleetEvent(List<FleetBean> data) {
  }

  @Override public void receive(BaseBean baseBean) {
    RxToast.showToast("领取成功");
    finish();
  }

  @Override public void getCouponDateils(IntegralExchangeBean item) {
    item.dialogType = 1;
    // Rewrites dashes to slashes and a 'T' to a space so that Date(String) can parse the end time.
    item.endDate = item.endDate.replaceAll("-", "/");
    item.endDate = item.endDate.replace("T", " ");
    Date beginTime = new Date();
    Date endTime = new Date(item.endDate);
    // The coupon counts as valid while now is at or before the end time, equality included.
    if (beginTime.getTime() <= endTime.getTime()) {
      // Cancelling dismisses the dialog and resumes scanning. Confirming claims the coupon by id,
      // and success arrives in receive, which closes the screen.
      scoreDialog = new ScoreDialog.Builder(this).setBeanInfo(item).setCancle(view -> {
        scoreDialog.dismiss();
        no();
      }).setConfirm(new View.OnClickListener() {
        @Override public void onClick(View v) {
          scoreDialog.dismiss();
          getPresenter().receive(item.id);
        }
      }).create();
      scoreDialog.show();
    } else {
      RxToast.showToast("扫描失败，活动已过期！");
      finish();
    }
  }

  @Override public void no() {
    // Restarts spotting and shows the scan box again after a rejected code or a declined coupon.
    mZBarView.startSpotAndShowRect();
  }
}
