/*
 * Fills a vote card with an image, a title and a start~end time line, taking the data from either
 * a Vote or a Content.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述：首页-投票显示
 */
public class HomeVoteWidNormalItemViewHolde extends RecyclerView.ViewHolder {

    @ViewInject(R.id.vote_title)
    private TextView title;                  //标题

    @ViewInject(R.id.vote_time)
    private TextView vote_time;
    @ViewInject(R.id.vote_image)
    private RatioImageView image;

    public HomeVoteWidNormalItemViewHolde(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Expects a non-null vote. The time line joins the start and end values with a tilde, so start
     * "A" and end "B" give "A~B".
     */
    public void setData(Vote vote, Context context) {
        GlideUtils.loaderImage(context, vote.getImage(), image);
        title.setText(vote.getTitle());
        vote_time.setText(vote.getStartTime() + "~" + vote.getEndTime());
    }

    /**
     * Fills the same card from a feed Content using its large image URL. Content must be non-null,
     * and the time line uses the same start~end form.
     */
    public void setContentHome(Content content, Context context) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        vote_time.setText(content.getStartTime() + "~" + content.getEndTime());
    }


}
