/*
 * Binds a small-picture list row that may be a live room. setData fills source, view count, title,
 * a date line, tags, a rounded thumbnail and the live status badge from one Content. For live-room
 * content the date line shows the start time, prefixed with the start date when the time is short,
 * and LiveStatusHelper sets the badge from the status and real id. For other content the date line
 * shows the publish time and both badge views are hidden. All views are found once in the
 * constructor with findViewById.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjplayer.video.utils.GlideRoundTransform;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * Description:带直播时间的直播间ViewHolder
 */
public class SmallPicLiveWithTimeViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_count_view)
    private TextView tvViewCount;

    @ViewInject(R.id.tv_source)
    private TextView tvSource;
    private JTextView mTvTitle;
    private JImageView mIvPhoto;
    private JTextView mTvDay, mTvTag;
    private LinearLayout mLlHasPic;
    private RoundedCornerLayout mLayoutPhoto;
    private JImageView mStateIv;
    private LottieAnimationView mStateLottie;
    private View tagLayoutRetui;

    public SmallPicLiveWithTimeViewHolder(View itemView) {
        super(itemView);
        tvViewCount = itemView.findViewById(R.id.tv_count_view);
        tvSource = itemView.findViewById(R.id.tv_source);
        mLlHasPic = itemView.findViewById(R.id.ll_has_pic);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        // Title spacing is applied once here, since the same title view is reused for every bind.
        ViewUtils.ShowTitleSpacing(mTvTitle);
        mLayoutPhoto = itemView.findViewById(R.id.layout_photo);
        mIvPhoto = itemView.findViewById(R.id.iv_photo);
        mStateIv = itemView.findViewById(R.id.state_iv);
        mTvDay = itemView.findViewById(R.id.tv_day);
        mTvTag = itemView.findViewById(R.id.tv_tag);
        tagLayoutRetui= itemView.findViewById(R.id.layout_tag_retui);
        mStateLottie = itemView.findViewById(R.id.state_lottie);
    }

    public void setData(Context context, Content content) {
        String source = content.getSource();
        tvSource.setText(source);
        // The source text is hidden when null or empty, so the row leaves no gap for it.
        tvSource.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
        ViewUtils.ShowViewAmount(content, tvViewCount);

        mTvTitle.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(mTvTitle); //根据系统字号设置不同的aspectRatio值
        //发布日期
        String pt = content.getStartTime();
        int type = content.getContentType();
        boolean isLive = type == Content.Type.LIVEROOM.value() ? true : false;
        if (isLive) {
            // A start time shorter than 10 characters is treated as a time only and prefixed with
            // the start date when there is one, so "14:30" becomes date + " 14:30". A null or empty
            // start time is shown as it is.
            if (!TextUtils.isEmpty(pt) && pt.length() < 10 && !TextUtils.isEmpty(content.getStartDate())) {
                String date = content.getStartDate();
                pt = date + " " + pt;
            }
            mTvDay.setText(pt);
        } else {
            mTvDay.setText(content.getPublishTime());
        }
        // The thumbnail gets the gray treatment before loading, whatever the content.
        GrayUitls.setGray(mIvPhoto);
        // The same tag logic feeds both the text tag and the recommend tag layout.
        ViewUtils.showTAG(content, mTvTag);
        ViewUtils.showTAG(content, tagLayoutRetui);
        List<Image> images = content.getImages();
        // Only the first image is used: its small URL when non-empty, else its big URL, both with
        // a corner radius of 2. A null or empty image list falls back to the bundled default round
        // background with the same radius. CenterCrop comes first so cropping happens before the
        // corners are rounded.
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            String imgUrl = image.getImgUrl();
            String imgUrlBig = image.getImgUrlBig();
            if (!TextUtils.isEmpty(imgUrl)) {
                //加载圆角
                GlideUtils.loaderRoundImage(imgUrl, mIvPhoto, 2);
            } else {
                GlideUtils.loaderRoundImage(imgUrlBig, mIvPhoto, 2);
            }
        } else {
            //容错-加载圆角
            Glide.with(context)
                    .load(R.mipmap.tjbase_default_round_bg)
                    .transform(new CenterCrop(), new GlideRoundTransform(context, 2))
                    .error(R.mipmap.tjbase_default_bg)
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate()
                    .into(mIvPhoto);
        }


        //直播图标
        if (isLive) {
            //直播状态 1：预告 2：直播中 3回顾
            int status = content.getStatus();
            // The context and both badge views are passed along with status and real id, leaving
            // the choice of which badge to show to LiveStatusHelper.
            int realId = content.getRealId();
            LiveStatusHelper.easyLiveStatus(context, mStateIv, mStateLottie, status, realId);
        } else {
            // Non-live rows hide both badges, so a recycled holder that last showed a live item
            // does not keep its badge.
            mStateIv.setVisibility(View.GONE);
            mStateLottie.setVisibility(View.GONE);
        }

    }
}
