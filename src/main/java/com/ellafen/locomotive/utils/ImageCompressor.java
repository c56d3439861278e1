package com.ellafen.locomotive.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ellafen.common.utils.RxUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shrinks photos before upload. */
public class ImageCompressor {
    private static final ImageCompressor INSTANCE = new ImageCompressor();
    private static final int MAX_BYTES = 200 * 1024;

    public static ImageCompressor getInstance() {
        return INSTANCE;
    }

    /** The image at path scaled to fit width x height (either way round) as JPEG of at most ~200 KB. */
    public byte[] getimageForCardRecognize(String path, float width, float height) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        float longSide = Math.max(width, height), shortSide = Math.min(width, height);
        int w = Math.max(o.outWidth, o.outHeight), h = Math.min(o.outWidth, o.outHeight);
        int sample = 1;
        while (w / (sample * 2) >= longSide && h / (sample * 2) >= shortSide) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 30) {
            out.reset();
            quality -= 15;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * Writes the bytes as name in folder path, or in the app's cache folder when path is no folder.
     * A failed write leaves no file there, so an upload of it fails instead of sending a part.
     */
    public File byte2File(byte[] bytes, String path, String name) {
        File dir = path == null ? null : new File(path);
        if (dir == null || !dir.isDirectory()) dir = RxUtils.getContext().getCacheDir();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }
}
