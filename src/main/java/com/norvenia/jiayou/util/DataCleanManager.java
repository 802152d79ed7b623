/*
 * Both public methods go over the same two directories: the internal cache, and the external cache
 * only while external storage reports mounted. Size is a recursive sum of file lengths, formatted
 * by getFormatSize. Clearing empties the same trees recursively, so a size read after clearing
 * counts only what could not be deleted.
 */
package com.norvenia.jiayou.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache directories (internal, and external when mounted).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize counts null as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what the directory holds; the directory itself stays.
     */
    private static void deleteDir(File dir) {
        // A null or a plain file is left alone.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null when the directory cannot be read.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subdirectories are emptied first, because File.delete fails on a directory that
            // still holds entries.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // The result of delete is not checked, so files that cannot be deleted stay without
            // any error.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A file counts as its length; a directory counts as the sum of everything under it.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Under 1 KB reads "0k", as the settings screen shows after clearing; above that KB, MB or GB
     * with 2 decimals.
     */
    private static String getFormatSize(double size) {
        // Example: 1536 bytes gives 1.5 KB, shown as "1.50KB". 3,000,000 bytes gives 2929.6875 KB,
        // which is 2.861 MB, shown as "2.86MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0k";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes the half-up rounding work on the printed decimal
            // digits, not on the exact binary value of the double.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
