/*
 * Holds one content item's server data as a serializable bean, mostly plain fields with getters
 * and setters plus a few derived reads. The item's kind is kept twice, as the base class's int
 * content type and as the Type enum, and the setType and setContentType overloads update both
 * together; getId, getRelatedContentById and the icon-tag methods then read the enum. Image reads
 * fall back from the base image url to the first entry of images and, for the big video image, to
 * the play info cover. Share accessors implement Shareable by choosing among short titles, title,
 * image and base share fields, and toTop copies identity and editor data into a new Top.
 */
package com.zc.hubei_news.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.StyleTimelineArray;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.xutils.x;

/**
 * 内容单元
 */
public class Content extends BaseContent implements Shareable, Serializable {
    /**
     * These three codes reuse the values 1, 2 and 3 that statusNotStart, statusLive and
     * statusComplete also hold further down, so a raw status of 2 equals both InProgress and
     * statusLive; the number alone does not say which group is meant.
     */
    public static final int NotStarted = 1;
    // ### 正在报名当中
    public static final int InProgress = 2;
    // ### 已结束
    public static final int AlreadyOver = 3;

    // 单选
    public static final int SingleSelect = 1;
    //多选
    public static final int MultiSelect = 2;
    //填空题
    public static final int Fill = 3;
    //问答题
    public static final int Ask = 4;
    //判断题
    public static final int Judge = 5;
    /**
     * Continues the question-kind codes after Judge = 5. The values 1 to 6 overlap the activity,
     * status, lottery and raffle constants in this class, so the meaning of a code depends on the
     * field it was read from.
     */
    public static final int WEIZHANG_CHECK = 6;

    /**
     * 媒体内容
     */
    public static final int MEDIA_LIST = 0;
    /**
     * 抽奖列表
     */
    public static final int LOTTERY_LIST = 1;
    /**
     * 抽奖免费
     */
    public static final int LOTTERY_FREE = 2;
    /**
     * 抽奖----绑定各种抽奖
     */
    public static final int LOTTRY_BIND = 3;


    /**
     * Public field that getNewType and setNewType also reach, so a direct write and a setter call
     * change the same value.
     */
    public String NewType;//新闻样式类型
    /**
     * Still readable and writable through isShowViewAmount, setShowViewAmount, getViewAmount and
     * setViewAmount near the end of the class; the annotation does not block those accessors.
     */
    @Deprecated
    private boolean showViewAmount;   //是否显示点赞数和观看数   false 不显示   true  显示
    @Deprecated
    private int viewAmount;
    /**
     * Plain boolean with no default, so it reads false until the setter runs.
     */
    private boolean isShowPartNum; //是否显示参与人数
    private String code;
    /**
     * Returned by getId whenever the enum type is null or its isUseRealId is false, and by
     * getCountID whenever isSpecialContent is not exactly 1; the base class id is a separate value
     * reached through getRealId.
     */
    private int contentId;
    /**
     * 表明是什么类型栏目的内容包装
     */
    @FROM
    private int fromFlag = 0;

    /**
     * 是否学习内容模块 1：是   其他：否
     */
    private int isStudy = 0;

    /**
     * Stored only as given by setImgCount; it is not computed from images, so it can differ from
     * images.size().
     */
    private int imgCount;
    private String source;
    private String text;
    /**
     * Only the first element feeds the fallbacks in getImgUrl, getImgUrlBig and getVideoImgUrlBig;
     * getImgUrl(int) reads any index. A null or empty list is allowed and makes those fallbacks
     * return their defaults.
     */
    private List<Image> images;
    private List<String> pictureUrls;
    private List<Column> styleCardsArray;
    private List<StyleSliceArray> styleSliceArrays;
    /**
     * Read by hasVideo and by the cover fallback in getVideoImgUrlBig; null makes hasVideo false
     * and gives an empty cover url.
     */
    private PlayInfoBean playInfoBean;//整合播放信息

    private ActivitySource activitySource; // 活动的来源
    private BPActivityInfo bpActivityInfo; // 活动信息

    private String linkUrl;

    private int lottery_type;

    private int backgroundMusicId;
    private String dataPath;//数据路径

    /**
     * Public and also reachable through isAllowLikes and setAllowLikes; the setter for
     * allowComment on the next line is named setIsAllowComment.
     */
    public boolean allowLikes;
    public boolean allowComment;//是否允许评论

    //### 是否 已收藏 ***//
    private int isCollect;

    /**
     * Public fields from here to tagName can be written directly as well as through their setters;
     * both routes change the same storage.
     */
    public String replayUrl;//直播回看地址
    public String likeType;
    public int likesSupport;
    public int points; //赠送的积分数量
    public String tagName;//标签名称
    private int specialType;//专题类型
    private int istop;//置顶状态
    private String address;//定位地址
    private String city;//定位城市
    /**
     * Gate checked first by hasVideo: while this is false, hasVideo returns false even when
     * playInfoBean carries a play url.
     */
    private boolean isExistStream;//是否存在流内容
    private String resourceUrl;

    private String flycardPictureUrl;

    private String details;
    private int surplusTimes;

    private int appButtonShowDisplayed;
    private int columnGroupShowDisplayed;
    private int isLinkShare;
    private int isSourceShow;
    private List<SpecialGroupBean> specialGroupList;//合集列表
    private List<ColumnGroupBean> columnGroupList;
    private List<MediaMatrixBean> mediaMatrixList;//媒体列表
    private List<LiveRoomTabBean> liveRoomTabBeanList;
    private int shortStreamShowDisplayed;
    /**
     * Held as a long and only stored and returned; no conversion happens in this class.
     */
    private long barrageTime;//弹幕时间
    private boolean enableSpecialGroup;
    private boolean enableColumnGroup;
    private int specialGroupShowDisplayed;
    private int enableAppButton; //是否启用APP按钮
    private int enableLoop;
    private boolean enableShortStream;
    /**
     * Public, and also exposed through getDetailShortStyle and setDetailShortStyle, like
     * video_type next to it.
     */
    public int detailShortStyle;//详情页样式
    public int video_type; //视频类型
    private int indexMode;   //首页展示模式
    private int classfyStyleMode; // 分类页展示模式
    private boolean isGradeDraw;
    private int mediaMatrixDisplayed;
    private boolean isMultiagent;
    private boolean isSubmitDraw;//是否投稿抽奖
    private int submitRaffleType;
    private boolean isGrade;//是否等级抽奖
    /**
     * Initialised to false explicitly; accessed through isDraw and setIsDraw.
     */
    private boolean isDraw = false;
    private int drawMingrade;
    private int relatedGradeDrawid; //关联抽奖id
    private String relatedGradeDrawName; //关联抽奖名称
    private int gradeRaffleType;
    private int relatedSubmitDrawid; //关联抽奖id
    private String relatedSubmitDrawName; //关联抽奖名称
    private int shortStreamStyleType;
    /**
     * The accessors drop the m prefix: getShortVideoBeans and setShortVideoBeans read and write
     * this list.
     */
    private List<ShortVideoBean> mShortVideoBeans;
    private String shortStreamPicUrl;
    private String shortStreamTitle;//短视频标题
    private TemplateStyle templateStyle;//模板内容

    private String editor;
    private String editorId;
    private List<Segment> segments;
    private String mainbodyName;//主体名称
    private boolean enableMediaMatrix;//是否启用媒体矩阵
    private int questionnaireId;
    private boolean supportPicture;
    private boolean isAnswer;//是否参与
    private int mostOptions;//多选题最多可选
    private int maxWordcount;//主观题字数最大
    private int minWordcount;//主观题字数最小
    private int questionAnswerId;//问题id
    private int dataResourceid;
    private int score;
    private String fillingTitle;//填空标题
    private String fillingJson;
    private int anwserNum;//答对数量
    private String questChar;
    /**
     * These three booleans start false; isMemberInfo and isSubmittedAnswer have setters named
     * setIsMemberInfo and setIsSubmittedAnswer.
     */
    private boolean isMemberInfo = false;//是否提交用户信息
    private boolean isSubmittedAnswer;
    private boolean isdefult = false;
    /**
     * Child Content items searched by getRelatedContentById, which matches each child through that
     * child's own getId rule.
     */
    private List<Content> relatedContents; //子节点列表
    private String relatedVideoPlayUrl; //子节点播放地址
    private boolean isHasTopView;
    private int relatedRaffleId;//关联的抽奖
    private boolean isDrawRaffle;//抽奖标记
    private int raffleId;//抽奖id
    private int relatedVoteId;//关联的投票
    /**
     * The five member and organization flags are ints that start at 0 and are only stored and
     * returned here.
     */
    private int isMemberName = 0;
    private int isMemberPhone = 0;
    private int isOrganization = 0;
    private int isDepartment = 0;
    private int isOrganizationCode = 0;
    private int relatedVoteRaffleId;//投票抽奖
    private int relatedRaffleChance;//抽奖次数
    private List<Flower> flowersOption;
    private boolean isShowPlayCount;//是否显示播放量
    /**
     * List scanned by getCommentById; it may be null, in which case the lookup returns null.
     */
    private List<Comment> topComments;//置顶评论
    private List<Vote> votes;//投票
    private List<Ad> ads;
    private List<Ad> textAds;
    private Ad ad; //广告
    private Survey survey;//问卷
    private String award;
    /**
     * No access modifier, so code in the same package can read and write it directly in addition
     * to the getter and setter; showPageNo and showPagePlace below have the same package access.
     */
    int isShowSelfMedia;
    private List<MediaSubChannelBean> mediaSubChannelBeanList;
    /**
     * When exactly 1, getCountID returns countId instead of contentId. Its getter is
     * isSpecialContent() but returns this int, not a boolean.
     */
    private int isSpecialContent;

    private String activityTime;//活动时间
    int showPageNo;
    int showPagePlace;

    private HoursHotListBean hoursHotListBean;
    private int isBlockChain;
    private int nodeUserId;
    private String nodeCode;

    //打赏
    private List<Reward> donationOption;
    /**
     * supportCustom, supportDonation and supportFlowers are plain flags read through is-prefixed
     * getters.
     */
    private boolean supportCustom;
    private boolean supportDonation;
    private boolean supportFlowers;
    /**
     * Compared as an exact string by isWeChatPay, isAlipay and isBothPay; it must be set before
     * those run.
     */
    private String payType;

    //弹幕
    private boolean supportBarrage;
    private int contentTag;//内容标签

    /**
     * awardId and awardid further down are two separate fields with their own accessors; setting
     * one leaves the other unchanged.
     */
    private String awardRule;
    private String awardId;
    private String awardName;
    private int awardNum;
    private int awardType;
    private int result;
    private String awardid;
    private int coins;

    private int stickStatus;//是否置顶

    private String flashPicUrl;
    private String flashBgPicUrl;

    private int bindRaffleForm;
    private int bindRaffleId;
    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    private String rootJson; //根数据json
    private String mediaId;
    private String mediaName;
    private String mediaHeadUrl;
    private String leaderPhotoUrl;

    /**
     * 广告轮播图
     */
    private List<ListScrollAdImage> listScrollAdImageList;

    //滚动区栏目列表
    private int scrollRecommendStyleType;
    private List<SrollAreaBean> scrollRecommendList;
    private List<Content> ContentBanner;

    /**
     * Starts true, so a fresh instance reports the HTML title as shown until
     * setShowHtmlTitle(false) is called.
     */
    private boolean showHtmlTitle = true;

    /**
     * Accessed through getmBackersList and setmBackersList, which keep the m prefix.
     */
    private List<Content> mBackersList;
    private int styleType;//样式取值
    private int style;//样式取值

    private String memberResourceUrl;//头像地址
    private String memberNickname;
    private int sortIndex;//排序id
    private String mediaTitle;
    private String mediaPicUrl;

    private List<MultiLive> multiLiveList;

    private int specialListStyle;

    private String singleStyle;

    //抽奖
    private String startDate;
    private String endDate;

    private String startTime;
    private String endTime;
    /**
     * Boxed Integer that stays null until setStatus runs; the iSLive methods unbox it when
     * comparing to int constants.
     */
    private Integer status;
    private int raffleType;//抽奖方式
    private int raffleForm;
    /**
     * Target used by IsFlagInvolvement; 0 there means no target is set.
     */
    private int involvementNumber;//参与数量
    private int resourceId;
    /**
     * Kept in step with the base class content type by both setType overloads and the
     * setContentType override; it is null until one of them runs, and getId, setIconType and
     * setIconTypeWhite each handle that null.
     */
    private Type type;

    /**
     * Returned by getCountID only when isSpecialContent is 1; getCountId returns it
     * unconditionally.
     */
    private int countId;

    private int partCount;

    //投票
    private String introduction;
    private String introductionHtml;
    private String channelPicUrl;

    /**
     * Compared against involvementNumber in IsFlagInvolvement.
     */
    private int participantsNumber;//参与人数

    private String redirectLabelText;

    private int height;
    private int useAspectRatio;
    /**
     * Stored and returned as given; no calculation in this class uses height, useAspectRatio or
     * aspectRatio together.
     */
    private float aspectRatio;
    private String seriesBgColor;
    private int outerChain;
    private String bigBanner;

    private boolean isShareMore; //是否显示更多分享按钮

    /**
     * The ascending and descending timelines are stored as two independent lists next to this
     * flag; nothing here derives one list from the other or reads the flag to pick one.
     */
    private boolean isStyleTimelineArrayAsc;
    private List<StyleTimelineArray> styleTimelineAscArray;
    private List<StyleTimelineArray> styleTimelineDescArray;

    private AudioType audioType;
    private List<Content> classifyContents;
    private int columnIconIsShow;
    private int commentCount;
    private String customTime;
    private String description;
    private String duration;
    private String focusPicUrl;
    private int focusPictureId;
    private String formatPlayCount;
    private int frechannelId;
    /**
     * Uses the nested FrechannelJSONBean type defined at the end of this class.
     */
    private FrechannelJSONBean frechannelJSON;
    private String hotFormatPlayCount;
    private int isOriginal;
    private int isSupportApply;
    private int playCount;
    private int topCount;
    /**
     * Exposed through getSelfMediaJsonBean and setSelfMediaJsonBean, not through accessors that
     * use the field's own name.
     */
    private SelfMediaJsonBean selfMediaListJson;
    private int shakeContentId;
    private int shakeContentType;
    private int shakeRaffleType;
    /**
     * These three fields drive getShareTitle: a non-empty shareTipShortTitle wins, then shortTitle
     * when shareTipShortTitleFlag is 1.
     */
    private String shareTipShortTitle;
    private int shareTipShortTitleFlag;
    private String shortTitle;

    /**
     * The source and the four presence flags are written together by setQuickTrackingFieldMetadata
     * and have no setters of their own; only the special name can also be replaced alone.
     */
    private String quickTrackingSourceApi;
    private boolean quickTrackingFromFlagPresent;
    private boolean quickTrackingOriginalityPresent;
    private boolean quickTrackingEditorPresent;
    private boolean quickTrackingSpecialNamePresent;
    private String quickTrackingSpecialName;

    public void setBarrageTime(long barrageTime) {
        this.barrageTime = barrageTime;
    }

    public long getBarrageTime() {
        return barrageTime;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getSpecialListStyle() {
        return specialListStyle;
    }

    public void setSpecialListStyle(int specialListStyle) {
        this.specialListStyle = specialListStyle;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public int getIsSourceShow() {
        return isSourceShow;
    }

    public void setIsSourceShow(int isSourceShow) {
        this.isSourceShow = isSourceShow;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getUseAspectRatio() {
        return useAspectRatio;
    }

    public void setUseAspectRatio(int useAspectRatio) {
        this.useAspectRatio = useAspectRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Declared between methods; Java field order does not affect access, so hlTitle and the
     * timeline and link fields below behave like the ones at the top.
     */
    private String hlTitle;

    private String timeLineTime;
    private String timeLineColor;
    private String link;

    public String getRedirectLabelText() {
        return redirectLabelText;
    }

    public void setRedirectLabelText(String redirectLabelText) {
        this.redirectLabelText = redirectLabelText;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Three-step fallback. For shareTipShortTitle empty, flag 1 and shortTitle "A", the result is
     * "A"; with flag 0 and the same values it skips to getTitle(). Any non-empty
     * shareTipShortTitle wins whatever the flag is.
     */
    @Override
    public String getShareTitle() {
        // TextUtils.isEmpty treats both null and the empty string as empty, so either moves on to
        // the next step.
        if (!TextUtils.isEmpty(shareTipShortTitle)) {
            return shareTipShortTitle;
        }
        if (shareTipShortTitleFlag == 1 && !TextUtils.isEmpty(shortTitle)) {
            return shortTitle;
        }
        return getTitle();
    }

    /**
     * Goes through this class's getImgUrl, so an item with no base image url still shares its
     * first gallery image.
     */
    @Override
    public String getShareImg() {
        return getImgUrl();
    }

    /**
     * Uses the base class thumbnail for the share page rather than any image held in this class.
     */
    @Override
    public String getShareLogo() {
        return super.getSharePageThumbnail();
    }

    /**
     * Delegates straight to the base class so Content declares the Shareable method without
     * changing the value.
     */
    @Override
    public String getShareUrl() {
        return super.getShareUrl();
    }

    /**
     * Uses introduction as the share subtitle, which may be null when no introduction was set.
     */
    @Override
    public String getShareSubTitle() {
        return getIntroduction();
    }

    /**
     * Uses the base class publish time unchanged.
     */
    @Override
    public String getShareTime() {
        return super.getPublishTime();
    }

    /**
     * Prefers the first image's big url; when that is empty and def_img is true, falls back to
     * getImgUrl, which may itself fall back to the first image's normal url. With def_img false an
     * empty string comes back when there are no images.
     */
    private String getImgUrlBig(boolean def_img) {
        String imgUrlBig = _getImgUrlBig();
        if (TextUtils.isEmpty(imgUrlBig) && def_img) {
            imgUrlBig = getImgUrl();
        }
        return imgUrlBig;
    }

    /**
     * Always asks for the fallback, so callers get the normal image url when no big one exists.
     */
    public String getImgUrlBig() {
        return getImgUrlBig(true);
    }

    /**
     * Raw List so it accepts any element type; null and empty both count as empty.
     */
    private boolean nonEmptyList(List list) {
        return !(null == list || list.isEmpty());
    }

    public List<StyleFlashArray> getStyleFlashArrays() {
        return styleFlashArrays;
    }

    public void setStyleFlashArrays(List<StyleFlashArray> styleFlashArrays) {
        this.styleFlashArrays = styleFlashArrays;
    }

    /**
     * styleFlashArrays is declared after its accessors; Java field order has no effect on them.
     */
    private List<StyleFlashArray> styleFlashArrays;

    public String getFlashPicUrl() {
        return flashPicUrl;
    }

    public void setFlashPicUrl(String flashPicUrl) {
        this.flashPicUrl = flashPicUrl;
    }

    public String getFlashBgPicUrl() {
        return flashBgPicUrl;
    }

    public void setFlashBgPicUrl(String flashBgPicUrl) {
        this.flashBgPicUrl = flashBgPicUrl;
    }

    public String getNewType() {
        return NewType;
    }

    public void setNewType(String newType) {
        NewType = newType;
    }

    public List<StyleRollArray> getStyleRollArrays() {
        return styleRollArrays;
    }

    public void setStyleRollArrays(List<StyleRollArray> styleRollArrays) {
        this.styleRollArrays = styleRollArrays;
    }

    private List<StyleRollArray> styleRollArrays;
    /**
     * Public and set only through its own setter; it is not derived from styleRollArrays.size(),
     * so the two can disagree.
     */
    public int styleRollSize;

    public void setStyleRollSize(int styleRollSize) {
        this.styleRollSize = styleRollSize;
    }

    public int getStyleRollSize() {
        return styleRollSize;
    }

    public String getBigBanner() {
        return bigBanner;
    }

    public void setBigBanner(String bigBanner) {
        this.bigBanner = bigBanner;
    }

    /**
     * Keeps the base url when it is non-empty; otherwise takes images.get(0). With a null or empty
     * images list the base value comes back as is, which may be null or empty.
     */
    @Override
    public String getImgUrl() {
        String imgUrl = super.getImgUrl();
        if (TextUtils.isEmpty(imgUrl) && nonEmptyList(getImages())) {
            imgUrl = getImages().get(0).getImgUrl();
        }
        return imgUrl;
    }

    /**
     * Returns the first image's big url, or the empty string when there are no images; the first
     * image's value itself may still be null.
     */
    private String _getImgUrlBig() {
        List<Image> images = getImages();
        if (nonEmptyList(images)) {
            return images.get(0).getImgUrlBig();
        }
        return "";
    }

    /**
     * Returns the play info cover, or the empty string when playInfoBean is null.
     */
    private String _getVideoCoverUrl() {
        PlayInfoBean playInfoBean = getPlayInfoBean();
        if (null != playInfoBean) {
            return playInfoBean.getCoverUrl();
        }
        return "";
    }

    /**
     * Big picture first, video cover second. Unlike getImgUrlBig it never falls back to getImgUrl,
     * so an item with only a base image url and no images or play info yields the empty string.
     */
    public String getVideoImgUrlBig() {
        String result = _getImgUrlBig();
        if (!TextUtils.isEmpty(result))
            return result;
        result = _getVideoCoverUrl();
        return result;
    }

    /**
     * Returns null instead of throwing for a null or empty list, a negative pos or pos at or past
     * the end; with 3 images, pos 0 to 2 read entries and pos 3 gives null.
     */
    public String getImgUrl(int pos) {
        if (getImages() == null || getImages().isEmpty() || getImages().size() <= pos || pos < 0) {
            return null;
        }
        return getImages().get(pos).getImgUrl();
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    /**
     * Builds a new Top from this item's identity and editor fields; the original Content is not
     * changed.
     */
    public Top toTop() {
        Top top = new Top();
        // Uses getRealId, the base class id, for both the content id here and the Top id below,
        // unlike getId which may return contentId.
        top.setContentId(getRealId());
        top.setContentType(getContentType());
        // When StringUtil.isEmpty reports likeType as empty, the literal "09" is sent in its
        // place; any other value is passed through.
        top.setLikeType(StringUtil.isEmpty((getLikeType())) ? "09" : getLikeType());
        top.setMemberName(getEditor());
        top.setMemberId(getEditorId());
        top.setTitle(getTitle());
        top.setId(getRealId());
        top.setChannelName(getChannelName());
        // Copies the raw fromFlag value without checking it.
        top.setFromFlag(getFromFlag());
        return top;
    }

    /**
     * Declared after the accessors above; the existing comment gives whetherToLink as 0 or 1, but
     * the setter accepts any int.
     */
    private String externalLinkURL;//外链地址
    private int whetherToLink;//0 不跳转 1 跳转

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * 是否支持送花
     */
    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public void setSupportFlowers(boolean supportFlowers) {
        this.supportFlowers = supportFlowers;
    }

    public List<Flower> getFlowersOption() {
        return flowersOption;
    }

    public void setFlowersOption(List<Flower> flowersOption) {
        this.flowersOption = flowersOption;
    }

    /**
     * Three plain style codes; nothing in this class compares styleType or style to them.
     */
    public static final int style_type_1 = 1;
    public static final int style_type_2 = 2;
    public static final int style_type_3 = 3;

    /**
     * HOME_LIST and EC share the value 1, so a bare 1 cannot tell them apart.
     */
    public static final int HOME_LIST = 1;
    public static final int EC = 1;
    public static final int TRIP = 5;
    /**
     * 直播状态
     */
    public static final int statusNotStart = 1;
    /**
     * statusLive and statusComplete, with statusNotStart above, are the values the iSLive methods
     * compare status against.
     */
    public static final int statusLive = 2;
    public static final int statusComplete = 3;
    /**
     * 摇摇杯
     */
    public static final int RAFFlEFORM_YAOYAO = 1;
    /**
     * 刮刮卡
     */
    public static final int RAFFlEFORM_GUA = 2;
    /**
     * 转盘
     */
    public static final int RAFFlEFORM_ZHUAN = 3;
    /**
     * 砸金蛋
     */
    public static final int RAFFlEFORM_ZA = 4;
    /**
     * 摇一摇
     */
    public static final int SHAKE = 3;
    /**
     * 积分兑换商城
     */
    public static final int POINT_SHOP = 4;
    /**
     * EVEN_SQUARE, FLASH_SALE, SURVEY and VOTE are plain codes; VOTE here is 8 and SURVEY is 9,
     * while Type.VOTE carries 3 and Type.SURVEY carries 10, so the same name means different
     * numbers depending on which one is used.
     */
    public static final int EVEN_SQUARE = 2;
    public static final int FLASH_SALE = 7;
    public static final int SURVEY = 9;
    public static final int VOTE = 8;

    public List<Reward> getDonationOption() {
        return donationOption;
    }

    public void setDonationOption(List<Reward> donationOption) {
        this.donationOption = donationOption;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public boolean isSupportCustom() {
        return supportCustom;
    }

    public void setSupportCustom(boolean supportCustom) {
        this.supportCustom = supportCustom;
    }

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public void setSupportDonation(boolean supportDonation) {
        this.supportDonation = supportDonation;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroductionHtml() {
        return introductionHtml;
    }

    public void setIntroductionHtml(String introductionHtml) {
        this.introductionHtml = introductionHtml;
    }

    public String getChannelPicUrl() {
        return channelPicUrl;
    }

    public void setChannelPicUrl(String channelPicUrl) {
        this.channelPicUrl = channelPicUrl;
    }

    public int getCountId() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public String getSingleStyle() {
        return singleStyle;
    }

    public void setSingleStyle(String singleStyle) {
        this.singleStyle = singleStyle;
    }

    public boolean isHasTopView() {
        return isHasTopView;
    }

    public void setIsHasTopView(boolean isHasTopView) {
        this.isHasTopView = isHasTopView;
    }

    public int getBindRaffleId() {
        return bindRaffleId;
    }

    public void setBindRaffleId(int bindRaffleId) {
        this.bindRaffleId = bindRaffleId;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getContentTag() {
        return contentTag;
    }

    public void setContentTag(int contentTag) {
        this.contentTag = contentTag;
    }

    /**
     * True only when all three hold: isExistStream is true, playInfoBean is non-null, and its play
     * url is neither null nor empty. The checks run in that order, so a missing stream flag
     * short-circuits before playInfoBean is read.
     */
    public boolean hasVideo() {
        if (!isExistStream()) {
            return false;
        }
        PlayInfoBean playInfoBean = getPlayInfoBean();
        if (null == playInfoBean) {
            return false;
        }
        return !TextUtils.isEmpty(playInfoBean.getPlayUrl());
    }

    //是否存在流内容
    public boolean isExistStream() {
        return isExistStream;
    }

    public void setExistStream(boolean existStream) {
        isExistStream = existStream;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Picks the id by type: a type whose isUseRealId is true, such as ACTIVITY or LIVEROOM,
     * returns the base class id, while NEWS, VIDEO or a null type returns contentId. Calling
     * setType changes which id later calls return.
     */
    @Override
    public int getId() {
        if (getType() != null && getType().isUseRealId()) {
            return super.getId();
        }
        return getContentId();
    }

    /**
     * 专题内容使用 countId，其他使用 contentId
     */
    @Override
    public int getCountID() {
        // isSpecialContent must be exactly 1; 0 or any other value yields contentId. getCountID
        // with capital ID applies this rule, while getCountId returns the raw countId field.
        if (isSpecialContent == 1) {
            return getCountId();
        }
        return getContentId();
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    /**
     * Calls super.getId() directly, bypassing this class's type-based override, so it always gives
     * the base class id.
     */
    public int getRealId() {
        return super.getId();
    }

    /**
     * Returns this class's own contentId field rather than anything from the base class.
     */
    @Override
    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRelatedVideoPlayUrl() {
        return relatedVideoPlayUrl;
    }

    public void setRelatedVideoPlayUrl(String relatedVideoPlayUrl) {
        this.relatedVideoPlayUrl = relatedVideoPlayUrl;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isShowPlayCount() {
        return isShowPlayCount;
    }

    public void setShowPlayCount(boolean showPlayCount) {
        isShowPlayCount = showPlayCount;
    }

    public boolean isShowPartNum() {
        return isShowPartNum;
    }

    public void setShowPartNum(boolean showPartNum) {
        isShowPartNum = showPartNum;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public List<Ad> getTextAds() {
        return textAds;
    }

    public void setTextAds(List<Ad> textAds) {
        this.textAds = textAds;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * An empty or null id returns null at once; otherwise the top comment list is scanned in order
     * and the first comment with an equal id is returned, or null when none matches or the list is
     * null.
     */
    public Comment getCommentById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Comment ret = null;
        List<Comment> topComments = getTopComments();
        if (topComments != null) {
            for (int i = 0; i < topComments.size(); i++) {
                Comment comment = topComments.get(i);
                // Calling equals on the argument means a comment whose id is null simply fails to
                // match; any later comment with the same id is never returned.
                if (id.equals(comment.getId())) {
                    ret = comment;
                    break;
                }
            }
        }
        return ret;
    }

    public List<Comment> getTopComments() {
        return topComments;
    }

    public void setTopComments(List<Comment> topComments) {
        this.topComments = topComments;
    }

    /**
     * Linear scan of the child list; returns the first match in list order, or null when the list
     * is null or nothing matches.
     */
    public Content getRelatedContentById(int contentId) {
        if (relatedContents != null) {
            for (int i = 0; i < relatedContents.size(); i++) {
                Content content = relatedContents.get(i);
                // Compares through each child's getId, not getContentId, so a child whose Type
                // uses the real id is found by its base id and other children by contentId.
                if (content.getId() == contentId) {
                    return content;
                }
            }
        }
        return null;
    }

    public List<Content> getRelatedContents() {

        return relatedContents;
    }

    public void setRelatedContents(List<Content> relatedContents) {
        this.relatedContents = relatedContents;
    }


    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }


    public int getDetailShortStyle() {
        return detailShortStyle;
    }

    public void setDetailShortStyle(int detailShortStyle) {
        this.detailShortStyle = detailShortStyle;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }


    // 内容类型
    public enum Type implements java.io.Serializable {
        /**
         * Each constant carries a numeric code, a display label, a flag for whether getId uses the
         * base class id, and the icon and color resources used by setIconType. Codes 14, 15 and
         * others between 13 and 26 that are not listed have no constant of their own.
         */
        ACTIVITY(1, "活动", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        LOTTERY(2, "抽奖", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        VOTE(3, "投票", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        LIVEROOM(4, "直播", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        NEWS(5, "图文", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        GALLERY(6, "图集", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        SPECIAL(7, "专题", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        AD(8, "广告", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        VIDEO(9, "视频", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        SURVEY(10, "问卷", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        AUDIO(11, "音频", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        EXPLICIKLINK(12, "外链", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        SPECIAL_COLUMN(13, "专栏", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        BAO_LIAO(16, "报料", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        AD_POPUPS(17, "弹窗广告", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        AD_START(18, "启动页广告", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        AD_FLOAT(21, "浮动广告", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        TOPIC(24, "话题", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        AD_LIST_SCROLL(26, "列表滚动广告", true, R.drawable.shape_icon_type_base, R.color.icon_type_color);

        private int value;
        private String label;
        /**
         * The false initialiser is overwritten by every constructor call, so the value always
         * comes from the constant's third argument.
         */
        private boolean isUseRealId = false;
        private int iconResId;
        private int colorResId;

        public int value() {
            return value;
        }

        public String label() {
            return label;
        }

        public boolean isUseRealId() {
            return isUseRealId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getColorResId() {
            return colorResId;
        }

        Type(int value, String label, boolean isUseRealId, int iconResId, int colorResId) {
            this.value = value;
            this.label = label;
            this.isUseRealId = isUseRealId;
            this.iconResId = iconResId;
            this.colorResId = colorResId;
        }

        /**
         * Prints only value and label; the id flag and resources are left out.
         */
        @Override
        public String toString() {
            return "Type{" +
                    "value=" + value +
                    ", label='" + label + '\'' +
                    '}';
        }

        /**
         * Separate from the enum's generated valueOf(String); passing an int selects this
         * overload.
         */
        public static Type valueOf(int pType) {
            switch (pType) {
                // default sits above case 5 and falls through to it, so any unlisted code such as
                // 0, 14 or a negative number becomes NEWS and this method never returns null; an
                // unknown code cannot be told apart from a real 5 afterwards.
                default:
                case 5:
                    return NEWS;
                case 1:
                    return ACTIVITY;
                case 2:
                    return LOTTERY;
                case 3:
                    return VOTE;
                case 4:
                    return LIVEROOM;
                case 6:
                    return GALLERY;
                case 7:
                    return SPECIAL;
                case 8:
                    return AD;
                case 9:
                    return VIDEO;
                case 10:
                    return SURVEY;
                case 11:
                    return AUDIO;
                case 12:
                    return EXPLICIKLINK;
                case 13:
                    return SPECIAL_COLUMN;
                case 16:
                    return BAO_LIAO;
                case 17:
                    return AD_POPUPS;
                case 18:
                    return AD_START;
                case 21:
                    return AD_FLOAT;
                case 24:
                    return TOPIC;
                case 26:
                    return AD_LIST_SCROLL;
            }
        }
    }

    /**
     * Stores the enum first, then pushes its value to the base through super.setContentType, which
     * skips this class's override and so does not re-derive the enum. The argument must be
     * non-null, since type.value is read from it.
     */
    public void setType(Type type) {
        this.type = type;
        super.setContentType(type.value);
    }

    public Type getType() {
        return type;
    }

    /**
     * Works the other way round: the base keeps the raw int, then the enum is mapped with
     * Type.valueOf, so an unlisted code like 14 leaves the base holding 14 while getType reports
     * NEWS.
     */
    public void setType(int value) {
        super.setContentType(value);
        this.type = Type.valueOf(value);
    }

    /**
     * Each call through this method also refreshes the enum, so both setType overloads and this
     * setter leave the int and the enum in step; the same unknown-code mapping as setType(int)
     * applies.
     */
    @Override
    public void setContentType(int value) {
        super.setContentType(value);
        this.type = Type.valueOf(value);
    }

    /**
     * Styles a tag from the enum: label text, the type's own background resource and its color
     * resolved through the xUtils application's resources.
     */
    public void setIconType(TextView textView) {
        Type type = getType();
        // Returning early touches nothing, so the view keeps whatever visibility and text it had
        // before.
        if (type == null) {//防止极端情况下类型未设置
            return;
        }
        // Hides the tag for NEWS and for any type whose icon resource id is zero or negative;
        // every other type is shown with its label.
        if (type.getIconResId() <= 0 || type == Type.NEWS) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(type.label());
            textView.setBackgroundResource(type.getIconResId());
            textView.setTextColor(type.getColorResId());
            textView.setTextColor(x.app().getResources().getColor(type.getColorResId()));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same hide rule as setIconType, but every visible tag gets the same red shape background and
     * main_color text, ignoring the type's own icon and color resources.
     */
    public void setIconTypeWhite(TextView textView) {
        Type type = getType();
        if (type == null) {//防止极端情况下类型未设置
            return;
        }
        if (type.getIconResId() <= 0 || type == Type.NEWS) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(type.label());
            textView.setBackgroundResource(R.drawable.shape_icon_type_red);
            textView.setTextColor(x.app().getResources().getColor(R.color.main_color));
            textView.setVisibility(View.VISIBLE);
        }
    }

    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String rootJson) {
        this.rootJson = rootJson;
    }

    /**
     * Returns the raw int despite the is prefix; only the value 1 changes getCountID.
     */
    public int isSpecialContent() {
        return isSpecialContent;
    }

    public void setIsSpecialContent(int isSpecialContent) {
        this.isSpecialContent = isSpecialContent;
    }

    public int getFrechannelId() {
        return frechannelId;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    /**
     * Writes all six tracking values in one call; a later setQuickTrackingSpecialName replaces
     * only the name and leaves the source and presence flags as they were.
     */
    public void setQuickTrackingFieldMetadata(
            String sourceApi,
            boolean fromFlagPresent,
            boolean originalityPresent,
            boolean editorPresent,
            boolean specialNamePresent,
            String specialName) {
        this.quickTrackingSourceApi = sourceApi;
        this.quickTrackingFromFlagPresent = fromFlagPresent;
        this.quickTrackingOriginalityPresent = originalityPresent;
        this.quickTrackingEditorPresent = editorPresent;
        this.quickTrackingSpecialNamePresent = specialNamePresent;
        this.quickTrackingSpecialName = specialName;
    }

    public boolean isQuickTrackingFromFlagPresent() {
        return quickTrackingFromFlagPresent;
    }

    public boolean isQuickTrackingOriginalityPresent() {
        return quickTrackingOriginalityPresent;
    }

    public boolean isQuickTrackingEditorPresent() {
        return quickTrackingEditorPresent;
    }

    public boolean isQuickTrackingSpecialNamePresent() {
        return quickTrackingSpecialNamePresent;
    }

    public String getQuickTrackingSpecialName() {
        return quickTrackingSpecialName;
    }

    public void setQuickTrackingSpecialName(String specialName) {
        this.quickTrackingSpecialName = specialName;
    }

    public String getQuickTrackingSourceApi() {
        return quickTrackingSourceApi;
    }

    public PlayInfoBean getPlayInfoBean() {
        return playInfoBean;
    }

    public void setPlayInfoBean(PlayInfoBean playInfoBean) {
        this.playInfoBean = playInfoBean;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * May return null when setStatus was never called or was given null.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public int getIsTop() {
        return istop;
    }

    public void setIsTop(int istop) {
        this.istop = istop;
    }


    /**
     * Exact, case-sensitive match against one literal; payType must be non-null because equals is
     * called on it, and the combined value that isBothPay matches returns false here.
     */
    public boolean isWeChatPay() {
        if (payType.equals("WeChat")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same exact-match rule as isWeChatPay with a different literal; payType must be non-null.
     */
    public boolean isAlipay() {
        if (payType.equals("Alipay")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches only the one combined literal in that order, so the reversed order or added spaces
     * give false; for the combined value the two single checks above both give false.
     */
    public boolean isBothPay() {
        if (payType.equals("WeChat,Alipay")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * status is unboxed for the == against the int constant, so it must be set first; a null
     * status throws NullPointerException. The three checks test 1, 2 and 3 respectively.
     */
    public boolean iSLiveNotStart() {
        return getStatus() == statusNotStart;
    }

    public boolean iSLivePlay() {
        return getStatus() == statusLive;
    }

    public boolean iSLiveComplete() {
        return getStatus() == statusComplete;
    }

    public String getStartDate() {
        return startDate;
    }


    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getAwardRule() {
        return awardRule;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getRaffleType() {
        return raffleType;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getNodeUserId() {
        return nodeUserId;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAwardid() {
        return awardid;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    /**
     * Static helper: true only for a non-null list with at least one element.
     */
    public static boolean notNullContent(List<Content> result) {
        return !(null == result || result.size() < 1);
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    /**
     * Same test applied to this item's segments: false for a null or empty list.
     */
    public boolean hasSegments() {
        return null != segments && segments.size() > 0;
    }

    public List<Content> getmBackersList() {
        return mBackersList;
    }

    public void setmBackersList(List<Content> mBackersList) {
        this.mBackersList = mBackersList;
    }

    public List<StyleSliceArray> getStyleSliceArrays() {
        return styleSliceArrays;
    }

    public void setStyleSliceArrays(List<StyleSliceArray> styleSliceArrays) {
        this.styleSliceArrays = styleSliceArrays;
    }

    public int getRelatedRaffleChance() {
        return relatedRaffleChance;
    }

    public void setRelatedRaffleChance(int relatedRaffleChance) {
        this.relatedRaffleChance = relatedRaffleChance;
    }

    public int getRelatedVoteId() {
        return relatedVoteId;
    }

    public void setRelatedVoteId(int relatedVoteId) {
        this.relatedVoteId = relatedVoteId;
    }

    public int getRelatedVoteRaffleId() {
        return relatedVoteRaffleId;
    }

    public void setRelatedVoteRaffleId(int relatedVoteRaffleId) {
        this.relatedVoteRaffleId = relatedVoteRaffleId;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setIsDraw(boolean draw) {
        isDraw = draw;
    }

    public String getMainbodyName() {
        return mainbodyName;
    }

    public void setMainbodyName(String mainbodyName) {
        this.mainbodyName = mainbodyName;
    }

    public List<Content> getClassifyContents() {
        return classifyContents;
    }

    public void setClassifyContents(List<Content> classifyContents) {
        this.classifyContents = classifyContents;
    }

    public int getFocusPictureId() {
        return focusPictureId;
    }

    public void setFocusPictureId(int focusPictureId) {
        this.focusPictureId = focusPictureId;
    }

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public void setFocusPicUrl(String focusPicUrl) {
        this.focusPicUrl = focusPicUrl;
    }

    public int getInvolvementNumber() {
        return involvementNumber;
    }

    public void setInvolvementNumber(int involvementNumber) {
        this.involvementNumber = involvementNumber;
    }

    public boolean isMultiagent() {
        return isMultiagent;
    }

    public void setIsMultiagent(boolean multiagent) {
        isMultiagent = multiagent;
    }

    public boolean isSubmitDraw() {
        return isSubmitDraw;
    }

    public void setIsSubmitDraw(boolean submitDraw) {
        isSubmitDraw = submitDraw;
    }

    public int getRelatedSubmitDrawid() {
        return relatedSubmitDrawid;
    }

    public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
        this.relatedSubmitDrawid = relatedSubmitDrawid;
    }

    public String getRelatedSubmitDrawName() {
        return relatedSubmitDrawName;
    }

    public void setRelatedSubmitDrawName(String relatedSubmitDrawName) {
        this.relatedSubmitDrawName = relatedSubmitDrawName;
    }

    public int getSubmitRaffleType() {
        return submitRaffleType;
    }

    public void setSubmitRaffleType(int submitRaffleType) {
        this.submitRaffleType = submitRaffleType;
    }

    public boolean isGrade() {
        return isGrade;
    }

    public void setIsGrade(boolean grade) {
        isGrade = grade;
    }

    public boolean isGradeDraw() {
        return isGradeDraw;
    }

    public void setIsGradeDraw(boolean gradeDraw) {
        isGradeDraw = gradeDraw;
    }

    public int getDrawMingrade() {
        return drawMingrade;
    }

    public void setDrawMingrade(int drawMingrade) {
        this.drawMingrade = drawMingrade;
    }

    public int getRelatedGradeDrawid() {
        return relatedGradeDrawid;
    }

    public void setRelatedGradeDrawid(int relatedGradeDrawid) {
        this.relatedGradeDrawid = relatedGradeDrawid;
    }

    public String getRelatedGradeDrawName() {
        return relatedGradeDrawName;
    }

    public void setRelatedGradeDrawName(String relatedGradeDrawName) {
        this.relatedGradeDrawName = relatedGradeDrawName;
    }

    public int getGradeRaffleType() {
        return gradeRaffleType;
    }

    public void setGradeRaffleType(int gradeRaffleType) {
        this.gradeRaffleType = gradeRaffleType;
    }

    public boolean isSubmittedAnswer() {
        return isSubmittedAnswer;
    }

    public void setIsSubmittedAnswer(boolean submittedAnswer) {
        isSubmittedAnswer = submittedAnswer;
    }

    public boolean isdefult() {
        return isdefult;
    }

    public void setIsdefult(boolean isdefult) {
        this.isdefult = isdefult;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public boolean isSupportPicture() {
        return supportPicture;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean answer) {
        isAnswer = answer;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public int getMaxWordcount() {
        return maxWordcount;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    public int getMinWordcount() {
        return minWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    public int getDataResourceid() {
        return dataResourceid;
    }

    public void setDataResourceid(int dataResourceid) {
        this.dataResourceid = dataResourceid;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }


    public String getFillingTitle() {
        return fillingTitle;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    public String getFillingJson() {
        return fillingJson;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    public String getQuestChar() {
        return questChar;
    }

    public void setQuestChar(String questChar) {
        this.questChar = questChar;
    }

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    public boolean isMemberInfo() {
        return isMemberInfo;
    }

    public void setIsMemberInfo(boolean memberInfo) {
        isMemberInfo = memberInfo;
    }

    public int getQuestionAnswerId() {
        return questionAnswerId;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setIsDrawRaffle(boolean drawRaffle) {
        isDrawRaffle = drawRaffle;
    }

    public int getIsMemberName() {
        return isMemberName;
    }

    public void setIsMemberName(int isMemberName) {
        this.isMemberName = isMemberName;
    }

    public int getIsMemberPhone() {
        return isMemberPhone;
    }

    public void setIsMemberPhone(int isMemberPhone) {
        this.isMemberPhone = isMemberPhone;
    }

    public int getIsOrganization() {
        return isOrganization;
    }

    public void setIsOrganization(int isOrganization) {
        this.isOrganization = isOrganization;
    }

    public int getIsDepartment() {
        return isDepartment;
    }

    public void setIsDepartment(int isDepartment) {
        this.isDepartment = isDepartment;
    }

    public int getIsOrganizationCode() {
        return isOrganizationCode;
    }

    public void setIsOrganizationCode(int isOrganizationCode) {
        this.isOrganizationCode = isOrganizationCode;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    /**
     * 判断参与人数是否达到设定人数
     *
     * @return
     */
    public boolean IsFlagInvolvement() {
        // Zero means no target was set, so the result stays false whatever the participant count
        // is.
        if (getInvolvementNumber() == 0) {
            return false;
        }
        // Reaching the target counts: with involvementNumber 100, participantsNumber 100 or 120
        // gives true and 99 gives false.
        return getInvolvementNumber() <= getParticipantsNumber();
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }

    public boolean isAllowLikes() {
        return allowLikes;
    }

    public void setAllowLikes(boolean allowLikes) {
        this.allowLikes = allowLikes;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    /**
     * Setter name carries an Is prefix while the getter is isAllowComment; both use the public
     * allowComment field.
     */
    public void setIsAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaHeadUrl() {
        return mediaHeadUrl;
    }

    public void setMediaHeadUrl(String mediaHeadUrl) {
        this.mediaHeadUrl = mediaHeadUrl;
    }

    public int getScrollRecommendStyleType() {
        return scrollRecommendStyleType;
    }

    public void setScrollRecommendStyleType(int scrollRecommendStyleType) {
        this.scrollRecommendStyleType = scrollRecommendStyleType;
    }

    public List<SrollAreaBean> getScrollRecommendList() {
        return scrollRecommendList;
    }

    public void setScrollRecommendList(List<SrollAreaBean> scrollRecommendList) {
        this.scrollRecommendList = scrollRecommendList;
    }

    public List<Content> getContentBanner() {
        return ContentBanner;
    }

    public void setContentBanner(List<Content> contentBanner) {
        ContentBanner = contentBanner;
    }

    public boolean isShowHtmlTitle() {
        return showHtmlTitle;
    }

    public void setShowHtmlTitle(boolean showHtmlTitle) {
        this.showHtmlTitle = showHtmlTitle;
    }

    public int getShortStreamStyleType() {
        return shortStreamStyleType;
    }

    public void setShortStreamStyleType(int shortStreamStyleType) {
        this.shortStreamStyleType = shortStreamStyleType;
    }

    public boolean isEnableShortStream() {
        return enableShortStream;
    }

    public void setEnableShortStream(boolean enableShortStream) {
        this.enableShortStream = enableShortStream;
    }

    public int getShortStreamShowDisplayed() {
        return shortStreamShowDisplayed;
    }

    public void setShortStreamShowDisplayed(int shortStreamShowDisplayed) {
        this.shortStreamShowDisplayed = shortStreamShowDisplayed;
    }

    public List<ShortVideoBean> getShortVideoBeans() {
        return mShortVideoBeans;
    }

    public void setShortVideoBeans(List<ShortVideoBean> mShortVideoBeans) {
        this.mShortVideoBeans = mShortVideoBeans;
    }

    public String getShortStreamPicUrl() {
        return shortStreamPicUrl;
    }

    public void setShortStreamPicUrl(String shortStreamPicUrl) {
        this.shortStreamPicUrl = shortStreamPicUrl;
    }

    public String getShortStreamTitle() {
        return shortStreamTitle;
    }

    public void setShortStreamTitle(String shortStreamTitle) {
        this.shortStreamTitle = shortStreamTitle;
    }

    /**
     * Overrides the base getter to return this class's editor field; toTop reads it through here.
     */
    @Override
    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    /**
     * Same pattern for the editor id, which toTop copies into the Top member id.
     */
    @Override
    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public List<MediaSubChannelBean> getMediaSubChannelBeanList() {
        return mediaSubChannelBeanList;
    }

    public void setMediaSubChannelBeanList(List<MediaSubChannelBean> mediaSubChannelBeanList) {
        this.mediaSubChannelBeanList = mediaSubChannelBeanList;
    }

    public int getIsShowSelfMedia() {
        return isShowSelfMedia;
    }

    public void setIsShowSelfMedia(int isShowSelfMedia) {
        this.isShowSelfMedia = isShowSelfMedia;
    }

    public int getShowPageNo() {
        return showPageNo;
    }

    public void setShowPageNo(int showPageNo) {
        this.showPageNo = showPageNo;
    }

    public int getShowPagePlace() {
        return showPagePlace;
    }

    public void setShowPagePlace(int showPagePlace) {
        this.showPagePlace = showPagePlace;
    }

    public FrechannelJSONBean getFrechannelJSON() {
        return frechannelJSON;
    }

    public void setFrechannelJSON(FrechannelJSONBean frechannelJSON) {
        this.frechannelJSON = frechannelJSON;
    }

    /**
     * Reads the selfMediaListJson field under a different accessor name.
     */
    public SelfMediaJsonBean getSelfMediaJsonBean() {
        return selfMediaListJson;
    }

    public void setSelfMediaJsonBean(SelfMediaJsonBean selfMediaJsonBean) {
        selfMediaListJson = selfMediaJsonBean;
    }

    public int getColumnIconIsShow() {
        return columnIconIsShow;
    }

    public void setColumnIconIsShow(int columnIconIsShow) {
        this.columnIconIsShow = columnIconIsShow;
    }

    public HoursHotListBean getHoursHotListBean() {
        return hoursHotListBean;
    }

    public void setHoursHotListBean(HoursHotListBean hoursHotListBean) {
        this.hoursHotListBean = hoursHotListBean;
    }

    public int getIsBlockChain() {
        return isBlockChain;
    }

    public void setIsBlockChain(int isBlockChain) {
        this.isBlockChain = isBlockChain;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public void setMultiLiveList(List<MultiLive> multiLiveList) {
        this.multiLiveList = multiLiveList;
    }

    public List<MultiLive> getMultiLiveList() {
        return multiLiveList;
    }

    public boolean isEnableMediaMatrix() {
        return enableMediaMatrix;
    }

    public void setEnableMediaMatrix(boolean enableMediaMatrix) {
        this.enableMediaMatrix = enableMediaMatrix;
    }

    public int getMediaMatrixDisplayed() {
        return mediaMatrixDisplayed;
    }

    public void setMediaMatrixDisplayed(int mediaMatrixDisplayed) {
        this.mediaMatrixDisplayed = mediaMatrixDisplayed;
    }

    public List<MediaMatrixBean> getMediaMatrixList() {
        return mediaMatrixList;
    }

    public void setMediaMatrixList(List<MediaMatrixBean> mediaMatrixList) {
        this.mediaMatrixList = mediaMatrixList;
    }

    public String getHlTitle() {
        return hlTitle;
    }

    public void setHlTitle(String hlTitle) {
        this.hlTitle = hlTitle;
    }

    public String getTimeLineTime() {
        return timeLineTime;
    }

    public void setTimeLineTime(String timeLineTime) {
        this.timeLineTime = timeLineTime;
    }

    public String getTimeLineColor() {
        return timeLineColor;
    }

    public void setTimeLineColor(String timeLineColor) {
        this.timeLineColor = timeLineColor;
    }

    public String getSeriesBgColor() {
        return seriesBgColor;
    }

    public void setSeriesBgColor(String seriesBgColor) {
        this.seriesBgColor = seriesBgColor;
    }

    public int getOuterChain() {
        return outerChain;
    }

    public void setOuterChain(int outerChain) {
        this.outerChain = outerChain;
    }

    public List<Column> getStyleCardsArray() {
        return styleCardsArray;
    }

    public void setStyleCardsArray(List<Column> styleCardsArray) {
        this.styleCardsArray = styleCardsArray;
    }

    public String getCustomTime() {
        return customTime;
    }

    public void setCustomTime(String customTime) {
        this.customTime = customTime;
    }

    public int getAppButtonShowDisplayed() {
        return appButtonShowDisplayed;
    }

    public void setAppButtonShowDisplayed(int appButtonShowDisplayed) {
        this.appButtonShowDisplayed = appButtonShowDisplayed;
    }

    public int getEnableLoop() {
        return enableLoop;
    }

    public void setEnableLoop(int enableLoop) {
        this.enableLoop = enableLoop;
    }


    public int getEnableAppButton() {
        return enableAppButton;
    }

    public void setEnableAppButton(int enableAppButton) {
        this.enableAppButton = enableAppButton;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaPicUrl() {
        return mediaPicUrl;
    }

    public void setMediaPicUrl(String mediaPicUrl) {
        this.mediaPicUrl = mediaPicUrl;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getSpecialGroupShowDisplayed() {
        return specialGroupShowDisplayed;
    }

    public void setSpecialGroupShowDisplayed(int specialGroupShowDisplayed) {
        this.specialGroupShowDisplayed = specialGroupShowDisplayed;
    }

    public boolean isEnableSpecialGroup() {
        return enableSpecialGroup;
    }

    public void setEnableSpecialGroup(boolean enableSpecialGroup) {
        this.enableSpecialGroup = enableSpecialGroup;
    }

    public void setSpecialGroupList(List<SpecialGroupBean> specialGroupList) {
        this.specialGroupList = specialGroupList;
    }

    public List<SpecialGroupBean> getSpecialGroupList() {
        return specialGroupList;
    }

    public boolean isEnableColumnGroup() {
        return enableColumnGroup;
    }

    public void setEnableColumnGroup(boolean enableColumnGroup) {
        this.enableColumnGroup = enableColumnGroup;
    }

    public int getColumnGroupShowDisplayed() {
        return columnGroupShowDisplayed;
    }

    public void setColumnGroupShowDisplayed(int columnGroupShowDisplayed) {
        this.columnGroupShowDisplayed = columnGroupShowDisplayed;
    }

    public List<ColumnGroupBean> getColumnGroupList() {
        return columnGroupList;
    }

    public void setColumnGroupList(List<ColumnGroupBean> columnGroupList) {
        this.columnGroupList = columnGroupList;
    }

    public String getFlycardPictureUrl() {
        return flycardPictureUrl;
    }

    public void setFlycardPictureUrl(String flycardPictureUrl) {
        this.flycardPictureUrl = flycardPictureUrl;
    }

    /**
     * Deprecated field, but these accessors still read and write it without any warning at the
     * call site.
     */
    public boolean isShowViewAmount() {
        return showViewAmount;
    }

    public void setShowViewAmount(boolean showViewAmount) {
        this.showViewAmount = showViewAmount;
    }

    public int getViewAmount() {
        return viewAmount;
    }

    public void setViewAmount(int viewAmount) {
        this.viewAmount = viewAmount;
    }

    public String getFormatPlayCount() {
        return formatPlayCount;
    }

    public void setFormatPlayCount(String formatPlayCount) {
        this.formatPlayCount = formatPlayCount;
    }

    public String getLeaderPhotoUrl() {
        return leaderPhotoUrl;
    }

    public void setLeaderPhotoUrl(String leaderPhotoUrl) {
        this.leaderPhotoUrl = leaderPhotoUrl;
    }

    public List<ListScrollAdImage> getListScrollAdImageList() {
        return listScrollAdImageList;
    }

    public void setListScrollAdImageList(List<ListScrollAdImage> listScrollAdImageList) {
        this.listScrollAdImageList = listScrollAdImageList;
    }

    public String getHotFormatPlayCount() {
        return hotFormatPlayCount;
    }

    public void setHotFormatPlayCount(String hotFormatPlayCount) {
        this.hotFormatPlayCount = hotFormatPlayCount;
    }

    public int getIsSupportApply() {
        return isSupportApply;
    }

    public void setIsSupportApply(int isSupportApply) {
        this.isSupportApply = isSupportApply;
    }


    public void setActivitySource(ActivitySource activitySource) {
        this.activitySource = activitySource;
    }

    public ActivitySource getActivitySource() {
        return activitySource;
    }

    public void setBpActivityInfo(BPActivityInfo bpActivityInfo) {
        this.bpActivityInfo = bpActivityInfo;
    }

    public BPActivityInfo getBpActivityInfo() {
        return bpActivityInfo;
    }

    public int getShakeRaffleType() {
        return shakeRaffleType;
    }

    public void setShakeRaffleType(int shakeRaffleType) {
        this.shakeRaffleType = shakeRaffleType;
    }

    public int getShakeContentType() {
        return shakeContentType;
    }

    public void setShakeContentType(int shakeContentType) {
        this.shakeContentType = shakeContentType;
    }

    public int getShakeContentId() {
        return shakeContentId;
    }

    public void setShakeContentId(int shakeContentId) {
        this.shakeContentId = shakeContentId;
    }

    public AudioType getAudioType() {
        return audioType;
    }

    public void setAudioType(AudioType audioType) {
        this.audioType = audioType;
    }

    public int getShareTipShortTitleFlag() {
        return shareTipShortTitleFlag;
    }

    public void setShareTipShortTitleFlag(int shareTipShortTitleFlag) {
        this.shareTipShortTitleFlag = shareTipShortTitleFlag;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getShareTipShortTitle() {
        return shareTipShortTitle;
    }

    public void setShareTipShortTitle(String shareTipShortTitle) {
        this.shareTipShortTitle = shareTipShortTitle;
    }

    public void setLiveRoomTabBeanList(List<LiveRoomTabBean> liveRoomTabBeanList) {
        this.liveRoomTabBeanList = liveRoomTabBeanList;
    }

    public List<LiveRoomTabBean> getLiveRoomTabBeanList() {
        return liveRoomTabBeanList;
    }

    public void setShareMore(boolean shareMore) {
        isShareMore = shareMore;
    }

    /**
     * Satisfies the Shareable query from the isShareMore field; the setter is setShareMore.
     */
    @Override
    public boolean isShareMore() {
        return isShareMore;
    }

    public boolean isStyleTimelineArrayAsc() {
        return isStyleTimelineArrayAsc;
    }

    public void setStyleTimelineArrayAsc(boolean styleTimelineArrayAsc) {
        isStyleTimelineArrayAsc = styleTimelineArrayAsc;
    }

    public List<StyleTimelineArray> getStyleTimelineDescArray() {
        return styleTimelineDescArray;
    }

    public void setStyleTimelineDescArray(List<StyleTimelineArray> styleTimelineDescArray) {
        this.styleTimelineDescArray = styleTimelineDescArray;
    }

    public List<StyleTimelineArray> getStyleTimelineAscArray() {
        return styleTimelineAscArray;
    }

    public void setStyleTimelineAscArray(List<StyleTimelineArray> styleTimelineAscArray) {
        this.styleTimelineAscArray = styleTimelineAscArray;
    }

    // 是否显示点赞数 和 吃瓜数
    public boolean isTrueShowView(int fromFlag) {
        // Ignores this instance's fromFlag field and checks only the argument, returning true only
        // when it is exactly 1.
        return fromFlag == 1;
    }

    /**
     * Marker annotation with no members and source retention, so it is dropped at compile time and
     * does not restrict which ints fromFlag can hold.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FROM {
    }

    /**
     * Serializable holder for the frechannelJSON value; it has no no-argument constructor, so
     * every instance is built with all three values.
     */
    public static class FrechannelJSONBean implements java.io.Serializable {
        private int freChannelId;
        private String name;
        private String lconImagePath;

        /**
         * Stores the three values as given, with no checks; the setters below can replace each one
         * later.
         */
        public FrechannelJSONBean(int freChannelId, String name, String lconImagePath) {
            this.freChannelId = freChannelId;
            this.name = name;
            this.lconImagePath = lconImagePath;
        }

        public int getFreChannelId() {
            return freChannelId;
        }

        public void setFreChannelId(int freChannelId) {
            this.freChannelId = freChannelId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }

        public void setLconImagePath(String lconImagePath) {
            this.lconImagePath = lconImagePath;
        }
    }
}
