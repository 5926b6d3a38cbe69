/*
 * Binds a gallery row in the recommendation list from a ContentBeanGallery: title, image count,
 * three thumbnails, publish time, and either a channel owner's avatar and name or the plain source
 * with its stick tag. Unlike the two audio binders, it extends QuickItemBinder and binds no audio
 * control. The three thumbnail URLs are resolved in a fixed priority order before any loading
 * starts. A Content built from the bean is stored as the row's tag for the click handler, which
 * reports to the optional BP listener, opens the content and marks the title read.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc  图集 推荐列表
 */
public class MediaRecommedListGalleryBinder extends QuickItemBinder<ContentBeanGallery> {

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    /**
     * Optional; when non-null, it is given each clicked row's ids, title and content type.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_photoset_item5;
    }

    /**
     * With null data nothing is bound, and the views keep their earlier content.
     */
    @Override
    public void convert(BaseViewHolder holder, ContentBeanGallery data) {

        CircleImageView avatarView = holder.getView(R.id.self_media_avatar);
        //如果是图集
        LinearLayout typeLayout1 = holder.getView(R.id.img_layout);
        ImageView image1View = holder.getView(R.id.image1);
        ImageView image2View = holder.getView(R.id.image2);
        ImageView image3View = holder.getView(R.id.image3);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView sourceView = holder.getView(R.id.tv_source);
        TextView dayView = holder.getView(R.id.tv_day);
        TextView commentView = holder.getView(R.id.tv_command);
        TextView stickView = holder.getView(R.id.tv_tag);
        TextView imageNumView = (TextView) holder.getView(R.id.tv_imags_num);
        if (data != null) {
            String title = StringUtils.getTitle(data.getTitle(), data.getHlTitle());
            titleView.setText(title);
            // Runs after setText so the standard-size scaling applies to the title shown.
            FontScaleUtil.setFontScaleStandardSize(titleView);
            // The count text is updated only when picList is non-null; a null picList leaves the
            // view's text untouched.
            if (data.getPicList() != null) {
                // Falls back from list size to picTotal to imgCount; for example, an empty picList
                // with picTotal 0 and imgCount 5 yields "5张".
                int imageNum = data.getPicList().size();
                if (imageNum == 0) {
                    imageNum = data.getPicTotal();
                }
                if (imageNum == 0) {
                    imageNum = data.getImgCount();
                }
                imageNumView.setText(imageNum + "张");
            }
            // The gray effect is set on all three image views before they are loaded.
            GrayUitls.setGray(image1View);
            GrayUitls.setGray(image2View);
            GrayUitls.setGray(image3View);
            String img1, img2, img3;
            // getImgUrl is the first source for all three slots.
            img1 = data.getImgUrl(0);
            img2 = data.getImgUrl(1);
            img3 = data.getImgUrl(2);
            // The fallbacks run only when the first slot is empty, so a non-empty img1 keeps img2
            // and img3 from getImgUrl even if those are empty.
            if (StringUtil.isEmpty(img1)) {
                List<ContentBean.ImgListBean> imgLists = data.getImgList();
                if (imgLists != null && imgLists.size() > 0) {
                    img1 = imgLists.get(0).getUrl();
                    // A short imgList overrides only the slots it covers; with two entries, img3
                    // keeps its getImgUrl value.
                    img2 = imgLists.size() > 1 ? imgLists.get(1).getUrl() : img2;
                    img3 = imgLists.size() > 2 ? imgLists.get(2).getUrl() : img3;
                    // Where an entry's url is empty, its bigUrl is used instead, but only for
                    // indices the list actually has.
                    if (StringUtil.isEmpty(img1)) {
                        img1 = imgLists.get(0).getBigUrl();
                    }
                    if (StringUtil.isEmpty(img2) && imgLists.size() > 1) {
                        img2 = imgLists.get(1).getBigUrl();
                    }
                    if (StringUtil.isEmpty(img3) && imgLists.size() > 2) {
                        img3 = imgLists.get(2).getBigUrl();
                    }
                } else if ((imgLists == null || imgLists.size() == 0) && data.getPictureUrls() != null && data.getPictureUrls().size() > 0) {
                    List<String> photoLists = data.getPictureUrls();
                    img1 = photoLists.get(0);
                    img2 = photoLists.size() > 1 ? photoLists.get(1) : img2;
                    img3 = photoLists.size() > 2 ? photoLists.get(2) : img3;
                }

            }
            // All three loads run even when a URL is still null or empty after the fallbacks.
            GlideUtils.loaderGifORImage(getContext(), img1, image1View);
            GlideUtils.loaderGifORImage(getContext(), img2, image2View);
            GlideUtils.loaderGifORImage(getContext(), img3, image3View);
            Content contentBase = new Content();
            contentBase.setTitle(data.getTitle());
            contentBase.setSubtitle(data.getSubtitle());
            contentBase.setId(data.getId());
            contentBase.setContentId(data.getContentId());
            contentBase.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            contentBase.setContentType(data.getContentType());
            contentBase.setPublishTime(data.getPublishTimeStr());
            contentBase.setSource(data.getSource());
            // The day text is the raw publish-time string, copied as is.
            dayView.setText(contentBase.getPublishTime());
            ViewUtils.titleAreadyRead(contentBase, titleView);
            ViewUtils.ShowCommentAmount(contentBase, commentView);
            // Hidden after the amount is written, so no comment count appears on gallery rows.
            commentView.setVisibility(View.GONE);
            // The tag is replaced on every bind, so the click handler always sees the current
            // row's Content.
            holder.itemView.setTag(contentBase);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Content content = (Content) view.getTag();
                    // The extra map carries author id 0 and an empty author name for every row.
                    if(onBPItemClickListener != null){
                        Map<String, Object> extMap = new HashMap<>();
                        extMap.put("authorId", 0);
                        extMap.put("authorName", "");
                        onBPItemClickListener.onBPItemClick(content.getRealId(), content.getTitle(), content.getContentId(), content.getContentType(), extMap);
                    }
                    // The content is opened before the title is marked read through the captured
                    // contentBase and titleView.
                    OpenHandler.openContent(getContext(), content);
                    ViewUtils.listAreadyRed(contentBase, titleView);
                }
            });
            ContentBean.FrechannelJSONBean freJsonBean = data.getFrechannelJSON();
            // Only a non-null bean with a non-zero channel id counts as a channel owner; otherwise
            // the plain source and stick tag are shown.
            if (freJsonBean != null && freJsonBean.getFreChannelId() != 0) {
                avatarView.setVisibility(View.VISIBLE);
                com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(avatarView, freJsonBean.getLconImagePath());
                GrayUitls.setGray(avatarView);
                String name = freJsonBean.getName();
                sourceView.setText(name);
                sourceView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
                stickView.setVisibility(View.GONE);
            } else {
                // The stick tag is made visible here, and its content is then left to ViewUtils.
                stickView.setVisibility(View.VISIBLE);
                String source = data.getSource();
                // An empty source hides the source view instead of showing blank text.
                sourceView.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
                sourceView.setText(source);
                avatarView.setVisibility(View.GONE);
                ViewUtils.showStickStatus(data.getStickStatus(), stickView);
            }
        }
    }

    /**
     * Returns this so the setter can be chained onto construction.
     */
    public MediaRecommedListGalleryBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
        return this;
    }
}
