/*
 * Binds a news Content to a list row: title, optional photo, time, view and comment counts, and an
 * optional audio control. The row also shows either a self-media channel's avatar and name, or the
 * content's own tags and source. The short setContent form delegates to the long one with the
 * photo not forced, comments shown and audio shown. GrayUitls graying is applied to the tag name
 * and the channel avatar, and setInSpecialEntryTwo restyles the title for a two-line layout.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SinglePicViewHolder extends BaseAudioPlayViewHolder {

    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.layout_tag_retui)
    private View tagLayoutRetui;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_count_view)
    TextView viewCountTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.lav_audio_play)
    LottieAnimationView audioPlayLAV;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    @ViewInject(R.id.self_media_avatar)
    public CircleImageView selfMediaAvatar;

    /**
     * Injection must run before ShowTitleSpacing, because that call uses titleTV.
     */
    public SinglePicViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
        ViewUtils.ShowTitleSpacing(titleTV);
    }

    public void setContent(Content mContent, Context context) {
        setContent(mContent, context, false, true, true);
    }

    public void setContent(Content mContent, Context context, boolean isForcePhoto, boolean mIsShowComment, boolean isShowAudio) {
        String imgUrl = mContent.getImgUrl();
        String title = mContent.getTitle();
        String publishTime = mContent.getPublishTime();
        int commentCount = mContent.getCommentCount();

        ViewUtils.showTagName(mContent, tvTagName);
        GrayUitls.setTextColorGray(tvTagName, context);

        // With isForcePhoto the photo area shows even when the image URL is empty; otherwise it
        // shows only for a non-empty URL. The image load below runs in both cases.
        if (isForcePhoto) {
            layout_photo.setVisibility(View.VISIBLE);
        } else {
            layout_photo.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        }

        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        ViewUtils.ShowTitle(mContent, titleTV);
        ViewUtils.listAreadyRed(mContent, titleTV);
        ViewUtils.ShowTime(mContent, dayTV);
        ViewUtils.ShowViewAmount(mContent, viewCountTV);
        int type = mContent.getContentType();

        //类型为8且不显示评论时隐藏评论数，默认显示评论
        if (!mIsShowComment && type == 8) {
            commentAcountTV.setVisibility(View.GONE);
        } else {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(mContent, commentAcountTV);
        }

        // setAudioContent is inherited from BaseAudioPlayViewHolder; when audio is not wanted, the
        // control is only hidden.
        if (isShowAudio) {
            setAudioContent(mContent, audioPlayIV);
        } else {
            audioPlayIV.setVisibility(View.GONE);
        }



        Content.FrechannelJSONBean frechannelJSON = mContent.getFrechannelJSON();
        // A channel counts only when its JSON is present and its id is non-zero. In that case its
        // name replaces the source text and both tag views are hidden. Otherwise tags and source
        // come from the content itself and the avatar is hidden.
        if (frechannelJSON != null && frechannelJSON.getFreChannelId() != 0) {
            selfMediaAvatar.setVisibility(View.VISIBLE);
            sourceTV.setText(frechannelJSON.getName());
            String lconImagePath = frechannelJSON.getLconImagePath();
            com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar, lconImagePath);
            GrayUitls.setGray(selfMediaAvatar);

            tagTV.setVisibility(View.GONE);
            tagLayoutRetui.setVisibility(View.GONE);
        } else {
            tagTV.setVisibility(View.VISIBLE);
            ViewUtils.showTAG(mContent, tagTV);
            ViewUtils.showTAG(mContent, tagLayoutRetui);

            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(mContent, sourceTV);
        }


    }


    //标题限制为两行并改变字号
    public void setInSpecialEntryTwo() {
        titleTV.setMaxLines(2);
        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        float titleSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.sp_16);
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleTV.requestLayout();
    }

}
