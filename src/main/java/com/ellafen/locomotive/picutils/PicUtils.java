/*
 * Queries the shared media store for each image's file path and added time, and turns every row
 * into a LocalMedia. The time window is fixed when the object is built, so getImages can be called
 * again for the same window.
 */
package com.ellafen.locomotive.picutils;

import android.database.Cursor;
import android.provider.MediaStore;

import com.ellafen.locomotive.App;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device's images added between two times (seconds, both included), newest first.
 */
public class PicUtils {
    private final long startTime;
    private final long endTime;

    public PicUtils(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public List<LocalMedia> getImages() {
        List<LocalMedia> images = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // The two bounds are passed as selection arguments, not spliced into the SQL text.
        Cursor cursor = App.getAppContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Images.Media.DATE_ADDED + ">=? AND " + MediaStore.Images.Media.DATE_ADDED + "<=?",
                new String[]{String.valueOf(startTime), String.valueOf(endTime)}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor from the resolver yields an empty list, never null.
        if (cursor == null) {
            return images;
        }
        try {
            while (cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                // Indexes 0 and 1 follow the order of columns, so reordering that array must
                // change these reads; the time stays in seconds as stored.
                media.setPath(cursor.getString(0));
                media.setCreatetime(cursor.getLong(1));
                images.add(media);
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            cursor.close();
        }
        return images;
    }
}
