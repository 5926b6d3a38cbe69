/*
 * Binds a news row with the image on the right: title, shortened publish time, image and an
 * optional summary line. Whether the summary may appear is controlled by a flag set through
 * setUnShowInfo, which setData reads on each bind.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolderIamgeAtRight extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    private TextView title;// 标题

    @ViewInject(R.id.news_content)
    private TextView subtitle;// 内容提要

    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_image)
    private ImageView image;

    /**
     * When true, the summary is hidden and the title may use two lines. When false, the title is
     * single-line and the summary shows if text exists.
     */
    private boolean UNShowInfo = false;

    public NewsViewHolderIamgeAtRight(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
    public void setData(Context mContext, Content mContent) {
        title.setText(mContent.getTitle());
        publish_time.setText(Utils.cutDate(mContent.getPublishTime()));
        String url = mContent.getImgUrl();
        GlideUtils.loaderImage(mContext, url, image);
        // Both branches set the title's line mode, so a recycled holder takes the mode of the
        // current flag.
        if (UNShowInfo) {
            subtitle.setVisibility(View.GONE);
            title.setMaxLines(2);
        } else {
            title.setSingleLine(true);
            String info = getInfo(mContent);
            if (!TextUtils.isEmpty(info)) {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(info);
            } else {
                subtitle.setVisibility(View.GONE);
            }
        }

        // Long titles end with an ellipsis in both the single-line and two-line modes.
        title.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 获取信息
     */
    private String getInfo(Content mContent) {
        String info;
        if (!TextUtils.isEmpty(mContent.getDescription())) {
            info = mContent.getDescription();
        } else if (!TextUtils.isEmpty(mContent.getSummary())) {
            info = mContent.getSummary();
        } else {
            info = "";
        }
        return info;
    }

    /**
     * Must be called before setData to affect the next bind.
     */
    public void setUnShowInfo(boolean unShowInfo) {
        UNShowInfo = unShowInfo;
    }
}
