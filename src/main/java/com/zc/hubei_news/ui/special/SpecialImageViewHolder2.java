/*
 * Fills one photo-style row from a Content item: a title that StringUtils builds from the plain
 * and Hl titles, the comment count, the shortened publish date, the large image and a tag. Fields
 * are injected once in the constructor, and each setData call overwrites every view, so recycled
 * rows show no stale data.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialImageViewHolder2 extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;
    @ViewInject(R.id.iv_photo)
    private RatioImageView image;
    @ViewInject(R.id.tv_day)
    private TextView tv_item_time;
    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    public SpecialImageViewHolder2(View itemView) {
        super(itemView);
        // Injection must happen before setData, since the annotated fields are null until then.
        x.view().inject(this,itemView);
    }

    public void setData(Content content, String specialStyle, Context context ){
        tv_item_title.setText(StringUtils.getTitle(content.getTitle(), content.getHlTitle()));
        // Scales the title to the standard font size after its text is set.
        FontScaleUtil.setFontScaleStandardSize(tv_item_title);
        // A count of zero shows only the comment label, while a positive count is prefixed, e.g.
        // 12 gives "12评论"; a negative count leaves the previous text.
        if (content.getCommentCount() == 0) {
            commentAcountTV.setText("评论");
        } else if (content.getCommentCount() > 0) {
            commentAcountTV.setText(content.getCommentCount() + "评论");
        }
        tv_item_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrlBig(),image );
        // ViewUtils then decides the final display of the comment count, after the text set above.
        ViewUtils.commentAcountShow(content.getCommentCount(),commentAcountTV);
        ViewUtils.showTAG(content,tagTV);
    }
}
