/*
 * Binds one list row for either a live room or other content. The row holds source, view count,
 * tags, comment count, a share button, title, a time, a cover image and, for live rooms only, a
 * live-state icon or animation. The content type decides which time is shown and whether
 * LiveStatusHelper draws the state. The cover is taken from the first non-empty of four image
 * sources, and tag text and image go through GrayUitls.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Describe: 带开始时间的直播条目 ViewHolder
 */

public class LiveWithTimeViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.iv_live_image)
    public JImageView ivImage;
    @ViewInject(R.id.state_iv)
    public ImageView stateIV;
    @ViewInject(R.id.state_lottie)
    private LottieAnimationView mStateLottie;

    @ViewInject(R.id.tv_source)
    private TextView tvSource;
    @ViewInject(R.id.tv_time)  //来源栏最右侧时间
    private JTextView tvTime;
    @ViewInject(R.id.tv_comment)
    private TextView tvComment;
    @ViewInject(R.id.tv_count_view)
    private TextView tvViewCount;//点击量
    @ViewInject(R.id.tv_tag)
    private JTextView tvTag;//只有部分条目有
    @ViewInject(R.id.tv_share)
    private TextView tvShare;
    @ViewInject(R.id.layout_tag_retui)
    private View tagLayoutRetui;//热推图标

    public LiveWithTimeViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        // Title spacing is applied once per holder here, not on every bind.
        ViewUtils.ShowTitleSpacing(tvTitle);
    }

    public void setData(final Context context, final Content content) {
        String source = content.getSource();
        tvSource.setText(source);
        // A null or empty source hides the view instead of leaving a blank gap.
        tvSource.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);

        //点击量
        ViewUtils.ShowViewAmount(content, tvViewCount);

        //打标签
        ViewUtils.showTAG(content, tvTag);
        // The same tag logic runs for the tag text and for the hot-push layout.
        ViewUtils.showTAG(content, tagLayoutRetui);
        GrayUitls.setTextColorGray(tvTag, context);

        //评论数显示
        TopHandler.easyCommentTop(content.getCommentCount(), tvComment);
        //是否限制评论
        if (content.isAllowComment()) {
            // Shown only when the content allows comments; otherwise the count written above is
            // hidden.
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }

        //分享
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so it always shares the content bound
                // last. The first flag passed to getSimpleShareList is true unless getFromFlag()
                // is 2.
                OpenHandler.openShareDialog(context, content, ShareItem.getSimpleShareList(content.getFromFlag() != 2, false));
                ClickTracker.trackViewOnClick(v);
            }
        });

        // getTitle receives both the plain and the highlighted title.
        tvTitle.setText(StringUtils.getTitle(content.getTitle(), content.getHlTitle()));//直播标题
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        // For live rooms this start time fills both time views. Other content hides the start-time
        // view and shows the publish time in tvTime.
        String time = content.getStartTime();

        //是否为直播间
        boolean isLive = content.getContentType() == Content.Type.LIVEROOM.value();
        if (isLive) {
            tvStartTiem.setVisibility(View.VISIBLE);
            // A non-empty time under 10 characters is taken to lack the date, so the start date,
            // when there is one, is prefixed, e.g. "09:30" becomes startDate + " 09:30".
            if (!TextUtils.isEmpty(time) && time.length() < 10 && !TextUtils.isEmpty(content.getStartDate())) { //日期要显示完整
                time = content.getStartDate() + " " + time;
            }
            tvStartTiem.setText(time);//直播时间
            tvTime.setText(time);
        } else {
            tvStartTiem.setVisibility(View.GONE);
            tvTime.setText(content.getPublishTime());
        }
        //图片置灰
        GrayUitls.setGray(ivImage);
        // The cover is the large URL, else the normal URL, else the first entry of images. That
        // entry's large URL is preferred, else its normal URL, and it is loaded rounded. When all
        // are empty, the bundled default background is loaded with center crop.
        List<Image> images = content.getImages();
        String mImgUrl = content.getImgUrl();
        String mImgUrlBig = content.getImgUrlBig();
        if (!TextUtils.isEmpty(mImgUrlBig)) {
            GlideUtils.loaderGifORImage(context, mImgUrlBig, ivImage);
        } else if (!TextUtils.isEmpty(mImgUrl)) {
            GlideUtils.loaderGifORImage(context, mImgUrl, ivImage);
        } else if (images != null && images.size() > 0) {
            Image image = images.get(0);
            String imgUrlChild = image.getImgUrl();
            String imgUrlBigChild = image.getImgUrlBig();
            if (!TextUtils.isEmpty(imgUrlBigChild)) {
                GlideUtils.loaderRoundImage(context, imgUrlBigChild, ivImage);
            } else {
                GlideUtils.loaderRoundImage(context, imgUrlChild, ivImage);
            }
        } else {
            Glide.with(context).load(R.mipmap.common_default_bg)
                    .transform(new CenterCrop())
                    .error(R.mipmap.common_default_bg)
                    .placeholder(R.mipmap.common_default_bg)
                    .dontAnimate()
                    .into(ivImage);
        }

        if (isLive) {
            // Only live rooms get a state; other content hides both the state image and the
            // animation view.
            int status = content.getStatus();
            int realId = content.getRealId();
            LiveStatusHelper.easyLiveStatus(context, stateIV, mStateLottie, status, realId);
        } else {
            stateIV.setVisibility(View.GONE);
            mStateLottie.setVisibility(View.GONE);
        }
    }
}
