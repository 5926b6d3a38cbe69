package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnGroupBean;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HoursHotListBean;
import com.zc.hubei_news.bean.MediaMatrixBean;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.bean.SpecialGroupBean;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn home-page JSON into Content and Column beans. Failures end up as null
 * or an empty list rather than a thrown exception, so callers must handle both.
 */
public class JsonParser {
    /**
     * Shared Gson instance with a fixed date pattern. parseHome24HourData builds its own default
     * Gson, so this pattern does not apply there.
     */
    public static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    /**
     * 解析分类卡片中的稿件数据
     */
    private static List<Column> parseStyleCardsArray(JSONObject data) {
        // One JSONException anywhere in the loop abandons the remaining cards. The columns
        // finished before it are still returned.
        List<Column> columnList = new ArrayList<>();
        JSONArray styleCardsArray;
        try {
            if (data.has("styleCardsArray")) {
                styleCardsArray = data.getJSONArray("styleCardsArray");
            } else {
                styleCardsArray = new JSONArray();
            }
            if (styleCardsArray.length() == 0) return columnList;
            for (int i = 0; i < styleCardsArray.length(); i++) {
                JSONObject styleCardsObj = styleCardsArray.getJSONObject(i);
                JSONArray contentList;
                if (styleCardsObj.has("contentList")) {
                    contentList = styleCardsObj.getJSONArray("contentList");
                } else {
                    contentList = new JSONArray();
                }
                // Cards without content are skipped, so every returned Column holds at least one
                // Content.
                if (contentList.length() == 0) continue;
                //===============封装Column==================
                final Column column = new Column();
                //当前频道名字
                column.setName(styleCardsObj.optString("classifyName"));
                //标签
                column.setColumnTag(styleCardsObj.optString("label"));
                //分类id
                column.setId(styleCardsObj.optInt("classifyId"));

                List<Content> contenList = new ArrayList<>();
                for (int j = 0; j < contentList.length(); j++) {
                    JSONObject contentObj = contentList.getJSONObject(j);
                    int id = contentObj.optInt("id");
                    //文章ID
                    int contentId = contentObj.optInt("contentId");
                    //从中判断视频图文 跳转不一样
                    int contentType = contentObj.optInt("contentType");
                    //评论数
                    int commentCount = contentObj.optInt("commentCount");
                    //阅读数
                    int playCount = contentObj.optInt("playCount");
                    //小封面图片
                    String url = contentObj.optString("url");
                    //大封面图片
                    String bigUrl = contentObj.optString("bigUrl");
                    //标签
                    String tagName = "";
                    if (contentObj.has("tagName"))
                        tagName = contentObj.optString("tagName");
                    //文章标题
                    String title = contentObj.optString("contentTitle");
                    //文章简介
                    String introduction = contentObj.optString("introduction");
                    //直播城市
                    String city = "";
                    if (contentObj.has("city"))
                        city = contentObj.optString("city");
                    //直播 分享的url
                    String shareUrl = "";
                    if (contentObj.has("shareUrl"))
                        shareUrl = contentObj.optString("shareUrl");
                    //直播状态
                    int status = 0;
                    if (contentObj.has("status"))
                        status = contentObj.optInt("status");
                    //直播间人数显示
                    int participantsNumber = 0;
                    if (contentObj.has("participantsNumber"))
                        participantsNumber = contentObj.optInt("participantsNumber");
                    String createdTime
                            = "";
                    if (contentObj.has("createdTime"))
                        createdTime = contentObj.optString("createdTime");
                    //直播开始时间
                    String startTime = "";
                    if (contentObj.has("startTime"))
                        startTime = contentObj.optString("startTime");
                    //直播结束时间
                    String endTime = "";
                    if (contentObj.has("endTime"))
                        endTime = contentObj.optString("endTime");
                    //直播时间长度
                    String duration = "";
                    if (contentObj.has("duration"))
                        duration = contentObj.optString("duration");
                    //点赞数
                    int topCount = 0;
                    if (contentObj.has("topCount"))
                        topCount = contentObj.optInt("topCount");
                    //图集图片数
                    int imgCount = 0;
                    if (contentObj.has("imgCount"))
                        imgCount = contentObj.optInt("imgCount");
                    //发布时间
                    String publishTime = "";
                    // Prefers appPublishTime. It falls back to publishTime only when
                    // appPublishTime is absent or empty.
                    if (contentObj.has("appPublishTime"))
                        publishTime = contentObj.optString("appPublishTime");
                    if (TextUtils.isEmpty(publishTime)) {
                        if (contentObj.has("publishTime"))
                            publishTime = contentObj.optString("publishTime");
                    }

                    String style = contentObj.optString("style");
                    //图片样式
                    int styleType = compatibleStyleType(contentObj);
                    //得到specialType 用来判断是否显示标签
                    int specialType = contentObj.optInt("specialType");
                    //得到frechannelJson
                    JSONObject frechannelObject = new JSONObject();
                    // Without frechannelJSON the empty object yields "" and 0. The bean built from
                    // these is always set, so it is never null.
                    if (contentObj.has("frechannelJSON")) {
                        frechannelObject = contentObj.getJSONObject("frechannelJSON");
                    }
                    final String lconImagePath = frechannelObject.optString("lconImagePath");
                    final String channelName = frechannelObject.optString("name");
                    final int freChannelId = frechannelObject.optInt("freChannelId");
                    //===============封装Content==================
                    final Content content = new Content();

                    String playInfo = contentObj.optString("playInfo");
                    // playInfo holds JSON text that is parsed a second time. playUrl, videoHeight
                    // and videoWidth are required; a missing one throws and ends the whole card
                    // loop. coverUrl is optional.
                    if (!StringUtil.isEmpty(playInfo)) {
                        JSONObject temp = new JSONObject(playInfo);
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        String playUrl = temp.getString("playUrl");
                        int videoHeight = temp.getInt("videoHeight");
                        int videoWidth = temp.getInt("videoWidth");
                        String coverUrl = temp.optString("coverUrl");
                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);
                        playInfoBean.setCoverUrl(coverUrl);
                        content.setPlayInfoBean(playInfoBean);
                    }

                    content.setSharePageThumbnail(contentObj.optString("sharePageThumbnail", ""));
                    content.setColumnIconIsShow(contentObj.optInt("columnIconIsShow", 0));

                    content.setSource(contentObj.optString("source"));
                    content.setDetailShortStyle(contentObj.optInt("detailShortStyle", 0));
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setPublishTime(publishTime);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    // Every item from this parser is marked fromFlag 1 and isSpecialContent 1,
                    // whatever the server sent.
                    content.setFromFlag(1); //来自专题的type=1
                    content.setCommentCount(commentCount);
                    content.setPlayCount(playCount);
                    content.setTitle(title);
                    content.setTagName(tagName);
                    content.setSummary(introduction);
                    content.setIntroduction(introduction);
                    content.setIsSpecialContent(1);//默认认为来自专题 专题为1 普通内容为0
                    content.setSingleStyle(style);
                    content.setImgCount(imgCount);
                    content.setCity(city);
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setParticipantsNumber(participantsNumber);
                    content.setShareUrl(shareUrl);
                    content.setDuration(duration);
                    content.setTopCount(topCount);
                    content.setOuterChain(contentObj.optInt("outerChain"));
                    content.setExternalLinkURL(contentObj.optString("externalLinkURL"));

                    // Added before images and pictures are set. Later setters mutate the same
                    // object, so the list entry still receives them. If imgList or pictureUrls is
                    // missing, the exception skips this column entirely.
                    contenList.add(content);

                    content.setImages(parseImgList(contentObj.getJSONArray("imgList").toString()));

                    //根据styleType得到图片
                    String pictureUrls = contentObj.getJSONArray("pictureUrls").toString();
                    //实例化obj 目的：保证打开时不空指针
                    content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId, channelName, lconImagePath));
                    // styleType picks the image source. 2 takes the small url, 3 takes bigUrl, 4
                    // and 41 take pictureIds, and anything else takes pictureUrls.
                    switch (styleType) {
                        case 2:
                            content.setImgUrl(url);
                            break;
                        case 3:
                            content.setImgUrl(bigUrl);
                            break;
                        case 4:
                        case 41:
                            String pictureIds = "";
                            // pictureIds is optional. Without it, the empty string is what gets
                            // parsed.
                            if (contentObj.has("pictureIds")) {
                                pictureIds = contentObj.getJSONArray("pictureIds").toString();
                            }
                            content.setPictureUrls(parsePictureUrlsList(pictureIds));
                            break;
                        default:
                            content.setPictureUrls(parsePictureUrlsList(pictureUrls));
                    }
                    content.setCustomTime(contentObj.optString("customTime"));
                }
                //设置添加
                column.setContents(contenList);
                columnList.add(column);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnList;
    }

    /**
     * 得到首页精选的数据
     */
    public static Content getHomeSrollSpecial(JSONObject data) {
        // rollSpecialContent, styleRollArray, contentType, isSpecialContent, id, contentId,
        // tagName and title are all required. Any one missing returns null. specialType alone
        // defaults to 0.
        if (null == data) return null;
        try {
            JSONObject rollSpecialContent = data.getJSONObject("rollSpecialContent");
            JSONArray styleRollArray = rollSpecialContent.getJSONArray("styleRollArray");
            int specialType = 0;
            if (rollSpecialContent.has("specialType")) {
                specialType = rollSpecialContent.getInt("specialType");
            }
            if (StringUtil.isEmpty(rollSpecialContent.toString())) return null;
            // An empty styleRollArray returns null even for items that would never use it.
            if (styleRollArray.length() == 0) return null;
            //取出contentType
            int contentType = rollSpecialContent.getInt("contentType");
            //styleType
            final int styleType = compatibleStyleType(rollSpecialContent);
            //isSpecialContent
            int isSpecialContent = rollSpecialContent.getInt("isSpecialContent");
            //id
            int id = rollSpecialContent.getInt("id");
            //contentid
            int contentId = rollSpecialContent.getInt("contentId");
            //取出tagName
            String tagName = rollSpecialContent.getString("tagName");
            //取出tttle
            String title = rollSpecialContent.getString("title");
            //==========================================
            final Content otherContent = new Content();
            // isSpecialContent is forced to 1, while the server's isSpecialContent value is stored
            // as fromFlag.
            otherContent.setIsSpecialContent(1);//专题的单独加一个字段为1 后面用于判断是否是专题
            otherContent.setFromFlag(isSpecialContent);
            otherContent.setId(id);
            otherContent.setContentId(contentId);
            otherContent.setTitle(title);
            otherContent.setTagName(tagName);
            otherContent.setContentType(contentType);
            otherContent.setStyleType(styleType);
            otherContent.setSpecialType(specialType);
            //==========================================
            if (contentType == 7 && styleType == 5) {
                Type strListType = new TypeToken<List<StyleRollArray>>() {
                }.getType();
                // For a List type Gson builds an ArrayList, which is what makes this cast hold.
                otherContent.setStyleRollArrays((ArrayList<StyleRollArray>) gson.fromJson(styleRollArray.toString(), strListType));
                otherContent.setStyleRollSize(rollSpecialContent.optInt("styleRollSize", 2));
            }
            return otherContent;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An empty response and a parse failure both give null, the same as a missing field.
     */
    public static Content getHomeSrollSpecial(String response) {
        if (StringUtil.isEmpty(response)) return null;
        try {
            return getHomeSrollSpecial(filterData(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //得到24小时的详情
    public static Content parseHome24HourData(JSONObject data) {
        if (null == data) return null;
        try {
            String hours = data.getString("hoursHotList");
            if (StringUtil.isEmpty(hours)) return null;

            // The hoursHotList value is bound straight to the bean by Gson. contentType 43 marks
            // the resulting item.
            HoursHotListBean bean = new Gson().fromJson(hours, HoursHotListBean.class);
            final Content otherContent = new Content();
            otherContent.setContentType(43);

            otherContent.setHoursHotListBean(bean);
            return otherContent;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static Content parseHome24HourData(String response) {
        if (StringUtil.isEmpty(response)) return null;
        try {
            return parseHome24HourData(filterData(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 首页 直播 频道数据
     *
     * @param response 接口返回数据
     * @return 频道数据列表
     */
    public static List<ShowChannelContent> getHomeShowChannelList(String response) {
        // Both list variants never return null. An empty response or any JSONException gives an
        // empty list.
        if (TextUtils.isEmpty(response)) return new ArrayList<>();
        try {
            return getHomeShowChannelList(filterData(response));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 首页 直播 频道数据
     *
     * @param rollSpecialContent 接口返回数据
     * @return 频道数据列表
     */
    public static List<ShowChannelContent> getHomeShowChannelList(JSONObject rollSpecialContent) {
        if (null == rollSpecialContent) return new ArrayList<>();
        try {
            JSONArray showChannelList;
            if (rollSpecialContent.has("showChannelList")) {
                showChannelList = rollSpecialContent.getJSONArray("showChannelList");
            } else {
                showChannelList = new JSONArray();
            }

            if (StringUtil.isEmpty(showChannelList.toString()) || showChannelList.length() == 0)
                return new ArrayList<>();

            List<ShowChannelContent> filterPopsShowChannelList = new ArrayList<>();
            // Channels that getHomeShowChannel rejects are dropped, so the result keeps only
            // usable channels in server order.
            for (int i = 0; i < showChannelList.length(); i++) { // 真实 解析分组业务
                ShowChannelContent homeShowChannel = getHomeShowChannel(showChannelList.getJSONObject(i));
                if (homeShowChannel != null) filterPopsShowChannelList.add(homeShowChannel);
            }
            return filterPopsShowChannelList;
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 解析频道数据
     *
     * @param object 当前属性
     * @return 当前直播分组
     */
    private static ShowChannelContent getHomeShowChannel(JSONObject object) {
        // Returns null when the channel is disabled or missing enable, when index is negative, or
        // when both content lists are empty. Any exception also returns null, including a missing
        // jumpChannel object.
        if (null == object) return null;
        try {
            // 是否显示
            boolean enable = object.optBoolean("enable", false);
            if (!enable) return null;
            // 显示位置
            int displayIndex = object.optInt("index", 0);
            if (displayIndex < 0) return null;

            // 特殊内容列表
            JSONArray showChannelContentList = object.has("contentList") ? object.getJSONArray("contentList") : new JSONArray();
            List<Content> channelContentList = parseHomeContentList(showChannelContentList);

            // 二维属性列表
            JSONArray showChannelContentsList = object.has("contentsList") ? object.getJSONArray("contentsList") : new JSONArray();

            List<List<Content>> channelContentsList = new ArrayList<>();
            // Each element of contentsList must itself be an array, or the whole channel is
            // dropped. Empty rows are skipped, so every kept row is non-empty.
            if (!isEmptyJSONArray(showChannelContentsList)) { // 二维属性列表
                for (int i = 0; i < showChannelContentsList.length(); i++) {
                    JSONArray jsonArray = showChannelContentsList.getJSONArray(i);
                    List<Content> mediaMatrixList = parseHomeContentList(jsonArray);
                    if (mediaMatrixList.isEmpty()) continue;
                    channelContentsList.add(mediaMatrixList);
                }
            }

            if (channelContentList.isEmpty() && channelContentsList.isEmpty()) return null;

            // 最终返回容器
            ShowChannelContent content = new ShowChannelContent();
            // 频道 样式类型
            int showChannelStyleType = object.optInt("showChannelStyleType", 0);
            content.setShowChannelStyleType(showChannelStyleType);
            // 图标url
            String iconPicUrl = object.optString("iconPicUrl", "");
            content.setShowChannelIconPicUrl(iconPicUrl);
            // 显示位置
            content.setShowChannelDisplayIndex(displayIndex);
            // 是否显示
            content.setShowChannelEnable(enable);
            // 频道 名称
            String showChannelName = object.optString("name", "");
            content.setShowChannelName(showChannelName);
            // 频率道 内容列表
            content.setShowChannelContentList(channelContentList);
            // 频道 内容二维列表
            content.setShowChannelContentsList(channelContentsList);
            // 单独属性
            content.setContentType(160);
            // jumpType
            content.setJumpType(object.optInt("jumpType", 0));
            // jumpChanle
            content.setJumpChannel(parseJumpChannel(object.getJSONObject("jumpChannel")));
            return content;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every field except existSubcolumn is required, and any failure returns null. Note the key
     * mapping: columnId becomes id, isPosition becomes isLocation, and imageUrl becomes
     * column_img.
     */
    private static Column parseJumpChannel(JSONObject object) {
        try {
            int subscribed = object.getInt("subscribed");
            boolean existSubcolumn = object.optBoolean("existSubcolumn", false);
            int isShowImageResource = object.getInt("isShowImageResource");
            int id = object.getInt("columnId");
            int isLocation = object.getInt("isPosition");
            String imagePath = object.getString("imageUrl");
            int tag = object.getInt("tag");
            int contentType = object.getInt("contentType");
            String name = object.getString("columnName");
            Column jumpChannel = new Column();
            jumpChannel.setId(id);
            jumpChannel.setName(name);
            jumpChannel.setSubscribed(subscribed);
            jumpChannel.setIsShowImageResource(isShowImageResource);
            jumpChannel.setColumn_img(imagePath);
            jumpChannel.setTag(tag);
            jumpChannel.setExistSubcolumn(existSubcolumn);
            jumpChannel.setContentType(contentType);
            jumpChannel.setIsLocation(isLocation);
            return jumpChannel;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 得到首页特殊群组的数据
     */
    public static Content getHomeSpecialGroupData(JSONObject data) {
        if (null == data) return null;
        try {
            JSONObject specialGroup = data.getJSONObject("specialGroup");
            if (StringUtil.isEmpty(specialGroup.toString())) return null;
            // enable and list are required. A missing index defaults to 0.
            boolean enableSpecialGroup = specialGroup.getBoolean("enable");
            if (!enableSpecialGroup) return null;
            int specialGroupShowDisplayed = specialGroup.has("index") ? specialGroup.getInt("index") : 0;
            List<SpecialGroupBean> specialGroupBeans = parseSpecialGroupList(specialGroup.getJSONArray("list"));
            // parseSpecialGroupList returns null both for an empty list and on error, so both
            // checks are needed.
            if (specialGroupBeans == null) return null;
            if (specialGroupBeans.isEmpty()) return null;
            final Content otherContent = new Content();
            otherContent.setEnableSpecialGroup(enableSpecialGroup);
            otherContent.setSpecialGroupShowDisplayed(specialGroupShowDisplayed);
            otherContent.setSpecialGroupList(specialGroupBeans);
            otherContent.setContentType(151);
            return otherContent;

        } catch (JSONException e) {
            return null;
        }
    }

    public static Content getHomeSpecialGroupData(String response) {
        if (StringUtil.isEmpty(response)) return null;
        try {
            return getHomeSpecialGroupData(filterData(response));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null, never an empty list, for null or empty input or on any JSONException.
     */
    public static List<SpecialGroupBean> parseSpecialGroupList(JSONArray data) {
        if (null == data || data.length() == 0) return null;
        try {
            List<SpecialGroupBean> groupList = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                int type = obj.optInt("type");
                String name = obj.optString("name");
                String coverPicUrl = obj.optString("coverPicUrl");
                // contentList is optional. When it is absent or empty, the bean's content list
                // ends up null rather than empty.
                org.json.JSONArray contentList = obj.optJSONArray("contentList");
                SpecialGroupBean specialGroupBean = new SpecialGroupBean();
                specialGroupBean.setName(name);
                specialGroupBean.setType(type);
                specialGroupBean.setCoverPicUrl(coverPicUrl);
                // Only type 3 groups carry their own detail fields. Other types leave them unset.
                if (type == 3) {
                    //专题详情解析字段
                    specialGroupBean.setCid(obj.optInt("cid"));
                    specialGroupBean.setContentId(obj.optInt("contentId"));
                    specialGroupBean.setContentType(obj.optInt("contentType"));
                    specialGroupBean.setSpecialType(obj.optInt("specialType"));
                    specialGroupBean.setIndexMode(obj.optInt("indexMode"));
                    specialGroupBean.setFromFlag(obj.optInt("fromFlag"));

                }
                List<Content> contentBeans = parseSpecialGroupContentList(contentList, type);
                specialGroupBean.setContentList(contentBeans);
                groupList.add(specialGroupBean);
            }
            return groupList;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input.
     */
    public static List<Content> parseSpecialGroupContentList(org.json.JSONArray data, int type) {
        if (null == data || data.length() == 0) return null;
        List<Content> contentList = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            final Content content = new Content();
            org.json.JSONObject jsonObject = data.optJSONObject(i);
            int cid = jsonObject.optInt("cid");
            int contentId = jsonObject.optInt("contentId");
            int contentType = jsonObject.optInt("contentType");
            int fromFlag = jsonObject.optInt("fromFlag");
            String title = jsonObject.optString("title");
            int specialType = jsonObject.optInt("specialType");
            int indexMode = jsonObject.optInt("indexMode");
            int detailShortStyle = jsonObject.optInt("detailShortStyle");
            int outerChain = jsonObject.optInt("outerChain");
            String externalLinkURL = jsonObject.optString("externalLinkURL");

            // The server's contentId goes into id and its cid goes into contentId.
            content.setId(contentId);
            content.setContentId(cid);
            content.setContentType(contentType);
            content.setFromFlag(fromFlag);
            content.setTitle(title);
            content.setSpecialType(specialType);
            content.setIndexMode(indexMode);
            content.setDetailShortStyle(detailShortStyle);
            content.setOuterChain(outerChain);
            content.setExternalLinkURL(externalLinkURL);

            contentList.add(content);
        }
        return contentList;
    }

    /**
     * Media媒体matrix列表
     */
    public static Content getHomeMediaMatrixData(JSONObject data) {
        if (null == data) {
            return null;
        }
        try {
            JSONObject mediaLinkJson = data.getJSONObject("mediaLinkJson");
            if (StringUtil.isEmpty(mediaLinkJson.toString())) return null;

            // enableMediaLink and the data array are required. A missing mediaLinkDisplayed
            // defaults to 0.
            boolean enableMediaLink = mediaLinkJson.getBoolean("enableMediaLink");
            if (!enableMediaLink) return null;

            int mediaMatrixDisplayed = mediaLinkJson.has("mediaLinkDisplayed") ? mediaLinkJson.getInt("mediaLinkDisplayed") : 0;
            List<MediaMatrixBean> mediaMatrixBeans = parseMediaMatrixList(mediaLinkJson.getJSONArray("data").toString());
            // Null and empty results both suppress the media-matrix item.
            if (mediaMatrixBeans == null) return null;
            if (mediaMatrixBeans.isEmpty()) return null;
            final Content otherContent = new Content();
            otherContent.setEnableMediaMatrix(enableMediaLink);
            otherContent.setMediaMatrixDisplayed(mediaMatrixDisplayed);
            otherContent.setMediaMatrixList(mediaMatrixBeans);
            // 150 marks the media-matrix item.
            otherContent.setContentType(150);
            return otherContent;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Content getHomeMediaMatrixData(String response) {
        if (StringUtil.isEmpty(response)) return null;
        try {
            return getHomeMediaMatrixData(filterData(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 首页栏目分组数据
     */
    public static Content getHomeColumnGroupData(String response) {
        if (StringUtil.isEmpty(response)) return null;
        try {
            return getHomeColumnGroupData(filterData(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 首页栏目分组数据
     */
    public static Content getHomeColumnGroupData(JSONObject data) {
        if (null == data) {
            return null;
        }
        try {
            JSONObject qxChannelTjJson = data.getJSONObject("qxChannelTjJson");
            if (StringUtil.isEmpty(qxChannelTjJson.toString())) return null;

            boolean isShowQxRecommend = qxChannelTjJson.getBoolean("isShowQxRecommend");
            if (!isShowQxRecommend) return null;

            // showQxRecommendPageSize defaults to 0 and is stored as the column group's display
            // value.
            int showQxRecommendPageSize = qxChannelTjJson.has("showQxRecommendPageSize") ? qxChannelTjJson.getInt("showQxRecommendPageSize") : 0;
            List<ColumnGroupBean> columnGroupBeans = parseColumnGroupList(qxChannelTjJson.getJSONArray("data"));
            if (columnGroupBeans == null) return null;
            if (columnGroupBeans.isEmpty()) return null;
            final Content otherContent = new Content();
            otherContent.setEnableColumnGroup(isShowQxRecommend);
            otherContent.setColumnGroupShowDisplayed(showQxRecommendPageSize);
            otherContent.setColumnGroupList(columnGroupBeans);
            // 超过4个分组时使用另一种样式
            otherContent.setContentType(columnGroupBeans.size() <= 4 ? 152 : 153);
            return otherContent;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
