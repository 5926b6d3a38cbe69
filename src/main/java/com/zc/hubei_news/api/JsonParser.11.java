package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Integral;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.bean.UserBookInData;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 解析器工具类
 */
public class JsonParser {

    /**
     * One instance is shared by every parse that goes through Gson here. Its date pattern applies
     * to all Date fields it reads.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Returns null for null or empty input. A read failure is only logged and the Huodong is still
     * returned. It keeps total, pageNo and count if they were read, but has no activity list when
     * any item fails, because setActivityList is not reached.
     */
    public static Huodong getSearchHuodongData(String json) {
        Huodong huodong = new Huodong();
        if (TextUtils.isEmpty(json))
            return null;
        try {
            JSONObject data = filterData(json);
            int total = data.getInt("total"); // 总数据数量
            int pageNo = data.getInt("pageNo"); // 当前页码
            int count = data.getInt("count"); // 总页数
            huodong.setTotal(total);
            huodong.setPageNo(pageNo);
            huodong.setCount(count);
            JSONArray activityList = data.getJSONArray("activityList");
            List<HuodongListItem> activityLists = new ArrayList<HuodongListItem>();
            for (int i = 0; i < activityList.length(); i++) {
                HuodongListItem hli = new HuodongListItem();
                JSONObject obj = activityList.getJSONObject(i);
                int id = obj.getInt("id"); // 活动ID
                String activityName = obj.getString("activityName");// 活动名称
                // 标题
                String hlTitle = obj.optString("hlTitle");
                String activityTime = obj.getString("activityTime");// 活动举办时间
                String startTime = obj.getString("startTime");// 活动开始时间
                String endTime = obj.getString("endTime");// 活动结束时间
                String subject = obj.getString("subject");// 活动主题
                String form = obj.getString("form");// 活动形式
                String pictureUrl = obj.getString("pictureUrl");// activity图片
                String bigPicUrl = obj.getString("bigPicUrl"); // 长图
                String status = obj.getString("status");// 活动状态 01活动未开始 02活动进行中
                // 03活动已结束
                String description = obj.getString("description");// 活动描述
                String address = obj.getString("address");// 活动地点
                String city = obj.getString("city");// 活动地点(城市)
                int participantsNumber = obj.getInt("participantsNumber");// 参与人数
                String shareUrl = obj.getString("shareUrl");// 分享URL
                // outerChain is read with optInt, so its absence does not end the parse, unlike
                // the get reads around it.
                int isOuterChain = obj.optInt("outerChain");
                int whetherToLink = obj.getInt("whetherToLink"); // 是否链接活动
                String externalLinkURL = obj.getString("externalLinkURL");
                int isLinkShare = obj.getInt("isLinkShare");
                String channelId = obj.getString("channelId"); // 频道号
                String channelName = obj.getString("channelName"); // 频道名称
                String contentCreationTime = obj.getString("contentCreationTime"); // 内容创建时间

                hli.setOuterChain(isOuterChain);
                hli.setChannelId(channelId);
                hli.setChannelName(channelName);
                hli.setContentCreationTime(contentCreationTime);

                hli.setActivityName(activityName);
                hli.setActivityTime(activityTime);
                hli.setId(id);
                hli.setStartTime(startTime);
                hli.setEndTime(endTime);
                hli.setSubject(subject);
                hli.setForm(form);
                // The long image wins. The thumbnail is used only when bigPicUrl is empty, and
                // whichever is chosen is stored as pictureUrl.
                if (StringUtil.isEmpty(bigPicUrl)) {
                    bigPicUrl = pictureUrl;
                }
                hli.setPictureUrl(bigPicUrl);
                hli.setStatus(status);
                hli.setDescription(description);
                hli.setAddress(address);
                hli.setCity(city);
                hli.setParticipantsNumber(participantsNumber);
                hli.setShareUrl(shareUrl);
                hli.setWhetherToLink(whetherToLink);
                hli.setExternalLinkURL(externalLinkURL);
                hli.setIsLinkShare(isLinkShare);
                hli.setHlTitle(hlTitle);
                /*********
                 * 解析赞助方URL
                 ******/
                JSONArray sponsorUrlList = obj.getJSONArray("sponsorUrlList");
                // An empty sponsor array yields an empty list on the item, never null.
                List<SponsorUrlListItem> sponsorUrlList2 = new ArrayList<SponsorUrlListItem>();
                for (int j = 0; j < sponsorUrlList.length(); j++) {
                    SponsorUrlListItem sul = new SponsorUrlListItem();
                    JSONObject object = sponsorUrlList.getJSONObject(j);
                    String sponsor = object.getString("sponsor"); // 赞助方名称
                    String linkAddress = object.getString("linkAddress"); // 赞助链接URL
                    sul.setSponsor(sponsor);
                    sul.setLinkAddress(linkAddress);
                    sponsorUrlList2.add(sul);
                }
                hli.setSponsorUrlList(sponsorUrlList2);
                activityLists.add(hli);
            }
            huodong.setActivityList(activityLists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return huodong;
    }

    /**
     * 热搜词解析
     *
     * @throws org.json.JSONException
     */
    public static List<Content> listHotSearchWord(String json) throws JSONException {
        List<Content> contents = new ArrayList<Content>();

        if (StringUtil.isEmpty(json)) {
            return contents;
        } else {
            try {
                Content content = null;
                JSONObject data = filterData(json);
                JSONArray arr = data.getJSONArray("listWord");
                if (!isEmptyJSONArray(arr)) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jb = arr.getJSONObject(i);
                        content = new Content();
                        String title = jb.getString("word");
                        content.setTitle(title);
                        contents.add(content);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return contents;
        }
    }

    /**
     * Never returns null. Empty input gives a blank Content, and a failed read leaves every field
     * set before it in place. The opt reads at the top set the share fields even when later
     * required keys are absent.
     */
    public static Content getVideoContentById(String json) {
        Content content = new Content();
        if (StringUtil.isEmpty(json)) {
            return content;
        } else {
            try {
                JSONObject data = filterData(json);
                content.setShareTipShortTitleFlag(data.optInt("shareTipShortTitleFlag", 0));
                content.setShortTitle(data.optString("shortTitle"));
                content.setShareTipShortTitle(data.optString("shareTipShortTitle"));
                content.setSharePageThumbnail(data.optString("sharePageThumbnail"));
                String channelID = data.getString("channelId");
                String channelName = data.getString("channelName");
                String contentCreationTime = data.getString("contentCreationTime");
                content.setChannelId(channelID);
                content.setChannelName(channelName);
                content.setContentCreationTime(contentCreationTime);
                String editor = data.optString("editor");//编辑
                content.setEditor(editor);
                String editorId = data.optString("editorId");//编辑ID
                content.setEditorId(editorId);

                //原创和我来说
                content.setRootJson(data.toString());
                // An absent isOriginal reaches parseIsOriginal as an empty string.
                String isOriginal = data.optString("isOriginal", "");
                content.setIsOriginal(parseIsOriginal(isOriginal));

                int id = data.getInt("id");
                content.setId(id);

                int fracontentId = data.getInt("contentId");
                content.setContentId(fracontentId);

                String code = data.getString("code");
                content.setCode(code);

                String title = data.getString("title");
                content.setTitle(title);

                String subtitle = data.getString("subtitle");
                content.setSubtitle(subtitle);

                String imgUrl = data.getString("imgUrl");
                content.setImgUrl(imgUrl);

                String publishTime = data.getString("publishTime");
                content.setPublishTime(publishTime);

                String text = data.getString("text");
                content.setText(text);

                String subTitle = data.getString("subTitle");//副标题

                String introduction = data.getString("introduction");//简介

                String summary = data.getString("summary");

                // 摘要优先取简介，其次取summary，最后取副标题
                String summaryText = introduction;
                if (StringUtil.isEmpty(introduction)) {
                    summaryText = !StringUtil.isEmpty(summary) ? summary : subTitle;
                }
                content.setSummary(summaryText);
                content.setIntroduction(introduction);

                int topCount = data.getInt("topCount");
                content.setTopCount(topCount);

                String shareUrl = data.getString("shareUrl");
                content.setShareUrl(shareUrl);

                int commentCount = data.getInt("commentCount");
                content.setCommentCount(commentCount);

                boolean allowComment = data.getBoolean("allowComment");
                content.setIsAllowComment(allowComment);

                int likesSupport = data.getInt("likesSupport");
                content.setLikesSupport(likesSupport);

                String source = data.getString("source");
                content.setSource(source);

                org.json.JSONObject mediaInfo = data.optJSONObject("mediaInfo");
                if (mediaInfo != null) {
                    content.setMediaId(mediaInfo.optString("mediaId", ""));
                    content.setMediaName(mediaInfo.optString("mediaName", ""));
                    content.setMediaHeadUrl(mediaInfo.optString("mediaLogo", ""));
                }

                int likes = data.getInt("userLikes");
                content.setIsTop(likes);


                String likeType = data.getString("likeType");
                // An empty likeType is stored as "09".
                likeType = StringUtil.isEmpty(likeType) ? "09" : likeType;
                content.setLikeType(likeType);

                //1 视频 2音频 根据此值播放相应的UI 适配
                int contentType = data.getInt("contentType");

                int isCollect = data.getInt("isCollect");

                JSONObject channelJSON = data.getJSONObject("channelJson");
                String id_ = channelJSON.getString("id");
                String name = channelJSON.getString("name");
                String lconImagePath = channelJSON.getString("lconImagePath");
                // Runs after the mediaInfo block, so when both are reached the channel id is the
                // mediaId kept.
                content.setMediaId(id_);//媒体id
                // An empty channel id gives 0. A non-numeric one throws NumberFormatException,
                // which the catch below absorbs, so type, points, segments, related items and
                // template style are then left unset.
                content.setFrechannelId(TextUtils.isEmpty(id_) ? 0 : Integer.parseInt(id_));
                content.setIsCollect(isCollect);

                // The type is VIDEO whatever value contentType holds.
                content.setType(Content.Type.VIDEO);
                content.setPoints(data.getInt("points"));

                JSONArray videoList = data.getJSONArray("videoList");
                List<Segment> videos = new ArrayList<Segment>();
                Segment segment = null;
                Stream s = null;
                // An empty videoList gives an empty segment list. A segment with no playUrls gets
                // an empty stream list, never null.
                if (!isEmptyJSONArray(videoList)) {
                    for (int i = 0; i < videoList.length(); i++) {

                        segment = new Segment();
                        JSONObject jb = videoList.getJSONObject(i);
                        String titles = jb.getString("title");
                        JSONArray playUrls = jb.getJSONArray("playUrls");
                        List<Stream> urls = new ArrayList<Stream>();

                        if (!isEmptyJSONArray(playUrls)) {
                            for (int j = 0; j < playUrls.length(); j++) {
                                s = new Stream();
                                JSONObject urlJB = playUrls.getJSONObject(j);
                                String bitStreamName = urlJB.getString("bitStreamName");
                                String playUrl = urlJB.getString("playUrl");
                                String coverUrl = urlJB.getString("coverUrl");
                                s.setBitStreamName(bitStreamName);
                                s.setPlayUrl(playUrl);
                                s.setCoverUrl(coverUrl);
                                urls.add(s);
                            }
                        }
                        segment.setTitle(titles);
                        segment.setStreamList(urls);
                        videos.add(segment);
                    }

                }

                content.setSegments(videos);

                //推荐视频
                JSONArray relatedList = data.getJSONArray("relatedList");
                List<Content> contents = new ArrayList<Content>();
                if (!isEmptyJSONArray(relatedList)) {
                    Content c_ = null;
                    for (int i = 0; i < relatedList.length(); i++) {
                        c_ = new Content();
                        JSONObject cj = relatedList.getJSONObject(i);
                        int contentType_ = cj.getInt("contentType");
                        c_.setContentType(contentType_);
                        int id_Cont = cj.getInt("id");
                        c_.setId(id_Cont);
                        int fraContentId = cj.getInt("contentId");
                        c_.setContentId(fraContentId);
                        String title_ = cj.getString("title");
                        c_.setTitle(title_);
                        String duration_ = cj.getString("duration");
                        c_.setDuration(duration_);
                        String publishTime_ = cj.getString("publishTime");
                        c_.setPublishTime(publishTime_);
                        int playCount_ = cj.getInt("playCount");
                        c_.setPlayCount(playCount_);
                        String imgUrl_ = cj.getString("imgUrl");
                        c_.setImgUrl(imgUrl_);
                        int fromFlag = cj.getInt("fromFlag");
                        c_.setFromFlag(fromFlag);

                        c_.setSharePageThumbnail(cj.optString("sharePageThumbnail", ""));
                        c_.setIntroduction(cj.optString("introduction", ""));
                        c_.setShareTipShortTitleFlag(cj.optInt("shareTipShortTitleFlag", 0));
                        c_.setShortTitle(cj.optString("shortTitle"));
                        c_.setShareTipShortTitle(cj.optString("shareTipShortTitle"));
                        // Related items take their top count from showTopCount, while the main
                        // content uses topCount. A missing value becomes 0.
                        c_.setTopCount(cj.optInt("showTopCount", 0));
                        c_.setCommentCount(cj.optInt("commentCount", 0));

                        org.json.JSONObject playInfo = cj.optJSONObject("playInfo");
                        if (playInfo != null) {
                            // Parsed with the shared gson, so any date field in PlayInfoBean has
                            // to match yyyy-MM-dd HH:mm:ss.
                            PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                            c_.setPlayInfoBean(playInfoBean);
                        }
                        c_.setSummary(cj.optString("summary"));
                        c_.setShareUrl(cj.optString("shareUrl"));
                        c_.setDetailShortStyle(cj.optInt("detailShortStyle", 0));//0 表示文章 1 表示优质

                        org.json.JSONArray imgList = cj.optJSONArray("imgList");
                        // Images are set only for a non-empty imgList; otherwise the Content keeps
                        // its default.
                        if (imgList != null && imgList.length() > 0) {
                            c_.setImages(parseImgList(imgList.toString()));
                        }
                        contents.add(c_);
                    }

                }
                content.setRelatedContents(contents);

                JSONObject templateStyle = data.getJSONObject("templateStyle");

                if (!TextUtils.isEmpty(templateStyle.toString())) {

                    TemplateStyle t = new TemplateStyle();

                    boolean isDisplayCollection = templateStyle.getBoolean("isDisplayCollection");

                    boolean isDisplayShare = templateStyle.getBoolean("isDisplayShare");

                    boolean isSupportComment = templateStyle.getBoolean("isSupportComment");

                    boolean isSupportRelatedVideo = templateStyle
                            .getBoolean("isSupportRelatedVideo");

                    boolean isSupportDescription = templateStyle
                            .getBoolean("isSupportDescription");

                    t.setIsDisplayCollection(isDisplayCollection);
                    t.setIsDisplayShare(isDisplayShare);
                    t.setIsSupportComment(isSupportComment);
                    t.setIsSupportRelatedVideo(isSupportRelatedVideo);
                    t.setIsSupportDescription(isSupportDescription);
                    content.setTemplateStyle(t);

                }
                // Reached only when every read above succeeded.
                QuickTrackingFieldDiagnostics.parseContent("getVideoContentById", data, content);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return content;
        }

    }

    /**
     * 解析频道列表
     */
    public static ArrayList<Channel> listChannel(String json) {
        ArrayList<Channel> channels = new ArrayList<Channel>();

        if (StringUtil.isEmpty(json)) {
            return channels;
        } else {
            try {
                JSONObject data = new JSONObject(json);
                JSONArray videoList = data.getJSONArray("videoList");
                // Both arrays are fetched before either is parsed. If audioList fails to read, the
                // result stays empty even when videoList is fine.
                JSONArray audioList = data.getJSONArray("audioList");
                // Video channels go in first with type 1, then audio with type 2. Both calls add
                // to and return the same list.
                channels = parserChannelList(videoList, channels, 1);
                channels = parserChannelList(audioList, channels, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return channels;
    }

    /**
     * @param channelType 1 video 2 audio
     */
    public static ArrayList<Channel> parserChannelList(JSONArray array,
                                                       ArrayList<Channel> channels, int channelType) {
        Channel channel = null;
        Program np = null;//下一个节目
        try {
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    channel = new Channel();
                    JSONObject orderJO = array.getJSONObject(i);
                    int channel_id = orderJO.getInt("id");
                    String channel_name = orderJO.getString("name");
                    String channel_img = orderJO.getString("imageUrl");

                    String play_name = orderJO.getString("currentProgram");

                    String n_play_name = orderJO.getString("nextProgram");
                    String n_play_time = orderJO.getString("nextTime");

                    np = new Program();
                    np.setName(n_play_name);
                    np.setStartTime(n_play_time);

                    channel.setNext_program(np);
                    channel.setChanne_img(channel_img);
                    channel.setPlay_name(play_name);
                    channel.setChannel_id(channel_id);
                    channel.setChannel_name(channel_name);
                    channel.setChanneType(channelType);
                    channels.add(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channels;
    }

    /**
     * 解析频道信息
     */
    public static Channel getChannelInfo(String json) {
        Channel channel = new Channel();
        if (StringUtil.isEmpty(json)) {
            return channel;
        } else {
            try {
                JSONObject data = new JSONObject(json);

                int id = data.getInt("id");

                String name = data.getString("name");

                String currentProgram = data.getString("currentProgram");//当前节目名称

                String amcShareUrl = data.getString("amcShareUrl");//分享的网页URL

                JSONArray streamList = data.getJSONArray("streamList"); // 码流列表
                List<Stream> bitStream = new ArrayList<Stream>();
                if (!isEmptyJSONArray(streamList)) {
                    for (int i = 0; i < streamList.length(); i++) {
                        JSONObject sObj = streamList.getJSONObject(i);
                        Stream s = new Stream();
                        // This parser reads the play URL from streamURL, while getProgramInfo
                        // reads streamUrl.
                        s.setBitStreamName(sObj.getString("displayName"));// 码流名称
                        // (流畅模式
                        // 标清模式
                        // 高清模式)
                        s.setIsdefault(sObj.getBoolean("isdefault"));// 是否默认码流
                        s.setPlayUrl(sObj.getString("streamURL"));// 播放地址
                        bitStream.add(s);
                    }
                }
                // Every read above comes before these setters, so any failure returns a Channel
                // with none of these fields set.
                channel.setCommentCount(data.getInt("commentCount"));

                channel.setPlay_name(currentProgram);
                channel.setChannel_id(id);
                channel.setChannel_name(name);
                channel.setChannel_share(amcShareUrl);
                channel.setBitStreams(bitStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * 解析单结点一天频道节目单
     */
    public static List<Program> getOneDayScheduleByChannelid(String json) {

        List<Program> programs = new ArrayList<Program>();

        if (StringUtil.isEmpty(json)) {
            return null;
        } else {
            try {
                Program program = null;
                JSONObject data = new JSONObject(json);
                int id = data.getInt("id");
                String date = data.getString("date");

                // One Channel carrying only the id is shared by every Program in the list.
                Channel channel = new Channel();
                channel.setChannel_id(id);
                JSONArray programList = data.getJSONArray("programList");
                if (!isEmptyJSONArray(programList)) {
                    for (int i = 0; i < programList.length(); i++) {
                        program = new Program();
                        JSONObject pObj = programList.getJSONObject(i);
                        String startTime = pObj.getString("startTime");
                        String name = pObj.getString("name");
                        String programid = pObj.getString("programid");
                        String reminder = pObj.getString("localProgramID");
                        String params = pObj.getString("params");
                        String mobileParams = pObj.getString("mobileParams");
                        String countParams = pObj.getString("countParams");
                        String duration = pObj.getString("duration");
                        program.setStartTime(startTime);
                        program.setName(name);
                        program.setProgramid(programid);
                        program.setLocalProgramID(reminder);
                        program.setMobileParams(mobileParams);
                        program.setCountParams(countParams);
                        program.setParams(params);
                        program.setDuration(duration);
                        program.setChannel(channel);
                        programs.add(program);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return programs;
    }

    /**
     * 获取某频道某一天的节目信息
     */
    public static Program getProgramInfo(String json) {
        Program program = new Program();
        if (StringUtil.isEmpty(json)) {
            return program;
        } else {
            try {
                JSONObject data = new JSONObject(json);
                String name = data.getString("name");
                // 解析码流部分
                JSONArray streams = data.getJSONArray("streamList");
                List<Stream> bitStream = new ArrayList<Stream>();
                if (!isEmptyJSONArray(streams)) {
                    for (int i = 0; i < streams.length(); i++) {
                        JSONObject sObj = streams.getJSONObject(i);
                        Stream s = new Stream();
                        s.setBitStreamName(sObj.getString("displayName"));// 码流名称
                        // (流畅模式
                        // 标清模式
                        // 高清模式)
                        s.setPlayUrl(sObj.getString("streamUrl"));// 播放地址
                        bitStream.add(s);
                    }
                }
                // Set only after every stream was read, so a failure returns a Program with
                // neither name nor streams.
                program.setName(name);
                program.setStreamList(bitStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return program;
    }

    /**
     * 获取积分返回数据
     */
    public static List<Integral> getIntegralData(String json) {

        List<Integral> integralList = new ArrayList<Integral>();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = filterData(json);
            JSONArray list = object.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    Integral integral = new Integral();
                    JSONObject obj = list.getJSONObject(i);
                    String content = obj.getString("content"); // 内容
                    // The score is kept as the raw string, not converted to a number.
                    String score = obj.getString("score"); // 积分
                    String createdTime = obj.getString("createdTime"); // 时间
                    integral.setContent(content);
                    integral.setCreation_time(createdTime);
                    integral.setScore(score);
                    integralList.add(integral);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return integralList;
    }

    /**
     * Same contract as getIntegralData: null on empty input, a list otherwise, and earlier entries
     * kept when a later one fails.
     */
    public static List<UserBookInData> getUserBookInData(String json) {

        List<UserBookInData> bookInData = new ArrayList<UserBookInData>();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = filterData(json);
            JSONArray list = object.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    UserBookInData userBookInData = new UserBookInData();
                    JSONObject obj = list.getJSONObject(i);
                    String signTime = obj.getString("signtime"); // 签到时间
                    userBookInData.setSigntime(signTime);
                    bookInData.add(userBookInData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bookInData;
    }

}
