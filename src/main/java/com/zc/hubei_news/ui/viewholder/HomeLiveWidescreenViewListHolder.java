/*
 * Fills a widescreen live item from a Content. The title shows the highlighted title at the
 * standard font scale. The start time gets the start date put in front when it looks time-only.
 * The image loads the big version when there is one and otherwise the regular one. A live-status
 * badge appears only for live-room content. xUtils injects the four views in the constructor, so
 * the item layout must contain all four ids.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Describe: 宽屏直播条目 ViewHolder（大图 + 直播状态 + 标题 + 开始时间）
 */
public class HomeLiveWidescreenViewListHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTime;
    @ViewInject(R.id.iv_live_image)
    public JImageView ivImage;
    @ViewInject(R.id.state_iv)
    public ImageView stateIV;

    public HomeLiveWidescreenViewListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        tvTitle.setText(StringUtils.getTitle(content.getTitle(), content.getHlTitle()));
        FontScaleUtil.setFontScaleStandardSize(tvTitle);

        // Fewer than 10 characters counts as time only, so "19:30" becomes the start date, a space
        // and "19:30". Values of 10 or more characters are shown unchanged.
        String time = content.getStartTime();
        // 只有时间没有日期时补上日期
        if (!TextUtils.isEmpty(time) && time.length() < 10 && !TextUtils.isEmpty(content.getStartDate())) {
            time = content.getStartDate() + " " + time;
        }
        tvStartTime.setText(time);
        // The time row is hidden whenever the final text is empty.
        tvStartTime.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);

        GrayUitls.setGray(ivImage);
        // Falls back to imgUrl when imgUrlBig is null or empty.
        String imgUrl = !TextUtils.isEmpty(content.getImgUrlBig()) ? content.getImgUrlBig() : content.getImgUrl();
        GlideUtils.loaderGifORImage(context, imgUrl, ivImage);

        // The badge is set from getStatus only for LIVEROOM content. Any other type hides it,
        // which also clears a badge left on a recycled holder.
        if (content.getContentType() == Content.Type.LIVEROOM.value()) {
            stateIV.setVisibility(View.VISIBLE);
            LiveStatusHelper.easyLiveStatus(context, stateIV, content.getStatus());
        } else {
            stateIV.setVisibility(View.GONE);
        }
    }
}
