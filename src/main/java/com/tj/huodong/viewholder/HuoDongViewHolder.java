/*
 * Binds one activity list item into a row showing a 16:9 cover, the activity time, the title, the
 * user's review badge and one of three activity-state badges. The constructor looks up the views
 * once, and setData fills them on each bind.
 */
package com.tj.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class HuoDongViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout item_userhuodong_rl;
    ImageView img_huodong;
    ImageView signup_huodong;//报名状态
    TextView date_huodong;//活动时间
    ImageView willstartstate_huodong;//即将开始
    ImageView playingstate_huodong;//进行中
    ImageView overstate_huodong;//已结束
    TextView name_huodong;//活动名称


    public HuoDongViewHolder(@NonNull View itemView, boolean withline) {
        super(itemView);
        item_userhuodong_rl = itemView.findViewById(R.id.item_userhuodong_rl);
        img_huodong = itemView.findViewById(R.id.img_huodong);
        signup_huodong = itemView.findViewById(R.id.signup_huodong);
        date_huodong = itemView.findViewById(R.id.date_huodong);
        willstartstate_huodong = itemView.findViewById(R.id.willstartstate_huodong);
        playingstate_huodong = itemView.findViewById(R.id.playingstate_huodong);
        overstate_huodong = itemView.findViewById(R.id.overstate_huodong);
        name_huodong = itemView.findViewById(R.id.name_huodong);
    }


    /**
     * 展示数据
     */
    public void setData(HuodongListItem huodongListItem, Context mContext) {
        // The cover load starts before ViewUtils.setViewRate sizes the image view to a 16:9 ratio.
        GlideUtils.loadImage(img_huodong, huodongListItem.getPictureUrl());
        //强制视图按照16:9展示
        ViewUtils.setViewRate(img_huodong,16,9);
        String activityTime = huodongListItem.getActivityTime();
        // The time follows a fixed label; string concatenation would show a null activityTime as
        // the text "null".
        date_huodong.setText("活动时间："+activityTime);
        name_huodong.setText(StringUtils.getTitle(huodongListItem.getActivityName(),huodongListItem.getHlTitle()));
        //展示用户在活动中的审核状态
        signup_huodong.setVisibility(View.VISIBLE);
        int userstate = huodongListItem.getCheckStatus();
        if (userstate == 0) {//待审核
            signup_huodong.setBackgroundResource(R.mipmap.huodong_checking);
        } else if (1 == userstate) {//已通过
            signup_huodong.setBackgroundResource(R.mipmap.huodong_passed);
        } else if (2 == userstate) {//未通过
            signup_huodong.setBackgroundResource(R.mipmap.huodong_nopass);
        }
        //活动状态
        String stateStatus = huodongListItem.getStatus();
        // Status strings "1", "2" and "3" each show exactly one of the three state badges and hide
        // the other two. Calling equals on the literal makes a null status harmless, and a null or
        // unknown value leaves the badges as the previous bind set them.
        if ("1".equals(stateStatus)) {//未开始
            willstartstate_huodong.setVisibility(View.VISIBLE);
            playingstate_huodong.setVisibility(View.GONE);
            overstate_huodong.setVisibility(View.GONE);
        } else if ("2".equals(stateStatus)) {//进行中
            willstartstate_huodong.setVisibility(View.GONE);
            playingstate_huodong.setVisibility(View.VISIBLE);
            overstate_huodong.setVisibility(View.GONE);
        } else if ("3".equals(stateStatus)) {//已结束
            willstartstate_huodong.setVisibility(View.GONE);
            playingstate_huodong.setVisibility(View.GONE);
            overstate_huodong.setVisibility(View.VISIBLE);
        }
    }
}
