/*
 * Binds an activity list item into the compact row: a cover, the city, a start-to-end time range,
 * the title, and a left-side state label with its background. The label and background are set
 * only for the three known status codes.
 */
package com.tj.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.view.RatioImageView;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class MyViewHolderMinimal extends RecyclerView.ViewHolder {
    public RelativeLayout relStatebg;//左侧状态背景
    private RatioImageView img_huodong;//活动封面
    private TextView address_huodong;//活动地址
    private TextView date_huodong;//活动时间
    private TextView name_huodong;//活动名称
    private TextView tvState;//左侧状态

    public MyViewHolderMinimal(@NonNull View itemView) {
        super(itemView);
        relStatebg = itemView.findViewById(R.id.rel_state_huodong_item_bg);
        img_huodong = itemView.findViewById(R.id.img_huodong);
        address_huodong = itemView.findViewById(R.id.tv_huodong_address);
        date_huodong = itemView.findViewById(R.id.tv_huodong_date);
        name_huodong = itemView.findViewById(R.id.name_huodong);
        tvState = itemView.findViewById(R.id.tv_huodong_state);
    }


    /**
     * 展示数据
     */
    public void setData(HuodongListItem huodongListItem, Context mContext) {
        GlideUtils.loadImage(img_huodong, huodongListItem.getPictureUrl());
        // Both times are formatted by Utils.getTimeMM before they are joined into one range
        // string.
        String startTime = Utils.getTimeMM(huodongListItem.getStartTime());//活动开始时间
        String endTime = Utils.getTimeMM(huodongListItem.getEndTime());//活动结束时间
        String city = huodongListItem.getCity();//活动地点

        // The variable named address holds the time text, not the place. Example: formatted times
        // A and B give "|A至B", and the leading "|" is part of the shown text.
        String address = "|"+startTime+"至"+endTime;
        // The city goes into address_huodong, while the time string goes into date_huodong.
        address_huodong.setText(city);//活动地点
        date_huodong.setText(address);//活动时间
        name_huodong.setText(StringUtils.getTitle(huodongListItem.getActivityName(),huodongListItem.getHlTitle()));
        //活动状态
        String stateStatus = huodongListItem.getStatus();
        // For "1", "2" or "3", the background image and label text are set together; any other
        // status, null included, leaves both as the previous bind left them.
        if ("1".equals(stateStatus)) {//未开始
            relStatebg.setBackgroundResource(R.mipmap.activity_list_title_soon_icon_jy);
            tvState.setText("马上开始");
        } else if ("2".equals(stateStatus)) {//进行中
            relStatebg.setBackgroundResource(R.mipmap.activity_list_title_conduct_icon_jy);
            tvState.setText("进行中");
        } else if ("3".equals(stateStatus)) {//已结束
            relStatebg.setBackgroundResource(R.mipmap.activity_list_title_end_icon_jy);
            tvState.setText("已结束");
        }
    }
}
