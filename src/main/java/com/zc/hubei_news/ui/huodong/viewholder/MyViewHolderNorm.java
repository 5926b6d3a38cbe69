/*
 * Binds one activity entry (HuodongListItem) to a list row: cover image, date range, name,
 * description, participant count and a status badge. The constructor looks the views up once by
 * id, and setData is called on every bind, overwriting whatever the recycled row showed before.
 */
package com.zc.hubei_news.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.view.RatioImageView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.tj.huodong.bean.HuodongListItem;

public class MyViewHolderNorm extends RecyclerView.ViewHolder {
    public TextView date_huodong;
    public RatioImageView img_huodong;
    public TextView name_huodong;
    public TextView info_huodong;
    public TextView tv_share;
    public TextView tv_add_num;
    public TextView tvState;
    public MyViewHolderNorm(@NonNull View itemView) {
        super(itemView);
        img_huodong = (RatioImageView) itemView.findViewById(R.id.img_huodong);
        tvState = (TextView) itemView.findViewById(R.id.tv_huodong_state);
        name_huodong = (TextView) itemView.findViewById(R.id.name_huodong);
        info_huodong = (TextView) itemView.findViewById(R.id.info_huodong);
        tv_share = (TextView) itemView.findViewById(R.id.tv_share_activity);
        tv_add_num = (TextView) itemView.findViewById(R.id.tv_add_num);
        date_huodong = (TextView) itemView.findViewById(R.id.date_huodong);

    }
    public void setData(HuodongListItem mDatas,Context context){

        GlideUtils.loadImage(img_huodong,mDatas.getPictureUrl());
        String startTime = Utils.getTimeMM(mDatas.getStartTime());
        String endTime = Utils.getTimeMM(mDatas.getEndTime());
        // The start and end times are each formatted by Utils.getTimeMM and then joined with "至"
        // into a single range string.
        date_huodong.setText(startTime +"至"+ endTime);
        name_huodong.setText(mDatas.getActivityName());
        info_huodong.setText(mDatas.getDescription());
        // Appending "" makes the value a String, so setText takes it as text; a bare int passed to
        // setText would be read as a string resource id.
        tv_add_num.setText(mDatas.getParticipantsNumber()+"");
        // Status "1", "2" and "3" each set both the label and its badge image. Any other value,
        // null included, changes neither, so the badge keeps what the view last showed.
        String status = mDatas.getStatus();
        if ("1".equals(status)) {
            tvState.setText("即开始");
            tvState.setBackgroundResource(R.mipmap.home_column_image_right_label_icon_2_jy);
        } else if ("2".equals(status)) {
            tvState.setText("进行中");
            tvState.setBackgroundResource(R.mipmap.home_column_image_right_label_icon_1_jy);
        } else if ("3".equals(status)) {
            tvState.setText("已结束");
            tvState.setBackgroundResource(R.mipmap.home_column_image_right_label_icon_3_jy);
        }
    }
}
