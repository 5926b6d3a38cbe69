/*
 * Fills a text-only news row that can also show an audio control and a self-media channel
 * identity. setContent sets the title, tag name, source, time and view count through ViewUtils. It
 * hides the comment count for content type 8 and passes the audio view to the inherited
 * setAudioContent. A final step checks the content's channel object. When that channel has a
 * nonzero id, it replaces the source text with the channel name, shows the channel avatar and
 * hides the tag. Several GrayUitls calls are applied to the tag name, the audio view and the
 * avatar.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NoPicViewHolder extends BaseAudioPlayViewHolder {
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;
    @ViewInject(R.id.self_media_avatar)
    public CircleImageView selfMediaAvatar;
    @ViewInject(R.id.tv_no_pic_count_view)
    TextView noPicViewAcountTV;

    @ViewInject(R.id.layout_tag_retui)
    private View tagLayoutRetui;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;


    /**
     * The views must be injected before ShowTitleSpacing, which needs noPicTitleTV to be non-null.
     */
    public NoPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this,itemView);
        ViewUtils.ShowTitleSpacing(noPicTitleTV);
    }

    public void setContent(Content content, Context context){
        String imageUrl=content.getImgUrl(0);
        String title=content.getTitle();
        String date=content.getPublishTime();
        ViewUtils.ShowTitle(content,noPicTitleTV);
        ViewUtils.listAreadyRed(content,noPicTitleTV);
        //关联标签

        ViewUtils.showTagName(content,tvTagName);
        GrayUitls.setTextColorGray(tvTagName,context);

        //语音
        GrayUitls.setViewGray(audioPlayIV, context);
        ViewUtils.ShowSource(content,noPicSourceTV);
        ViewUtils.ShowTime(content,noPicDayTV);
        ViewUtils.ShowViewAmount(content,noPicViewAcountTV);

        // Type 8 hides the comment count and every other type shows it, so a type 1 item shows its
        // count and a type 8 item shows nothing there.
        if(content.getContentType()!=8){
            noPicCommentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content,noPicCommentAcountTV);
        }else{
            noPicCommentAcountTV.setVisibility(View.GONE);
        }
        ViewUtils.showTAG(content,no_pictagTV);
        // The same showTAG helper is run on both the tag text view and the separate tag layout.
        ViewUtils.showTAG(content,tagLayoutRetui);
        //语音
        setAudioContent(content, audioPlayIV);

        Content.FrechannelJSONBean frechannelJSONBean = content.getFrechannelJSON();
        // Both a missing channel object and a channel id of 0 go to the else branch. This block
        // runs after ShowSource and showTAG, so its results win. A self-media row ends with the
        // channel name as its source and a hidden tag.
        if (frechannelJSONBean != null && frechannelJSONBean.getFreChannelId() != 0) {
            selfMediaAvatar.setVisibility(View.VISIBLE);
            noPicSourceTV.setText(frechannelJSONBean.getName());
            String frechannelJSONBeanImage = frechannelJSONBean.getLconImagePath();
            GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar, frechannelJSONBeanImage);
            GrayUitls.setGray(selfMediaAvatar);
            no_pictagTV.setVisibility(View.GONE);
        } else {
            // The tag and source are set again here because a recycled holder may still show the
            // avatar and hidden tag from a self-media item.
            no_pictagTV.setVisibility(View.VISIBLE);
            ViewUtils.showTAG(content, no_pictagTV);

            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(content, noPicSourceTV);
        }
    }
}
