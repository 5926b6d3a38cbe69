package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn server JSON into Column and Content beans. JSONObject and JSONArray
 * here are the project's own utils classes, not org.json; org.json types are written out in full
 * where they appear.
 */
public class JsonParser {

    /**
     * Shared Gson instance. Date fields in the beans it fills must use the "yyyy-MM-dd HH:mm:ss"
     * pattern, or they will not parse.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Builds top-level columns, each with its direct children from "children". Only two levels are
     * read. A JSONException from any entry escapes, and nothing is returned from the call.
     */
    public static List<Column> getChildrenByParentId(String childrenJson, String nodeCode) throws JSONException {
        if (StringUtil.isEmpty(childrenJson)) {
            return null;
        }
        JSONObject respJsonObj = filterData(childrenJson);
        JSONArray data = respJsonObj.getJSONArray("list");
        JSONObject jsonObj;
        // An empty or absent "list" gives null, not an empty list, just like empty input does.
        if (isEmptyJSONArray(data)) {
            return null;
        }
        List<Column> data1 = new ArrayList<Column>();
        for (int i = 0; i < data.length(); i++) {
            jsonObj = data.getJSONObject(i);
            int firstColumnId = jsonObj.getInt("columnId");
            String firstColumnName = jsonObj.getString("columnName");
            int contentType = jsonObj.getInt("contentType");
            String imageUrl = jsonObj.getString("imageUrl");

            List<Column> secondLevelColumns = new ArrayList<Column>();
            JSONArray dataArray = jsonObj.getJSONArray("children");
            if (!isEmptyJSONArray(dataArray)) {
                for (int k = 0; k < dataArray.length(); k++) {
                    //解析2级栏目列表
                    JSONObject childrenObj = dataArray.getJSONObject(k);
                    Column sl = new Column();
                    sl.setId(childrenObj.getInt("columnId"));
                    sl.setName(childrenObj.getString("columnName"));
                    // The caller's nodeCode is stamped on both levels. It does not come from the
                    // JSON.
                    sl.setNodeCode(nodeCode);
                    sl.setColumn_img(childrenObj.getString("imageUrl"));
                    sl.setContentType(childrenObj.getInt("contentType"));
                    secondLevelColumns.add(sl);
                }
            }
            Column fl = new Column();
            fl.setId(firstColumnId);
            fl.setName(firstColumnName);
            fl.setNodeCode(nodeCode);
            fl.setColumn_img(imageUrl);
            // Never null. A column with no children gets an empty list.
            fl.setChildColumns(secondLevelColumns);
            fl.setContentType(contentType);
            data1.add(fl);

        }
        return data1;
    }

    public static List<Content> getColumnHomePageDataForTop(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) return new ArrayList<>();
        try {
            // The String form never returns null. Empty input and JSON failures both give an empty
            // list.
            return getColumnHomePageDataForTop(filterData(jsonStr));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Reads focus items from an already parsed response object. A null object gives an empty list.
     */
    public static List<Content> getColumnHomePageDataForTop(JSONObject respJsonObj) {
        if (respJsonObj == null) {
            return new ArrayList<>();
        }
        List<Content> data = new ArrayList<>();

        try {
            int style = respJsonObj.getInt("style");
            // Only style 1 responses produce focus items. Any other style returns an empty list.
            if (style == 1) {
                JSONArray dataArray = respJsonObj.getJSONArray("focusList");
                if (!isEmptyJSONArray(dataArray)) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObj = dataArray.getJSONObject(i);

                        int contentType = jsonObj.getInt("contentType");
                        int specialType = jsonObj.getInt("specialType");
                        int id = jsonObj.getInt("id");
                        int contentId = jsonObj.getInt("contentId");
                        String title = jsonObj.getString("title");
                        String imgUrl = jsonObj.getString("imgUrl");
                        String bigBanner = jsonObj.getString("bigBanner");
                        int status = jsonObj.getInt("status");
                        int whetherToLink = jsonObj.getInt("whetherToLink");
                        int isLinkShare = jsonObj.getInt("isLinkShare");
                        String tagName = jsonObj.getString("tagName"); // 标签
                        String externalLinkURL = jsonObj.getString("externalLinkURL"); // 链接地址
                        Content topFreContent = new Content();
                        topFreContent.setId(id);
                        topFreContent.setContentId(contentId);
                        topFreContent.setTitle(title);
                        topFreContent.setContentType(contentType);
                        topFreContent.setSpecialType(specialType);
                        topFreContent.setTagName(tagName);
                        topFreContent.setImgUrl(imgUrl);
                        topFreContent.setBigBanner(bigBanner);
                        topFreContent.setStatus(status);
                        topFreContent.setWhetherToLink(whetherToLink);
                        topFreContent.setExternalLinkURL(externalLinkURL);
                        topFreContent.setIsLinkShare(isLinkShare);

                        String startTime = jsonObj.optString("startTime");
                        String startDate = jsonObj.optString("startDate");
                        topFreContent.setStartTime(startTime);
                        topFreContent.setStartDate(startDate);
                        topFreContent.setIndexMode(jsonObj.getInt("indexMode"));
                        topFreContent.setClassfyStyleMode(jsonObj.getInt("classfyStyleMode"));
                        // Written as org.json.JSONObject because optJSONObject returns that type,
                        // and the imported JSONObject name belongs to the utils class. Gson reads
                        // playInfo from its toString() text.
                        org.json.JSONObject playInfoJson = jsonObj.optJSONObject("playInfo");
                        if (playInfoJson != null) {
                            PlayInfoBean playInfoBean = gson.fromJson(playInfoJson.toString(), PlayInfoBean.class);
                            topFreContent.setPlayInfoBean(playInfoBean);
                        }
                        data.add(topFreContent);
                    }
                }
            }
        } catch (JSONException e) {
            // Focus items parsed before the failure are kept, so the list may be partial.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns null only for empty input. After that it returns a Content even when contentList is
     * empty or parsing fails, and then its fields stay at their defaults.
     */
    public static Content getFlashPageData(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        // One Content is reused for every entry in contentList, so each entry overwrites the
        // fields of the one before and the last entry wins. Flash fields set by an earlier entry
        // that passed the contentType 7 check are not cleared when a later entry fails it.
        Content content = new Content();
        try {
            JSONObject respJsonObj = filterData(jsonStr);
            JSONArray data = respJsonObj.getJSONArray("contentList");
            JSONObject jsonObj;
            if (!isEmptyJSONArray(data)) {
                for (int i = 0; i < data.length(); i++) {
                    jsonObj = data.getJSONObject(i);

                    int contentType = jsonObj.getInt("contentType");
                    int specialType = jsonObj.getInt("specialType");
                    int isStudy = jsonObj.getInt("isStudy");
                    // styleType comes from compatibleStyleType rather than a raw key, and the
                    // flash check below tests that derived value.
                    int styleType = compatibleStyleType(jsonObj);
                    int id = jsonObj.getInt("id");
                    int contentId = jsonObj.getInt("contentId");
                    String title = jsonObj.getString("title");
                    String summary = jsonObj.getString("summary");
                    int commentCount = jsonObj.getInt("commentCount");
                    int playCount = jsonObj.getInt("playCount");
                    int participantsNumber = jsonObj.getInt("participantsNumber");
                    boolean isShowPartNum = jsonObj.getBoolean("isShowPartNum");
                    boolean isShowPlayCount = jsonObj.getBoolean("isShowPlayCount");
                    String keyword = jsonObj.getString("tagName");
                    String publishTime = jsonObj.getString("publishTime");
                    String startDate = jsonObj.getString("startDate");
                    String endDate = jsonObj.getString("endDate");
                    String startTime = jsonObj.getString("startTime");
                    String endTime = jsonObj.getString("endTime");
                    String imgUrl = jsonObj.getString("imgUrl");
                    String introduction = jsonObj.getString("introduction");
                    String address = jsonObj.getString("address");
                    String memberNickname = jsonObj.getString("memberNickname");
                    String memberResourceUrl = jsonObj.getString("memberResourceUrl");

                    String description = jsonObj.getString("description");
                    if (jsonObj.has("isExistStream")) {
                        boolean isExistStream = jsonObj.getBoolean("isExistStream", false);
                    }
                    int stickStatus = jsonObj.getInt("stickStatus");
                    int contentTag = jsonObj.getInt("contentTag");
                    int imgCount = jsonObj.getInt("imgCount"); // 图集数量
                    int status = jsonObj.getInt("status");
                    String style = jsonObj.getString("style");
                    String source = jsonObj.getString("source"); // 文章来源
                    int whetherToLink = jsonObj.getInt("whetherToLink");
                    int isLinkShare = jsonObj.getInt("isLinkShare");
                    String externalLinkURL = jsonObj.getString("externalLinkURL");
                    int isSpecialContent = jsonObj.getInt("isSpecialContent");

                    JSONArray styleRollArray = jsonObj.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = jsonObj.getJSONArray("styleFlashArray");
                    String flashPicUrl = jsonObj.optString("flashPicUrl");
                    String flashBgPicUrl = jsonObj.optString("flashBgPicUrl");
                    JSONArray styleSliceArray = jsonObj.getJSONArray("styleSliceArray");

                    JSONObject channelJson = jsonObj.getJSONObject("channelJson");
                    String mediaHeadUrl = channelJson.getString("lconImagePath");
                    String mediaName = channelJson.getString("name");

                    // A value of 2 is stored as 0 before it becomes the from-flag, so 2 and 0 end
                    // up the same. For example 2 gives 0, while 1 stays 1.
                    if (isSpecialContent == 2) {
                        isSpecialContent = 0;
                    }
                    content.setFromFlag(isSpecialContent);
                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(mediaHeadUrl);
                    content.setId(id);
                    content.setSource(source);
                    content.setTagName(keyword);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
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
                    content.setIsStudy(isStudy);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(jsonObj.getString("subTitle"));
                    content.setDuration(jsonObj.getString("duration"));
                    content.setTopCount(jsonObj.getInt("topCount"));
                    content.setCommentCount(jsonObj.getInt("commentCount"));
                    content.setShareUrl(jsonObj.getString("shareUrl"));
                    // The null check lets an entry with no playInfo leave the bean unset, provided
                    // the lookup returns null rather than throwing.
                    JSONObject playInfoJson = jsonObj.getJSONObject("playInfo");
                    if (playInfoJson != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(playInfoJson.toString(), PlayInfoBean.class);
                        content.setPlayInfoBean(playInfoBean);
                    }
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(jsonObj.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setPlayCount(playCount);
                    content.setShowPlayCount(isShowPlayCount);
                    content.setParticipantsNumber(participantsNumber);
                    content.setShowPartNum(isShowPartNum);
                    content.setWhetherToLink(whetherToLink);
                    content.setExternalLinkURL(externalLinkURL);
                    content.setIsLinkShare(isLinkShare);
                    // contentType 7 with style 6 or 61: attach the flash array and mark as special
                    if (contentType == 7 && (styleType == 6 || styleType == 61)) {
                        // Gson builds a List as an ArrayList, which is what makes the ArrayList
                        // cast below hold.
                        Type type = new TypeToken<List<StyleFlashArray>>() {}.getType();
                        List<StyleFlashArray> flashArrays = gson.fromJson(styleFlashArray.toString(), type);
                        content.setStyleType(styleType);
                        content.setContentType(contentType);
                        content.setStyleFlashArrays((ArrayList<StyleFlashArray>) flashArrays);
                        content.setFlashPicUrl(flashPicUrl);
                        content.setFlashBgPicUrl(flashBgPicUrl);
                        // This overrides the from-flag set from isSpecialContent above. Matching
                        // flash entries are always marked SPECIAL, whatever the server sent.
                        content.setIsSpecialContent(FromFlag.SPECIAL);
                        content.setFromFlag(FromFlag.SPECIAL);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Defaults isSuccess to true, so the listAppButton strip is included.
     */
    public static List<Content> getColumnHomePageData(String jsonStr, boolean isHasTopView) {
        return getColumnHomePageData(jsonStr, isHasTopView, true);
    }

    /**
     * Parses contentList for a column home page, in the shape set by the response's "style" field.
     * isHasTopView is copied only onto style 1 items.
     */
    public static List<Content> getColumnHomePageData(String jsonStr, boolean isHasTopView, boolean isSuccess) {
        // Empty input gives null, but a JSON failure gives a list, possibly empty. Callers must
        // handle both.
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        List<Content> data = new ArrayList<>();

        try {
            JSONObject respJsonObj = filterData(jsonStr);
            // style is read before the listAppButton step, so a response that fails here gets no
            // scroll item and returns an empty list.
            int style = respJsonObj.getInt("style");
            // Only when isSuccess is true is the listAppButton strip added. It goes in at index 0,
            // ahead of every contentList item.
            if (isSuccess) {
                // listAppButton entries become a single scroll item (contentType 25)
                String listAppButtons = respJsonObj.getString("listAppButton");
                // Text of two characters or fewer, such as "[]", is skipped. A JSON array with at
                // least one element needs at least three, for example "[1]".
                if (!TextUtils.isEmpty(listAppButtons) && !"[]".equals(listAppButtons) && listAppButtons.length() > 2) {
                    Type appType = new TypeToken<List<SrollAreaBean>>() {
                    }.getType();
                    List<SrollAreaBean> srollAreaBeans = gson.fromJson(listAppButtons, appType);
                    Content content = new Content();
                    content.setContentType(25);
                    // The cast holds because Gson deserializes a List type as an ArrayList.
                    content.setScrollRecommendList((ArrayList<SrollAreaBean>) srollAreaBeans);
                    data.add(content);
                }
            }


            JSONArray dataArray = respJsonObj.getJSONArray("contentList");
            JSONObject jsonObj;
            // Each style value maps contentList items to a different set of fields. Any style
            // other than 1 to 4 yields only the optional scroll item.
            if (style == 1) {
                if (!isEmptyJSONArray(dataArray)) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        jsonObj = dataArray.getJSONObject(i);

                        int contentType = jsonObj.getInt("contentType");
                        int specialType = jsonObj.getInt("specialType");
                        int isStudy = jsonObj.getInt("isStudy");
                        int styleType = compatibleStyleType(jsonObj);
                        int id = jsonObj.getInt("id");
                        int contentId = jsonObj.getInt("contentId");
                        String title = jsonObj.getString("title");
                        String summary = jsonObj.getString("summary");
                        int commentCount = jsonObj.getInt("commentCount");
                        int participantsNumber = jsonObj.getInt("participantsNumber");
                        int playCount = jsonObj.getInt("playCount");
                        String publishTime = jsonObj.getString("publishTime");
                        String startDate = jsonObj.getString("startDate");
                        String endDate = jsonObj.getString("endDate");
                        String startTime = jsonObj.getString("startTime");
                        String endTime = jsonObj.getString("endTime");
                        String imgUrl = jsonObj.getString("imgUrl");
                        String introduction = jsonObj.getString("introduction");
                        String address = jsonObj.getString("address");
                        String memberNickname = jsonObj.getString("memberNickname");
                        String memberResourceUrl = jsonObj.getString("memberResourceUrl");
                        String description = jsonObj.getString("description");
                        // Stays false when the key is absent, so the flag is only taken from
                        // responses that carry it.
                        boolean isExistStream = false;
                        if (jsonObj.has("isExistStream")) {
                            isExistStream = jsonObj.getBoolean("isExistStream", false);
                        }

                        int stickStatus = jsonObj.getInt("stickStatus");
                        int contentTag = jsonObj.getInt("contentTag");
                        int imgCount = jsonObj.getInt("imgCount"); // 图集数量
                        int status = jsonObj.getInt("status");
                        String style1 = jsonObj.getString("style");
                        String source = jsonObj.getString("source");
                        int isSpecialContent = jsonObj.getInt("isSpecialContent");

                        JSONArray styleRollArray = jsonObj.getJSONArray("styleRollArray");
                        JSONArray styleFlashArray = jsonObj.getJSONArray("styleFlashArray");
                        String flashPicUrl = jsonObj.getString("flashPicUrl");
                        JSONArray styleSliceArray = jsonObj.getJSONArray("styleSliceArray");
                        JSONObject channelJson = jsonObj.getJSONObject("channelJson");
                        String mediaHeadUrl = channelJson.getString("lconImagePath");
                        String mediaName = channelJson.getString("name");

                        Content firstContent = new Content();
                        // The short-title fields are read the same way in styles 1 to 4, with the
                        // flag defaulting to 0.
                        firstContent.setShareTipShortTitleFlag(jsonObj.optInt("shareTipShortTitleFlag", 0));
                        firstContent.setShortTitle(jsonObj.optString("shortTitle"));
                        firstContent.setShareTipShortTitle(jsonObj.optString("shareTipShortTitle"));

                        firstContent.setIsSpecialContent(isSpecialContent);
                        firstContent.setMediaName(mediaName);
                        firstContent.setMediaHeadUrl(mediaHeadUrl);
                        firstContent.setId(id);
                        firstContent.setSource(source);
                        firstContent.setIsHasTopView(isHasTopView);
                        firstContent.setContentId(contentId);
                        firstContent.setTitle(title);
                        firstContent.setContentType(contentType);
                        firstContent.setStyleType(styleType);
                        firstContent.setSpecialType(specialType);
                        firstContent.setSummary(summary);
                        firstContent.setPublishTime(publishTime);
                        firstContent.setPlayCount(playCount);
                        firstContent.setCommentCount(commentCount);
                        firstContent.setSingleStyle(style1);
                        firstContent.setIntroduction(introduction);
                        firstContent.setAddress(address);
                        firstContent.setMemberNickname(memberNickname);
                        firstContent.setMemberResourceUrl(memberResourceUrl);
                        firstContent.setIsStudy(isStudy);
                        firstContent.setContentTag(contentTag);
                        firstContent.setStickStatus(stickStatus);
                        firstContent.setDescription(description);
                        firstContent.setSubtitle(jsonObj.getString("subTitle"));
                        firstContent.setDuration(jsonObj.getString("duration"));
                        firstContent.setPlayCount(jsonObj.getInt("playCount"));
                        firstContent.setTopCount(jsonObj.getInt("topCount"));
                        firstContent.setCommentCount(jsonObj.getInt("commentCount"));
                        firstContent.setShareUrl(jsonObj.getString("shareUrl"));
                        firstContent.setImgUrl(imgUrl);
                        firstContent.setImgCount(imgCount);
                        firstContent.setCity(jsonObj.getString("city"));
                        firstContent.setStartTime(startTime);
                        firstContent.setEndTime(endTime);
                        firstContent.setStatus(status);
                        firstContent.setStartDate(startDate);
                        firstContent.setEndDate(endDate);
                        firstContent.setParticipantsNumber(participantsNumber);
                        firstContent.setExistStream(isExistStream);
                        // The participant count goes into both participantsNumber and partCount.
                        firstContent.setPartCount(participantsNumber);

                        // contentType 16 images go through a separate parser from all other types.
                        String imgList = jsonObj.getJSONArray("imgList").toString();
                        if (contentType == 16) { // 爆料图集的数据
                            firstContent.setImages(parseImgListBYBaoLIao(imgList));
                        } else {
                            firstContent.setImages(parseImgList(imgList));
                        }
                        // 图片链接
                        firstContent.setPictureUrls(parsePictureUrlsList(jsonObj.getJSONArray("pictureUrls").toString()));

                        data.add(firstContent);
                    }
                }
            } else if (style == 2) {
                if (!isEmptyJSONArray(dataArray)) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        jsonObj = dataArray.getJSONObject(i);
                        // Style 2 keeps only the basic and video fields. It has no image list,
                        // media or activity data.
                        int styleType = compatibleStyleType(jsonObj);
                        Content firstContent = new Content();
                        firstContent.setShareTipShortTitleFlag(jsonObj.optInt("shareTipShortTitleFlag", 0));
                        firstContent.setShortTitle(jsonObj.optString("shortTitle"));
                        firstContent.setShareTipShortTitle(jsonObj.optString("shareTipShortTitle"));
                        firstContent.setContentType(jsonObj.getInt("contentType"));
                        firstContent.setStyleType(styleType);
                        firstContent.setId(jsonObj.getInt("id"));
                        firstContent.setContentId(jsonObj.getInt("contentId"));
                        firstContent.setTitle(jsonObj.getString("title"));
                        firstContent.setSubtitle(jsonObj.getString("subTitle"));
                        firstContent.setDuration(jsonObj.getString("duration"));
                        firstContent.setImgUrl(jsonObj.getString("imgUrl"));
                        firstContent.setIntroduction(jsonObj.getString("introduction"));
                        firstContent.setPublishTime(jsonObj.getString("publishTime"));
                        firstContent.setPlayCount(jsonObj.getInt("playCount"));
                        firstContent.setTopCount(jsonObj.getInt("topCount"));
                        firstContent.setCommentCount(jsonObj.getInt("commentCount"));
                        firstContent.setShareUrl(jsonObj.getString("shareUrl"));
                        data.add(firstContent);
                    }
                }

            } else if (style == 3) {
                if (!isEmptyJSONArray(dataArray)) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        jsonObj = dataArray.getJSONObject(i);
                        // Style 3 adds imgCount and the image list, but has no share or duration
                        // fields.
                        int styleType = compatibleStyleType(jsonObj);
                        int contentType = jsonObj.getInt("contentType");
                        int id = jsonObj.getInt("id");
                        int contentId = jsonObj.getInt("contentId");
                        String title = jsonObj.getString("title");
                        String imgUrl = jsonObj.getString("imgUrl");
                        int imgCount = jsonObj.getInt("imgCount");
                        int commentCount = jsonObj.getInt("commentCount");
                        int playCount = jsonObj.getInt("playCount");

                        Content firstContent = new Content();
                        firstContent.setShareTipShortTitleFlag(jsonObj.optInt("shareTipShortTitleFlag", 0));
                        firstContent.setShortTitle(jsonObj.optString("shortTitle"));
                        firstContent.setShareTipShortTitle(jsonObj.optString("shareTipShortTitle"));
                        firstContent.setId(id);
                        firstContent.setContentId(contentId);
                        firstContent.setTitle(title);
                        firstContent.setContentType(contentType);
                        firstContent.setStyleType(styleType);
                        firstContent.setImgUrl(imgUrl);
                        firstContent.setImgCount(imgCount);
                        firstContent.setPlayCount(playCount);
                        firstContent.setCommentCount(commentCount);

                        String imgList = jsonObj.getJSONArray("imgList").toString();
                        firstContent.setImages(parseImgList(imgList));
                        data.add(firstContent);
                    }
                }
            } else if (style == 4) {
                if (!isEmptyJSONArray(dataArray)) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        jsonObj = dataArray.getJSONObject(i);
                        // Only style 4 reads channelPicUrl.
                        int styleType = compatibleStyleType(jsonObj);
                        int contentType = jsonObj.getInt("contentType");
                        int id = jsonObj.getInt("id");
                        int contentId = jsonObj.getInt("contentId");
                        String title = jsonObj.getString("title");
                        String imgUrl = jsonObj.getString("imgUrl");
                        int commentCount = jsonObj.getInt("commentCount");
                        int playCount = jsonObj.getInt("playCount");
                        String duration = jsonObj.getString("duration");
                        String shareUrl = jsonObj.getString("shareUrl");
                        String subtitle = jsonObj.getString("subTitle");
                        String publishTime = jsonObj.getString("publishTime");
                        String introduction = jsonObj.getString("introduction");

                        String channelPicUrl = jsonObj.getString("channelPicUrl");
                        Content firstContent = new Content();
                        firstContent.setShareTipShortTitleFlag(jsonObj.optInt("shareTipShortTitleFlag", 0));
                        firstContent.setShortTitle(jsonObj.optString("shortTitle"));
                        firstContent.setShareTipShortTitle(jsonObj.optString("shareTipShortTitle"));
                        firstContent.setId(id);
                        firstContent.setIntroduction(introduction);
                        firstContent.setContentId(contentId);
                        firstContent.setSubtitle(subtitle);
                        firstContent.setTitle(title);
                        firstContent.setPublishTime(publishTime);
                        firstContent.setDuration(duration);
                        firstContent.setContentType(contentType);
                        firstContent.setStyleType(styleType);
                        firstContent.setImgUrl(imgUrl);
                        firstContent.setPlayCount(playCount);
                        firstContent.setCommentCount(commentCount);
                        firstContent.setShareUrl(shareUrl);
                        firstContent.setChannelPicUrl(channelPicUrl);
                        data.add(firstContent);
                    }
                }
                return data;
            }
        } catch (JSONException e) {
            // Items added before the failing entry stay in the returned list, and the rest of
            // contentList is dropped.
            e.printStackTrace();
        }
        return data;
    }
}
