/*
 * Adapts a list of Content items into a mixed-layout news feed for a RecyclerView. getItemViewType
 * turns each item's content type, style type and special flags into an integer view-type code;
 * onCreateViewHolder inflates the matching layout and holder, falling back to a generic news
 * template for codes without a case. onBindViewHolder first puts one shared click handler on the
 * row (tracking report, read marking, item callback, auto-tracking), then hands the item to the
 * holder through two separate instanceof chains, and may play a one-off scale-in animation. The
 * hover-recommend holder reference, the looping switch and the visible range supplied by the
 * caller are shared state: every bind, attach, recycle or range change recomputes whether that
 * carousel loops, and attach/detach/recycle also start and stop the other looping and flipping
 * holders. The adapter also answers divider visibility and margin queries for the list's item
 * decorations.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.palette.OnPaletteListenerSetBg;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.modules.ListScrollAdLongPicViewHolder;
import com.zc.hubei_news.modules.LongPicTwoTitleViewHolder;
import com.zc.hubei_news.modules.LongPicViewHolder;
import com.zc.hubei_news.modules.SpecialEntryOneViewHolder;
import com.zc.hubei_news.modules.SpecialEntryTwoViewHolder;
import com.zc.hubei_news.modules.SpecialGroupViewHolder;
import com.zc.hubei_news.modules.SpecialHightlightsViewHolder;
import com.zc.hubei_news.modules.SpecialHorizontalScrollViewHolder;
import com.zc.hubei_news.modules.SpecialRecommendHoverViewHolder;
import com.zc.hubei_news.modules.SpecialRecommendViewHolder;
import com.zc.hubei_news.modules.SpecialTimelineViewHolder;
import com.zc.hubei_news.modules.SpecialUnionDistrictViewHolder;
import com.zc.hubei_news.modules.TwentyFourHourHotListViewHolder;
import com.zc.hubei_news.modules.view_hodler.AudioViewHolderRightImage;
import com.zc.hubei_news.modules.view_hodler.BaoLiaoViewHolder;
import com.zc.hubei_news.modules.view_hodler.BigPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.EventContextFollowTimelineViewHolder;
import com.zc.hubei_news.modules.view_hodler.EventContextHorizontalTimelineViewHolder;
import com.zc.hubei_news.modules.view_hodler.EventContextSortTimelineViewHolder;
import com.zc.hubei_news.modules.view_hodler.FollowViewHolder;
import com.zc.hubei_news.modules.view_hodler.HuVideoGroupViewHolder;
import com.zc.hubei_news.modules.view_hodler.LiveGroupFlashXViewHolder;
import com.zc.hubei_news.modules.view_hodler.LiveGroupHorizontalViewHolder;
import com.zc.hubei_news.modules.view_hodler.LiveGroupVerticalViewHolder;
import com.zc.hubei_news.modules.view_hodler.MultipleSelfMediaViewHolder;
import com.zc.hubei_news.modules.view_hodler.NewsHotViewHolder;
import com.zc.hubei_news.modules.view_hodler.NoPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.RecommendIpShortVideoViewHolder;
import com.zc.hubei_news.modules.view_hodler.RecommendShortVideoStackViewHolder;
import com.zc.hubei_news.modules.view_hodler.RecommendShortVideoViewHolder;
import com.zc.hubei_news.modules.view_hodler.ScrollAreaViewHolder;
import com.zc.hubei_news.modules.view_hodler.SinglePicViewHolder;
import com.zc.hubei_news.modules.view_hodler.SingleRightPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.SingleSelfMediaViewHolder;
import com.zc.hubei_news.modules.view_hodler.SpecialColumnLeaderViewHolder;
import com.zc.hubei_news.modules.view_hodler.SpecialColumnViewHolder;
import com.zc.hubei_news.modules.view_hodler.ThreePicLeftBigViewHolder;
import com.zc.hubei_news.modules.view_hodler.ThreePicViewHolder;
import com.zc.hubei_news.modules.view_hodler.TodayFlashNewsXViewHolder;
import com.zc.hubei_news.modules.view_hodler.TodayFlashSingleLineNewsViewHolder;
import com.zc.hubei_news.modules.view_hodler.TopScrollNewsViewHolder;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.zc.hubei_news.ui.huodong.viewholder.HuoDongWithCardViewHolder;
import com.zc.hubei_news.ui.mediamatrix.viewholder.MediaMatrixViewHolder;
import com.zc.hubei_news.ui.news.ItemType;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder1;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder182;
import com.zc.hubei_news.ui.news.viewholder.ExternalLinkViewHolder;
import com.zc.hubei_news.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.zc.hubei_news.ui.special.SpecialImageViewHolder;
import com.zc.hubei_news.ui.special.SpecialImageViewHolder2;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;
import com.zc.hubei_news.ui.video.viewholder.BaseVideoSinglePicViewHolder;
import com.zc.hubei_news.ui.video.viewholder.ComVideoViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VerticalVideoPlayerViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoInNewsPlayerViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoInNewsSinglePicViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoSinglePicViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerOrBigBannerViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerViewHolder;
import com.zc.hubei_news.ui.viewholder.ColumnGroupCustomScrollViewHolder;
import com.zc.hubei_news.ui.viewholder.ColumnGroupCustomViewHolder;
import com.zc.hubei_news.ui.viewholder.GalleryViewHolder;
import com.zc.hubei_news.ui.viewholder.HomeBannerViewHolder;
import com.zc.hubei_news.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.zc.hubei_news.ui.viewholder.ImageVideoBannerViewHolder;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder5;
import com.zc.hubei_news.ui.viewholder.LiveViewListHolder;
import com.zc.hubei_news.ui.viewholder.LiveWithTimeViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewTempleHolder;
import com.zc.hubei_news.ui.viewholder.ReTuiBanner21ViewHolder;
import com.zc.hubei_news.ui.viewholder.ReTuiBannerViewHolder;
import com.zc.hubei_news.ui.viewholder.SmallPicLiveWithTimeViewHolder;
import com.zc.hubei_news.ui.viewholder.SurveyListItemViewHolder;
import com.zc.hubei_news.ui.viewholder.VoteListItemViewHolder;
import com.zc.hubei_news.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.zc.hubei_news.ui.weather.bean.ColumnWeatherContent;
import com.zc.hubei_news.ui.weather.viewholder.WeatherViewHolder;
import com.zc.hubei_news.utils.BizUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.FlexibleDividerDecoration;
import com.zc.hubei_news.view.HorizontalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as adapter and as divider visibility, paint and margin provider, so one instance must be
 * passed both to the RecyclerView and to the divider decoration for the divider callbacks to reach
 * this data.
 */
public class NewsListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>
        implements FlexibleDividerDecoration.VisibilityProvider,FlexibleDividerDecoration.PaintProvider, HorizontalDividerItemDecoration.MarginProvider {
    public static final String TAG = "NewsListAdapter";
    /**
     * Used for layout inflation, passed into most holders' setContent/setData calls, for
     * dp-to-pixel conversion of divider margins and for saving the read cache on click.
     */
    private Context context;
    /**
     * Built once in the constructor from the context, so every holder is inflated with that
     * context's theme.
     */
    private final LayoutInflater inflater;
    /**
     * Stored as the reference the caller passed in; getItemCount treats null as an empty list, so
     * items added or removed by the caller show only after a notify call.
     */
    private List<Content> contents;
    /**
     * Called last in the row click handler, after the tracking report and read marking, with the
     * row view and the position captured when the row was bound.
     */
    private OnItemClickListener mOnItemClickListener;
    private WeatherViewHolder.OnColumnClickListener onColumnClickListener;
    /**
     * When non-null, each generic row click builds a parameter map from the clicked item and
     * reports it here before anything else runs.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;
    /**
     * Set while binding any of the banner-style holders, so it refers to the banner bound most
     * recently; getBannerShowPercent reads it.
     */
    private RecyclerView.ViewHolder viewHolder;
    /**
     * While true, every bind plays the scale-in animation; the end or cancel of any one such
     * animation sets it back to false.
     */
    private boolean isNeedAnimated = false;

    /**
     * Holds the first holder animated after the flag was set, and is cleared whenever an animation
     * ends or is cancelled.
     */
    private RecyclerView.ViewHolder firstAnimatedHolder;
    private OnPaletteListenerSetBg onPaletteListenerSetBg;
    /**
     * Handed to the weather holder and the three short-video holders during binding, so set it
     * before the first bind.
     */
    private int columnId;
    /**
     * Given to audio holders and to the three video player holders before they bind.
     */
    private QuickTrackingPage quickTrackingPage;
    /**
     * The hover-recommend holder whose looping this adapter controls; set on bind and attach,
     * cleared on recycle only when the recycled holder is this one, and null means
     * updateSpecialRecommendLooping does nothing.
     */
    private SpecialRecommendHoverViewHolder specialRecommendHoverViewHolder;
    private boolean isHompePage=false;
    /**
     * Master switch for hover-recommend looping; when false the carousel stays stopped whatever
     * the visible range is.
     */
    private boolean specialRecommendLoopingEnabled=true;
    /**
     * First and last visible positions from the caller; -1 in either means no range is known, and
     * then position does not restrict looping.
     */
    private int specialRecommendFirstVisible=-1;
    private int specialRecommendLastVisible=-1;

    /**
     * Takes effect for binds that happen after this call, so set it before notifying the data
     * change that should animate.
     */
    public void setNeedAnimated(boolean needAnimated) {
        isNeedAnimated = needAnimated;
    }

    public void setOnPaletteListenerSetBg(OnPaletteListenerSetBg onPaletteListenerSetBg) {
        this.onPaletteListenerSetBg = onPaletteListenerSetBg;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * Keeps the list by reference and creates the inflater once; no listeners or tracking page are
     * set, so callers assign them through the setters.
     */
    public NewsListAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
        inflater = LayoutInflater.from(context);
    }

    public NewsListAdapter(Context context, List<Content> contents, String s) {
        this(context, contents);
    }

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    public void setQuickTrackingPage(QuickTrackingPage quickTrackingPage) {
        this.quickTrackingPage = quickTrackingPage;
    }

    /**
     * Maps the item's own type through Content.Type.valueOf, except that content type 7 with
     * special type 2 is forced to 13 first; for example contentType 7 and specialType 2 give
     * Content.Type.valueOf(13) whatever the item's stored type was.
     */
    public Content.Type getItemType(Content news) {
        Content.Type type;
        int t1 = news.getType().value();
        int t2 = news.getContentType();
        int specialType = news.getSpecialType();
        if (t2 == 7 && specialType == 2) { // 专题
            t1 = 13;
        }
        type = Content.Type.valueOf(t1);
        return type;

    }


    /**
     * Checks run in a fixed order: ShowChannelContent returns its own show type, weather content
     * returns -1, style types 14 to 16 return 550 to 552, and only then is the content type
     * examined. Each code returned must have a matching case in onCreateViewHolder; codes without
     * one get the news template layout.
     */
    @Override
    public int getItemViewType(int position) {
        Content news = contents.get(position);
        int type = news.getContentType();
        int specialType = news.getSpecialType();
        // Placed first so a channel item's show type wins even when its content or style type
        // would match a later branch.
        if(news instanceof ShowChannelContent){
            return ((ShowChannelContent) news).getShowType();
        }
        if(news instanceof ColumnWeatherContent){
            // Weather items get the fixed code -1 before any style or content type is read.
            return -1;
        }
        // Read here but consulted only in the content-type-5 branch.
        int specialContent = news.isSpecialContent();
        int styleType=news.getStyleType();
        // Style types 14, 15 and 16 override the content type; for example contentType 1 with
        // styleType 15 yields 551, the follow-timeline holder.
        if (styleType==14){
            return 550;
        }else if (styleType==15){
            return 551;
        }else if (styleType==16){
            return 552;
        }

        // The list-scroll advertisement content type is turned into the fixed code 281.
        if (type == Content.Type.AD_LIST_SCROLL.value()){
            return 281;
        }else if(type == 152){
            return type;
        }else if(type == 153){
            return type;
        }else if(type == 151){
            return type;
        }else if(type == 150){
            return type;
        }else if (type == 1) {
            switch (styleType) {
                case 2:
                    type = 37;
                    if (TextUtils.isEmpty( news.getImgUrl())) {
                        type = 370;
                    }
                    break;
                default:
                    type = 1;
                    break;
            }
        } else if (type == 2) {
            type = 2;
        } else if (type == 3) {
            switch (styleType) {
                case 2:
                    type = 37;
                    if (TextUtils.isEmpty(news.getImgUrl())) {
                        type = 370;
                    }
                    break;
                default:
                    type = 3;
                    break;
            }
        } else if (type == 4) {
            // Content type 4 becomes 44 only for style 2.
            if (styleType == 2) {
                type = 44;
            } else {
                type = 4;
            }
        } else if (type == 5) {
            // specialContent 2 produces 20, which onCreateViewHolder maps to the media content
            // list holder; otherwise the style type decides through getStyleType.
            if (specialContent == 2) {
                type = 20;
            } else {
                type = getStyleType(news);
            }
        }
        else if (type == 6) {
            // Content types 6, 7, 8 and 12 are all resolved by getStyleType, so their view type
            // depends only on style, source-show flag, image and video fields.
            type = getStyleType(news);
        }
        else if (type == 7) {
            type = getStyleType(news);
        }
        else if (type == 8) {
            type = getStyleType(news);
        }
        else if (type == 9) {
            // Style 2 gives 91 and style 92 gives 92; any other style keeps 9.
            if (styleType == 2) {
                type = 91;
            } else if (styleType == 92) {
                type = 92;
            } else {
                type = 9;
            }
        }
        else if (type == 11) {
            type = 11;
        }
        else if (type == 12) {
            type = getStyleType(news);
        }
        else if (type == 16) {
            type = 16;
        }
        else if (type == 10) {
            // Unlike types 1 and 3, the empty-image test comes first, so a type-10 item without an
            // image becomes 370 even when its style is not 2; for example type 10, style 3, no
            // image gives 370, while the same item with an image gives 10.
            if (TextUtils.isEmpty(news.getImgUrl())) {
                type = 370;
            } else if (styleType != 2) {
                type = 10;
            } else {
                type = 37;
            }
        }
        else if (type == 25) {
            type = 25;
        }
        else if (type == 27) {
            type = 27;
        }
        else if (type == 30) {
            type = 30;
        }
        else if (type == 45) {
            type = 45;
        }
        else if (type == 46) {
            type = 46;
        }
        else if (type == 32) {
            // Short-stream style 1 selects 321; other values keep 32.
            if (news.getShortStreamStyleType() == 1) {
                type = 321;
            } else {
                type = 32;
            }
        }
        else if (type == 322) {
            type = 322;
        }
        else if (type == 38) {
            type = 38;
        }
        else if (type == 39) {
            type = 39;
        }
        else if (type == 40) {
            type = 40;
        }
        else if (type == 43) {
            type = 43;
        }
        else {
            // Any content type not listed above falls back to 5.
            type = 5;
        }

        return type;
    }
    /**
     * Turns the item's style into a view-type code; an item with isSourceShow 1 returns 12 before
     * its style is read. Styles without their own branch use the images list: none or empty gives
     * 21, otherwise 93 with video or 22 without.
     */
    private int getStyleType(Content news) {
        if (news.getIsSourceShow()==1){
            return 12;
        }
        int styleType = news.getStyleType();
        int type=0;
        if(styleType==1){
            //无图
            type  = 21;
        }else if(styleType==2){
             //单图
            String advUrl = news.getImgUrl(0);
            // Prefers the first indexed image and falls back to the main image URL, so
            // single-picture style shows a picture whenever either exists; example: indexed image
            // empty, main URL present gives 22, or 93 if the item has video.
            String imgUrl = "";
            if (StringUtil.isEmpty(advUrl)){
                imgUrl = news.getImgUrl();
            } else {
                imgUrl = advUrl;
            }
            // With neither URL present, style 2 is shown as the no-picture layout 21 instead of a
            // single-picture row with an empty image.
            if(StringUtil.isEmpty(imgUrl)){
                //无图
                type = 21;
            }else{
                if(news.hasVideo()){
                    //单图带视频
                    type = 93;
                }else{
                    //单图
                    type  = 22;
                }
            }
        }else if (styleType==3){
            //大图
            if(news.hasVideo()){
                //大图带视频
                type = 94;
            }else{
                //大图
                type = 23;
            }
        }else if (styleType==4){
            //三图
            type = 24;
        }else if(styleType>40&&styleType<50){
            // Style 4 was checked just above, so this range covers 41 to 49: 41 maps to -24 and 42
            // through 49 map to 24.
            if(styleType==41){
               type =-24;
            }else{
                //三图
                type = 24;
            }
        }else if (styleType==5){
            // Styles 5, 6, 8 and 13 map to 26, 27, 29 and 100, while 61 and 71 to 75 keep their
            // own value as the code.
            type = 26;
        }else if (styleType==6){
            type = 27;
        }else if(styleType==61){
            //今日快报X
            type = 61;
        }else if (styleType==7){
            //长图
            type = 28;
        }else if (styleType==13){
            //特殊推荐
            type = 100;
        }else if (styleType==8){
            type = 29;
        }else if(styleType==10){
            //横排滚动
            type = 42;
        }else if(styleType==12 || styleType==9){
            // Styles 12 and 9 share code 142; style 11 gets 141.
            type = 142;
        }else if (styleType == 74) {
            type = 74;
        }else if (styleType == 75) {
            type = 75;
        }else if (styleType == 71) {
            type = 71;
        }else if (styleType == 73) {
            type = 73;
        }else if (styleType == 72) {
            type = 72;
        }else if(styleType==11){
            type = 141;
        }
        else {
            // Reached for style 0 and for any style value with no branch above.
            if (news.getImages() == null || news.getImages().isEmpty()) {

                // 无图
                type = 21;

            } else {

                if(news.hasVideo()){
                    //单图带视频
                    type = 93;
                }else{
                    //单图
                    type  = 22;
                }
            }
        }
        return type;
    }

    /**
     * Each case inflates with attachToRoot false, since RecyclerView attaches the view itself.
     * Several codes share a holder class with different layouts, or a layout with different holder
     * classes, so the code decides both the layout and the binding branch the holder takes later.
     */
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // This local, not the field of the same name, receives the new holder; the field is
        // assigned only while binding banner holders.
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {

            case ItemType.WEATHER: {
                v = inflater.inflate(R.layout.layout_weather_in_column, parent, false);
                viewHolder = new WeatherViewHolder(v);
                break;
            }
            case ItemType.ACTIVITY: {      // 活动带卡片样式
                v = inflater.inflate(R.layout.common_active_item, parent, false);
                viewHolder = new HuoDongWithCardViewHolder(v);
                break;
            }
            // Code 2, which getItemViewType returns for content type 2, shares the vote list
            // layout and holder.
            case 2:
            case ItemType.VOTE: {      // 投票
                v = inflater.inflate(R.layout.vote_list_item, parent, false);
                viewHolder = new VoteListItemViewHolder(v);
                break;
            }
            case ItemType.LIVEROOM:
                v = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
                viewHolder = new LiveWithTimeViewHolder(v);
                break;
            case ItemType.GALLERY:
            {
                v = inflater.inflate(R.layout.base_photoset_item5, parent, false);
                viewHolder = new ImagesViewHolder5(v);
                break;
            }
            // Special and special-column codes both create SpecialImageViewHolder2 but inflate
            // different layouts.
            case ItemType.SPECIAL:
                v = inflater.inflate(R.layout.common_special_item, parent, false);
                viewHolder = new SpecialImageViewHolder2(v);
                break;
            case ItemType.SPECIAL_ENTRY_ONE: {
                v = inflater.inflate(R.layout.com_item_special_entry_one, parent, false);
                viewHolder = new SpecialEntryOneViewHolder(v);
                break;
            }
            case ItemType.SPECIAL_ENTRY_TWO:
            // Code 41 shares the second special-entry layout and holder.
            case 41: {
                v = inflater.inflate(R.layout.com_item_special_entry_two, parent, false);
                viewHolder = new SpecialEntryTwoViewHolder(v);
                break;
            }
            case ItemType.RECOMMEND_SHORT_VIDEO_STACK:
                v = inflater.inflate(R.layout.recommend_shrot_video_stack_layout, parent, false);
                viewHolder = new RecommendShortVideoStackViewHolder(v);
                break;
            // Code 322 comes straight from content type 322.
            case 322:
                v = inflater.inflate(R.layout.recommend_ip_short_video_layout, parent, false);
                viewHolder = new RecommendIpShortVideoViewHolder(v);
                break;
            case ItemType.THREE_PIC_LEFT_BIG: {
                v = inflater.inflate(R.layout.com_item_three_pic_left_big, parent, false);
                viewHolder = new ThreePicLeftBigViewHolder(v);
                break;
            }
            case ItemType.AD:
                v = inflater.inflate(R.layout.base_ad_182_layout, parent, false);
                viewHolder = new ADViewHolder182(v);
                break;
            case ItemType.VIDEO:
                v = inflater.inflate(R.layout.new_common_video_item, parent, false);
                viewHolder = new VideoPlayerViewHolder(v, context);
                break;
            case ItemType.SURVEY: // 通用调查
                v = inflater.inflate(R.layout.default_survey_list_item, parent, false);
                viewHolder = new SurveyListItemViewHolder(v);
                break;
            case ItemType.AUDIO:
                v = inflater.inflate(R.layout.audio_item_right_pic, parent, false);
                viewHolder = new AudioViewHolderRightImage(v);
                break;
            case ItemType.EXPLICIKLINK: {
                v = inflater.inflate(R.layout.common_external_link_item, parent, false);
                viewHolder = new ExternalLinkViewHolder(v);
                break;
            }
            case ItemType.SPECIAL_COLUMN:
                v = inflater.inflate(R.layout.common_special_coum_item, parent, false);
                viewHolder = new SpecialImageViewHolder2(v);
                break;
            case ItemType.BAO_LIAO:
                v = inflater.inflate(R.layout.common_disclose_item, parent, false);
                viewHolder = new BaoLiaoViewHolder(v);
                break;
            case ItemType.RECOMMEND_SHORT_VIDEO:
                v = inflater.inflate(R.layout.recommend_shrot_video_layout, parent, false);
                viewHolder = new RecommendShortVideoViewHolder(v);
                break;
            case ItemType.TODAY_FLASH_BG: {
                v = inflater.inflate(R.layout.com_item_today_flash_x, parent, false);
                viewHolder = new TodayFlashNewsXViewHolder(v);
                break;
            }
            case ItemType.SPECIAL_HORIZONTAL_LIST_HOVER: {
                v = inflater.inflate(R.layout.com_item_special_scorll_recommend_hover, parent, false);
                viewHolder = new SpecialRecommendHoverViewHolder(v);
                break;
            }
            case ItemType.AD_LIST_SCROLL:{
                 v =  inflater.inflate(R.layout.com_item_list_scroll_ad_long_pic,parent,false);
                 viewHolder = new ListScrollAdLongPicViewHolder(v);
                 break;
            }
            // Same holder class as the ordinary right-picture code, bound identically, with a
            // different layout.
            case ItemType.RIGHT_SINGLE_SMALL_PIC_NO:
                v = inflater.inflate(R.layout.com_item_single_right_pic_new_no, parent, false);
                viewHolder = new SingleRightPicViewHolder(v);
                break;
            // Reached from content type 5 with specialContent 2.
            case 20:  //媒体列表
                v = inflater.inflate(R.layout.media_content_list_item, parent, false);
                viewHolder = new MediaContentListViewHolder(v, context);
                break;
            case ItemType.NO_PIC: {
                v = inflater.inflate(R.layout.com_item_no_pic, parent, false);
                viewHolder = new NoPicViewHolder(v);
                break;
            }
            case ItemType.SINGLE_PIC:
                v = inflater.inflate(R.layout.com_item_single_pic_new, parent, false);
                viewHolder = new SinglePicViewHolder(v);
                break;
            case ItemType.BIG_PIC:
                //大图
                v = inflater.inflate(R.layout.com_item_big_pic, parent, false);
                viewHolder = new BigPicViewHolder(v);
                break;
            case ItemType.THREE_PIC:
                v = inflater.inflate(R.layout.com_item_three_pic, parent, false);
                viewHolder = new ThreePicViewHolder(v);
                break;
            case ItemType.SCROLL_AREA:
            {
                v = inflater.inflate(R.layout.scorll_recommend_layout, parent, false);
                viewHolder = new ScrollAreaViewHolder(v);
                break;
            }
            case ItemType.TOP_SCROLL_NEWS: {
                v = inflater.inflate(R.layout.com_item_top_scroll_news, parent, false);
                viewHolder = new TopScrollNewsViewHolder(v);
                break;
            }
            case ItemType.TODAY_FLASH: {
                v = inflater.inflate(R.layout.com_item_today_flash, parent, false);
                viewHolder = new TodayFlashSingleLineNewsViewHolder(v);
                break;
            }
            case ItemType.SPECIAL_LONG_PIC: {
                 v=inflater.inflate(R.layout.com_item_special_long_pic, parent, false);
                 viewHolder = new LongPicViewHolder(v);
                break;
            }
            case ItemType.SPECIAL_HORIZONTAL_LIST: {
                v = inflater.inflate(R.layout.com_item_special_scorll_recommend, parent, false);
                viewHolder = new SpecialRecommendViewHolder(v);
                break;
            }
            case ItemType.NEWS_BANNER: {
                v = inflater.inflate(R.layout.base_top_recommend_layout, parent, false);
                viewHolder = new BannerViewHolder(v, context);
                break;
            }
            case ItemType.RIGHT_SINGLE_SMALL_PIC:
                v = inflater.inflate(R.layout.com_item_single_right_pic_new, parent, false);
                viewHolder = new SingleRightPicViewHolder(v);
                break;
            // Follow and related-self-media inflate the same layout but use different holder
            // classes, so binding takes different branches.
            case ItemType.FOLLOW: {       // 关注
                v = inflater.inflate(R.layout.com_item_special_follow, parent, false);
                viewHolder = new FollowViewHolder(v);
                break;
            }
            case ItemType.RELATED_SELF_MEDIA: {
                v = inflater.inflate(R.layout.com_item_special_follow, parent, false);
                viewHolder = new MultipleSelfMediaViewHolder(v);
                break;
            }
            case ItemType.RELATED_SINGLE_SELF_MEDIA: {
                v = inflater.inflate(R.layout.com_item_single_self_media_scroll, parent, false);
                viewHolder = new SingleSelfMediaViewHolder(v);
                break;
            }
            case ItemType.SPECIAL_HORIZONTAL_LIST_SMALL:{
                v = inflater.inflate(R.layout.com_item_special_scorll_recommend, parent, false);
                viewHolder = new SpecialHorizontalScrollViewHolder(v);
                break;
            }
            case ItemType.TWENTY_FOUR_HOT:
                //24小时热榜
                v = inflater.inflate(R.layout.com_item_twenty_hour_hot_list, parent, false);
                viewHolder = new TwentyFourHourHotListViewHolder(v);
                break;
            case ItemType.LIVEROOM_SMALL:
                v = inflater.inflate(R.layout.liveroom_item_single_pic, parent, false);
                viewHolder = new SmallPicLiveWithTimeViewHolder(v);
                break;
            case ItemType.NEWS_BANNER_OR_BIG_BANNER:
                v = inflater.inflate(R.layout.base_top_recommend_layout, parent, false);
                viewHolder = new BannerOrBigBannerViewHolder(v, context);
                break;
            case ItemType.NEWS_BANNER_RETUI:
                v = inflater.inflate(R.layout.base_top_recommend_retui_layout_21, parent, false);
                viewHolder = new ReTuiBanner21ViewHolder(v);
                break;
            case ItemType.SPECIAL_COLUMN_LEADER:
            case ItemType.SPECIAL_COLUMN_LEADER_PROVINCE:
                v = inflater.inflate(R.layout.common_special_column_leader_item, parent, false);
                viewHolder = new SpecialColumnLeaderViewHolder(v);
                break;
            case ItemType.SPECIAL_TIME_LINE: {
                v = inflater.inflate(R.layout.com_item_special_timeline, parent, false);
                viewHolder = new SpecialTimelineViewHolder(v);
                break;
            }
            case ItemType.SPECIAL_HIGHLIGHTS: {
                v = inflater.inflate(R.layout.com_item_special_highlights, parent, false);
                viewHolder = new SpecialHightlightsViewHolder(v);
                break;
            }
            case ItemType.SPECIAL_UNION_DISTRICT: {
                v = inflater.inflate(R.layout.com_item_special_union_district, parent, false);
                viewHolder = new SpecialUnionDistrictViewHolder(v);
                break;
            }
            case ItemType.VIDEO_SMALL:
                v = inflater.inflate(R.layout.com_item_video_single_pic_new, parent, false);
                viewHolder = new VideoSinglePicViewHolder(v);
                break;
            case ItemType.VIDEO_VERTICAL: {
                v = inflater.inflate(R.layout.new_common_video_item_vertical, parent, false);
                viewHolder = new VerticalVideoPlayerViewHolder(v, context);
                break;
            }
            case ItemType.VIDEO_SMALL_IN_NEWS: {
                v = inflater.inflate(R.layout.com_item_video_single_pic_new, parent, false);
                viewHolder = new VideoInNewsSinglePicViewHolder(v);
                break;
            }
            case ItemType.VIDEO_IN_NEWS: {
                v = inflater.inflate(R.layout.new_common_video_item, parent, false);
                viewHolder = new VideoInNewsPlayerViewHolder(v, context);
                break;
            }
            case ItemType.MEDIA_MATRIX: {
                v = inflater.inflate(R.layout.base_media_matrix_layout, parent, false);
                viewHolder = new MediaMatrixViewHolder(v);
                break;
            }
            case ItemType.SPECIAL_GROUP:{
                v = inflater.inflate(R.layout.com_item_special_group, parent, false);
                viewHolder = new SpecialGroupViewHolder(v);
                break;
            }
            case ItemType.COLUMN_GROUP:{
                v = inflater.inflate(R.layout.item_column_group_custom, parent, false);
                viewHolder = new ColumnGroupCustomViewHolder(v);
                break;
            }
            case ItemType.COLUMN_GROUP_SCROLL:{
                v = inflater.inflate(R.layout.item_column_group_custom_scroll, parent, false);
                viewHolder = new ColumnGroupCustomScrollViewHolder(v);
                break;
            }
            case ItemType.LIVE_GROUP_HORIZONTAL: {
                v=inflater.inflate(R.layout.com_item_live_group_horizontal,parent,false);
                viewHolder=new LiveGroupHorizontalViewHolder(v);
                // The four live and video group cases return at once; the effect is the same as
                // break, since only the return follows the switch.
                return viewHolder;
            }
            case ItemType.LIVE_GROUP_FLASH: {
                v=inflater.inflate(R.layout.com_item_live_group_flash_x,parent,false);
                viewHolder=new LiveGroupFlashXViewHolder(v);
                return viewHolder;
            }
            case ItemType.LIVE_GROUP_VERTICAL: {
                v=inflater.inflate(R.layout.com_item_live_group_vertical,parent,false);
                viewHolder=new LiveGroupVerticalViewHolder(v);
                return viewHolder;
            }
            case ItemType.HU_VIDEO_GROUP: {
                v=inflater.inflate(R.layout.com_item_hu_video_group,parent,false);
                viewHolder=new HuVideoGroupViewHolder(v);
                return viewHolder;
            }
            // Codes 550 to 552 come from style types 14 to 16 in getItemViewType.
            case 550:
                v = inflater.inflate(R.layout.item_event_context_sort_timeline, parent, false);
                viewHolder = new EventContextSortTimelineViewHolder(v);
                break;
            case 551:
                v = inflater.inflate(R.layout.item_event_context_follow_timeline, parent, false);
                viewHolder = new EventContextFollowTimelineViewHolder(v);
                break;
            case 552:
                v = inflater.inflate(R.layout.item_event_context_horizontal_timeline, parent, false);
                viewHolder = new EventContextHorizontalTimelineViewHolder(v);
                break;
            case ItemType.NEWS:
            // Any code without its own case, including values no branch here knows, gets the
            // generic news template holder.
            default: {
                v = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                viewHolder = new NewsViewTempleHolder(v);
                break;
            }
        }


        return viewHolder;

    }

    public void setOnColumnClickListener(WeatherViewHolder.OnColumnClickListener onColumnClickListener) {
        this.onColumnClickListener = onColumnClickListener;
    }


    /**
     * Binding runs in three stages: install the generic row click handler, pass the item through
     * two separate instanceof chains (a holder may match one branch in each), then possibly
     * animate. Several branches replace the generic row click with null, so those rows skip
     * tracking, read marking and the item callback on a tap of the row itself.
     */
    @Override
    public void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {

        // Returns null for a position outside the list, and the following lines assume a non-null
        // item.
        final Content content = getItem(position);
        if (holder instanceof BaseAudioPlayViewHolder) {
            BaseAudioPlayViewHolder baseAudioPlayViewHolder = (BaseAudioPlayViewHolder) holder;
            baseAudioPlayViewHolder.setQuickTrackingPage(quickTrackingPage);
        }
        // String form of the item id, used as the read-cache key when the row is clicked.
        final String id = "" + content.getId();
        if(holder!=null) {
            // Replaced on every bind, so a recycled row never keeps the previous item's handler;
            // it captures this bind's item, holder and position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // 上报千川点击事件
                    if (onBPItemClickListener!=null){
                        Log.e(TAG, "onClick: "+content );
                        // Report fields come from the item, while author id 0, an empty author
                        // name and an empty publish time are fixed values.
                        Map<String, Object> params = new HashMap<>();
                        params.put("newsId",content.getRealId());
                        params.put("newsName",content.getTitle());
                        params.put("contentId",content.getContentId());
                        params.put("contentType",content.getContentType());
                        params.put("authorId",0);
                        params.put("authorName","");
                        params.put("publishTime", "");
                        onBPItemClickListener.onBPItemClick(params);
                    }
                    //点已读的时候
                    clickShowAreadRed(id, holder, content);

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }

                    // Reports the click to the auto-tracking library after the app's own handling.
                    ClickTracker.trackViewOnClick(v);
                }
            });

        }

        // Precondition: the item at this position is a ColumnWeatherContent, or the cast below
        // throws ClassCastException.
        if (holder instanceof WeatherViewHolder) {

            holder.itemView.setOnClickListener(null);

            ColumnWeatherContent contentTmp = (ColumnWeatherContent) content;
            WeatherViewHolder weatherViewHolder = (WeatherViewHolder) holder;
            weatherViewHolder.setData(columnId, contentTmp, onColumnClickListener);
        }
        else if (holder instanceof MediaMatrixViewHolder) {
            holder.itemView.setOnClickListener(null);

            MediaMatrixViewHolder tempHolder = (MediaMatrixViewHolder) holder;
            tempHolder.setContent(content, context);
        }
        else if (holder instanceof TopScrollNewsViewHolder) {
            if (holder!=null){
                holder.itemView.setOnClickListener(null);
            }
            TopScrollNewsViewHolder tempHolder = (TopScrollNewsViewHolder) holder;
            tempHolder.setContent(content,context);
        }
        else if (holder instanceof TodayFlashSingleLineNewsViewHolder) {
            if (holder!=null){
                holder.itemView.setOnClickListener(null);
            }
            TodayFlashSingleLineNewsViewHolder tempHolder = (TodayFlashSingleLineNewsViewHolder) holder;
            tempHolder.setContent(content,context);
        }
        else if (holder instanceof TodayFlashNewsXViewHolder) {
            if (holder!=null){
                holder.itemView.setOnClickListener(null);
            }
            TodayFlashNewsXViewHolder tempHolder = (TodayFlashNewsXViewHolder) holder;
            tempHolder.setContent(content,context);
        }
        else if (holder instanceof LiveGroupFlashXViewHolder){
            if (holder!=null){
                holder.itemView.setOnClickListener(null);
            }
            LiveGroupFlashXViewHolder tempHolder=(LiveGroupFlashXViewHolder) holder;
            tempHolder.setContent((ShowChannelContent) content,context);
        }
        else if (holder instanceof LiveGroupHorizontalViewHolder){
            if (holder!=null){
                holder.itemView.setOnClickListener(null);
            }
            LiveGroupHorizontalViewHolder tempHolder=(LiveGroupHorizontalViewHolder) holder;
            tempHolder.setContent((ShowChannelContent) content,context);
        }
        else if (holder instanceof LiveGroupVerticalViewHolder){
            if (holder!=null){
                holder.itemView.setOnClickListener(null);
            }
            LiveGroupVerticalViewHolder tempHolder=(LiveGroupVerticalViewHolder) holder;
            tempHolder.setContent((ShowChannelContent) content,context);
        }
        else if (holder instanceof HuVideoGroupViewHolder){
            if (holder!=null){
                holder.itemView.setOnClickListener(null);
            }
            HuVideoGroupViewHolder tempHolder=(HuVideoGroupViewHolder) holder;
            tempHolder.setContent((ShowChannelContent) content,context);
        }
        else if (holder instanceof LongPicViewHolder) {
            LongPicViewHolder tempHolder=(LongPicViewHolder) holder;
            tempHolder.setContent( content,context);
        }else if (holder instanceof ListScrollAdLongPicViewHolder) {
            holder.itemView.setOnClickListener(null);
            ((ListScrollAdLongPicViewHolder)holder).setContent( content,context);
        }else if(holder instanceof SpecialRecommendViewHolder){
            SpecialRecommendViewHolder tempHolder=(SpecialRecommendViewHolder) holder;
            tempHolder.setContent( content,context);
        }else if (holder instanceof SpecialRecommendHoverViewHolder){
            SpecialRecommendHoverViewHolder tempHolder=(SpecialRecommendHoverViewHolder) holder;
            specialRecommendHoverViewHolder=tempHolder;
            tempHolder.setLoopingEnabled(false);
            tempHolder.setContent( content,context);
            updateSpecialRecommendLooping();
        }else if (holder instanceof SpecialHorizontalScrollViewHolder){
            SpecialHorizontalScrollViewHolder tempHolder=(SpecialHorizontalScrollViewHolder) holder;
            tempHolder.setContent( content,context);
        }
        else if (holder instanceof ScrollAreaViewHolder) {
            ScrollAreaViewHolder newsViewHolder = (ScrollAreaViewHolder) holder;
            newsViewHolder.setContent(content,context);
        } else if (holder instanceof NoPicViewHolder) {
            NoPicViewHolder newsViewHolder = (NoPicViewHolder) holder;
            newsViewHolder.setContent(content, context);
        }else if (holder instanceof SinglePicViewHolder) {
            SinglePicViewHolder newsViewHolder = (SinglePicViewHolder) holder;
            newsViewHolder.setContent(content, context);
        }
        else if (holder instanceof ThreePicViewHolder) {
            ThreePicViewHolder newsViewHolder = (ThreePicViewHolder) holder;
            newsViewHolder.setContent(content, context);
        }
        else if (holder instanceof ThreePicLeftBigViewHolder) {
            ThreePicLeftBigViewHolder newsViewHolder = (ThreePicLeftBigViewHolder) holder;
            newsViewHolder.setContent(content, context);
        }else if (holder instanceof BigPicViewHolder) {
            BigPicViewHolder newsViewHolder = (BigPicViewHolder) holder;
            newsViewHolder.setContent(content,context);
        }else if (holder instanceof MediaContentListViewHolder) {
            MediaContentListViewHolder newsViewHolder = (MediaContentListViewHolder) holder;
            newsViewHolder.setContent(content,context);
        }
        else if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            newsViewHolder.setData(content, context);
        } else if (holder instanceof ImagesViewHolder) {
            ImagesViewHolder newsViewHolder = (ImagesViewHolder) holder;
            newsViewHolder.setData(content, context);
        }

        // Second chain, evaluated whether or not the first matched; the default news template
        // holder is bound here by setting its context before its data.
        if (holder instanceof NewsHotViewHolder) {
            NewsHotViewHolder newsViewHolder = (NewsHotViewHolder) holder;
            newsViewHolder.setContent(content, context);
        } else if (holder instanceof NewsViewTempleHolder) {
            NewsViewTempleHolder newsViewHolder = (NewsViewTempleHolder) holder;
            newsViewHolder.setContext(context);
            newsViewHolder.setData(content);
        } else if (holder instanceof ImagesViewHolder) {
            ImagesViewHolder newsViewHolder = (ImagesViewHolder) holder;
            newsViewHolder.setData(content, context);
        } else if (holder instanceof NewsViewHolderIamgeAtRight) {
            NewsViewHolderIamgeAtRight newsViewHolder = (NewsViewHolderIamgeAtRight) holder;
            newsViewHolder.setData(context, content);
        } else if (holder instanceof GalleryThreeImageViewHolder) {
            GalleryThreeImageViewHolder newsViewHolder = (GalleryThreeImageViewHolder) holder;
            newsViewHolder.setContent(content, context);
        } else if (holder instanceof GalleryViewHolder) {
            GalleryViewHolder newsViewHolder = (GalleryViewHolder) holder;
            newsViewHolder.setContent(content, context);
        } else if (holder instanceof ImagesViewHolder5) {
            ImagesViewHolder5 newsViewHolder = (ImagesViewHolder5) holder;
            newsViewHolder.setData(content, context);
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder newsViewHolder = (VideoViewHolder) holder;
            newsViewHolder.setContent(content, context);
        } else if (holder instanceof ComVideoViewHolder) {
            ComVideoViewHolder newsViewHolder = (ComVideoViewHolder) holder;
            newsViewHolder.setData(content, context);
        } else if (holder instanceof VideoPlayerViewHolder) {
            VideoPlayerViewHolder newsViewHolder = (VideoPlayerViewHolder) holder;
            newsViewHolder.setQuickTrackingPage(quickTrackingPage);
            newsViewHolder.onBind(content,position);
        }else if (holder instanceof VerticalVideoPlayerViewHolder) {
            VerticalVideoPlayerViewHolder newsViewHolder = (VerticalVideoPlayerViewHolder) holder;
            newsViewHolder.setQuickTrackingPage(quickTrackingPage);
            newsViewHolder.onBind(content,position);
        }else if (holder instanceof VideoSinglePicViewHolder) {
            VideoSinglePicViewHolder newsViewHolder = (VideoSinglePicViewHolder) holder;
            newsViewHolder.setContent(content, context);
        } else if (holder instanceof VideoInNewsPlayerViewHolder) {
            VideoInNewsPlayerViewHolder newsViewHolder = (VideoInNewsPlayerViewHolder) holder;
            newsViewHolder.setQuickTrackingPage(quickTrackingPage);
            newsViewHolder.onBind(content,position);
        } else if (holder instanceof VideoInNewsSinglePicViewHolder) {
            VideoInNewsSinglePicViewHolder newsViewHolder = (VideoInNewsSinglePicViewHolder) holder;
            newsViewHolder.setContent(content, context);
        }else if (holder instanceof SpecialImageViewHolder) {
            SpecialImageViewHolder newsViewHolder = (SpecialImageViewHolder) holder;
            newsViewHolder.setData(content,null, context);
        } else if (holder instanceof SpecialImageViewHolder2) {
            SpecialImageViewHolder2 newsViewHolder = (SpecialImageViewHolder2) holder;
            newsViewHolder.setData(content,null, context);
        } else if (holder instanceof SpecialColumnLeaderViewHolder) {
            SpecialColumnLeaderViewHolder newsViewHolder = (SpecialColumnLeaderViewHolder) holder;
            newsViewHolder.setData(context,content);
        } else if (holder instanceof VoteListItemViewHolderShowTime) {
            VoteListItemViewHolderShowTime voteListItemViewHolder = (VoteListItemViewHolderShowTime) holder;
            voteListItemViewHolder.setContent(content, context);
        } else if (holder instanceof VoteListItemViewHolder) {
            VoteListItemViewHolder voteListItemViewHolder = (VoteListItemViewHolder) holder;
            voteListItemViewHolder.setContent(context, content);
        }  else if (holder instanceof LiveViewListHolder) {
            LiveViewListHolder newsViewHolder = (LiveViewListHolder) holder;
            newsViewHolder.setData(content, context);
        } else  if (holder instanceof HomeLiveWidescreenViewListHolder) {
            HomeLiveWidescreenViewListHolder newsViewHolder = (HomeLiveWidescreenViewListHolder) holder;
            newsViewHolder.setData(context,content);
        }  else if (holder instanceof LiveWithTimeViewHolder) {
            LiveWithTimeViewHolder newsViewHolder = (LiveWithTimeViewHolder) holder;
            newsViewHolder.setData(context,content);
        }
        else if (holder instanceof BaoLiaoViewHolder) {
            BaoLiaoViewHolder baoLiaoViewHolder = (BaoLiaoViewHolder) holder;
            baoLiaoViewHolder.setContent(content, context);
        } else if (holder instanceof ADViewHolder) {
            ADViewHolder newsViewHolder = (ADViewHolder) holder;
            newsViewHolder.setData(content,context);
        } else if (holder instanceof ADViewHolder1) {
            ADViewHolder1 newsViewHolder = (ADViewHolder1) holder;
            newsViewHolder.setData(content,context);
        } else if (holder instanceof ADViewHolder182) {
            ADViewHolder182 viewholder = (ADViewHolder182) holder;
            viewholder.setData(content,context);
        }

        else if (holder instanceof SpecialColumnViewHolder) {
            SpecialColumnViewHolder specialColumnViewHolder = (SpecialColumnViewHolder) holder;
            specialColumnViewHolder.setContent(content, context);
        }
        else if (holder instanceof HuoDongWithCardViewHolder) {
            HuoDongWithCardViewHolder viewHolder = (HuoDongWithCardViewHolder) holder;
            viewHolder.setData(context,content);
        } else if (holder instanceof AudioViewHolderSimpleLeft) {
            AudioViewHolderSimpleLeft viewHolder = (AudioViewHolderSimpleLeft) holder;
            viewHolder.setData(context, content);
        } else if (holder instanceof AudioViewHolderRightImage) {
            AudioViewHolderRightImage viewHolder = (AudioViewHolderRightImage) holder;
            viewHolder.setContent(content, context);
        } else if (holder instanceof BannerViewHolder){
            ((BannerViewHolder) holder).setContent(content);
            viewHolder = holder;
        } else if (holder instanceof BannerOrBigBannerViewHolder){
            ((BannerOrBigBannerViewHolder) holder).setContent(content);
            viewHolder = holder;
        } else if (holder instanceof ReTuiBannerViewHolder){
            ((ReTuiBannerViewHolder) holder).setContent(content);
            viewHolder = holder;
        } else if (holder instanceof ReTuiBanner21ViewHolder){
            ((ReTuiBanner21ViewHolder) holder).setContent(content);
            viewHolder = holder;
        }  else if (holder instanceof ImageVideoBannerViewHolder) {
            ImageVideoBannerViewHolder newsViewHolder = (ImageVideoBannerViewHolder) holder;
            newsViewHolder.setContent(content);
            viewHolder = holder;
        } else if (holder instanceof HomeBannerViewHolder){
            HomeBannerViewHolder newsViewHolder = (HomeBannerViewHolder) holder;
            // The palette listener is given before the content, so it is already in place when the
            // content is set.
            newsViewHolder.setOnPaletteListenerSetBg(onPaletteListenerSetBg);
            newsViewHolder.setContent(content);
            viewHolder = holder;
        } else if (holder instanceof RecommendShortVideoViewHolder) {
            // The three short-video holders drop the row click, and get the column id before their
            // content so setContent can use it.
            RecommendShortVideoViewHolder viewHolder = (RecommendShortVideoViewHolder) holder;
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.setColumnId(columnId);
            viewHolder.setContent(content,context);
        }
        else if (holder instanceof RecommendIpShortVideoViewHolder) {
            RecommendIpShortVideoViewHolder viewHolder=(RecommendIpShortVideoViewHolder)holder;
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.setColumnId(columnId);
            viewHolder.setContent(content,context);
        }
        else if(holder instanceof RecommendShortVideoStackViewHolder){
            RecommendShortVideoStackViewHolder viewHolder=(RecommendShortVideoStackViewHolder)holder;
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.setColumnId(columnId);
            viewHolder.setContent(content,context);
        }
        else if (holder instanceof SingleRightPicViewHolder) {
            SingleRightPicViewHolder viewHolder = (SingleRightPicViewHolder) holder;
            viewHolder.setContent(content, context);
        } else if (holder instanceof SurveyListItemViewHolder) {
            SurveyListItemViewHolder viewHolder = (SurveyListItemViewHolder) holder;
            viewHolder.setContent(context,content);
        }else if (holder instanceof FollowViewHolder) {
            FollowViewHolder tempHolder = (FollowViewHolder) holder;
            tempHolder.setContent(content,context);
        } else if (holder instanceof SingleSelfMediaViewHolder) {
            SingleSelfMediaViewHolder tempHolder = (SingleSelfMediaViewHolder) holder;
            tempHolder.setContent(content,context);
        } else if (holder instanceof MultipleSelfMediaViewHolder) {
            MultipleSelfMediaViewHolder tempHolder = (MultipleSelfMediaViewHolder) holder;
            tempHolder.setContent(content,context);

        } else if (holder instanceof ExternalLinkViewHolder) {
            ExternalLinkViewHolder tempHolder = (ExternalLinkViewHolder) holder;
            tempHolder.setContent(content, context);

        } else if (holder instanceof LongPicTwoTitleViewHolder){
            LongPicTwoTitleViewHolder tempHolder = (LongPicTwoTitleViewHolder) holder;
            tempHolder.setContent(content,context);
        } else if (holder instanceof SpecialEntryTwoViewHolder){
            SpecialEntryTwoViewHolder tempHolder = (SpecialEntryTwoViewHolder) holder;
            tempHolder.setContent(content,context);
        } else if (holder instanceof SpecialTimelineViewHolder){
            SpecialTimelineViewHolder tempHolder = (SpecialTimelineViewHolder) holder;
            tempHolder.setContent(content,context);
        } else if (holder instanceof SpecialHightlightsViewHolder){
            holder.itemView.setOnClickListener(null);
            SpecialHightlightsViewHolder tempHolder = (SpecialHightlightsViewHolder) holder;
            tempHolder.setContent(content,context);
        } else if (holder instanceof SpecialUnionDistrictViewHolder){
            holder.itemView.setOnClickListener(null);
            SpecialUnionDistrictViewHolder tempHolder = (SpecialUnionDistrictViewHolder) holder;
            tempHolder.setContent(content,context);
        } else if (holder instanceof SpecialEntryOneViewHolder){
            SpecialEntryOneViewHolder tempHolder = (SpecialEntryOneViewHolder) holder;
            tempHolder.setContent(content,context);
        } else if (holder instanceof SpecialRecommendHoverViewHolder){
            SpecialRecommendHoverViewHolder tempHolder =(SpecialRecommendHoverViewHolder) holder;
            tempHolder.setContent(content,context);
        } else if (holder instanceof TwentyFourHourHotListViewHolder){
            TwentyFourHourHotListViewHolder tempHolder = (TwentyFourHourHotListViewHolder) holder;
            tempHolder.setContent(content,context);
        }else if (holder instanceof SmallPicLiveWithTimeViewHolder){
            SmallPicLiveWithTimeViewHolder tempHolder = (SmallPicLiveWithTimeViewHolder) holder;
            tempHolder.setData(context,content);
        }else if (holder instanceof SpecialGroupViewHolder){
            holder.itemView.setOnClickListener(null);
            ((SpecialGroupViewHolder)holder).setContent(context,content);
        }else if (holder instanceof ColumnGroupCustomViewHolder){
            holder.itemView.setOnClickListener(null);
            ((ColumnGroupCustomViewHolder)holder).setContent(context,content);
        }else if (holder instanceof ColumnGroupCustomScrollViewHolder){
            holder.itemView.setOnClickListener(null);
            ((ColumnGroupCustomScrollViewHolder)holder).setContent(context,content);
        }else if (holder instanceof EventContextSortTimelineViewHolder){
            ((EventContextSortTimelineViewHolder)holder).setContent(content,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean styleTimelineArrayAsc=content.isStyleTimelineArrayAsc();
                    content.setStyleTimelineArrayAsc(!styleTimelineArrayAsc);
                    notifyItemChanged(holder.getBindingAdapterPosition());
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }else if (holder instanceof EventContextFollowTimelineViewHolder){
            ((EventContextFollowTimelineViewHolder)holder).setContent(content);
        }else if (holder instanceof EventContextHorizontalTimelineViewHolder){
            ((EventContextHorizontalTimelineViewHolder)holder).setContent(content);
        }

        // Runs after all binding so the animation scales the row with its final content.
        handlerAnimation(holder);
    }

    /**
     * Grows the row from its top edge, scaling Y from 0 to 1 over 100 ms. End and cancel both
     * restore scale and translation, remove the listener and switch the flag off, so every row
     * bound before the first animation finishes animates and later binds do not; example: after
     * setNeedAnimated(true) and a refresh, rows bound within roughly that first 100 ms all scale
     * in.
     */
    private void handlerAnimation(final RecyclerView.ViewHolder holder) {
        // 添加动画
        if (isNeedAnimated) {
            ObjectAnimator scaleY = null;
            if (firstAnimatedHolder == null) {
                firstAnimatedHolder = holder;
            }
            // Pivot at 0 keeps the top edge fixed, so the row appears to unroll downward rather
            // than from its centre.
            holder.itemView.setPivotY(0.0f);
            scaleY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 0,1).setDuration(100);
            final ObjectAnimator finalScaleY = scaleY;
            scaleY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    // Resetting to the resting values on both end and cancel keeps a recycled row
                    // from staying squashed or shifted.
                    holder.itemView.setTranslationY(0);
                    holder.itemView.setScaleY(1);
                    finalScaleY.removeListener(this);
                    isNeedAnimated = false;
                    firstAnimatedHolder = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    holder.itemView.setTranslationY(0);
                    holder.itemView.setScaleY(1);
                    finalScaleY.removeListener(this);
                    isNeedAnimated = false;
                    firstAnimatedHolder = null;
                }
            });
            scaleY.start();
        }
    }

    // 点击后显示已读，顺便保存到已读
    private void clickShowAreadRed(String id, RecyclerView.ViewHolder holder, Content content) {

        // Formatted with the device's default locale and time zone at click time, so the stored
        // day follows the device clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

       String text = sdf.format(new Date());
        BizUtils.getReadCacheHashList().putInformation(id, text);

        // Saved on every click, so the mark survives a process restart.
        BizUtils.getReadCacheHashList().save(context);

        if (holder instanceof MediaContentListViewHolder){
            MediaContentListViewHolder newsViewHolder = (MediaContentListViewHolder) holder;
            newsViewHolder.setContent(content,context);
        }else if(holder instanceof NewsHotViewHolder){
            NewsHotViewHolder newsViewHolder = (NewsHotViewHolder) holder;
            newsViewHolder.setContent(content, context);
        }else if(holder instanceof NoPicViewHolder){
            NoPicViewHolder newsViewHolder = (NoPicViewHolder) holder;
            newsViewHolder.setContent(content, context);
        }else if(holder instanceof SinglePicViewHolder) {
            SinglePicViewHolder newsViewHolder = (SinglePicViewHolder) holder;
            newsViewHolder.setContent(content,context);
        }else if(holder instanceof ThreePicViewHolder){
            ThreePicViewHolder newsViewHolder = (ThreePicViewHolder) holder;
            newsViewHolder.setContent(content,context);
        }else if(holder instanceof BigPicViewHolder){
            BigPicViewHolder newsViewHolder = (BigPicViewHolder) holder;
            newsViewHolder.setContent(content,context);
        }else if(holder instanceof BaseVideoSinglePicViewHolder){
            BaseVideoSinglePicViewHolder newsViewHolder = (BaseVideoSinglePicViewHolder) holder;
            newsViewHolder.setContent(content,context);
        }
    }

    /**
     * Returns null for any position below 0 or at or beyond the item count, including every
     * position when the list is null.
     */
    public Content getItem(int position) {

        if (position >= 0 && position < getItemCount()) {

            return contents.get(position);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return contents != null ? contents.size() : 0;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
    }

    /**
     * Returns the current show percent only when the last bound banner is a HomeBannerViewHolder;
     * in every other case, including before any banner is bound, it returns 0.
     */
    public float getBannerShowPercent() {
        if (viewHolder!=null && viewHolder instanceof HomeBannerViewHolder) {
            HomeBannerViewHolder holder = (HomeBannerViewHolder) viewHolder;
            return holder.getCurrentShowPercent();
        }
        return 0;
    }

    public void startBannerLoop() {
    }

    public void stopBannerLoop() {
    }

    /**
     * Applies at once to the hover holder currently tracked, then stays in force for later binds
     * and attaches.
     */
    public void setSpecialRecommendLoopingEnabled(boolean enabled){
        specialRecommendLoopingEnabled=enabled;
        updateSpecialRecommendLooping();
    }

    /**
     * The caller passes the first and last visible adapter positions, normally after each scroll;
     * passing -1 for either clears the range so only the switch and a valid holder position
     * decide.
     */
    public void handlerSpecialRecommendLooping(int firstVisible,int lastVisible){
        specialRecommendFirstVisible=firstVisible;
        specialRecommendLastVisible=lastVisible;
        updateSpecialRecommendLooping();
    }

    /**
     * Looping runs only when the switch is on, the holder has a valid adapter position and either
     * no range is known or the position lies inside it; the && terms bind tighter than ||, so the
     * range test is evaluated as one unit.
     */
    private void updateSpecialRecommendLooping(){
        if (specialRecommendHoverViewHolder==null){
            return;
        }
        int position=specialRecommendHoverViewHolder.getAbsoluteAdapterPosition();
        boolean hasVisibleRange=specialRecommendFirstVisible!=-1
                && specialRecommendLastVisible!=-1;
        // Example: holder at position 5 with range 3 to 8 loops; with range 6 to 10 it stops; with
        // range -1 and -1 it loops as long as the switch is on.
        boolean shouldPlay=specialRecommendLoopingEnabled
                && position!=RecyclerView.NO_POSITION
                && (!hasVisibleRange
                || position>=specialRecommendFirstVisible
                && position<=specialRecommendLastVisible);
        specialRecommendHoverViewHolder.setLoopingEnabled(shouldPlay);
    }

    /**
     * Stops every timer, loop or flipper a recycled holder could still be running; the tracked
     * hover reference is cleared only if it is this same holder, so a newer hover holder keeps its
     * control.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof SpecialRecommendHoverViewHolder){
            ((SpecialRecommendHoverViewHolder) holder).stopTimer();
            if (specialRecommendHoverViewHolder==holder){
                specialRecommendHoverViewHolder=null;
            }
        }
        if (holder instanceof ScrollAreaViewHolder){
            ((ScrollAreaViewHolder) holder).stopLooping();
        }
        if (holder instanceof SpecialGroupViewHolder){
            ((SpecialGroupViewHolder) holder).stopLooping();
        }
        if (holder instanceof ColumnGroupCustomViewHolder){
            ((ColumnGroupCustomViewHolder) holder).stopLooping();
        }
        if (holder instanceof TodayFlashNewsXViewHolder){
            ((TodayFlashNewsXViewHolder) holder).stopFlipping();
        }
        if (holder instanceof LiveGroupFlashXViewHolder){
            ((LiveGroupFlashXViewHolder) holder).stopFlipping();
        }
        // The framework callback runs after the holder's own timers are stopped.
        super.onViewRecycled(holder);
    }

    /**
     * Pauses looping for rows leaving the screen but keeps the hover reference, so a later attach
     * can resume it; the flipping holders are stopped only on recycle, not here.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof SpecialRecommendHoverViewHolder){
            ((SpecialRecommendHoverViewHolder) holder).setLoopingEnabled(false);
        }
        if (holder instanceof ScrollAreaViewHolder){
            ((ScrollAreaViewHolder) holder).stopLooping();
        }
        if (holder instanceof SpecialGroupViewHolder){
            ((SpecialGroupViewHolder) holder).stopLooping();
        }
        if (holder instanceof ColumnGroupCustomViewHolder){
            ((ColumnGroupCustomViewHolder) holder).stopLooping();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The framework callback runs first; then a re-attached hover holder becomes the tracked one
     * and its looping is recomputed, and the other looping holders restart.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof SpecialRecommendHoverViewHolder){
            specialRecommendHoverViewHolder=(SpecialRecommendHoverViewHolder) holder;
            updateSpecialRecommendLooping();
        }
        if (holder instanceof ScrollAreaViewHolder){
            ((ScrollAreaViewHolder) holder).startLooping();
        }
        if (holder instanceof SpecialGroupViewHolder){
            ((SpecialGroupViewHolder) holder).startLooping();
        }
        if (holder instanceof ColumnGroupCustomViewHolder){
            ((ColumnGroupCustomViewHolder) holder).startLooping();
        }
    }

    /**
     * 是否隐藏分割线
     * @param position      position
     * @param parent        parent
     * @return              true if hidden
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // 第0个是TopView时，位置向前挪一位；最后一个下边不需要分隔符
        if (getItem(0).isHasTopView() && (position >= 1)) {
            position = position - 1;
        }
        // The last row never gets a divider; example: with 10 items, position 9 gives 9 >= 9 and
        // is hidden.
        if (position >= getItemCount() - 1) {
            return true;
        } else {
            // 获取位置对应的item
            Content cur = getItem(position);
            Content next = getItem(position + 1);
            // A missing neighbour shows the divider instead of hiding it.
            if (cur == null || next == null) {
                return false;
            }
            // Both neighbours' single styles go through StyleType.typeTheme, whose composite flags
            // decide the two hide rules below.
            int curComposite = StyleType.typeTheme(cur.getSingleStyle());
            int nextComposite = StyleType.typeTheme(next.getSingleStyle());
            // 下一个是视频卡时没有分割线
            if (StyleType.flagCompositeVideo(nextComposite)) {
                return true;
            }
            // 上下都不带分割线样式时隐藏
            if (!StyleType.flagCompositeHasLine(curComposite)
                    && !StyleType.flagCompositeHasLine(nextComposite)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // Returns null for every position; this adapter gives no per-row paint.
        return null;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Both margins are a fixed 8 dp converted to pixels for the current screen density, the
        // same on every row.
        return Utils.dip2px(context,8);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context,8);
    }


    /**
     * Receives the row view and the position captured when the row was bound, not its position at
     * the time of the tap.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

}
