/*
 * Binds one audio/video list entry into one of two alternative layouts, chosen by whether the
 * content has a first image URL. With no image it fills the text-only group: title, publish time,
 * comment count and tag. With an image it loads the picture through Glide and also shows the
 * duration, which the text-only group lacks. Each branch shows its own group and hides the other,
 * because a recycled holder may still show the other state from an earlier bind.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 右图音视频频道
 */
public class AudioViewHolderRightImage extends RecyclerView.ViewHolder {


    /**
     * Fields from here through LL_has_pic belong to the picture layout, and the group after the
     * marker below belongs to the text-only layout.
     */
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_duration)
    TextView durationTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.ll_has_pic)
    LinearLayout LL_has_pic;

    /********************************无图*************************************/
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;

    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;

    public AudioViewHolderRightImage(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }


    /**
     * Only image index 0 decides the layout; any other images the content carries are ignored
     * here.
     */
    public void setContent(final Content content, final Context context) {
        String imgPath = content.getImgUrl(0);
        String title = content.getTitle();
        String publishTime = content.getPublishTime();
        int audioCount = content.getCommentCount();
        String dura = content.getDuration();

        // TextUtils.isEmpty treats both null and "" as no image.
        if (TextUtils.isEmpty(imgPath)) {
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.VISIBLE);

            //标题
            noPicTitleTV.setText("" + title);
            //时间
            noPicDayTV.setText("" + publishTime);
            //评论
            ViewUtils.commentAcountShow(audioCount, noPicCommentAcountTV);
            // 标签
            ViewUtils.showTAG(content, no_pictagTV);
        } else {
            // Setting both visibilities on each bind undoes the hidden state a recycled holder may
            // carry from a text-only entry.
            LL_has_pic.setVisibility(View.VISIBLE);
            LL_no_pic.setVisibility(View.GONE);

            // Only the picture layout has an ImageView, so an image load happens only in this
            // branch.
            GlideUtils.loaderImage(context, imgPath, photoIV);

            //标题
            titleTV.setText("" + title);
            //时长
            durationTV.setText("" + dura);
            //时间
            dayTV.setText("" + publishTime);
            //评论
            ViewUtils.commentAcountShow(audioCount, commentAcountTV);

            // 标签
            ViewUtils.showTAG(content, tagTV);
        }

    }
}
