/*
 * Binds a self-media list row that shows a title, up to three thumbnails, publish time, source and
 * an audio-play control from a ContentBeanNewsThreePic. convert copies the bean's identity fields
 * into a new Content on each bind. That Content feeds ViewUtils for the title's read state, time
 * and comment amount, and it is also handed to the holder's audio control and stored as the row's
 * tag. Thumbnails come from picList when it has at least three entries, or else from pictureUrls;
 * in every other case the strip is hidden. A row click reports to the optional BP listener, then
 * opens the content and marks the title read.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayBinding;
import com.zc.hubei_news.base.BaseAudioPlayBindingViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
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
 * desc   : 自媒体三图
 */
public class MediaNewsThreePicBinder extends BaseAudioPlayBinding<ContentBeanNewsThreePic> {

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    /**
     * Optional; when set, each row click is reported to it before the content is opened.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setVideoHelper(GSYVideoHelper videoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = videoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_three_pic;
    }

    /**
     * Every piece of text and visibility is set on each call, so a recycled row shows only the
     * current bean's state.
     */
    @Override
    public void convert(BaseAudioPlayBindingViewHolder holder, final ContentBeanNewsThreePic data) {

        CircleImageView avatarView = holder.getView(R.id.self_media_avatar);
        ImageView image1View = holder.getView(R.id.image1);
        ImageView image2View = holder.getView(R.id.image2);
        ImageView image3View = holder.getView(R.id.image3);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView timeView = holder.getView(R.id.tv_day);
        TextView sourceView = holder.getView(R.id.tv_source);
        TextView commentView = holder.getView(R.id.tv_command);
        TextView stickView = holder.getView(R.id.tv_tag);
        TextView imageNumTV = holder.getView(R.id.tv_imags_num);
        LinearLayout imgLayout = holder.getView(R.id.img_layout);
        // With null data nothing is bound, and the views keep whatever they held before.
        if (data != null) {
            // Built on each bind; the click handler reads it back from the item tag rather than
            // from the bean.
            final Content contentBase = new Content();
            contentBase.setId(data.getId());
            contentBase.setContentId(data.getContentId());
            contentBase.setContentType(data.getContentType());
            contentBase.setPublishTime(data.getPublishTimeStr());
            // Every row bound here carries the MEDIA from-flag, whatever the bean's own source.
            contentBase.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            contentBase.setSource(data.getSource());
            contentBase.setTitle(data.getTitle());
            //标题
            titleView.setText(StringUtils.getTitle(data.getTitle(), data.getHlTitle()));
            // Applies the read state for this Content to the title text just set, so it must
            // follow setText.
            ViewUtils.titleAreadyRead(contentBase, titleView);
            //如果是后台配置的图集，底部需要显示图片张数
            imageNumTV.setText(data.getPicTotal() + "张");
            if (data.getContentType() == 6) {
                imageNumTV.setVisibility(View.VISIBLE);
            } else {
                imageNumTV.setVisibility(View.GONE);
            }
            List<ContentBean.PicListBean> picLists = data.getPicList();
            // picList takes priority; for example, a picList of four entries shows its first three
            // and ignores any extra entries.
            if (picLists != null && picLists.size() >= 3) {
                imgLayout.setVisibility(View.VISIBLE);
                // Each slot's container is hidden on its own when its URL is empty, so a row can
                // show one, two or three images while Glide is still called for all three.
                holder.getView(R.id.pic_layout1).setVisibility(TextUtils.isEmpty(picLists.get(0).getUrl()) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), picLists.get(0).getUrl(), image1View);
                holder.getView(R.id.pic_layout2).setVisibility(TextUtils.isEmpty(picLists.get(1).getUrl()) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), picLists.get(1).getUrl(), image2View);
                holder.getView(R.id.pic_layout3).setVisibility(TextUtils.isEmpty(picLists.get(2).getUrl()) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), picLists.get(2).getUrl(), image3View);
            } else if ((picLists != null && picLists.size() != 0) || data.getPictureUrls() == null || data.getPictureUrls().size() < 3) {
                imgLayout.setVisibility(View.GONE);
            } else {
                // Reached when picList is null or empty and pictureUrls has at least three entries.
                // Indices 0 to 2 of pictureUrls are read.
                List<String> photoLists = data.getPictureUrls();
                imgLayout.setVisibility(View.VISIBLE);
                holder.getView(R.id.pic_layout1).setVisibility(TextUtils.isEmpty(photoLists.get(0)) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), photoLists.get(0), image1View);
                holder.getView(R.id.pic_layout2).setVisibility(TextUtils.isEmpty(photoLists.get(1)) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), photoLists.get(1), image2View);
                holder.getView(R.id.pic_layout3).setVisibility(TextUtils.isEmpty(photoLists.get(2)) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), photoLists.get(2), image3View);
            }
            // Read here but used only in the non-channel branch below.
            String source = data.getSource();
            //时间
            ViewUtils.ShowTime(contentBase, timeView);
            //评论称数
            ViewUtils.ShowCommentAmount(contentBase, commentView);
            // Hidden right after the amount is written, so no comment count appears in this row.
            commentView.setVisibility(View.GONE);
            // Ties the audio-play control to the same Content that the click handler opens.
            holder.setAudioContent(contentBase, holder.getView(R.id.tv_audio_play));
            // The tag is replaced on every bind, so the listener always opens the bean currently
            // bound to this row.
            holder.itemView.setTag(contentBase);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Content content = (Content) view.getTag();
                    if(onBPItemClickListener != null){
                        Map<String, Object> extMap = new HashMap<>();
                        // Every row reports an author id of 0 and an empty author name.
                        extMap.put("authorId", 0);
                        extMap.put("authorName", "");
                        onBPItemClickListener.onBPItemClick(content.getRealId(), content.getTitle(), content.getContentId(), content.getContentType(), extMap);
                    }
                    // The content is opened first, and only then is the title marked as read
                    // through the captured contentBase and titleView.
                    OpenHandler.openContent(getContext(), content);
                    ViewUtils.listAreadyRed(contentBase, titleView);
                }
            });

            // A channel owner is recognised only by a non-null JSON bean with a non-zero channel
            // id; a zero id falls through to the plain source.
            ContentBean.FrechannelJSONBean freJsonBean = data.getFrechannelJSON();
            // 频道主
            if (freJsonBean != null && freJsonBean.getFreChannelId() != 0) {
                avatarView.setVisibility(View.VISIBLE);
                com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(avatarView, freJsonBean.getLconImagePath());
                GrayUitls.setGray(avatarView);
                String name = freJsonBean.getName();
                sourceView.setText(name);
                // An empty channel name hides the source view, while the avatar stays visible.
                sourceView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
                stickView.setVisibility(View.GONE);
            } else {
                // Plain rows show the bean's source, hide the avatar and let ViewUtils decide the
                // stick tag's content.
                sourceView.setText(source);
                sourceView.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
                avatarView.setVisibility(View.GONE);
                stickView.setVisibility(View.VISIBLE);
                ViewUtils.showStickStatus(data.getStickStatus(), stickView);
            }
        }
    }

    /**
     * Returns this so the setter can be chained onto construction.
     */
    public MediaNewsThreePicBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
        return this;
    }
}
