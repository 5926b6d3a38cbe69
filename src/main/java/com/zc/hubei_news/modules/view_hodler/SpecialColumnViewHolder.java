/*
 * Binds one item of a special column list. Publish time and title are set as plain text, the first
 * image is loaded into the photo, and the comment count and tag are shown through ViewUtils
 * helpers.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题专栏类型的item
 */
public class SpecialColumnViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_day)
    TextView tv_day;

    public SpecialColumnViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setContent(Content mContent, Context context) {
        tv_day.setText(mContent.getPublishTime());
        titleTV.setText(mContent.getTitle());
        // Uses only the first entry of the image list, with no fallback to the single image URL as
        // in SingleRightPicViewHolder.
        String imgUrl = mContent.getImgUrl(0);
        GlideUtils.loaderImage(context, imgUrl, photoIV);
        ViewUtils.commentAcountShow(mContent.getCommentCount(), commentAcountTV);
        ViewUtils.showTAG(mContent, tagTV);
    }
}
