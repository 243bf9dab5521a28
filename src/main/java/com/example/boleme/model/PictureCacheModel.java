/*
 * Glide module that points Glide's disk cache at a boleme/picture_cache folder, capped at 10 MB.
 * The folder goes on external storage when it is mounted and otherwise under the app's cache
 * directory.
 */
package com.example.boleme.model;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class PictureCacheModel extends AppGlideModule {
    /**
     * SD卡的跟目录
     */
    private String sdRootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * app的根目录
     */
    private String appRootPath = null;

    /**
     * 获取缓存目录
     */
    private String getStorageDirectory() {
        // The fallback reads appRootPath, so applyOptions must assign it before calling this
        // method.
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED) ? sdRootPath : appRootPath;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 10485760 is 10 × 1024 × 1024 bytes.
        int cacheSize10MegaBytes = 10485760;
        //获取app的跟目录
        appRootPath = context.getCacheDir().getPath();
        // Builds a path such as <root>/boleme/picture_cache; DiskLruCacheFactory takes the size
        // limit in bytes.
        builder.setDiskCache(new DiskLruCacheFactory(getStorageDirectory() + "/boleme/picture_cache", cacheSize10MegaBytes));
    }

}
