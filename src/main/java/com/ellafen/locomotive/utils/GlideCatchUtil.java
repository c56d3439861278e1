/*
 * Reports and clears Glide's caches through one shared instance. The reported size is the sum of
 * file lengths under Glide's default disk cache folder in the app cache directory.
 */
package com.ellafen.locomotive.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

/** Size and clearing of Glide's image cache. */
public class GlideCatchUtil {
    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    /** The disk cache size, e.g. "0.0B", "12.3KB", "4.5MB". */
    public String getCacheSize(Context context) {
        double size = sizeOf(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        String[] units = {"B", "KB", "MB", "GB"};
        int u = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB. For example, 12595
        // bytes gives 12.299, shown as "12.3KB".
        while (size >= 1024 && u < units.length - 1) {
            size /= 1024;
            u++;
        }
        // Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.1f%s", size, units[u]);
    }

    /** Clears the memory cache and (off the main thread) the disk cache. */
    public void clear(Context context) {
        final Context app = context.getApplicationContext();
        // Glide allows clearMemory only on the main thread and clearDiskCache only off it. On a
        // background thread, only the disk is cleared and memory is left alone.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            new Thread(() -> Glide.get(app).clearDiskCache()).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    /**
     * Walks folders recursively. A missing or unreadable folder lists as null and counts 0.
     */
    private static long sizeOf(File f) {
        if (f.isFile()) return f.length();
        long total = 0;
        File[] files = f.listFiles();
        if (files != null) for (File c : files) total += sizeOf(c);
        return total;
    }
}
