/*
 * Binds a news-list row with a title, metadata and up to three pictures, keeping the sizes set by
 * the layout instead of computing them. setContent fills the text views, then picks the longer of
 * the plain picture URL list and the Image list, with ties going to the URL list. It hands that
 * list to usePictureUrls or useImages, or hides the picture row when both are empty. It then shows
 * either the regular tag and source or, for channel items, the channel name and avatar.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ThreePicViewHolder extends BaseAudioPlayViewHolder {


    @ViewInject(R.id.tv_title)
    private TextView title;

    @ViewInject(R.id.tv_source)
    private TextView sourceTV;

    @ViewInject(R.id.image1)
    private ImageView image1;

    @ViewInject(R.id.tv_view_count)
    private TextView tvViewCount;

    @ViewInject(R.id.image2)
    private ImageView image2;

    @ViewInject(R.id.image3)
    private ImageView image3;

    @ViewInject(R.id.tv_command)
    private TextView commandTV;

    @ViewInject(R.id.tv_imags_num)
    private TextView imags_numTV;
    @ViewInject(R.id.tv_day)
    private TextView timeTV;

    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    @ViewInject(R.id.layout_tag_retui)
    private View tagLayoutRetui;

    @ViewInject(R.id.self_media_avatar)
    public CircleImageView selfMediaAvatar;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    /**
     * Container for the three pictures; it is hidden as a whole when there are none.
     */
    @ViewInject(R.id.img_layout)
    private LinearLayout imageLinearLayout;


    public ThreePicViewHolder(View itemView) {
        super(itemView);
        // Fills every annotated field from itemView; the fields are null before this, so it must
        // precede the title-spacing call.
        org.xutils.x.view().inject(this, itemView);
        ViewUtils.ShowTitleSpacing(title);
    }

    /**
     * context is used for loading pictures and for graying the tag name's text color.
     */
    public void setContent(final Content content, final Context context) {

        ViewUtils.ShowViewAmount(content, tvViewCount);

        ViewUtils.ShowTitle(content, title);
        ViewUtils.listAreadyRed(content, title);
        ViewUtils.showTagName(content, tvTagName);
        GrayUitls.setTextColorGray(tvTagName, context);
        int imgCount = content.getImgCount();
        imags_numTV.setVisibility(imgCount == 0 ? View.GONE : View.VISIBLE);
        // A count of 3 shows "3张"; the text is still set when a zero count hides the view.
        imags_numTV.setText(imgCount + "张");
        content.getContentType();
        List<String> pictureUrls = content.getPictureUrls();
        List<Image> images = content.getImages();
        // A null list counts as size 0, so the two sources can be compared by size.
        int pSize = pictureUrls == null ? 0 : pictureUrls.size();
        int iSize = images == null ? 0 : images.size();
        // The larger list wins and ties go to pictureUrls: 1 URL against 2 Images chooses
        // useImages, 2 against 2 chooses usePictureUrls. Either branch is only reached with at
        // least one entry.
        if (pSize == 0 && iSize == 0) {
            hideAllImage();
        } else if (pSize >= iSize) {
            usePictureUrls(context, pictureUrls);
        } else {
            useImages(context, images);
        }
        ViewUtils.ShowTime(content, timeTV);
        ViewUtils.ShowCommentAmount(content, commandTV);
        setAudioContent(content, audioPlayIV);

        Content.FrechannelJSONBean frechannelJSON = content.getFrechannelJSON();
        // A missing channel or a channel id of 0 means an ordinary item: tag and source come from
        // content and the avatar is hidden.
        if (frechannelJSON == null || frechannelJSON.getFreChannelId() == 0) {
            tagTV.setVisibility(View.VISIBLE);
            ViewUtils.showTAG(content, tagTV);
            ViewUtils.showTAG(content, tagLayoutRetui);
            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(content, sourceTV);

        } else {
            // Channel items show the channel name as the source, load and gray a circular avatar,
            // and hide both tag views. Each branch sets the avatar's and tagTV's visibility, so
            // rebinding switches cleanly.
            selfMediaAvatar.setVisibility(View.VISIBLE);
            sourceTV.setText(frechannelJSON.getName());
            String lconImagePath = frechannelJSON.getLconImagePath();
            // This is the imported tjbase GlideUtils; the pictures below use this app's
            // GlideUtils, written out in full.
            GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar, lconImagePath);
            GrayUitls.setGray(selfMediaAvatar);
            tagTV.setVisibility(View.GONE);
            tagLayoutRetui.setVisibility(View.GONE);
        }



    }

    /**
     * Used when both sources are empty; each picture is hidden along with the container.
     */
    private void hideAllImage() {
        imageLinearLayout.setVisibility(View.GONE);
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
    }

    /**
     * The final else covers every size above two, shows the first three URLs and ignores the rest.
     * setContent only calls this when the list has an entry, and the first two branches take sizes
     * one and two.
     */
    private void usePictureUrls(Context context, List<String> pictureUrls) {
        if (pictureUrls.size() == 1) {
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        } else if (pictureUrls.size() == 2) {
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
            image2.setVisibility(View.VISIBLE);
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
            image3.setVisibility(View.GONE);
        } else {
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);

            image2.setVisibility(View.VISIBLE);
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);

            image3.setVisibility(View.VISIBLE);
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, pictureUrls.get(2), image3);
        }
    }

    /**
     * Same slot logic as usePictureUrls, with each slot choosing between an Image's two URLs.
     */
    private void useImages(Context context, List<Image> images) {
        if (images.size() == 1) {
            String imgUrl1 = images.get(0).getImgUrl();
            String imgUrlBig = images.get(0).getImgUrlBig();
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            // The regular imgUrl is preferred; imgUrlBig is used only when StringUtil.isEmpty
            // reports the regular one empty.
            String s = StringUtil.isEmpty(imgUrl1) ? imgUrlBig : imgUrl1;
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, s, image1);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        } else if (images.size() == 2) {


            String imgUrl1 = images.get(0).getImgUrl();
            String imgUrlBig1 = images.get(0).getImgUrlBig();
            String imgUrl2 = images.get(1).getImgUrl();
            String imgUrlBig2 = images.get(1).getImgUrlBig();
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            String s1 = StringUtil.isEmpty(imgUrl1) ? imgUrlBig1 : imgUrl1;
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, s1, image1);
            image2.setVisibility(View.VISIBLE);
            String s2 = StringUtil.isEmpty(imgUrl2) ? imgUrlBig2 : imgUrl2;
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, s2, image2);
            image3.setVisibility(View.GONE);
        } else {

            String imgUrl1 = images.get(0).getImgUrl();
            String imgUrlBig1 = images.get(0).getImgUrlBig();
            String imgUrl2 = images.get(1).getImgUrl();
            String imgUrlBig2 = images.get(1).getImgUrlBig();
            String imgUrl3 = images.get(2).getImgUrl();
            String imgUrlBig3 = images.get(2).getImgUrlBig();
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            String s1 = StringUtil.isEmpty(imgUrl1) ? imgUrlBig1 : imgUrl1;
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, s1, image1);

            image2.setVisibility(View.VISIBLE);
            String s2 = StringUtil.isEmpty(imgUrl2) ? imgUrlBig2 : imgUrl2;
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, s2, image2);

            image3.setVisibility(View.VISIBLE);
            String s3 = StringUtil.isEmpty(imgUrl3) ? imgUrlBig3 : imgUrl3;
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, s3, image3);
        }
    }
}
