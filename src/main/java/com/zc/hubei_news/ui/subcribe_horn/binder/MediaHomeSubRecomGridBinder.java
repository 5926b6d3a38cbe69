/*
 * Binds one recommended media channel into a grid cell, loading a round avatar from its image path
 * and setting its name. It uses the same layout as HomeMultipleSelfMediaGridBinder but has no id
 * -1 placeholder check, so an image is loaded for every item.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.view.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;

/**
 * 推荐自媒体
 */
public class MediaHomeSubRecomGridBinder extends QuickItemBinder<MediaSubChannelBean> {
    @Override
    public void convert(BaseViewHolder holder, MediaSubChannelBean mediaSubChannel) {
        CircleImageView mIvPhoto = holder.getView(R.id.channel_img);
        GlideUtils.loadCircleImage(mIvPhoto, mediaSubChannel.getLconImagePath());
        holder.setText(R.id.channel_title, mediaSubChannel.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_recommend_item_follow_grid;
    }
}
