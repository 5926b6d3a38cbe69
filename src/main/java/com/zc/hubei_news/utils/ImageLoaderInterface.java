/*
 * Holds one Universal-Image-Loader instance and six preset display option sets, which any
 * implementing class reads as if they were its own fields. Interface fields are implicitly public
 * static final, so each set is built once, when the interface is first initialised. The same
 * objects are then shared by every implementer and every call. All six cache in memory and on disk
 * and decode to RGB_565, which uses two bytes per pixel and drops alpha. They differ only in
 * placeholder drawables, the 20 px rounded-corner displayer, and whether the view is cleared
 * before loading.
 */
package com.zc.hubei_news.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zc.hubei_news.R;

/**
 * Universal-Image-Loader 的加载器和各处共用的显示选项；实现本接口的类可直接使用这些字段。
 * The loader must have been initialised (ImageLoader.init) before displayImage is called.
 */
public interface ImageLoaderInterface {

    /**
     * The loader is fetched in the same initialisation as the option sets, so touching any one of
     * them also fetches it. optionsNoEmpty leaves the old image in place while loading, whereas
     * optionsEmpty clears the view first.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 默认：加载中、地址为空、失败时都显示默认图
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.common_default_bg)
            .showImageForEmptyUri(R.mipmap.common_default_bg)
            .showImageOnFail(R.mipmap.common_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 圆角图片
     */
    DisplayImageOptions optionsXCRex = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.common_default_round_bg)
            .showImageForEmptyUri(R.mipmap.common_default_round_bg)
            .showImageOnFail(R.mipmap.common_default_round_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(20))
            .build();

    /**
     * 不显示默认图
     */
    DisplayImageOptions optionsNoEmpty = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 加载前清空旧图，不显示默认图
     */
    DisplayImageOptions optionsEmpty = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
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

    /**
     * 发布者头像
     */
    DisplayImageOptions optionsPhotoIssue = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_common_list_portrait)
            .showImageForEmptyUri(R.mipmap.icon_common_list_portrait)
            .showImageOnFail(R.mipmap.icon_common_list_portrait)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
