/*
 * Measures and deletes the app's cache, and separately clears clockimage entries from the files
 * directory. The cache covers the internal cache directory plus, when external storage is mounted,
 * the image cache directory from ImageFileUtils. Sizes and deletions both walk directories
 * recursively. Every exception is printed and becomes a partial size or a false result rather than
 * being thrown.
 */
package com.hp.torderio.utils

import android.content.Context
import android.os.Environment
import java.io.File

object CacheUtils {
    @JvmStatic
    fun getTotalCacheSize(context: Context): Long {
        val cacheDir = context.cacheDir
        var cacheSize = getFileSize(cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFileSize(File(ImageFileUtils.getCacheDirPath(context)))
        }
        return cacheSize
    }

    fun clearCache(context: Context) {
        val cacheDir = context.cacheDir
        deleteFileRecursively(cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val cacheDir2 = File(ImageFileUtils.getCacheDirPath(context))
            deleteFileRecursively(cacheDir2)
        }
    }

    fun clearFilesDir(context: Context) {
        val filesDir = context.filesDir
        // The Boolean result is ignored.
        deleteFilesExceptClockImage(filesDir)
    }

    /**
     * 只删除以clockimage开头的文件，最后尝试删除目录本身
     */
    private fun deleteFilesExceptClockImage(file: File): Boolean {
        return try {
            // The prefix test applies at every level, so inside a clockimage directory only
            // entries that also start with clockimage are removed. Any entry left behind keeps the
            // directory non-empty, and then its delete() returns false.
            if (file.isDirectory) {
                val files = file.list()
                files?.forEach { fileName ->
                    if (fileName.startsWith("clockimage") && !deleteFilesExceptClockImage(File(file, fileName))) {
                        return false
                    }
                }
            }
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Deletes children depth-first and stops at the first failure, returning false and leaving
     * later entries in place. On success the directory itself is removed too, so the cache
     * directory goes along with its content.
     */
    private fun deleteFileRecursively(file: File): Boolean {
        try {
            if (file.isDirectory) {
                val files = file.list()
                if (files != null) {
                    for (childFile in files) {
                        if (!deleteFileRecursively(File(file, childFile))) {
                            return false
                        }
                    }
                }
            }
            return file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Sums the lengths of regular files beneath file; directories add nothing themselves. A plain
     * file passed in yields 0 because listFiles returns null for it. An exception midway returns
     * the size counted so far.
     */
    fun getFileSize(file: File): Long {
        var size = 0L
        try {
            val fileList = file.listFiles()
            if (fileList != null) {
                for (childFile in fileList) {
                    size += if (childFile.isDirectory) {
                        getFileSize(childFile)
                    } else {
                        childFile.length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }
}
