/*
 * Binds an activity list item into the standard row: a cover, a formatted time range, the title, a
 * description, the participant count, and a state label whose text and background are set together
 * for the three known status codes.
 */
package com.tj.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.view.RatioImageView;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class MyViewHolderNorm extends RecyclerView.ViewHolder {
    public RatioImageView img_huodong;
    public TextView tvState;//左侧状态
    public TextView name_huodong;//活动名称
    public TextView info_huodong;//活动描述
    public TextView tv_share;//活动分享
    public TextView tv_add_num;//参与人数
    public TextView date_huodong;//活动时间

    public MyViewHolderNorm(@NonNull View itemView) {
        super(itemView);
        img_huodong = itemView.findViewById(R.id.img_huodong);
        tvState = itemView.findViewById(R.id.tv_huodong_state);
        name_huodong = itemView.findViewById(R.id.name_huodong);
        info_huodong = itemView.findViewById(R.id.info_huodong);
        tv_share = itemView.findViewById(R.id.tv_share_activity);
        tv_add_num = itemView.findViewById(R.id.tv_add_num);
        date_huodong = itemView.findViewById(R.id.date_huodong);
    }


    /**
     * 展示数据
     */
    public void setData(HuodongListItem huodongListItem, Context mContext) {
        GlideUtils.loadImage(img_huodong, huodongListItem.getPictureUrl());
        String startTime = Utils.getTimeMM(huodongListItem.getStartTime());//活动开始时间
        String endTime = Utils.getTimeMM(huodongListItem.getEndTime());//活动结束时间

        // Example: formatted times A and B give "A至B"; unlike the compact row, there is no leading
        // bar.
        String address = startTime+"至"+endTime;
        date_huodong.setText(address);//活动时间
        name_huodong.setText(StringUtils.getTitle(huodongListItem.getActivityName(),huodongListItem.getHlTitle()));
        // The description is set as given; TextView shows a null value as empty text.
        info_huodong.setText(huodongListItem.getDescription());//活动介绍
        // Appending an empty string turns the count into text, so setText receives a CharSequence;
        // a bare int would be read as a string resource id.
        tv_add_num.setText(huodongListItem.getParticipantsNumber()+"");//参与活动人数
        //活动状态
        String stateStatus = huodongListItem.getStatus();
        // Status "1", "2" or "3" sets both the label text and its background; any other value,
        // null included, leaves the label from the previous bind.
        if ("1".equals(stateStatus)) {//未开始
            tvState.setText("即开始");
            tvState.setBackgroundResource(R.mipmap.home_column_image_right_label_icon_2_jy);
        } else if ("2".equals(stateStatus)) {//进行中
            tvState.setText("进行中");
            tvState.setBackgroundResource(R.mipmap.home_column_image_right_label_icon_1_jy);
        } else if ("3".equals(stateStatus)) {//已结束
            tvState.setText("已结束");
            tvState.setBackgroundResource(R.mipmap.home_column_image_right_label_icon_3_jy);
        }
    }
}
