/*
 * Binds a large-picture news item: tag name with gray text color, title with read-state styling,
 * source, view count, time, big image, comment count, tags, and an audio play control. The picture
 * container and image are shown only when a big image URL exists. The comment count is hidden for
 * content type 8 and shown otherwise. Audio binding is delegated to the BaseAudioPlayViewHolder
 * parent through setAudioContent, with the play view found here, and it runs last.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @description:大图样式
 */

public class BigPicViewHolder extends BaseAudioPlayViewHolder {

    /**
     * Views are injected by id in the constructor; each field's comment names what it displays.
     */
    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;//列表标题

    @ViewInject(R.id.tv_source)
    private TextView tv_source;//来源

    @ViewInject(R.id.tv_day)
    private TextView tv_time;//时间

    @ViewInject(R.id.iv_photo)
    private ImageView image;//图片
    @ViewInject(R.id.pic_layout)
    private RoundedCornerLayout pic_layout;

    @ViewInject(R.id.tv_count_view)
    private TextView viewAcountTV;//观看数

    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;//评论数

    /**
     * 标签所需变量
     */
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;//内容标题右下角标签
    /**
     * A second tag view with a background; it receives the same tag data as tagTV.
     */
    @ViewInject(R.id.layout_tag_retui)
    private View tagLayoutRetui;//左侧有背景色标签布局

    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    /**
     * Title spacing is applied once at construction rather than per bind, because it depends only
     * on the view and not on the content.
     */
    public BigPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        ViewUtils.ShowTitleSpacing(tv_item_title);
    }

    /**
     * ShowTitle runs before listAreadyRed, so the read-state styling applies to the text just set.
     */
    public void setContent(Content content, Context context) {

        ViewUtils.showTagName(content, tvTagName);
        GrayUitls.setTextColorGray(tvTagName, context);
        //标题
        ViewUtils.ShowTitle(content, tv_item_title);
        ViewUtils.listAreadyRed(content, tv_item_title);
        //来源
        ViewUtils.ShowSource(content, tv_source);
        //观看数
        ViewUtils.ShowViewAmount(content, viewAcountTV);
        //时间
        ViewUtils.ShowTime(content, tv_time);

        String imgUrlBig = content.getImgUrlBig();
        // Container and image are toggled together from the same URL check, so an entry without a
        // big image collapses its whole picture area.
        pic_layout.setVisibility(StringUtil.isEmpty(imgUrlBig) ? View.GONE : View.VISIBLE);
        image.setVisibility(StringUtil.isEmpty(imgUrlBig) ? View.GONE : View.VISIBLE);
        // The load call runs even when the image is hidden; only the big URL is used, never the
        // small one.
        GlideUtils.loaderImage(context, imgUrlBig, image);//只展示大图

        int contentType = content.getContentType();
        // Both branches set visibility explicitly, so a recycled holder that last showed type 8
        // gets its comment count back.
        if (contentType != 8) {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content,commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }

        /**
         * 标签内容
         */
        ViewUtils.showTAG(content, tagTV);
        ViewUtils.showTAG(content, tagLayoutRetui);

        // Called last, after all text and image binding, with the play view bound in this holder.
        setAudioContent(content, audioPlayIV);
    }
}
