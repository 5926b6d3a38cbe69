package com.zc.hubei_news.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的 Glide 模块，GlideApp、GlideRequests、GlideRequest、GlideOptions 由它生成
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * 不再解析 AndroidManifest 中的旧式 GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
