/*
 * Binds one live-stream list row: a Content item's title, start time, participant count and cover
 * image fill the injected views, then exactly one of three state labels is shown. Views are
 * injected by xUtils in the constructor, so setData only works after construction. The imageLoader
 * and options come through ImageLoaderInterface.
 */
package com.zc.hubei_news.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EcViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;

    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;

    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;

    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;

    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;

    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;

    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;


    public EcViewListHolder(View itemView) {
        super(itemView);
        x.view().inject(this,itemView);
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        tvStartTiem.setText(content.getStartTime());
        // The count is concatenated with the suffix "人参与", so a count of 12 shows as "12人参与".
        tvAvtiveNum.setText(content.getPartCount() + "人参与");
        imageLoader.displayImage(content.getImgUrl(), ivImage, options);

        //  显示不同状态
        if(content.iSLiveNotStart()){ //  未开始

            // The three checks are tried in order. If none holds, the state labels keep whatever
            // visibility an earlier bound item left on this recycled row.
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);

        }else if(content.iSLivePlay()){ //  直播中

            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);

        }else if(content.iSLiveComplete()){ //  直播结束

            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }

    }
}
