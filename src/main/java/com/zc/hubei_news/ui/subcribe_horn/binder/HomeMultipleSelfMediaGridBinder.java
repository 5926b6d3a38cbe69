/*
 * Binds one recommended self-media entry into a grid cell with a round avatar and a title.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.view.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.SelfMediaJsonBean;

/**
 * 推荐自媒体
 */
public class HomeMultipleSelfMediaGridBinder extends QuickItemBinder<SelfMediaJsonBean.MediaJsonArrayBean> {
    @Override
    public void convert(BaseViewHolder holder, SelfMediaJsonBean.MediaJsonArrayBean selfMediaJsonBean) {
        CircleImageView mIvPhoto = holder.getView(R.id.channel_img);
        // An entry with id -1 is a placeholder: it shows a fixed bundled icon and no image is
        // loaded for it. Its image path may therefore be empty, but its name is still shown as the
        // title.
        if (selfMediaJsonBean.getId() == -1) {
            mIvPhoto.setImageResource(R.mipmap.tjmediasub_icon_more_all);
        } else {
            GlideUtils.loadCircleImage(mIvPhoto, selfMediaJsonBean.getLconImagePath());
        }
        holder.setText(R.id.channel_title, selfMediaJsonBean.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_recommend_item_follow_grid;
    }
}
