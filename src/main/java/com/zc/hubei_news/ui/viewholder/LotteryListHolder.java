/*
 * Binds one prize-draw entry of a list: its title, the span from start to end date, and its small
 * image, loaded as a GIF or still image.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.bean.Lottery;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class  LotteryListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.mylottery_image)
    public ImageView image;
    @ViewInject(R.id.mylottery_tv_title)
    public TextView tvTitle;
    @ViewInject(R.id.mylottery_tv_time)
    public TextView tvtime;
    public LotteryListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Lottery lottery, Context context) {
        tvTitle.setText(lottery.getTitle());
        // Start and end date are joined by "至", so a start of "A" and an end of "B" show "A至B".
        tvtime.setText(String.format("%s至%s", lottery.getStartDate(), lottery.getEndDate()));
        GlideUtils.loaderGifORImage(context,lottery.getSmallResourceUrl(),image);
    }
}
