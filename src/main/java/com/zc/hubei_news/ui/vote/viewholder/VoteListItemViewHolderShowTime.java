/*
 * Binds one vote list item from a Content bean: the title at the standard font scale, a "start 一
 * end" time line, the large image and a status badge. The xUtils injection in the constructor
 * fills the view fields, so setContent can only run on a constructed holder. setContent clears the
 * badge before reading the status, so a recycled holder never keeps the previous item's icon.
 */
package com.zc.hubei_news.ui.vote.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 投票列表项（显示起止时间）：标题、起止日期和时间、图片和状态图标
 */
public class VoteListItemViewHolderShowTime extends RecyclerView.ViewHolder {
    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_image)
    private ImageView image;
    @ViewInject(R.id.vote_state_icon)
    private ImageView icon;
    @ViewInject(R.id.vote_time)
    private TextView vote_time;

    public VoteListItemViewHolderShowTime(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; until this runs they are null.
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        vote_time.setText("时间：" + joinDateTime(content.getStartDate(), content.getStartTime())
                + " 一 " + joinDateTime(content.getEndDate(), content.getEndTime()));
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        // Cleared first, so when the status is null or not 1, 2 or 3 the badge stays empty instead
        // of showing a recycled row's icon.
        icon.setImageDrawable(null);
        Integer status = content.getStatus();
        if (status == null) {
            return;
        }
        if (status == 1) {
            icon.setImageResource(R.mipmap.willstart);
        } else if (status == 2) {
            icon.setImageResource(R.mipmap.playing);
        } else if (status == 3) {
            icon.setImageResource(R.mipmap.over);
        }
    }

    /**
     * 时间里已带日期（长度不小于 10）时不再加日期
     */
    private String joinDateTime(String date, String time) {
        if (TextUtils.isEmpty(time)) {
            // With no time the date is used alone, and when both are empty the side is blank. Each
            // side of the line is built separately, so a missing start does not affect the end.
            return TextUtils.isEmpty(date) ? "" : date;
        }
        // A time of 10 or more characters is taken to already hold a date and is returned as is. A
        // short time such as "09:30" with a non-empty date d becomes d + " 09:30".
        if (time.length() >= 10 || TextUtils.isEmpty(date)) {
            return time;
        }
        return date + " " + time;
    }
}
