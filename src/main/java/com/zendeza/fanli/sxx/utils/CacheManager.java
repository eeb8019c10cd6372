/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize sums
 * both trees recursively and formats the total as B, KB or MB. clearAllCache empties both trees
 * while keeping the two directories themselves.
 */
package com.zendeza.fanli.sxx.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class CacheManager {
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Thresholds are binary, for example 1536 bytes gives 1.50KB and 3145728 gives 3.00MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // getExternalCacheDir returns null when external storage is unavailable; that case counts
        // as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the directory cannot be listed, which is treated here as
        // empty.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /** 删除目录中的内容，保留目录本身 */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete fails on a directory that still
                // has contents.
                delete(child);
            }
            child.delete();
        }
    }
}
