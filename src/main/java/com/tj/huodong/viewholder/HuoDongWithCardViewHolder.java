/*
 * Binds an activity list item into the card style: a cover image, a time line, the title, and a
 * status label whose text and background both come from one status code. The two parse methods map
 * "1", "2" and "3" and fall back to the not-started text and background for any other value, so
 * every bind sets the label.
 */
package com.tj.huodong.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

//样式3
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

    public void setData(HuodongListItem huodongListItem) {
        String bigPicUrl = huodongListItem.getBigPicUrl(); //封面 为空的话 显示首页封面 pictureurl
        String pictureUrl = huodongListItem.getPictureUrl();
        String activityName = huodongListItem.getActivityName();
        //加载图片
        GlideUtils.loadFitXY(StringUtil.isEmpty(bigPicUrl) ? pictureUrl : bigPicUrl,photoIV);

        // Example: start "A" and end "B" give "时间：A - B"; start "" with end "B" still takes the
        // range branch and gives "时间： - B".
        String startTime = huodongListItem.getStartTime();
        String endTime = huodongListItem.getEndTime();

        // activityTime is used when both times are exactly "" or when either time is null.
        if (startTime == null || endTime == null || ("".equals(startTime) && "".equals(endTime))) {
            timeTV.setText(String.format("时间：%s", huodongListItem.getActivityTime()));
        } else {
            timeTV.setText(String.format("时间：%s - %s", startTime, endTime));
        }
        titleTV.setText(StringUtils.getTitle(activityName,huodongListItem.getHlTitle()));
        FontScaleUtil.setFontScaleStandardSize(titleTV);

        String status = huodongListItem.getStatus();
        // Text and background are derived from the same status on every bind, so a recycled holder
        // never keeps a label from an earlier item.
        tvStatus.setText(parseStatusText(status));
        tvStatus.setBackgroundResource(parseStatusBg(status));
    }

    /**
     * 解析状态
     */
    private String parseStatusText(String status) {
        // A null or any other unknown value shows as not started.
        switch (String.valueOf(status)) {
            case "1":
                return "未开始";

            case "2":
                return "进行中";

            case "3":
                return "已结束";
        }

        return "未开始";
    }


    /**
     * 解析状态对应的bg
     */
    private int parseStatusBg(String status) {
        // String.valueOf turns a null status into the text "null", which matches no case, so
        // switching on it cannot throw a NullPointerException.
        switch (String.valueOf(status)) {
            case "1":
                return R.drawable.bg_activity_unstart_1;

            case "2":
                return R.drawable.bg_activity_starting_1;

            case "3":
                return R.drawable.bg_activity_started_1;
        }

        // Same fallback as parseStatusText, so for unknown values the text and background still
        // match.
        return R.drawable.bg_activity_unstart_1;
    }
}
