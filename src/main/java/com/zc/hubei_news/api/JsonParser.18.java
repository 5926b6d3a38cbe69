package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import com.lzx.starrysky.SongInfo;
import com.tj.baoliao.topic.Topic;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserInformationBean;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.AdSample;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.search.bean.RecommendColumnBean;
import com.zc.hubei_news.ui.service.bean.ActivityInnerContentBean;
import com.zc.hubei_news.ui.service.bean.InteractiveCarouselBean;
import com.zc.hubei_news.ui.service.bean.LinkSignUpBean;
import com.zc.hubei_news.ui.user.bean.UserBannerBean;
import com.zc.hubei_news.ui.weather.bean.ColumnWeatherContent;
import com.zc.hubei_news.ui.weather.bean.Weather;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 用于处理后台返回的json字符串
 *
 */
public class JsonParser {

    public static List<LinkSignUpBean> listLinkSigns(String jsonStr) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            // Anything other than suc == 1, including a missing "suc", gives an empty list even
            // when "list" holds data.
            if (obj.optInt("suc") != 1) return new ArrayList<>();
            org.json.JSONArray arr = obj.optJSONArray("list");
            if (arr == null || arr.length() == 0) return new ArrayList<>();
            return GsonTool.fromJsonList(arr.toString(), LinkSignUpBean.class);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    public static ActivityInnerContentBean getActivityInnerContentInfo(String jsonStr) {
        try {
            JSONObject data = filterData(jsonStr);
            return GsonTool.fromJson(data.toString(), ActivityInnerContentBean.class);
        } catch (JSONException e) {
            return null;
        }

    }

    public static List<InteractiveCarouselBean> listAllInteractiveCarousel(String jsonStr) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            // Same suc == 1 rule as listLinkSigns, but the items are read from "data".
            if (obj.optInt("suc") != 1) return new ArrayList<>();
            org.json.JSONArray arr = obj.optJSONArray("data");
            if (arr == null || arr.length() == 0) return new ArrayList<>();
            return GsonTool.fromJsonList(arr.toString(), InteractiveCarouselBean.class);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    public static List<RecommendColumnBean> listHotBoutiqueRecommendation(String jsonStr) {
        // An empty or null string returns immediately, before filterList is called.
        if (TextUtils.isEmpty(jsonStr)) return new ArrayList<>();
        try {
            JSONArray arr = filterList(jsonStr);
            return GsonTool.fromJsonList(arr.toString(), RecommendColumnBean.class);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 获取视频栏目
     */
    public static Column parseVideoColumn(String jsonStr) {
        try {
            JSONArray arr = filterList(jsonStr);
            // Only the first array element is used, and an empty array gives null.
            if (arr.length() == 0) return null;
            JSONObject obj = arr.getJSONObject(0);
            return parseVideoColumn(obj);
        } catch (JSONException e) {
            return null;
        }
    }

    public static List<Column> parseVideoColumnList(String jsonStr) {
        try {
            JSONArray arr = filterList(jsonStr);
            // Unlike most parsers here, an empty array or a JSON error gives null rather than an
            // empty list, so callers must null-check.
            if (arr.length() == 0) return null;
            List<Column> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Column column = parseVideoColumn(obj);
                // Null columns are skipped, so the result can be shorter than the array.
                if (column != null) list.add(column);
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    private static Column parseVideoColumn(JSONObject obj) {
        if (obj == null) return null;
        int id = obj.optInt("id");
        int columnId = obj.optInt("columnId");
        String name = obj.optString("name");
        int viewType = obj.optInt("viewType");
        String linkUrl = obj.optString("linkUrl");

        Column column = new Column();
        // A viewType of 100 takes its ID from "id"; every other viewType takes it from "columnId".
        // A missing key gives ID 0. viewType is stored as both channel type and content type.
        if (viewType == 100) {
            column.setId(id);
        } else {
            column.setId(columnId);
        }
        column.setName(name);
        column.setChannelType(viewType);
        column.setContentType(viewType);
        column.setLinkUrl(linkUrl);
        return column;
    }


    /**
     * 解析包含发布、专题列表的数据
     */
    public static List<Object> parseBaoliaoAndTopics(String jsonStr) {
        List<Object> jsonList = new ArrayList<>();
        try {
            JSONObject obj = filterData(jsonStr);
            // The topic list goes in as one element, itself a List, ahead of the flattened
            // material beans. Callers must check element types, because the list mixes a
            // List<Topic> with ListBean items.
            if (obj.has("topicPage")) {//处理专题数据
                org.json.JSONObject topicPage = obj.optJSONObject("topicPage");
                List<Topic> topicList = parseTopicList(topicPage);
                if (!topicList.isEmpty()) {
                    jsonList.add(topicList);
                }
            }

            if (obj.has("list")) {
                //处理爆料数据
                org.json.JSONArray arr = obj.optJSONArray("list");
                List<BaoLiaoListResponse.DataBean.ListBean> baoLiaoList = parseBaoLiaoList(arr);
                if (baoLiaoList != null && !baoLiaoList.isEmpty()) {
                    jsonList.addAll(baoLiaoList);
                }
            }
        } catch (JSONException e) {
        }
        return jsonList;
    }

    //解析爆料列表
    private static List<BaoLiaoListResponse.DataBean.ListBean> parseBaoLiaoList(org.json.JSONArray arr) {
        // An empty or missing array gives an empty list, never null.
        if (arr == null || arr.length() <= 0) return new ArrayList<>();
        return GsonTool.fromJsonList(arr.toString(), BaoLiaoListResponse.DataBean.ListBean.class);
    }

    //解析专题列表
    private static List<Topic> parseTopicList(org.json.JSONObject topicPage) {
        // Without a "list" key, or with an empty one, the result is an empty list.
        if (topicPage != null && topicPage.has("list")) {
            org.json.JSONArray arr = topicPage.optJSONArray("list");
            if (arr == null || arr.length() <= 0) return new ArrayList<>();
            return GsonTool.fromJsonList(arr.toString(), Topic.class);
        }
        return new ArrayList<>();
    }

    //解析专题列表
    public static List<Topic> parseTopicList(String jsonStr) {
        try {
            JSONObject obj = filterData(jsonStr);
            return parseTopicList(obj);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 解析包含发布、专题列表的数据 - 新接口返回结构
     */
    public static List<Object> parseTopicAndBaoLiaoList(String jsonStr, boolean isFirstPage) {
        List<Object> jsonList = new ArrayList<>();
        try {
            JSONObject obj = filterData(jsonStr);
            // On the first page, the topic must sit at index 0. If topicInfo is absent or fails to
            // parse, the whole result is empty and the material list is not read either. Later
            // pages carry only materials.
            if (isFirstPage) {
                if (obj.has("topicInfo")) {//处理专题数据
                    org.json.JSONObject topicInfo = obj.optJSONObject("topicInfo");
                    Topic topicJson = parseTopic(topicInfo);
                    if (topicJson == null) {
                        return jsonList;
                    }
                    jsonList.add(topicJson); //把专题信息插到第一位
                } else {
                    return jsonList;
                }
            }

            if (obj.has("discloseMaterialList")) {
                //处理爆料数据
                org.json.JSONArray arr = obj.optJSONArray("discloseMaterialList");
                List<BaoLiaoListResponse.DataBean.ListBean> baoLiaoList = parseBaoLiaoList(arr);
                if (baoLiaoList != null && !baoLiaoList.isEmpty()) {
                    jsonList.addAll(baoLiaoList);
                }
            }

        } catch (JSONException e) {

        }
        return jsonList;
    }

    public static Topic parseTopicDetail(String jsonStr) {
        try {
            JSONObject obj = filterData(jsonStr);
            if (obj.has("topicInfo")) {//处理专题数据
                org.json.JSONObject topicInfo = obj.optJSONObject("topicInfo");
                Topic topic = parseTopic(topicInfo);
                return topic;
            }
        } catch (JSONException e) {
        }
        // Null when topicInfo is absent or the JSON cannot be parsed.
        return null;
    }

    public static List<BaoLiaoListResponse.DataBean.ListBean> parseTopicDetailBaoliaoList(String jsonStr) {
        try {
            JSONObject obj = filterData(jsonStr);
            if (obj.has("discloseMaterialList")) {
                //处理爆料数据
                org.json.JSONArray arr = obj.optJSONArray("discloseMaterialList");
                List<BaoLiaoListResponse.DataBean.ListBean> baoLiaoList = parseBaoLiaoList(arr);
                // Converts a null from Gson into an empty list, so callers never see null.
                if (baoLiaoList == null) return new ArrayList<>();
                return baoLiaoList;
            }
        } catch (JSONException e) {
        }
        return new ArrayList<>();
    }

    private static Topic parseTopic(org.json.JSONObject topicInfo) {
        if (topicInfo != null) {
            return GsonTool.fromJson(topicInfo.toString(), Topic.class);
        }
        return null;
    }

    /**
     * 广告抽样
     *
     * @param jsonStr
     * @return
     */
    public static AdSample getAdSample(String jsonStr) {
        try {
            JSONObject obj = filterData(jsonStr);
            AdSample adSample = new AdSample();
            // Missing fields become 0 and an empty URL, so an AdSample is returned whenever
            // filterData succeeds.
            int advertisementSample = obj.optInt("advertisementSample");
            String advertisementSampleUrl = obj.optString("advertisementSampleUrl", "");

            adSample.setAdvertisementSample(advertisementSample);
            adSample.setAdvertisementSampleUrl(advertisementSampleUrl);
            return adSample;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 音频 获取单条数据
     *
     * @return
     */
    public static SongInfo getAudioOne(String jsonStr) {
        try {
            JSONObject obj = filterData(jsonStr);
            return parseAudio(obj, "findBaiduAudiosByCId");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 音频 AI专题页获取数据
     */
    public static List<SongInfo> getAudioAIPageList(String jsonStr, int specialId, int classifyId) {
        try {
            JSONObject obj = filterData(jsonStr);
            // A missing or empty "list" gives an empty list before paging is read. A missing
            // pageNo or totalPage reads as 0.
            if (!obj.has("list")) return new ArrayList<>();
            org.json.JSONArray arr = obj.optJSONArray("list");
            if (arr == null || arr.length() <= 0) return new ArrayList<>();
            //获取分页数据
            int pageNo = obj.optInt("pageNo");
            int totalPage = obj.optInt("totalPage");
            List<SongInfo> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                org.json.JSONObject item = arr.optJSONObject(i);
                //解析出来的song加上了headData
                SongInfo song = parseAudioAI(item, specialId, classifyId, pageNo, totalPage);
                list.add(song);
            }
            return list;
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 音频 分页获取数据
     */
    public static List<SongInfo> getAudioAIPageList(String jsonStr, AudioType audioType) {
        try {
            JSONObject obj = filterData(jsonStr);
            // Same paging rules as the AI overload, but audioFrom and the IDs come from the
            // AudioType.
            if (!obj.has("list")) return new ArrayList<>();
            org.json.JSONArray arr = obj.optJSONArray("list");
            if (arr == null || arr.length() <= 0) return new ArrayList<>();
            //获取分页数据
            int pageNo = obj.optInt("pageNo");
            int totalPage = obj.optInt("totalPage");

            List<SongInfo> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                org.json.JSONObject item = arr.optJSONObject(i);
                //解析出来的song加上了headData
                SongInfo song = parseAudio(item, audioType, pageNo, totalPage);
                list.add(song);
            }
            return list;
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 解析音频列表 （不分页）
     */
    public static List<SongInfo> getAudioList(String jsonStr) {
        try {
            JSONArray arr = filterList(jsonStr);
            // This is the unpaged list, so no paging keys are added to the songs.
            if (arr.length() <= 0) return new ArrayList<>();

            List<SongInfo> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                org.json.JSONObject item = arr.optJSONObject(i);
                SongInfo song = parseAudio(item, "findBaiduAudiosClassicFeature");
                list.add(song);
            }
            return list;
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    private static SongInfo parseAudio(org.json.JSONObject obj) {
        // Uses a fixed API label when the source endpoint is not known.
        return parseAudio(obj, "audio.unknown");
    }

    private static SongInfo parseAudio(org.json.JSONObject obj, String audioApi) {
        String appPublishTime = obj.optString("appPublishTime");
        String smallPictureUrl = obj.optString("smallPictureUrl");
        String focusPictureUrl = obj.optString("focusPictureUrl");
        int contentId = obj.optInt("contentId");
        int cid = obj.optInt("cid");
        String title = obj.optString("title");
        String source = obj.optString("source");
        int fromFlag = obj.optInt("fromFlag");
        String playUrl = obj.optString("playUrl");
        String introduction = obj.optString("introduction");
        String shareUrl = obj.optString("shareUrl");
        String sharePageThumbnail = obj.optString("sharePageThumbnail");
        int shareTipShortTitleFlag = obj.optInt("shareTipShortTitleFlag", 0);
        String shareTipShortTitle = obj.optString("shareTipShortTitle");
        String shortTitle = obj.optString("shortTitle");
        int baiduAipId = obj.optInt("baiduAipId");

        SongInfo song = new SongInfo();
        // The song ID combines contentId, cid and fromFlag, so two items that differ only in
        // fromFlag still get distinct IDs.
        song.setSongId(SongInfo.Companion.buildSongId(contentId,cid,fromFlag));
        String songCover;
        // The cover prefers the focus picture, then the small picture, then an empty string, so
        // the cover is never null.
        if (!TextUtils.isEmpty(focusPictureUrl)) {
            songCover = focusPictureUrl;
        } else if (!TextUtils.isEmpty(smallPictureUrl)) {
            songCover = smallPictureUrl;
        } else {
            songCover = "";
        }
        song.setSongCover(songCover);
        String artist = SongInfo.Companion.buildArtist(source, appPublishTime);
        song.setArtist(artist);
        song.setSongName(title);
        song.setSongUrl(playUrl);

        HashMap<String, String> map = new HashMap<>();
        map.put("publishTime", appPublishTime);
        // Numeric fields are stored as strings. A missing baiduAipId becomes "0" and a missing
        // isOriginal becomes "0".
        map.put("baiduAipId", "" + baiduAipId);
        map.put("introduction", introduction);
        map.put("shareUrl", shareUrl);
        map.put("sharePageThumbnail", sharePageThumbnail);
        map.put("shareTipShortTitleFlag", "" + shareTipShortTitleFlag);
        map.put("shortTitle", shortTitle);
        map.put("shareTipShortTitle", shareTipShortTitle);

        //上报阅信息
        map.put("id", contentId + "");
        // Audio items are always reported with the NEWS content type, regardless of any type in
        // the JSON.
        map.put("contentType", Content.Type.NEWS.value() + "");
        map.put("source", source);
        map.put("editorId", obj.optString("editorId", ""));
        map.put("editor", obj.optString("editor", ""));
        map.put("isOriginal", obj.optInt("isOriginal", 0) + "");

        //检查数据完整性，统一上报
        QuickTrackingFieldDiagnostics.parseSongInfo(audioApi, obj, song, map);

        song.setHeadData(map);
        return song;
    }

    private static SongInfo parseAudioAI(org.json.JSONObject obj, int specialId, int classifyId, int pageNo, int totalPage) {
        // Parses the base fields with the by-column API label, then adds the AI paging keys.
        SongInfo song = parseAudio(obj, "findBaiduAudiosByColumnId");
        return parseAudioAI(song, specialId, classifyId, pageNo, totalPage);
    }

    private static SongInfo parseAudio(org.json.JSONObject obj, AudioType audioType, int pageNo, int totalPage) {
        //解析基础信息
        String api = "findBaiduAudiosByColumnId";
        //推断实际使用的API，用于上报
        if (audioType != null && audioType.getAudioFrom() == 6) {
            api = "findBaiduAudiosClassicFeature";
        }
        SongInfo song = parseAudio(obj, api);


        //获取map若无，则重新生成，设置自定义参数
        HashMap<String, String> map = song.getHeadData();

        if (map == null) map = new HashMap<>();
        //设置自定义参数
        map.put("audioFrom", audioType.getAudioFrom() + "");

        int columnId = audioType.getAudioColumnId();
        // A non-positive ID is removed rather than stored, so the map never holds "0" or a
        // negative ID for column, special or classify.
        if (columnId > 0) {
            map.put("columnId", columnId + ""); //给栏目
        } else {
            map.remove("columnId");
        }
        int specialId = audioType.getAudioSpecialId();
        if (specialId > 0) {
            map.put("specialId", specialId + ""); //给专题ID
        } else {
            map.remove("specialId");
        }

        int classifyId = audioType.getAudioClassifyId();
        if (classifyId > 0) {
            map.put("classifyId", classifyId + ""); //给分类ID
        } else {
            map.remove("classifyId");
        }

        // pageNo 0 is kept because pages start at 0. totalPage must be positive to be stored.
        if (pageNo >= 0) {
            map.put("currentPage", pageNo + ""); //给当前页
        } else {
            map.remove("currentPage");
        }
        if (totalPage > 0) {
            map.put("totalPage", totalPage + ""); //给总页数
        } else {
            map.remove("totalPage");
        }

        boolean isLastPage;
        // Pages are zero-based, so the last page is totalPage - 1. With totalPage 5, pageNo 4 is
        // last and pageNo 3 is not. If totalPage is missing it reads as 0, the bound becomes -1,
        // and every page counts as last.
        if (pageNo >= totalPage - 1) {//页码从0开始
            isLastPage = true;
        } else {
            isLastPage = false;
        }
        map.put("isLastPage", isLastPage + "");

        // Every song parsed through this paged path is marked as pageable, even when isLastPage is
        // true.
        map.put("canPage", "true");

        song.setHeadData(map);
        return song;
    }

    private static SongInfo parseAudioAI(SongInfo song, int specialId, int classifyId, int pageNo, int totalPage) {
        //获取map若无，则重新生成，设置自定义参数
        HashMap<String, String> map = song.getHeadData();

        if (map == null) map = new HashMap<>();
        //设置自定义参数
        map.put("audioFrom", "6"); //AI专题标识
        if (specialId > 0) {
            map.put("specialId", specialId + ""); //给专题ID
        } else {
            map.remove("specialId");
        }

        if (classifyId > 0) {
            map.put("classifyId", classifyId + ""); //给分类ID
        } else {
            map.remove("classifyId");
        }

        if (pageNo >= 0) {
            map.put("currentPage", pageNo + ""); //给当前页
        } else {
            map.remove("currentPage");
        }
        if (totalPage > 0) {
            map.put("totalPage", totalPage + ""); //给总页数
        } else {
            map.remove("totalPage");
        }

        boolean isLastPage;
        // Same zero-based rule as the AudioType overload. With totalPage 3, pageNo 2 gives "true".
        // A response without totalPage always gives "true".
        if (pageNo >= totalPage - 1) {//页码从0开始
            isLastPage = true;
        } else {
            isLastPage = false;
        }
        map.put("isLastPage", isLastPage + "");

        map.put("canPage", "true");

        song.setHeadData(map);
        return song;
    }

    /**
     * Builds the same reporting keys as the audio report block, but takes them from a Content.
     */
    private static Map<String, String> getCommonParams(Content content) {
        Map<String, String> map = new HashMap<>();
        //上报阅信息
        map.put("id", content.getRealId() + "");
        map.put("contentType", content.getContentType() + "");
        map.put("source", content.getSource());
        map.put("editorId", content.getEditorId());
        map.put("editor", content.getEditor());

        return map;
    }


    /**
     * 判断是否支持直播
     *
     * @param jsonStr
     * @return
     */
    public static boolean isSpecialEnableBroadcast(String jsonStr) {
        boolean isEnableBroadcast = false;
        try {
            JSONObject obj = filterData(jsonStr);
            // getInt throws if the value is not numeric, and the catch then leaves the result
            // false. Only the value 1 enables broadcast.
            if (obj.has("enableBroadcast") && obj.getInt("enableBroadcast") == 1) {
                isEnableBroadcast = true;
            }
        } catch (JSONException e) {
        }
        return isEnableBroadcast;
    }

    public static String getChannelLink(String jsonStr) {
        try {
            JSONObject obj = filterData(jsonStr);
            // A missing linkUrl and a parse failure both give an empty string.
            return obj.optString("linkUrl", "");
        } catch (JSONException e) {
            return "";
        }
    }

    public static Column parseColumn(String jsonStr) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            // Every field except existSubcolumn is required. If any is missing or has the wrong
            // type, the result is null rather than a partly filled column.
            int subscribed = obj.getInt("subscribed");
            boolean existSubcolumn = obj.optBoolean("existSubcolumn");
            int isShowImageResource = obj.getInt("isShowImageResource");
            int columnId = obj.getInt("columnId");
            int isPosition = obj.getInt("isPosition");
            String imageUrl = obj.getString("imageUrl");
            int tag = obj.getInt("tag");
            int contentType = obj.getInt("contentType");
            String columnName = obj.getString("columnName");

            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setSubscribed(subscribed);
            column.setIsShowImageResource(isShowImageResource);
            column.setColumn_img(imageUrl);
            column.setTag(tag);
            column.setExistSubcolumn(existSubcolumn);
            column.setContentType(contentType);
            column.setIsLocation(isPosition);
            return column;
        } catch (JSONException e) {
            return null;
        }
    }

    public static Content parseAiContent(String jsonStr) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            // "cid" becomes the content ID and "contentId" becomes contentId. The four getInt
            // fields are required, and missing optional fields default to 0 or "".
            int contentId = obj.getInt("cid");
            int id = obj.getInt("contentId");
            int contentType = obj.getInt("contentType");
            int fromFlag = obj.getInt("fromFlag");
            int detailShortStyle = obj.optInt("detailShortStyle");
            int indexMode = obj.optInt("indexMode");
            int specialType = obj.optInt("specialType");
            int styleType = obj.optInt("styleType");
            int outerChain = obj.optInt("outerChain");   //外链标识
            String externalLinkURL = obj.optString("externalLinkURL"); //外链URL

            Content content = new Content();
            content.setId(contentId);
            content.setContentId(id);
            content.setContentType(contentType);
            content.setFromFlag(fromFlag);
            content.setDetailShortStyle(detailShortStyle);
            content.setIndexMode(indexMode);
            content.setSpecialType(specialType);
            content.setStyleType(styleType);
            content.setOuterChain(outerChain);
            content.setExternalLinkURL(externalLinkURL);
            return content;
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean enableWeather(JSONObject obj) {
        // The flag counts only when present and equal to 1. A null object gives false.
        return null != obj && obj.has("enableWeather") && obj.optInt("enableWeather") == 1;
    }

    public static ColumnWeatherContent parseWeatherAndColumn(String jsonStr) {
        try {
            ColumnWeatherContent content = new ColumnWeatherContent();
            JSONObject obj = filterData(jsonStr);
            org.json.JSONObject weather = obj.optJSONObject("weather");
            // Weather is optional, and a missing object leaves it unset. Columns are set only when
            // the array is non-empty.
            if (weather != null) {
                content.setWeather(GsonTool.fromJson(weather.toString(), Weather.class));
            }
            org.json.JSONArray array = obj.optJSONArray("columnList");
            if (array != null && array.length() > 0) {
                List<Column> tempList = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {
                    org.json.JSONObject item = array.optJSONObject(i);
                    // Required fields use getInt/getString, so one column item missing any of them
                    // makes the whole method return null, weather included.
                    int subscribed = item.getInt("subscribed");
                    boolean existSubcolumn = item.optBoolean("existSubcolumn");
                    int isShowImageResource = item.getInt("isShowImageResource");
                    int columnId = item.getInt("columnId");
                    int isPosition = item.getInt("isPosition");
                    String imageUrl = item.getString("imageUrl");
                    int tag = item.getInt("tag");
                    int contentType = item.getInt("contentType");
                    String columnName = item.getString("columnName");

                    Column column = new Column();
                    column.setId(columnId);
                    column.setName(columnName);
                    column.setSubscribed(subscribed);
                    column.setIsShowImageResource(isShowImageResource);
                    column.setColumn_img(imageUrl);
                    column.setTag(tag);
                    column.setExistSubcolumn(existSubcolumn);
                    column.setContentType(contentType);
                    column.setIsLocation(isPosition);
                    tempList.add(column);
                }
                content.setWeatherColumnList(tempList);
            }
            return content;
        } catch (JSONException e) {
            return null;
        }
    }

    //个人中心
    public static List<UserBannerBean> listPersonalCenter(String jsonStr) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            org.json.JSONArray arr = obj.optJSONArray("data");
            // No suc check here, and an empty array still goes through Gson.
            if (arr == null) return new ArrayList<>();
            return GsonTool.fromJsonList(arr.toString(), UserBannerBean.class);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }



    public static List<Comment> listCommentsWithChildsByContentIdAndTypeAndParentId(String jsonStr) {
        try {
            JSONObject obj = filterData(jsonStr);
            org.json.JSONArray arr = obj.optJSONArray("commentList");
            if (arr == null || arr.length() == 0) return new ArrayList<>();
            return GsonTool.fromJsonList(arr.toString(), Comment.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    public static Map<Integer, ThirdPlatform> getThirdPlatformInfo(String jsonStr) {
        try {
            JSONObject obj = filterData(jsonStr);
            org.json.JSONArray arr = obj.optJSONArray("thirdPlatform");
            if (arr == null) return new HashMap<>();

            List<UserInformationBean.DataBean.MemberInfoBean.ThirdPlatformBean> list = GsonTool.fromJsonList(arr.toString(), UserInformationBean.DataBean.MemberInfoBean.ThirdPlatformBean.class);
            List<ThirdPlatform> thirdPlatforms = new ArrayList<>();
            Map<Integer, ThirdPlatform> map = new HashMap<>();
            for (UserInformationBean.DataBean.MemberInfoBean.ThirdPlatformBean thirdPlatformBean : list) {
                ThirdPlatform platform = new ThirdPlatform();
                platform.setNickname(thirdPlatformBean.getNickName());
                platform.setOpenid(thirdPlatformBean.getOpenid());
                int platformFlag = thirdPlatformBean.getPlatformFlag();
                platform.setPlatformType(ThirdPlatform.PlatformType.parseValue(platformFlag));

                // When two entries share a platformFlag, the later one wins in the map, but both
                // stay in the list stored on the user.
                map.put(platformFlag, platform);
                thirdPlatforms.add(platform);
            }

            // Besides returning the map, this replaces the current user's bound platforms and
            // persists them. A missing array returns early and leaves the user untouched.
            User user = User.getInstance();
            user.setBindThirdPlatforms(thirdPlatforms);
            new SharedUser(App.getInstance()).writeUserInfo(user);
            return map;
        } catch (JSONException e) {
            return new HashMap<>();
        }
    }

    public static boolean isNewEpaperVersion(String jsonStr) {
        boolean isNewVersion = false;
        try {
            JSONObject obj = filterData(jsonStr);
            org.json.JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                // The version is read as a string from a nested "data" object. Non-numeric or
                // missing values become 0, and only exactly 1 means the new version.
                int version = StringUtils.toInt(data.optString("version"), 0);
                if (version == 1) {
                    isNewVersion = true;
                }
            }

        } catch (JSONException e) {
            Log.e("tjTag", "isNewEpaperVersion: ", e);
        }
        return isNewVersion;
    }

}
