/*
 * Renders a text-only media news item with source, time, optional avatar and stick label, and
 * wires up its click. As in MediaBigPicBinder, the bean's fields (here including the source) are
 * copied into a new Content. That Content drives the title read-state, the time label, the click
 * tag and the audio button. The frechannel data decides the source row. A non-zero channel id
 * shows the avatar and the channel name and hides the stick label; otherwise the avatar is hidden,
 * the source is filled from the Content and the stick status is shown. A click reports to the
 * optional BP listener, opens the content, then refreshes the title's read styling.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayBinding;
import com.zc.hubei_news.base.BaseAudioPlayBindingViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表 1无图
 */
public class MediaNewsTextBinder extends BaseAudioPlayBinding<ContentBeanNewsText> {


    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    @Override
    public void convert(BaseAudioPlayBindingViewHolder holder, ContentBeanNewsText mediaNewsText) {

        TextView mStickTv = holder.getView(R.id.tv_no_pic_tag);
        CircleImageView mIvPhoto = holder.getView(R.id.self_media_avatar);//头像
        TextView mTvSource = holder.getView(R.id.tv_no_pic_source); //来源
        TextView mTvCountComment = holder.getView(R.id.tv_no_pic_count_comment);//评论
        TextView mTvTitle = holder.getView(R.id.tv_no_pic_title);
        TextView mTvDay = holder.getView(R.id.tv_no_pic_day);
        // For a null bean nothing is bound or reset, so the holder keeps whatever it showed last.
        if (mediaNewsText!=null){
            final Content mNwpContent = new Content();
            mNwpContent.setId(mediaNewsText.getId());
            mNwpContent.setContentId(mediaNewsText.getContentId());
            mNwpContent.setContentType(mediaNewsText.getContentType());
            mNwpContent.setPublishTime(mediaNewsText.getPublishTimeStr());
            mNwpContent.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            mNwpContent.setSource(mediaNewsText.getSource());
            mNwpContent.setTitle(mediaNewsText.getTitle());
            mTvTitle.setText(StringUtils.getTitle(mediaNewsText.getTitle(),mediaNewsText.getHlTitle()));
            ViewUtils.titleAreadyRead(mNwpContent, mTvTitle);
            String source = mediaNewsText.getSource();
            // This is only the first value for the source view. The frechannel branch below
            // overwrites it, either with the channel name or through ShowSource.
            mTvSource.setText(source);
            mTvSource.setVisibility(TextUtils.isEmpty(source)? View.GONE:View.VISIBLE);
            ViewUtils.ShowTime(mNwpContent, mTvDay);
            ViewUtils.ShowCommentAmount(mNwpContent, mTvCountComment);
            // ShowCommentAmount runs first, but the count view is hidden right after, so it never
            // appears for this item.
            mTvCountComment.setVisibility(View.GONE);
            // listAreadyRed is also called in the click handler after the content opens, with the
            // same Content and title view.
            ViewUtils.listAreadyRed(mNwpContent, mTvTitle);
            holder.setAudioContent(mNwpContent,holder.getView(R.id.tv_audio_play));
            // The Content is stored as the row's tag, and the listener reads it back from the
            // clicked view. Because the tag is replaced on each bind, a recycled row opens the
            // item it currently shows.
            holder.itemView.setTag(mNwpContent);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content tag = (Content) v.getTag();
                    if (onBPItemClickListener != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("authorId", 0);//作者id
                        // The author parameters are fixed at 0 and an empty string; they are not
                        // taken from the bean.
                        params.put("authorName", "");//作者
                        onBPItemClickListener.onBPItemClick(tag.getRealId(), tag.getTitle(),
                                tag.getContentId(), tag.getContentType(), params);
                    }

                    OpenHandler.openContent(getContext(), tag);
                    // This uses the Content and title view captured at bind time. Each bind
                    // installs a new listener, so a recycled row never refers to an older item.
                    ViewUtils.listAreadyRed(mNwpContent, mTvTitle);

                    ClickTracker.trackViewOnClick(v);
                }
            });

            ContentBean.FrechannelJSONBean frechannelJSON = mediaNewsText.getFrechannelJSON();

            // A null frechannel and a channel id of 0 both take the plain-source branch. Example:
            // id 5 with an empty name shows the avatar, hides the source view and hides the stick
            // label.
            if (frechannelJSON!=null&&frechannelJSON.getFreChannelId()!=0){
                mIvPhoto.setVisibility(View.VISIBLE);
                GlideUtils.loadUserPhotoCircleImage(mIvPhoto,frechannelJSON.getLconImagePath());
                GrayUitls.setGray(mIvPhoto);
                String name = frechannelJSON.getName();
                mTvSource.setText(name);
                mTvSource.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
                // The stick label's visibility is set in both branches, so a recycled row never
                // keeps the state from its previous item.
                mStickTv.setVisibility(View.GONE);
            }else{
                mIvPhoto.setVisibility(View.GONE);
                ViewUtils.ShowSource(mNwpContent, mTvSource);//展示来源
                mStickTv.setVisibility(View.VISIBLE);
                // showStickStatus runs after the label is made visible and receives the label
                // view, so it gets the last say on the label for this item.
                ViewUtils.showStickStatus(mediaNewsText.getStickStatus(),mStickTv);
            }
        }
    }

    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;

    /**
     * Optional. Passing null turns off only the BP reporting on click. Returns this so the call
     * can be chained.
     */
    public MediaNewsTextBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
        return this;
    }



    @Override
    public int getLayoutId() {
        return R.layout.com_item_no_pic;
    }
}
