/*
 * Binds one activity card in a RecyclerView: the constructor looks up the image, time, title and
 * status views once, and setData fills them from a Content. The status code chooses both the label
 * and the background drawable through two matching switches, so the text and its colour change
 * together.
 */
package com.zc.hubei_news.ui.huodong.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

//活动带卡片样式
public class HuoDongWithCardViewHolder extends RecyclerView.ViewHolder {
    ImageView photoIV;//图
    TextView timeTV;//时间
    TextView titleTV;//标题
    TextView tvStatus;

    public HuoDongWithCardViewHolder(@NonNull View itemView) {
        super(itemView);
        photoIV = itemView.findViewById(R.id.iv_photo);
        timeTV = itemView.findViewById(R.id.tv_time);
        titleTV = itemView.findViewById(R.id.tv_title);
        tvStatus = itemView.findViewById(R.id.tv_status);
    }

    public void setData(Context context, Content content) {
        //加载图片
        GlideUtils.loaderImage(context, content.getImgUrl(), photoIV);

        String startTime = content.getStartTime();
        String endTime = content.getEndTime();
        // With neither a start nor an end time, the single activity time is shown; if only one of
        // them is set, the range form is used with the missing side blank, e.g. start "10:00" and
        // no end gives "时间：10:00 - ".
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            timeTV.setText(String.format("时间：%s", content.getActivityTime() == null ? "" : content.getActivityTime()));
        } else {
            timeTV.setText(String.format("时间：%s - %s", startTime == null ? "" : startTime, endTime == null ? "" : endTime));
        }
        titleTV.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(titleTV);

        Integer status = content.getStatus();
        // A missing status is treated as 1, i.e. not started.
        int s = status == null ? 1 : status;
        tvStatus.setText(parseStatusText(s));
        tvStatus.setBackgroundResource(parseStatusBg(s));
    }

    /**
     * 解析状态：1 未开始 2 进行中 3 已结束
     */
    private String parseStatusText(int status) {
        // Any code other than 2 or 3, including 0 and unknown values, falls through to the
        // not-started text.
        switch (status) {
            case 2:
                return "进行中";
            case 3:
                return "已结束";
        }
        return "未开始";
    }

    /**
     * 解析状态对应的bg
     */
    private int parseStatusBg(int status) {
        // Maps the same codes as parseStatusText so the label and its background always match;
        // unknown codes get the not-started background.
        switch (status) {
            case 2:
                return R.drawable.bg_activity_starting_1;
            case 3:
                return R.drawable.bg_activity_started_1;
        }
        return R.drawable.bg_activity_unstart_1;
    }
}
