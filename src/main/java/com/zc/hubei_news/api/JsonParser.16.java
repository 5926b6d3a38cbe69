package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzx.starrysky.SongInfo;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBeanData;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ListUtil;
import com.zc.hubei_news.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class JsonParser {
    /**
     * The shared Gson parses dates as "yyyy-MM-dd HH:mm:ss"; e.g. "2020-01-02 03:04:05" parses,
     * while a value without the time part does not.
     */
    public static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    /**
     * 获取首页Navigation数据
     */
    public static List<Column> getHomeColumnList(String jsonStr) {
        try {
            // Null or empty input returns an empty list, never null, unlike most parsers in this
            // class.
            if (StringUtil.isEmpty(jsonStr)) {
                return new ArrayList<>();
            }
            JSONObject inData = filterData(jsonStr);
            JSONArray array = inData.getJSONArray("array");
            if (isEmptyJSONArray(array)) {
                return new ArrayList<>();
            }
            List<Column> columnList = new ArrayList<Column>();
            for (int position = 0; position < array.length(); position++) {
                JSONObject object = array.getJSONObject(position);
                int columnId = object.getInt("columnId"); // Navigation ID
                String columnName = object.getString("columnName"); // Navigation
                // 名称
                int contentType = object.getInt("contentType"); // Navigation
                // 显示格式
                int channelType = object.getInt("channelType"); // Navigation
                // 类别
                String imageUrl = object.getString("imageUrl"); // Navigation
                // 图标
                int isShowImageResource = object.getInt("isShowImageResource"); // Navigation是否有flash显示
                boolean existSubcolumn = object.getBoolean("existSubcolumn"); // Navigation是否下级菜单
                int subscribed = object.getInt("subscribed"); // Navigation 是否已订阅
                int tag = object.getInt("tag"); // Navigation 是否新
                int isPosition = object.getInt("isPosition"); // Navigation
                int forceSubIndex = 0;
                String intro = "";

                if (object.has("forceSubIndex")) {
                    forceSubIndex = object.optInt("forceSubIndex", 0); // Navigation
                    // // 是否默认选中
                }

                if (object.has("intro")) {
                    intro = object.optString("intro");
                }

                boolean isLocalColumn = object.optBoolean("isLocalColumn", false);
                // 是否地市或乡镇级区域栏目
                Column column = new Column();
                int isLinkInt = object.optInt("isLink", 0);
                column.setIsLink(isLinkInt);// 此处设置跳转信息
                column.setId(columnId);
                column.setContentType(contentType);
                column.setChannelType(channelType);
                column.setName(columnName);
                column.setColumn_img(imageUrl);
                column.setIsShowImageResource(isShowImageResource); // 是否有flash显示
                column.setExistSubcolumn(existSubcolumn);// 设置是否下级菜单
                // A located column (isPosition 1) is always stored as subscribed, whatever the
                // server sent in "subscribed".
                if (isPosition == 1) {
                    subscribed = 1;
                }
                column.setSubscribed(subscribed);
                column.setUseLocation("home"); // 设置栏目的地点
                column.setTag(tag);// 设置是否是new
                String areaCode = object.getString("areaCode");
                column.setAreaCode(areaCode); // 设置栏目的地点的code
                column.setIsLocation(isPosition);// 设置是否是当前定位的栏目
                column.setForceSubIndex(forceSubIndex);
                column.setIntro(intro);
                column.setLocalColumn(isLocalColumn);
                columnList.add(column);
            }
            // Duplicates are collapsed by columnId only after every item is built, so the returned
            // list can be shorter than the JSON array.
            columnList = ListUtil.removeDuplicateByColumnId(columnList);
            return columnList;

        } catch (JSONException e) {

            return new ArrayList<>();
        }

    }
    //获取位置上对应的Navigation
    public static Column getOneColumn(String jsonStr) {
        // The Column exists before parsing starts, so a JSONException partway through returns a
        // half-filled Column; null comes back only for empty input.
        Column column = new Column();
        try {
            if (StringUtil.isEmpty(jsonStr)) {
                return null;
            }
            JSONObject object = filterData(jsonStr);
            int columnId = object.getInt("columnId"); // Navigation ID
            String columnName = object.getString("columnName"); // Navigation
            // 名称
            int contentType = object.getInt("contentType"); // Navigation
            // 显示格式
            int channelType = object.getInt("channelType"); // Navigation
            // 类别
            String imageUrl = object.getString("imageUrl"); // Navigation
            // 图标

            boolean existSubcolumn = object.getBoolean("existSubcolumn"); // Navigation是否下级菜单
            int subscribed = object.getInt("subscribed"); // Navigation 是否已订阅
            int tag = object.getInt("tag"); // Navigation 是否新

            int isPosition = object.getInt("isPosition"); // Navigation

            column.setId(columnId);
            column.setContentType(contentType);
            column.setChannelType(channelType);
            column.setName(columnName);
            column.setColumn_img(imageUrl);

            column.setExistSubcolumn(existSubcolumn);// 设置是否下级菜单
            if (isPosition == 1) {
                column.setSubscribed(1);
            } else {
                column.setSubscribed(subscribed);
            }

            column.setUseLocation("home"); // 设置栏目的地点
            column.setTag(tag);// 设置是否是new

            column.setIsLocation(isPosition);// 设置是否是当前定位的栏目

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return column;
    }
    //自媒体分类
    public static List<Column> getSelfMediaCategoryList(String jsonStr) {
        // Empty input or an empty "list" returns null. An exception instead returns the categories
        // collected before it.
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        List<Column> columns = new ArrayList<>();
        try {
            JSONObject inData = filterData(jsonStr);
            JSONArray array = inData.getJSONArray("list");
            if (isEmptyJSONArray(array)) {
                return null;
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                int categoryId = object.getInt("id");
                String name = object.getString("name");
                String imageUrl = object.getString("imagePath");
                Column column = new Column();
                column.setId(categoryId);
                column.setName(name);
                column.setColumn_img(imageUrl);
                columns.add(column);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return columns;
    }
    //自媒体分类内容
    public static List<Content> getSelfContentList(String jsonStr) {
        // Empty input returns null. Any exception inside the loop returns the items parsed so far.
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        List<Content> contentList = new ArrayList<>();
        try {
            JSONObject inData = filterData(jsonStr);
            JSONArray array = inData.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.getJSONObject(i);
                Content content = new Content();
                // setId takes the JSON "contentId" and setContentId takes the JSON "id". Other
                // parsers here map them the other way, so callers must not assume one layout.
                content.setId(itemObject.getInt("contentId"));
                content.setContentId(itemObject.getInt("id"));
                content.setTitle(itemObject.getString("title"));
                content.setContentType(itemObject.getInt("contentType"));
                content.setSummary(itemObject.getString("summary"));
                content.setSubtitle(itemObject.getString("subtitle"));
                content.setPublishTime(Utils.cutDate(itemObject.getString("publishTime")));
                content.setImgUrl(itemObject.getString("smallPicUrl"));
                content.setFromFlag(FromFlag.MEDIAL);
                JSONArray imgArray = itemObject.getJSONArray("picList");
                List<Image> images = parseImgList(imgArray.toString());
                content.setImages(images);
                // Diagnostics are called after all fields are set, so they see the final Content.
                QuickTrackingFieldDiagnostics.parseContent("selfMediaContentList",itemObject,content);
                contentList.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentList;
    }
    //自媒体频道详情
    public static Content getSelfMediaFreChannel(String jsonStr) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // Created before parsing, so an exception returns a partly filled Content.
        Content content = new Content();
        try {
            JSONObject dataObj = filterData(jsonStr);
            content.setContentId(dataObj.getInt("id"));
            content.setId(dataObj.getInt("id"));
            content.setTitle(dataObj.getString("name"));
            content.setDescription(dataObj.getString("introduce"));
            content.setImgUrl(dataObj.getString("imagePath"));
            content.setShareUrl(dataObj.getString("shareUrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
    //自媒体频道列表
    public static List<Content> listSelfMediaFreChannel(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // Only JSONException is caught. Items parsed before a failure are kept.
        List<Content> contentList = new ArrayList<>();
        try {
            JSONObject dataObj = filterData(jsonStr);
            JSONArray listArray = dataObj.getJSONArray("list");
            int length = listArray.length();
            for (int i = 0; i < length; i++) {
                Content content = new Content();
                JSONObject itemObj = listArray.getJSONObject(i);
                content.setId(itemObj.getInt("id"));
                content.setContentId(itemObj.getInt("id"));
                content.setTitle(itemObj.getString("name"));
                content.setImgUrl(itemObj.getString("imagePath"));
                content.setDescription(itemObj.getString("introduce"));
                content.setPublishTime(itemObj.getString("appPublishTime"));
                // "contentJson" is optional, but once present its fields are required. A missing
                // one ends the loop.
                JSONObject contentJson = itemObj.has("contentJson") ? itemObj.getJSONObject("contentJson") : null;
                if (contentJson != null) {
                    Content content1 = new Content();
                    content1.setTitle(contentJson.getString("contentTitle"));
                    content1.setPublishTime(contentJson.getString("contentPublishTime"));
                    content1.setImgUrl(contentJson.getString("contentPicUrl"));
                    content1.setContentType(contentJson.getInt("contentType"));
                    content1.setContentId(contentJson.getInt("contentId"));
                    content1.setId(contentJson.getInt("contentId"));
                    content1.setIsSpecialContent(contentJson.getInt("fromFlag"));
                }
                contentList.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }
    //短视频内容列表
    public static List<ShortVideoBean> getShortVideoList(String jsonStr) {
        // Empty input gives an empty list, not null. The raw List lets the GsonTool result be
        // assigned without a cast.
        List contentList = new ArrayList();
        if (StringUtil.isEmpty(jsonStr)) {
            return contentList;
        }
        try {
            JSONObject inData = JsonParser.filterData(jsonStr);
            JSONArray array = inData.getJSONArray("contentList");
            contentList = GsonTool.fromJsonList(array.toString(), ShortVideoBean.class);
            // Diagnostics run only after the Gson parse succeeds, on the same array.
            QuickTrackingFieldDiagnostics.parseShortVideoList("getVideoModulePageListForHb/listShortVideoPage/listShortVideoSortOrderrPage",array, contentList, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }
    //短视频首页
    public static ShortVideoBeanData getShortVideoIndexData(String jsonStr) {
        // There is no empty-input check here. A JSONException returns null, while a null from
        // GsonTool is returned as is and diagnostics are skipped.
        try {
            JSONObject inData = JsonParser.filterData(jsonStr);
            ShortVideoBeanData videoBeanData = GsonTool.fromJson(inData.toString(), ShortVideoBeanData.class);
            // The list is taken from "contentList" and falls back to "list". It may still be null
            // when passed to the diagnostics.
            org.json.JSONArray contentList = inData.optJSONArray("contentList");
            if (contentList == null) {
                contentList = inData.optJSONArray("list");
            }
            if (videoBeanData!=null){
                QuickTrackingFieldDiagnostics.parseShortVideoList("listShortVideoPage/listShortVideoPageByChannelId",contentList, videoBeanData.getShortVideoBeanList(), 0);
            }
            return videoBeanData;
        }catch (JSONException e) {
            e.printStackTrace();
           return null;
        }
    }
    //短视频详情
    public static ShortVideoBean getShortVideoDetail(String jsonStr, int type) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        // Unlike most parsers here, any JSONException yields null instead of a partly filled bean.
        ShortVideoBean content = null;
        try {
            content = new ShortVideoBean();
            JSONObject inData = JsonParser.filterData(jsonStr);
            content.setFromFlag(type);
            content.setId(inData.getInt("id"));
            content.setContentId(inData.getInt("contentId"));
            content.setTitle(inData.getString("title"));
            content.setImgUrl(inData.getString("imgUrl"));
            content.setSubTitle(inData.getString("introduce"));
            content.setSummary(inData.getString("summary"));
            content.setPublishTime(inData.getString("publishTime"));
            content.setCommentCount(inData.getInt("commentCount"));
            content.setShareUlr(inData.getString("shareUrl"));
            content.setLikesSupport(inData.getInt("likesSupport"));
            content.setAllowComment(inData.getBoolean("allowComment"));
            content.setContentType(inData.getInt("contentType"));
            content.setSource(inData.optString("source"));
            org.json.JSONObject mediaInfo = inData.optJSONObject("mediaInfo");
            if (null != mediaInfo) {
                // Uses the shared gson with its date format, not GsonTool.
                ShortVideoBean.MediaAccountBean mediaAccount = gson.fromJson(mediaInfo.toString(), ShortVideoBean.MediaAccountBean.class);
                content.setMediaAccount(mediaAccount);
            }
            content.setChannelId(inData.optString("channelId"));
            content.setChannelName(inData.optString("channelName"));
            // This flag is set for every bean built by this detail parser.
            content.setFanwenChannelFromVideoContentById(true);

            //减法分享内容
            content.setIntroduction(inData.optString("introduction", ""));
            content.setSharePageThumbnail(inData.optString("sharePageThumbnail", ""));

            content.setShareTipShortTitleFlag(inData.optInt("shareTipShortTitleFlag"));
            content.setShortTitle(inData.optString("shortTitle"));
            content.setShareTipShortTitle(inData.optString("shareTipShortTitle"));
            // "videoList" is required: if it is absent, the JSONException makes the whole detail
            // null. Only the last entry is used, e.g. index 2 of a three-entry list.
            JSONArray videoList = inData.getJSONArray("videoList");
            if (!isEmptyJSONArray(videoList)) {
                ShortVideoBean.PlayInfoBean playInfo = new ShortVideoBean.PlayInfoBean();
                JSONObject itemObj = videoList.getJSONObject(videoList.length() - 1);
                JSONArray playUrls = itemObj.getJSONArray("playUrls");
                if (!isEmptyJSONArray(playUrls)) {
                    // The last play URL wins, as with videoList above. When "playUrls" is empty, a
                    // PlayInfoBean with no URLs is still attached at the next step.
                    JSONObject playUrl = playUrls.getJSONObject(playUrls.length() - 1);
                    playInfo.setPlayUrl(playUrl.getString("playUrl"));
                    playInfo.setCoverUrl(playUrl.getString("coverUrl"));
                }
                content.setPlayInfo(playInfo);
            }
            QuickTrackingFieldDiagnostics.parseShortVideo("getVideoContentById(shortVideo)",inData, content, type);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return content;
    }
    //音频详情
    public static SongInfo getAudioInform(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        // The SongInfo is built only after title, playUrl and id are all read, so any missing key
        // returns null.
        SongInfo bean = null;
        try {
            JSONObject inData = JsonParser.filterData(jsonStr);
            String title = inData.getString("title");
            String playUrl = inData.getString("playUrl");
            String id = inData.getString("id");
            bean = new SongInfo();
            bean.setSongId("" + id);
            bean.setSongName(title);
            bean.setSongUrl(playUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
    //新闻音频列表
    public static List<SongInfo> getNewsAudioList(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        // Null input returns null, and an empty "list" returns an empty list.
        List<SongInfo> songInfos = new ArrayList<>();
        try {
            JSONObject inData = JsonParser.filterData(jsonStr);
            JSONArray array = inData.getJSONArray("list");
            if (isEmptyJSONArray(array)) {
                return songInfos;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String title = item.getString("title");
                String playUrl = item.getString("playUrl");
                String id = inData.getString("id");
                SongInfo bean = new SongInfo();
                // The song id is the loop index, so ids run 0, 1, 2… and are unique only within
                // this list.
                bean.setSongId("" + i);
                bean.setSongName(title);
                bean.setSongUrl(playUrl);
                HashMap<String, String> data = new HashMap<>();
                // The content id falls back to the item's "id" when "contentId" is absent.
                String contentId=item.optString("contentId",item.optString("id"));
                data.put("id",contentId);
                // Every audio item is tagged as NEWS content regardless of its JSON.
                data.put("contentType", String.valueOf(Content.Type.NEWS.value()));
                QuickTrackingFieldDiagnostics.parseSongInfo("findBaiduAudiosByChannelId",item,bean,data);
                bean.setHeadData(data);
                songInfos.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return songInfos;
    }
    //获取首页广告数据
    public static List<Image> getImageAd(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        // Null is returned for empty input and for an empty "startPics". A later exception returns
        // the images collected so far.
        List<Image> images = null;
        try {
            JSONObject inData = JsonParser.filterData(jsonStr);
            JSONArray array = inData.getJSONArray("startPics");
            if (isEmptyJSONArray(array)) {
                return images;
            }
            images = new ArrayList<>();
            for (int position = 0; position < array.length(); position++) {
                JSONObject object = array.getJSONObject(position);
                String picUrl = object.getString("picUrl");
                int duration = object.getInt("duration");
                int isLinkShare = object.getInt("isLinkShare");
                int type = object.getInt("type");
                Image image = new Image();
                image.setImgUrl(picUrl);
                image.setDuration(duration);
                image.setType(type);
                image.setIsLinkShare(isLinkShare);
                // Title and remark come from the outer object, so every image in the list shares
                // the same title and description.
                image.setTitle(inData.getString("title"));
                image.setDesc(inData.getString("remark"));
                // triggerType defaults to 1 when absent.
                image.setTriggerType(object.optInt("triggerType", 1));
                //type 为 2 时是内容广告
                if (type == 2) {
                    JSONObject resultContent = object.getJSONObject("resultContent");
                    Content content = new Content();
                    int id = resultContent.getInt("contentId");
                    content.setContentId(id);
                    content.setId(id);
                    content.setContentType(resultContent.getInt("contentType"));
                    // "specialType" is required here but optional in the video ad parser. A
                    // missing key stops this loop.
                    content.setSpecialType(resultContent.getInt("specialType"));
                    content.setIsLinkShare(resultContent.getInt("isLinkShare"));
                    content.setDetailShortStyle(resultContent.optInt("detailShortStyle", 0));
                    content.setIndexMode(resultContent.optInt("indexMode", 0));
                    content.setOuterChain(resultContent.optInt("outerChain", 0));
                    content.setExternalLinkURL(resultContent.optString("externalLinkURL"));
                    image.setContent(content);
                } else {
                    String linkUrl = object.getString("linkUrl");
                    image.setLinkUrl(linkUrl);
                }

                int fullScreen = object.optInt("fullScreen", 0);
                // Any positive value counts as full screen, e.g. 2 becomes true, while 0 or a
                // negative value becomes false.
                fullScreen = fullScreen > 0 ? 1 : 0;
                image.setFullScreen(fullScreen == 1);
                images.add(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }
    //获取首页视频广告数据
    public static List<AdVideo> getVideoAd(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        // Same contract as the image ads: null when there is nothing to show, partial on an
        // exception.
        List<AdVideo> videos = null;
        try {
            JSONObject inData = JsonParser.filterData(jsonStr);
            JSONArray array = inData.getJSONArray("startVideos");
            if (isEmptyJSONArray(array)) {
                return videos;
            }
            videos = new ArrayList<>();
            for (int position = 0; position < array.length(); position++) {
                JSONObject itemObject = array.getJSONObject(position);
                String videoUrl = itemObject.getString("videoUrl");
                String videoPicUrl = itemObject.getString("videoPicUrl");
                int duration = itemObject.getInt("duration");
                int isLinkShare = itemObject.getInt("isLinkShare");
                int videoDuration = itemObject.getInt("videoDuration");
                int type = itemObject.getInt("type");
                AdVideo video = new AdVideo();
                video.setVideoPicUrl(videoPicUrl);
                video.setVideoUrl(videoUrl);
                video.setDuration(duration);
                video.setVideoDuration(videoDuration);
                video.setType(type);
                video.setIsLinkShare(isLinkShare);
                // Like the image ads, title and remark are shared from the outer object by all
                // videos.
                video.setTitle(inData.getString("title"));
                video.setDesc(inData.getString("remark"));
                //type 为 2 时是内容广告
                video.setTriggerType(itemObject.optInt("triggerType", 1));
                if (type == 2) {
                    JSONObject resultContent = itemObject.getJSONObject("resultContent");
                    Content content = new Content();
                    int id = resultContent.getInt("contentId");
                    content.setContentId(id);
                    content.setId(id);
                    content.setContentType(resultContent.getInt("contentType"));
                    content.setSpecialType(resultContent.optInt("specialType"));
                    content.setIsLinkShare(resultContent.getInt("isLinkShare"));
                    content.setDetailShortStyle(resultContent.optInt("detailShortStyle", 0));
                    content.setIndexMode(resultContent.optInt("indexMode", 0));
                    content.setOuterChain(resultContent.optInt("outerChain", 0));
                    content.setExternalLinkURL(resultContent.optString("externalLinkURL"));
                    video.setContent(content);
                } else {
                    String linkUrl = itemObject.getString("linkUrl");
                    video.setLinkUrl(linkUrl);
                }
                // As with images, any positive fullScreen value means true.
                int fullScreen = itemObject.optInt("fullScreen", 0);
                fullScreen = fullScreen > 0 ? 1 : 0;
                video.setFullScreen(fullScreen == 1);
                videos.add(video);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videos;
    }

    /**
     * 获取新闻视频列表
     */
    public static List<Content> getVideoList(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        // Null for empty input or an empty "contentList". A JSONException returns the items parsed
        // before it.
        List<Content> contentList = null;
        try {
            JSONObject inData = JsonParser.filterData(jsonStr);
            JSONArray array = inData.getJSONArray("contentList");
            if (isEmptyJSONArray(array)) {
                return contentList;
            }
            contentList = new ArrayList<Content>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Content content = new Content();
                content.setEditor(object.optString("editor", ""));
                String isOriginal = object.optString("isOriginal", "");
                int isOri = parseIsOriginal(isOriginal);
                content.setIsOriginal(isOri);

                content.setContentType(object.getInt("contentType"));
                content.setId(object.getInt("id"));
                content.setContentId(object.getInt("contentId"));
                content.setTitle(object.getString("title"));
                content.setTagName(object.getString("tagName"));
                content.setSubtitle(object.getString("subTitle"));
                content.setDuration(object.getString("duration"));
                content.setImgUrl(object.getString("imgUrl"));
                content.setPublishTime(object.getString("publishTime"));
                content.setPlayCount(object.getInt("playCount"));
                content.setTopCount(object.getInt("topCount"));
                content.setCommentCount(object.getInt("commentCount"));
                content.setIsAllowComment(object.getBoolean("allowComment"));
                content.setLikesSupport(object.getInt("likesSupport"));
                //likeType 为空时使用默认值
                String likeType = object.getString("likeType");
                if (StringUtil.isEmpty(likeType)) {
                    likeType = "09";
                }
                content.setLikeType(likeType);
                content.setShareUrl(object.getString("shareUrl"));
                content.setDuration(object.getString("duration"));
                // "playInfo" is read as text and parsed again into its own object. coverUrl,
                // playUrl, videoHeight and videoWidth are all required.
                String playInfoJson = object.getString("playInfo");
                JSONObject playInfo = new JSONObject(playInfoJson);
                PlayInfoBean infoBean = new PlayInfoBean();
                String coverUrl = playInfo.getString("coverUrl");
                String playUrl = playInfo.getString("playUrl");
                int videoHeight = playInfo.getInt("videoHeight");
                int videoWidth = playInfo.getInt("videoWidth");
                infoBean.setCoverUrl(coverUrl);
                infoBean.setPlayUrl(playUrl);
                infoBean.setVideoHeight(videoHeight);
                infoBean.setVideoWidth(videoWidth);
                content.setPlayInfoBean(infoBean);
                // Diagnostics see the Content only after the play info has been attached.
                QuickTrackingFieldDiagnostics.parseContent("videoContentList",object,content);
                contentList.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }

}
