package com.tj.tjbase.utils.imageloaderutils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tj.tjbase.R;

/**
 * Universal-Image-Loader 的加载器和共用的显示选项；实现本接口的类可直接使用这些字段
 */
public interface ImageLoaderInterface {

    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 默认：加载中、地址为空、失败时都显示默认图
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.tjbase_default_bg)
            .showImageForEmptyUri(R.mipmap.tjbase_default_bg)
            .showImageOnFail(R.mipmap.tjbase_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 用户头像
     */
    DisplayImageOptions optionsPhoto = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.defaultavatar)
            .showImageForEmptyUri(R.mipmap.defaultavatar)
            .showImageOnFail(R.mipmap.defaultavatar)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
