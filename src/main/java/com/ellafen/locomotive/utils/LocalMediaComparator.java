/*
 * Orders picked media newest first by creation time.
 */
package com.ellafen.locomotive.utils;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.Comparator;

public class LocalMediaComparator implements Comparator<LocalMedia> {
    @Override
    public int compare(LocalMedia o1, LocalMedia o2) {
        // Swapping the arguments to Long.compare gives descending order without the overflow risk
        // of subtracting the two times.
        long o1C = o1.getCreatetime();
        long o2C = o2.getCreatetime();
        // 按创建时间倒序
        return Long.compare(o2C, o1C);
    }
}
