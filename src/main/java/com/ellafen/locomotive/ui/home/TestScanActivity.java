/*
 * Runs a camera QR-code scanner screen built on ZBarView, with this activity as the view's
 * delegate. The camera runs between onStart and onStop and is released in onDestroy. Each decoded
 * result is logged, toasted, shown in the title and signalled with a short vibration before
 * scanning resumes, and a dark-scene callback adds or removes a flash hint on the scan box.
 */
package com.ellafen.locomotive.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ellafen.locomotive.R;

public class TestScanActivity extends AppCompatActivity implements QRCodeView.Delegate {

  private static final String TAG = TestScanActivity.class.getSimpleName();
  private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

  private ZBarView mZBarView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_scan);

    mZBarView = (ZBarView) findViewById(R.id.zbarview);
    mZBarView.setDelegate(this);
  }


  @Override protected void onStart() {
    super.onStart();
    mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
    mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
  }

  @Override protected void onStop() {
    mZBarView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
    super.onStop();
  }

  @Override protected void onDestroy() {
    mZBarView.onDestroy();
    super.onDestroy();
  }

  /**
   * Vibrates for 200 ms to signal a scan result.
   */
  @SuppressLint("MissingPermission") private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    vibrator.vibrate(200);
  }

  @Override public void onScanQRCodeSuccess(String result) {
    Log.i(TAG, "result:" + result);

    Toast.makeText(this, "result.." + result, Toast.LENGTH_SHORT).show();
    setTitle("扫描结果为：" + result);
    vibrate();
    // Starts spotting again so another code can be read without leaving the screen.
    mZBarView.startSpot();
  }

  /**
   * The hint is appended only when absent, and removed by cutting the text at its first
   * occurrence, which also drops anything after it.
   */
  @Override public void onCameraAmbientBrightnessChanged(boolean isDark) {
    String tipText = mZBarView.getScanBoxView().getTipText();
    String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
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
  }
}
