/*
 * Binds a single-image (left picture, right text) recommendation row from a ContentBeanNews, with
 * title, one rounded thumbnail, time, source or channel owner, and an audio-play control. The
 * thumbnail URL comes from the small picture, or else from the first imgList entry. A Content
 * built from the bean drives the title's read state, time, source text and audio control, and it
 * is stored as the row's tag. A row click reports to the optional BP listener, then opens the
 * content and marks the title read.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayBinding;
import com.zc.hubei_news.base.BaseAudioPlayBindingViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc  新媒体的左图右文类型 推荐列表
 */
public class MediaRecommedListNewsBinder extends BaseAudioPlayBinding<ContentBeanNews> {

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setVideoHelper(GSYVideoHelper videoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = videoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_single_pic_new;
    }

    @Override
    public void convert(BaseAudioPlayBindingViewHolder holder, ContentBeanNews data) {
        // With null data nothing is looked up or bound.
        if (data != null) {

            TextView stickView = holder.getView(R.id.tv_tag);
            CircleImageView avatarView = holder.getView(R.id.self_media_avatar);
            // Despite its name, this view shows the source text or the channel owner's name.
            TextView countCommentView = holder.getView(R.id.tv_source);
            TextView reader = holder.getView(R.id.tv_count_comment);
            TextView titleTV = holder.getView(R.id.tv_title);
            TextView timeTV = holder.getView(R.id.tv_day);
            // The small picture URL is preferred; only when it is empty is the first imgList
            // entry's url used.
            String img =  data.getSmallPicUrl();
            if (StringUtil.isEmpty(img)) {
                List<ContentBean.ImgListBean> imgLists = data.getImgList();
                if (imgLists != null && imgLists.size() > 0) {
                    img = imgLists.get(0).getUrl();
                }
            }
            //图片
            holder.getView(R.id.layout_photo).setVisibility(StringUtil.isEmpty(img) ? View.GONE : View.VISIBLE);
            // Loaded even when the URL is empty, in which case the photo container above is
            // already hidden; 2 is passed as the rounding argument.
            GlideUtils.loaderRoundImage(img, (ImageView) holder.getView(R.id.iv_photo), 2);
            GrayUitls.setGray((ImageView) holder.getView(R.id.iv_photo));

            // Built on each bind and read back from the item tag on click.
            final Content contentBase = new Content();
            contentBase.setId(data.getId());
            contentBase.setContentId(data.getContentId());
            contentBase.setTitle(data.getTitle());
            contentBase.setContentType(data.getContentType());
            contentBase.setPublishTime(data.getPublishTimeStr());
            contentBase.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            contentBase.setSource(data.getSource());


            //标题
            titleTV.setText(StringUtils.getTitle(data.getTitle(), data.getHlTitle()));
            // Applies this Content's read state to the title text just set.
            ViewUtils.titleAreadyRead(contentBase, titleTV);
            //时间
            ViewUtils.ShowTime(contentBase, timeTV);

            // A channel owner needs a non-null bean and a non-zero channel id.
            ContentBean.FrechannelJSONBean freJsonBean = data.getFrechannelJSON();
            // 频道主
            if (freJsonBean != null && freJsonBean.getFreChannelId() != 0) {
                avatarView.setVisibility(View.VISIBLE);
                GlideUtils.loadUserPhotoCircleImage(avatarView, freJsonBean.getLconImagePath());
                GrayUitls.setGray(avatarView);
                // The channel name is written without an empty check, unlike the other two
                // binders.
                countCommentView.setText(freJsonBean.getName());
                stickView.setVisibility(View.GONE);
            } else {//正常
                avatarView.setVisibility(View.GONE);
                // Plain rows get their source text from ViewUtils using the Content's source.
                ViewUtils.ShowSource(contentBase, countCommentView);
                stickView.setVisibility(View.VISIBLE);
                ViewUtils.showStickStatus(data.getStickStatus(), stickView);
            }
            // The reader count view is hidden on every row.
            reader.setVisibility(View.GONE);
            // Ties the audio-play control to the same Content that a click opens.
            holder.setAudioContent(contentBase, holder.getView(R.id.tv_audio_play));
            holder.itemView.setTag(contentBase);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the tag set on this bind, so recycled rows open the current bean.
                    Content content = (Content) view.getTag();
                    if(onBPItemClickListener != null){
                        Map<String, Object> extMap = new HashMap<>();
                        extMap.put("authorId", 0);
                        extMap.put("authorName", "");
                        onBPItemClickListener.onBPItemClick(content.getRealId(), content.getTitle(), content.getContentId(), content.getContentType(), extMap);
                    }
                    // The content is opened before the title is marked read.
                    OpenHandler.openContent(getContext(), content);
                    ViewUtils.listAreadyRed(contentBase, titleTV);
                }
            });

        }
    }

    /**
     * Returns this so the setter can be chained onto construction.
     */
    public MediaRecommedListNewsBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
        return this;
    }
}
