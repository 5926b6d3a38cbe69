/*
 * Renders one large-picture media list item and wires up its click. convert copies the bean's ids,
 * type, publish time and title, plus the media from-flag, into a new Content. That Content drives
 * the read-state title styling, the time label, the click tag and the audio-play button. The
 * picture URL comes from a fallback chain: the bean's own big URL, else the first image-list entry
 * (its big URL, else its plain URL), else the first picture-list URL. If every source is empty,
 * the picture area is hidden. A click first reports to the optional BP listener, then opens the
 * content, then records the click for analytics.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayBinding;
import com.zc.hubei_news.base.BaseAudioPlayBindingViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表 1大图
 */
public class MediaBigPicBinder extends BaseAudioPlayBinding<ContentBeanBigPic> {


    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }


    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    @Override
    public void convert(BaseAudioPlayBindingViewHolder holder, ContentBeanBigPic mediaBigPic) {

        ImageView mIvPhoto = holder.getView(R.id.iv_photo);
        TextView mTvTitle = holder.getView(R.id.tv_title);
        TextView mTvDay = holder.getView(R.id.tv_day);
        TextView mTvSource = holder.getView(R.id.tv_source);
        TextView mTvCountComment = holder.getView(R.id.tv_count_comment);
        TextView mStickTv = holder.getView(R.id.tv_tag);

        // For a null bean nothing is bound or reset, so the holder keeps whatever it showed last.
        if (mediaBigPic != null) {
            // A fresh Content is built on every bind. The ViewUtils helpers and the audio button
            // all take this object, so its fields are filled in before any of them is called.
            final Content mBpContent = new Content();
            mBpContent.setId(mediaBigPic.getId());
            mBpContent.setContentId(mediaBigPic.getContentId());
            mBpContent.setContentType(mediaBigPic.getContentType());
            mBpContent.setPublishTime(mediaBigPic.getPublishTimeStr());
            mBpContent.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            mBpContent.setTitle(mediaBigPic.getTitle());
            mTvTitle.setText(StringUtils.getTitle(mediaBigPic.getTitle(), mediaBigPic.getHlTitle()));
            ViewUtils.titleAreadyRead(mBpContent, mTvTitle);

            ContentBean.ChannelJsonBean channelJson = mediaBigPic.getChannelJson();
            // The source view shows the channel name when channel info is present. Without it, the
            // view is cleared and hidden.
            if (channelJson != null) {
                String name = channelJson.getName();
                mTvSource.setText(name);
                mTvSource.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            } else {
                mTvSource.setText("");
                mTvSource.setVisibility(View.GONE);
            }

            //设置item 时间
            ViewUtils.ShowTime(mBpContent, mTvDay);

            // Example: the bean's big URL is empty and the first image-list entry has an empty big
            // URL but a url of "a.jpg". bigUrl then becomes "a.jpg", and the picture list below is
            // skipped because bigUrl is no longer empty.
            String bigUrl = mediaBigPic.getBigUrl();//大图
            List<ContentBean.ImgListBean> imgList = mediaBigPic.getImgList();
            if (StringUtil.isEmpty(bigUrl)) {
                // Only the first entry of the image list is ever consulted. A null or empty list
                // leaves bigUrl as it was.
                if (imgList != null && imgList.size() > 0) {
                    ContentBean.ImgListBean mImgListBean = imgList.get(0);

                    String imgListbigUrl = mImgListBean.getBigUrl();
                    if (!TextUtils.isEmpty(imgListbigUrl)) {
                        bigUrl = imgListbigUrl;
                    } else {
                        //没有大图则取中图展示
                        bigUrl = mImgListBean.getUrl();
                    }
                }
            }

            List<ContentBean.PicListBean> picList = mediaBigPic.getPicList();
            // The picture list is a last resort, used only when both earlier sources gave nothing.
            // Even then, only its first entry is used, and only if that entry's URL is non-empty.
            if (StringUtil.isEmpty(bigUrl)) {
                if (picList != null && picList.size() > 0) {
                    ContentBean.PicListBean mPicListBean = picList.get(0);
                    String picListUrl = mPicListBean.getUrl();
                    if (!TextUtils.isEmpty(picListUrl)) {
                        bigUrl = picListUrl;
                    }
                }
            }
            View mPicLayout = holder.getView(R.id.pic_layout);
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the picture
            // area. The loader and the gray filter still run with that empty URL.
            mPicLayout.setVisibility(TextUtils.isEmpty(bigUrl) ? View.GONE : View.VISIBLE);
            GlideUtils.loaderImage(getContext(), bigUrl, mIvPhoto);
            GrayUitls.setGray(mIvPhoto);
            // The comment count is always hidden in this layout, whatever the content holds.
            mTvCountComment.setVisibility(View.GONE);
            ViewUtils.showStickStatus(mediaBigPic.getStickStatus(), mStickTv);

            // The Content is stored as the row's tag, and the listener reads it back from the
            // clicked view. Because the tag is replaced on each bind, a recycled row opens the
            // item it currently shows.
            holder.itemView.setTag(mBpContent);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content tag = (Content) v.getTag();
                    if (onBPItemClickListener != null) {
                        // The author parameters are fixed at 0 and an empty string; they are not
                        // taken from the bean.
                        Map<String, Object> params = new HashMap<>();
                        params.put("authorId", 0);//作者id
                        params.put("authorName", "");//作者
                        onBPItemClickListener.onBPItemClick(tag.getRealId(), tag.getTitle(),
                                tag.getContentId(), tag.getContentType(), params);
                    }

                    // The content opens whether or not a BP listener is set. That listener only
                    // adds reporting in front of the open.
                    OpenHandler.openContent(getContext(), tag);
                    ClickTracker.trackViewOnClick(v);
                }
            });


            // The audio-play button gets the same Content as the row click, so both act on the
            // same item.
            holder.setAudioContent(mBpContent, holder.getView(R.id.tv_audio_play));

        }
    }

    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;

    /**
     * Optional. Passing null turns off only the BP reporting on click. Returns this so the call
     * can be chained after the constructor.
     */
    public MediaBigPicBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.com_item_big_pic;
    }

}
