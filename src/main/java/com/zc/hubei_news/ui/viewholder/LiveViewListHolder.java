/*
 * Binds one live item of a list: title, start time, participant count, cover image and one of
 * three status labels.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播列表item配置holder
 */
public class LiveViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;
    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;
    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;
    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;
    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;


    public LiveViewListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * @param content 直播内容
     *                <p>
     *                content.iSLiveNotStart()直播未开始
     *                content.iSLivePlay()直播中
     *                content.iSLiveComplete()直播已结束
     */
    public void setData(Content content, Context context) {
        tvTitle.setText(content.getTitle());//直播标题
        tvStartTiem.setText(content.getStartTime());//直播时间
        // The count gets the suffix "人参与", so a count of 25 shows "25人参与".
        tvAvtiveNum.setText(content.getPartCount() + "人参与");//直播人数
        // The cover comes from getImgUrl and is then kept at a 16:9 ratio.
        GlideUtils.loaderImage(context, content.getImgUrl(), ivImage);//图片
        ViewUtils.setViewRate(ivImage, 16, 9);
        // The first matching check wins and shows only its own label, hiding the other two. If
        // none of the three holds, the labels keep the visibility left by the item this holder
        // showed before.
        if (content.iSLiveNotStart()) {
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);
        } else if (content.iSLivePlay()) {
            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        } else if (content.iSLiveComplete()) {
            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }
    }

}
