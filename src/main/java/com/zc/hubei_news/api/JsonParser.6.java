package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.ColumnGroupBean;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.MediaMatrixBean;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class JsonParser {
    /**
     * Shared Gson using the "yyyy-MM-dd HH:mm:ss" date pattern; in this class it deserializes the
     * style slices. It is public and static, so changing its settings affects every caller.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Style types whose multi-image layout comes with a styleSliceArray. They are checked only
     * together with contentType 7 in parseCompositeByDust, and style 72 also carries a
     * timeLineColor.
     */
    private static final List<Integer> StyleTypeSliceArray = Arrays.asList(
            8, 9, 10, 11, 12, 13, 72
    );

    /**
     * Builds the column groups. Each group keeps at most three contents, and groups without
     * contents are left out.
     */
    public static List<ColumnGroupBean> parseColumnGroupList(JSONArray jsonObject) {
        List<ColumnGroupBean> list = null;
        try {
            // Null or empty input gives null, not an empty list, so callers must check for null.
            if (jsonObject == null || jsonObject.length() == 0) {
                return null;
            }
            list = new ArrayList<>();
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject object = jsonObject.getJSONObject(i);
                ColumnGroupBean bean = new ColumnGroupBean();
                int hasChildChannel = object.optInt("hasChildChannel");
                bean.setHasChildChannel(hasChildChannel);
                String picUrl = object.optString("picUrl");
                bean.setPicUrl(picUrl);
                String publishTime = object.optString("publishTime");
                bean.setPublishTime(publishTime);
                String creationTime = object.optString("creationTime");
                bean.setCreationTime(creationTime);
                String recommendQxChannelName = object.optString("recommendQxChannelName");
                bean.setRecommendQxChannelName(recommendQxChannelName);
                int recommendQxChannelId = object.optInt("recommendQxChannelId");
                bean.setRecommendQxChannelId(recommendQxChannelId);
                int id = object.optInt("id");
                bean.setId(id);
                int sort = object.optInt("sort");
                bean.setSort(sort);
                int picId = object.optInt("picId");
                bean.setPicId(picId);
                int publishStatus = object.optInt("publishStatus");
                bean.setPublishStatus(publishStatus);
                JSONArray jsonArrayContentList = object.getJSONArray("contentList");
                List<Content> contentList = parseHomeContentList(jsonArrayContentList);
                // A group whose content list comes back empty is dropped. The result can therefore
                // be shorter than the input array, or even empty.
                if (!contentList.isEmpty()) {
                    if (contentList.size() > 3) {
                        // subList returns a view over the parsed list. For example, 5 parsed items
                        // keep indices 0 to 2.
                        contentList = contentList.subList(0, 3);
                    }
                    bean.setContentJson(contentList);
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            // Any failure in any group, such as a missing contentList, discards the whole list
            // instead of skipping that one group.
            return null;
        }
        return list;

    }

    /**
     * Builds the app-button entry from listAppButton2. It returns null when the block is absent,
     * when enableLink is 0 or below, or when appButtonArr yields no items. A JSONException from
     * any required read also gives null.
     */
    public static Content getHomeAppButtonData(JSONObject data) {
        if (data == null) {
            return null;
        }
        try {

            JSONObject listAppButton2 = null;
            if (data.has("listAppButton2")) {
                listAppButton2 = data.getJSONObject("listAppButton2");
            }

            if (listAppButton2 == null || StringUtil.isEmpty(listAppButton2.toString())) {
                return null;
            }
            int enableAppButton = listAppButton2.optInt("enableLink");// 0 隐藏 1显示
            if (enableAppButton <= 0) {
                return null;
            }
            int appButtonShowDisplayed = 0;
            // mediaLinkDisplayed is optional and defaults to 0.
            if (listAppButton2.has("mediaLinkDisplayed")) {
                appButtonShowDisplayed = listAppButton2.getInt("mediaLinkDisplayed");
            }
            JSONArray localArray = listAppButton2.getJSONArray("appButtonArr");
            List<SrollAreaBean> scrollRecommendList = parseAppButtonList(localArray.toString());
            if (scrollRecommendList == null) {
                return null;
            }
            if (scrollRecommendList.isEmpty()) {
                return null;
            }

            int enableLoop = listAppButton2.optInt("enableLoop");
            String appMediaTitle = listAppButton2.optString("mediaTitle");
            String appMediaPic = listAppButton2.optString("mediaPicUrl");
            int styleType = listAppButton2.optInt("styleType", 0);

            Content content = new Content();
            content.setEnableAppButton(enableAppButton);
            content.setAppButtonShowDisplayed(appButtonShowDisplayed);
            content.setScrollRecommendList(scrollRecommendList);
            content.setEnableLoop(enableLoop);
            content.setScrollRecommendStyleType(styleType);
            // The contentType is fixed at 25 for this entry, whatever the server sent.
            content.setContentType(25);
            content.setMediaTitle(appMediaTitle);
            content.setMediaPicUrl(appMediaPic);
            return content;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty input or a JSONException from filterData gives null. Otherwise the rules of the
     * JSONObject overload apply.
     */
    public static Content getHomeAppButtonData(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject data = filterData(result);
            return getHomeAppButtonData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 媒体矩阵
     */
    public static List<MediaMatrixBean> pageMediaHomeLinks(JSONObject data) {
        if (data == null) {
            return new ArrayList<MediaMatrixBean>();
        }

        try {
            JSONArray list = data.getJSONArray("list");
            if (list.length() == 0) {
                return new ArrayList<MediaMatrixBean>();
            }
            return parseMediaMatrixList(list.toString());
        } catch (JSONException e) {
            return new ArrayList<MediaMatrixBean>();
        }
    }

    /**
     * 媒体矩阵
     */
    public static List<MediaMatrixBean> pageMediaHomeLinks(String result) {
        if (StringUtil.isEmpty(result)) {
            return new ArrayList<MediaMatrixBean>();
        }
        try {
            JSONObject data = filterData(result);
            return pageMediaHomeLinks(data);
        } catch (JSONException e) {
            return new ArrayList<MediaMatrixBean>();
        }
    }

    /**
     * Null or empty text gives null. Otherwise parsing is left to GsonTool.fromJsonList.
     */
    public static List<SrollAreaBean> parseAppButtonList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonTool.fromJsonList(json, SrollAreaBean.class);
    }

    /**
     * Null or empty text gives null. Otherwise parsing is left to GsonTool.fromJsonList.
     */
    public static List<MediaMatrixBean> parseMediaMatrixList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonTool.fromJsonList(json, MediaMatrixBean.class);
    }
    /**
     *
     * <p>Title: getHomeShortVideoData</p>
     * <p>Description: 获取首页短视频数据，没有时取区县短视频 </p>
     */
    public static Content getHomeShortVideoData(JSONObject data) {
        Content homeShortVideo = _getHomeShortVideoData(data);
        if(homeShortVideo != null) {
            return homeShortVideo;
        }
        return _getDistrictShortVideoData(data);
    }

    /**
     *
     * <p>Title: getHomeIPShortVideoData</p>
     * <p>Description: 获取IP短视频集合 </p>
     */
    public static Content getHomeIPShortVideoData(JSONObject data) {
        if (data == null) {
            return null;
        }
        try {

            JSONObject shortStreamJson = data.getJSONObject("ipVideoCollection");

            if (StringUtil.isEmpty(shortStreamJson.toString())) {
                return null;
            }
            boolean shortStream = shortStreamJson.getBoolean("enableIpCollection");
            if (!shortStream) {
                return null;
            }
            int shortStreamShowDisplayed = 0;
            if (shortStreamJson.has("ipCollectionShowDisplayed")) {
                shortStreamShowDisplayed = shortStreamJson.getInt("ipCollectionShowDisplayed");
            }
            String shortStreamTitle = "";
            if (shortStreamJson.has("name")) {
                shortStreamTitle = shortStreamJson.getString("name");
            }
            String shortStreamPicUrl = "";
            if (shortStreamJson.has("iconPicUrl")) {
                shortStreamPicUrl = shortStreamJson.getString("iconPicUrl");
            }
            JSONObject ContentList = shortStreamJson.getJSONObject("data");
            JSONArray contentList = ContentList.getJSONArray("contentList");
            List<ShortVideoBean> list = GsonTool.fromJsonList(contentList.toString(), ShortVideoBean.class);
            if (list == null || list.isEmpty()) {
                return null;
            }
            // The last argument is 2 here, while the regular short-video blocks pass 0.
            QuickTrackingFieldDiagnostics.parseShortVideoList("listContentByColumn.ipVideoCollection", contentList, list, 2);
            Content content = new Content();
            content.setEnableShortStream(shortStream);
            content.setShortStreamShowDisplayed(shortStreamShowDisplayed);
            content.setShortVideoBeans(list);
            // contentType 322 sets this collection apart from the regular short-video blocks,
            // which use 32.
            content.setContentType(322);
            content.setShortStreamPicUrl(shortStreamPicUrl);
            content.setShortStreamTitle(shortStreamTitle);
            content.setContentCreationTime(shortStreamJson.optString("appPublishDateTime", ""));
            content.setIsOriginal(shortStreamJson.optInt("isOriginal", -1));
            content.setEditor(shortStreamJson.optString("editor"));
            content.setEditorId(shortStreamJson.optString("editorId"));
            return content;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Content getHomeShortVideoData(String jsonObject) {
        if (StringUtil.isEmpty(jsonObject)) {
            return null;
        }
        try {
            JSONObject data = filterData(jsonObject);
            return getHomeShortVideoData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 首页短视频
     */
    private static Content _getHomeShortVideoData(JSONObject data) {
        return _getShortVideoData(data, "shortStreamJson");
    }
    /**
     *
     * <p>Title: _getHomeShortVideoData</p>
     * <p>Description: 从接口返回的字符串获取首页短视频数据</p>
     */
    private static Content _getHomeShortVideoData(String jsonObject) {
        return _getShortVideoData(jsonObject, "shortStreamJson");
    }
    /**
     *
     * <p>Title: _getShortVideoData</p>
     * <p>Description: 短视频数据</p>
     */
    private static Content _getShortVideoData(JSONObject data, String jsonKey) {
        if (data == null) {
            return null;
        }
        try {

            JSONObject shortStreamJson = data.getJSONObject(jsonKey);

            if (StringUtil.isEmpty(shortStreamJson.toString())) {
                return null;
            }
            boolean shortStream = shortStreamJson.getBoolean("enableShortStream");
            // When enableShortStream is false the method returns before the video list is read.
            if (!shortStream) {
                return null;
            }
            int shortStreamShowDisplayed = 0;
            if (shortStreamJson.has("shortStreamShowDisplayed")) {
                shortStreamShowDisplayed = shortStreamJson.getInt("shortStreamShowDisplayed");
            }
            String shortStreamTitle = "";
            if (shortStreamJson.has("shortStreamTitle")) {
                shortStreamTitle = shortStreamJson.getString("shortStreamTitle");
            }
            String shortStreamPicUrl = "";
            if (shortStreamJson.has("shortStreamPicUrl")) {
                shortStreamPicUrl = shortStreamJson.getString("shortStreamPicUrl");
            }
            JSONObject ContentList = shortStreamJson.getJSONObject("data");
            JSONArray contentList = ContentList.getJSONArray("contentList");
            List<ShortVideoBean> list = GsonTool.fromJsonList(contentList.toString(), ShortVideoBean.class);
            // A block with an empty contentList counts as absent, which lets getHomeShortVideoData
            // fall back to the district block.
            if (list == null || list.isEmpty()) {
                return null;
            }
            QuickTrackingFieldDiagnostics.parseShortVideoList("listContentByColumn." + jsonKey, contentList, list, 0);
            int shortStreamStyleType = shortStreamJson.optInt("shortStreamStyleType", 0);

            Content content = new Content();
            content.setShortStreamStyleType(shortStreamStyleType);
            content.setEnableShortStream(shortStream);
            content.setShortStreamShowDisplayed(shortStreamShowDisplayed);
            content.setShortVideoBeans(list);
            content.setContentType(32);
            content.setShortStreamPicUrl(shortStreamPicUrl);
            content.setShortStreamTitle(shortStreamTitle);
            content.setContentCreationTime(shortStreamJson.optString("appPublishDateTime", ""));
            // -1 is kept when isOriginal is absent.
            content.setIsOriginal(shortStreamJson.optInt("isOriginal", -1));
            content.setEditor(shortStreamJson.optString("editor"));
            content.setEditorId(shortStreamJson.optString("editorId"));
            return content;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     *
     * <p>Title: _getShortVideoData</p>
     * <p>Description: 短视频数据</p>
     */
    private static Content _getShortVideoData(String jsonObject, String jsonKey) {
        if (StringUtil.isEmpty(jsonObject)) {
            return null;
        }
        try {
            JSONObject data = filterData(jsonObject);
            JSONObject shortStreamJson = data.getJSONObject(jsonKey);

            if (StringUtil.isEmpty(shortStreamJson.toString())) {
                return null;
            }
            boolean shortStream = shortStreamJson.getBoolean("enableShortStream");
            if (!shortStream) {
                return null;
            }
            int shortStreamShowDisplayed = 0;
            if (shortStreamJson.has("shortStreamShowDisplayed")) {
                shortStreamShowDisplayed = shortStreamJson.getInt("shortStreamShowDisplayed");
            }
            String shortStreamTitle = "";
            if (shortStreamJson.has("shortStreamTitle")) {
                shortStreamTitle = shortStreamJson.getString("shortStreamTitle");
            }
            String shortStreamPicUrl = "";
            if (shortStreamJson.has("shortStreamPicUrl")) {
                shortStreamPicUrl = shortStreamJson.getString("shortStreamPicUrl");
            }
            JSONObject ContentList = shortStreamJson.getJSONObject("data");
            JSONArray contentList = ContentList.getJSONArray("contentList");
            List<ShortVideoBean> list = GsonTool.fromJsonList(contentList.toString(), ShortVideoBean.class);
            if (list == null || list.isEmpty()) {
                return null;
            }
            QuickTrackingFieldDiagnostics.parseShortVideoList("listContentByColumn." + jsonKey, contentList, list, 0);
            int shortStreamStyleType = shortStreamJson.optInt("shortStreamStyleType", 0);

            Content content = new Content();
            content.setShortStreamStyleType(shortStreamStyleType);
            content.setEnableShortStream(shortStream);
            content.setShortStreamShowDisplayed(shortStreamShowDisplayed);
            content.setShortVideoBeans(list);
            content.setContentType(32);
            content.setShortStreamPicUrl(shortStreamPicUrl);
            content.setShortStreamTitle(shortStreamTitle);
            return content;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 区县短视频
     */
    private static Content _getDistrictShortVideoData(JSONObject data) {
        return _getShortVideoData(data, "qxShortStreamJson");
    }

    private static Content _getDistrictShortVideoData(String jsonObject) {
        return _getShortVideoData(jsonObject, "qxShortStreamJson");
    }

    /**
     * Builds the special-topic contents. Every key read with getInt, getString or getJSONArray
     * must be present. A JSONException from any of them leaves the method, and no partial list is
     * returned. Every item is marked as special content with FromFlag.SPECIAL and has its top view
     * switched on.
     */
    public static List<Content> parseCompositeByDust(JSONArray localArray,
                                                     int columnPosition,
                                                     AudioType audioType) throws JSONException {
        ArrayList<Content> list = new ArrayList<Content>();
        // When isEmptyJSONArray reports no items, an empty list is returned rather than null.
        if (isEmptyJSONArray(localArray)) {
            return list;
        }
        for (int i = 0; i < localArray.length(); i++) {
            JSONObject jsonObject = localArray.getJSONObject(i);

            int contentType = jsonObject.getInt("contentType");
            int specialType = jsonObject.getInt("specialType");

            int styleType = compatibleStyleType(jsonObject);

            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String source = jsonObject.getString("source");
            String contentTitle = jsonObject.getString("contentTitle");
            String summary = jsonObject.getString("summary");

            int commentCount = jsonObject.getInt("commentCount");
            int participantsNumber = jsonObject.getInt("participantsNumber");
            int playCount = jsonObject.getInt("playCount");
            int imgCount = jsonObject.getInt("imgCount");

            String publishTime = jsonObject.getString("appPublishTime");

            String startDate = jsonObject.getString("startDate");
            String endDate = jsonObject.getString("endDate");
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            String imgUrl = jsonObject.getString("imgUrl");
            String introduction = jsonObject.getString("introduction");
            String address = jsonObject.getString("address");
            String memberNickname = jsonObject.getString("memberNickname");
            String memberResourceUrl = jsonObject.getString("memberResourceUrl");
            // description is read from "introduction", so both fields hold the same text.
            String description = jsonObject.getString("introduction");

            int stickStatus = jsonObject.getInt("stickStatus");
            int contentTag = jsonObject.getInt("contentTag");
            int status = jsonObject.getInt("status");
            String style = jsonObject.getString("style");

            Content content = new Content();

            String createdTime = "";
            if (jsonObject.has("createdTime")) {
                createdTime = jsonObject.getString("createdTime");
            }
            // Creation time prefers firstAppPublishTime, then createdTime, then "".
            String contentCreationTime = jsonObject.optString("firstAppPublishTime");
            if (TextUtils.isEmpty(contentCreationTime)) {
                contentCreationTime = createdTime;
            }

            content.setContentCreationTime(contentCreationTime);
            content.setEditor(jsonObject.optString("editor", ""));
            content.setIsOriginal(parseIsOriginal(jsonObject.optString("isOriginal", "")));

            content.setAudioType(audioType);

            content.setShareTipShortTitleFlag(jsonObject.optInt("shareTipShortTitleFlag", 0));
            String shortTitle = jsonObject.optString("shortTitle");//短标题
            content.setShortTitle(shortTitle);
            String shareTipShortTitle = jsonObject.optString("shareTipShortTitle");//分享短标题
            content.setShareTipShortTitle(shareTipShortTitle);
            String formatPlayCount = jsonObject.optString("formatPlayCount", "");//格式化阅读
            content.setFormatPlayCount(formatPlayCount);
            String sharePageThumbnail = jsonObject.optString("sharePageThumbnail", "");//分享略缩图
            content.setSharePageThumbnail(sharePageThumbnail);

            content.setId(id);
            content.setIsHasTopView(true);
            content.setContentId(contentId);
            content.setTitle(contentTitle);
            content.setSource(source);
            content.setImgCount(imgCount);
            content.setContentType(contentType);
            content.setSpecialType(specialType);
            content.setStyleType(styleType);
            content.setSummary(summary);
            content.setPublishTime(publishTime);
            content.setPlayCount(playCount);
            content.setCommentCount(commentCount);
            content.setSingleStyle(style);
            content.setIntroduction(introduction);
            content.setAddress(address);
            content.setMemberNickname(memberNickname);
            content.setMemberResourceUrl(memberResourceUrl);
            content.setIsSpecialContent(1);
            content.setFromFlag(FromFlag.SPECIAL);

            content.setContentTag(contentTag);
            content.setStickStatus(stickStatus);

            content.setDescription(description);

            int detailShortStyle = jsonObject.optInt("detailShortStyle", 0);
            content.setDetailShortStyle(detailShortStyle);

            content.setSubtitle(jsonObject.getString("subTitle"));
            content.setDuration(jsonObject.getString("duration"));
            // playCount and commentCount are read again from the same keys, so these calls set the
            // same values a second time.
            content.setPlayCount(jsonObject.getInt("playCount"));
            content.setTopCount(jsonObject.getInt("topCount"));
            content.setCommentCount(jsonObject.getInt("commentCount"));
            content.setShareUrl(jsonObject.getString("shareUrl"));

            content.setImgUrl(imgUrl);
            content.setImgCount(imgCount);
            content.setCity(jsonObject.getString("city"));
            content.setStartTime(startTime);
            content.setEndTime(endTime);
            content.setStatus(status);

            content.setStartDate(startDate);
            content.setEndDate(endDate);

            content.setParticipantsNumber(participantsNumber);

            content.setOuterChain(jsonObject.optInt("outerChain"));
            content.setExternalLinkURL(jsonObject.optString("externalLinkURL"));

            content.setPartCount(participantsNumber);

            String likeType = jsonObject.getString("likeType");
            if (StringUtil.isEmpty(likeType)) {
                // An empty likeType falls back to "09".
                likeType = "09";
            }
            content.setLikeType(likeType);// 默认赞类型
            content.setLikesSupport(jsonObject.getInt("likesSupport"));
            boolean isAllowComment = false;
            // Only an allowComment of exactly 1 enables comments; any other value disables them.
            if (jsonObject.getInt("allowComment") == 1) {
                isAllowComment = true;
            }
            content.setIsAllowComment(isAllowComment);

            // playInfo arrives as a JSON string, not an object, so it is parsed a second time.
            // When present it must hold playUrl, videoHeight and videoWidth, while coverUrl is
            // optional. A malformed string aborts the whole batch.
            String playInfoString = jsonObject.getString("playInfo");
            if (!StringUtil.isEmpty(playInfoString)) {
                JSONObject playInfo = new JSONObject(playInfoString);
                PlayInfoBean playInfoBean = new PlayInfoBean();
                String playUrl = playInfo.getString("playUrl");
                int videoHeight = playInfo.getInt("videoHeight");
                int videoWidth = playInfo.getInt("videoWidth");
                String shortVideoCoverUrl = playInfo.optString("coverUrl");
                playInfoBean.setPlayUrl(playUrl);
                playInfoBean.setVideoHeight(videoHeight);
                playInfoBean.setVideoWidth(videoWidth);
                playInfoBean.setCoverUrl(shortVideoCoverUrl);
                content.setPlayInfoBean(playInfoBean);
            }

            boolean existStream = jsonObject.optBoolean("isExistStream", false);
            content.setExistStream(existStream);

            JSONArray imgListArray = jsonObject.getJSONArray("imgList");
            String imgListString = imgListArray.toString();

            if (contentType == 16) { // 爆料的特殊处理
                content.setImages(parseImgListBYBaoLIao(imgListString));
            } else {
                content.setImages(parseImgList(imgListString));
            }

            // 图集的图片ID 图集多图样式有图集id数据
            if (styleType == 4 || styleType == 41) {
                // Without pictureIds an empty string is passed on to parsePictureUrlsList.
                String css = jsonObject.has("pictureIds") ? jsonObject.getJSONArray("pictureIds").toString() : "";
                ArrayList<String> imgUrls = parsePictureUrlsList(css);
                content.setPictureUrls(imgUrls);
            }

            // Slices are read only for contentType 7 with a style type from StyleTypeSliceArray.
            // Any other item never gets styleSliceArrays, even if the field is present in the
            // JSON.
            if (contentType == 7 && StyleTypeSliceArray.contains(styleType)) {// 多图拼接样式数据处理
                // The optional read goes through org.json.JSONArray. A missing styleSliceArray
                // gives null, and the slices stay unset.
                org.json.JSONArray styleSliceJA = jsonObject.optJSONArray("styleSliceArray");// 处理切片
                if (styleSliceJA != null) {
                    Type type = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();

                    // For a List target type Gson builds an ArrayList, which is what lets this
                    // cast hold.
                    content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(styleSliceJA.toString(), type));
                }

                if (styleType == 72) {
                    // Only style 72 reads timeLineColor. Surrounding spaces are trimmed, and a
                    // missing value becomes "".
                    content.setTimeLineColor(jsonObject.optString("timeLineColor", "").trim());
                }
            }

            // Diagnostics run after the item is fully filled in and before it joins the list.
            QuickTrackingFieldDiagnostics.parseContent("getSpecialContentsForColumn", jsonObject, content);
            list.add(content);
        }
        return list;
    }
    /**
     * Uses the same item layout as parseCompositeByDust, but fewer fields. There is no style type,
     * like, comment-permission or play info, and source is optional here. hasTop applies to every
     * item. A JSONException from any required read discards the whole batch.
     */
    public static List<Content> parsePoliticalByHuiXin(JSONArray localArray, boolean hasTop, AudioType audioType) throws JSONException {
        ArrayList<Content> list = new ArrayList<Content>();
        if (isEmptyJSONArray(localArray)) {
            return list;
        }
        for (int i = 0; i < localArray.length(); i++) {
            JSONObject jsonObject = localArray.getJSONObject(i);

            int contentType = jsonObject.getInt("contentType");
            int specialType = jsonObject.getInt("specialType");

            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String contentTitle = jsonObject.getString("contentTitle");
            String summary = jsonObject.getString("summary");

            int commentCount = jsonObject.getInt("commentCount");
            int participantsNumber = jsonObject.getInt("participantsNumber");
            int playCount = jsonObject.getInt("playCount");
            String publishTime = jsonObject.getString("appPublishTime");

            String startDate = jsonObject.getString("startDate");
            String endDate = jsonObject.getString("endDate");
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            String imgUrl = jsonObject.getString("imgUrl");
            String introduction = jsonObject.getString("introduction");
            String address = jsonObject.getString("address");
            String memberNickname = jsonObject.getString("memberNickname");
            String memberResourceUrl = jsonObject.getString("memberResourceUrl");
            String description = jsonObject.getString("introduction");

            // isExistStream is optional and defaults to false.
            Boolean existStream = jsonObject.optBoolean("isExistStream", false);
            int stickStatus = jsonObject.getInt("stickStatus");
            int contentTag = jsonObject.getInt("contentTag");
            int imgCount = jsonObject.getInt("imgCount");
            int status = jsonObject.getInt("status");
            String style = jsonObject.getString("style");


            Content content = new Content();
            content.setAudioType(audioType);
            String formatPlayCount = jsonObject.optString("formatPlayCount", "");//格式化阅读
            content.setFormatPlayCount(formatPlayCount);

            content.setId(id);
            content.setIsHasTopView(hasTop);
            content.setContentId(contentId);
            content.setTitle(contentTitle);

            content.setContentType(contentType);
            content.setSpecialType(specialType);

            content.setSummary(summary);
            content.setPublishTime(publishTime);
            content.setPlayCount(playCount);
            content.setCommentCount(commentCount);
            content.setSingleStyle(style);
            content.setIntroduction(introduction);
            content.setAddress(address);
            content.setMemberNickname(memberNickname);
            content.setMemberResourceUrl(memberResourceUrl);

            content.setContentTag(contentTag);
            content.setStickStatus(stickStatus);

            content.setDescription(description);

            content.setSubtitle(jsonObject.getString("subTitle"));
            content.setDuration(jsonObject.getString("duration"));
            content.setPlayCount(jsonObject.getInt("playCount"));
            content.setTopCount(jsonObject.getInt("topCount"));
            content.setCommentCount(jsonObject.getInt("commentCount"));
            content.setShareUrl(jsonObject.getString("shareUrl"));
            content.setImgUrl(imgUrl);
            content.setImgCount(imgCount);

            content.setCity(jsonObject.getString("city"));
            content.setStartTime(startTime);
            content.setEndTime(endTime);
            content.setStatus(status);

            content.setStartDate(startDate);
            content.setEndDate(endDate);

            content.setParticipantsNumber(participantsNumber);
            content.setExistStream(existStream);
            content.setPartCount(participantsNumber);

            JSONArray imgListArray = jsonObject.getJSONArray("imgList");
            String imgListString = imgListArray.toString();

            if (contentType == 16) { // 爆料的特殊处理
                content.setImages(parseImgListBYBaoLIao(imgListString));
            } else {
                content.setImages(parseImgList(imgListString));
            }

            int detailShortStyle = jsonObject.optInt("detailShortStyle", 0);
            content.setDetailShortStyle(detailShortStyle);

            content.setSource(jsonObject.optString("source", ""));

            list.add(content);
        }
        return list;
    }

}
