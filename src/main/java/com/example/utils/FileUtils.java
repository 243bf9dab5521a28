/*
 * Path, size, delete and media helpers for files kept in folders directly under the external
 * storage root. getFilePath builds the folder path and creates the folder. The size and delete
 * methods walk directory trees recursively. getLccalfileUri and refreshfile turn a stored path
 * into a Uri that can be shared and make the file visible to the media store. FormetFileSize turns
 * a byte count into a label with binary units.
 */
package com.example.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具类，应用文件存放在SD卡根目录下的各个文件夹里
 */
public class FileUtils {

    /**
     * SD卡根目录下的文件夹路径，不存在时创建
     *
     * @param dirName 文件夹名，如 "boleme"
     */
    public static String getFilePath(String dirName) {
        // The folder is created on first use, so a later write into the returned path has a parent
        // directory.
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * SD卡根目录下文件夹里的文件路径
     *
     * @param fileName 文件名，调用处带前导 "/"，如 "/a.xls"
     */
    public static String getFilePath(String dirName, String fileName) {
        // Plain concatenation adds no separator, so fileName must start with "/": "boleme" and
        // "/a.xls" give <root>/boleme/a.xls.
        return getFilePath(dirName) + fileName;
    }

    /**
     * 文件或文件夹(含子文件)的总字节数，不存在时为0
     */
    public static long getFileSizes(File file) {
        long size = 0;
        if (file.isDirectory()) {
            // listFiles returns null when the directory cannot be read, and such a directory then
            // adds 0 to the total.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getFileSizes(child);
                }
            }
        } else if (file.exists()) {
            size = file.length();
        }
        return size;
    }

    /**
     * 字节数转成显示用的大小，如 0 -> "0B"，1536 -> "1.50KB"
     */
    public static String FormetFileSize(long fileSize) {
        // Each branch divides by its unit only once the size has reached that unit, so the integer
        // part is at least 1 and "#" never leaves a bare ".50". For example, 1536 gives 1536/1024
        // = 1.5, shown as 1.50KB.
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileSize == 0) {
            return "0B";
        } else if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1048576) {
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            return df.format((double) fileSize / 1048576) + "MB";
        } else {
            return df.format((double) fileSize / 1073741824) + "GB";
        }
    }

    /**
     * 删除文件或文件夹(连同文件夹本身)。路径不存在也算删除成功
     */
    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /**
     * Children are deleted depth first because File.delete removes only an empty directory. The
     * first child that fails stops the walk and returns false, and whatever was deleted before it
     * stays deleted.
     */
    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteFile(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * 本地文件的Uri：7.0及以上用FileProvider(authority 为 包名.provider)，以下用 file://
     */
    public static Uri getLccalfileUri(Context context, String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider registered as <package>.provider, and the
            // file must lie under one of that provider's configured roots, otherwise getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 通知媒体库扫描文件，使其出现在相册/文件管理里
     */
    public static void refreshfile(Context context, String path) {
        // The scan gets the application context rather than the caller's context, and no MIME type
        // and no completion callback are passed.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * SD卡已挂载并且可写
     */
    public static boolean isCanWriteSdcard() {
        // The state check rules out unmounted and read-only media, and canWrite also fails when
        // the app has no write access to the root.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite();
    }
}
