/*
 * Worker thread that decodes a QR code from a picture file. run loads the file as a downscaled
 * Bitmap, copies its ARGB pixels into a ZXing luminance source, and tries every format
 * MultiFormatReader knows with UTF-8 text and TRY_HARDER. Exactly one callback method is called
 * per run, and it is called on this worker thread, so a UI caller must switch threads itself.
 */
package com.ellafen.locomotive.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 解析相册图片中的二维码
 */
public class DecodeImgThread extends Thread {
    private final String imgPath;
    private final DecodeImgCallback callback;

    public DecodeImgThread(String imgPath, DecodeImgCallback callback) {
        this.imgPath = imgPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // An empty path skips the load and ends in onImageDecodeFailed.
        Bitmap bitmap = TextUtils.isEmpty(imgPath) ? null : loadBitmap(imgPath);
        Result result = null;
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // w*h ints hold one ARGB pixel each; the downscale in loadBitmap keeps this array
            // small.
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (result != null) {
            callback.onImageDecodeSuccess(result);
        } else {
            callback.onImageDecodeFailed();
        }
    }

    //按不超过800像素的边长缩放读取，避免大图占用过多内存
    private static Bitmap loadBitmap(String path) {
        byte[] data;
        try {
            // An unreadable or missing file returns null, which also ends in onImageDecodeFailed.
            data = readAll(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the size into outWidth and outHeight, without allocating
        // pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // Doubles the sample until the longer side fits, e.g. 3000x2000: 3000 > 800, 1500 > 800,
        // 750 stops, so sample is 4. If the bytes are not an image, outWidth stays -1 and sample
        // stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null when the data cannot be decoded.
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            // The loop stops when read returns -1 at end of stream; finally closes the stream even
            // when a read throws.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
