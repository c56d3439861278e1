/*
 * Receives the outcome of a QR decode of a picture: a ZXing result or failure.
 */
package com.ellafen.locomotive.decode;

import com.google.zxing.Result;

/**
 * 图片二维码解析结果
 */
public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
