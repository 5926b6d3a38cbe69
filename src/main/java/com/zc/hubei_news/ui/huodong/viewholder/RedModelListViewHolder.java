/*
 * Binds one activity entry to a row in the red-themed list: cover image, date range, name,
 * address, a share icon and a status badge. Its fields are filled by xUtils annotation injection
 * rather than findViewById. setData runs on every bind and maps the status code to a label and a
 * badge image.
 */
package com.zc.hubei_news.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RedModelListViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.date_huodong)
    TextView date_huodong;
    @ViewInject(R.id.name_huodong)
    TextView name_huodong;
    @ViewInject(R.id.address_huodong)
    private TextView address_huodong;
    @ViewInject(R.id.signup_huodong)
    private TextView signup_huodong;
    @ViewInject(R.id.huodong_img)
    ImageView img_huodong;
    @ViewInject(R.id.share_huodong)
    private ImageView share_huodong;

    public RedModelListViewHolder(@NonNull View itemView) {
        super(itemView);
        // Fills every @ViewInject field from itemView. setData relies on this having run, or its
        // fields would still be null.
        x.view().inject(this, itemView);
    }
    public void setData(HuodongListItem mDatas,Context context){
        GlideUtils.loaderImage(context,mDatas.getPictureUrl(), img_huodong);
        // Passes a 16 by 9 ratio for the cover image, applied on every bind right after the image
        // load starts.
        ViewUtils.setViewRate(img_huodong, 16, 9);
        // The share icon's resource id is looked up by this name through the context, not
        // referenced as a fixed R constant.
        share_huodong.setImageResource(ViewUtils.getThemeImgResId(context, "activity_rm_list_right_share"));
        String startTime = Utils.getTimeMM(mDatas.getStartTime());
        String endTime = Utils.getTimeMM(mDatas.getEndTime());
        date_huodong.setText(startTime +"至"+ endTime);
        name_huodong.setText(mDatas.getActivityName());
        address_huodong.setText(mDatas.getAddress());
        // Same status mapping as the other list row, with this layout's own badge images. Unknown
        // or null status leaves the previous label and background in place.
        String status = mDatas.getStatus();
        if ("1".equals(status)) {
            signup_huodong.setText("即开始");
            signup_huodong.setBackgroundResource(R.mipmap.activity_rm_list_top_willstart);
        } else if ("2".equals(status)) {
            signup_huodong.setText("进行中");
            signup_huodong.setBackgroundResource(R.mipmap.activity_rm_list_top_going);
        } else if ("3".equals(status)) {
            signup_huodong.setText("已结束");
            signup_huodong.setBackgroundResource(R.mipmap.activity_rm_list_top_over);
        }
    }
}
