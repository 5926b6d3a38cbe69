package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

    /** Gson configured with a fixed date format. */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /** Style types whose payload is delivered via a {@code styleSliceArray} slice list. */
    private static final List<Integer> StyleTypeSliceArray = Arrays.asList(8, 9, 10, 11, 12, 13, 72);

    /**
     * Parses a special topic response, returning the special's metadata together with
     * the column (channel) classification list.
     */
    public static Special listContentClassifyBySpecialId(String strJson) {
        // Empty input yields null, while any non-empty input yields a non-null Special, even when
        // parsing fails.
        if (StringUtil.isEmpty(strJson)) return null;
        Special special = new Special();
        List<Column> columns = new ArrayList<>();
        try {
            // The metadata is read here but applied only after the whole column list parses. If
            // any column entry fails, the catch below returns a Special with no title, image,
            // summary, share URL or columns.
            JSONObject data = filterData(strJson);
            String bigResouceUrl = data.getString("bigResouceUrl");
            String title = data.getString("title");
            String introduction = data.getString("introduction");
            String shareUrl = data.getString("shareUrl");
            JSONArray jsonArray = data.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    Column column = new Column();
                    column.setId(jsonobject.getInt("id"));
                    column.setName(jsonobject.getString("name"));
                    columns.add(column);
                }
            }
            special.setImgUrl(bigResouceUrl);
            special.setTitle(title);
            special.setSummary(introduction);
            special.setShareUrl(shareUrl);
            special.setColumns(columns);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

    /**
     * Parses the content list of a single column in a special topic without an audio type.
     *
     * @see #listSpecialContentsByContentClassifyId(String, int, AudioType)
     */
    public static List<Content> listSpecialContentsByContentClassifyId(String strJson, int countId) {
        // Contents parsed through this overload carry a null audio type.
        return listSpecialContentsByContentClassifyId(strJson, countId, null);
    }

    /**
     * Parses the content list of a single column inside a special topic.
     *
     * @param strJson   raw JSON payload returned by the server
     * @param audioType audio type set on each parsed content
     * @return the parsed contents, or null when parsing produced no list
     */
    public static List<Content> listSpecialContentsByContentClassifyId(String strJson, int countId, AudioType audioType) {
        if (StringUtil.isEmpty(strJson)) return null;
        // The result stays null when "list" is empty, so callers must handle null rather than an
        // empty list.
        List<Content> contentList = null;
        try {
            JSONObject data = filterData(strJson);
            JSONArray jsonArray = data.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) return contentList;
            contentList = new ArrayList<>();
            // If a JSONException is thrown partway through, the items parsed so far are returned
            // as a partial list. Only JSONException is caught here, so other runtime exceptions
            // (for example from Gson below) reach the caller.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                int originId = jsonobject.getInt("originalId");
                int id = jsonobject.getInt("id");
                String appPublishedTime = jsonobject.getString("appPublishedTime"); // publish time
                String title = jsonobject.getString("title");
                int contentType = jsonobject.getInt("contentType");
                int hits = jsonobject.getInt("hits");
                String source = jsonobject.getString("source");
                String tagName = jsonobject.has("tagName") ? jsonobject.getString("tagName") : "";
                String city = jsonobject.has("city") ? jsonobject.getString("city") : "";
                String shareUrl = jsonobject.has("shareUrl") ? jsonobject.getString("shareUrl") : ""; // sharing
                int status = jsonobject.has("status") ? jsonobject.getInt("status") : 0;
                int participantsNumber = jsonobject.has("participantsNumber") ? jsonobject.getInt("participantsNumber") : 0;
                String createdTime = jsonobject.has("createdTime") ? jsonobject.getString("createdTime") : "";
                // The fallback below can still leave this empty, because createdTime itself
                // defaults to "" when absent.
                String firstAppPublishTime = jsonobject.optString("firstAppPublishTime");// content creation time
                if (TextUtils.isEmpty(firstAppPublishTime)) {
                    firstAppPublishTime = createdTime;// fall back to createdTime
                }
                String startTime = jsonobject.has("startTime") ? jsonobject.getString("startTime") : ""; // start time
                String startDate = jsonobject.has("startDate") ? jsonobject.getString("startDate") : ""; // start date
                String endTime = jsonobject.has("endTime") ? jsonobject.getString("endTime") : ""; // end time
                String endDate = jsonobject.has("endDate") ? jsonobject.getString("endDate") : ""; // end date
                String duration = jsonobject.has("duration") ? jsonobject.getString("duration") : ""; // how long
                int topCount = jsonobject.has("topCount") ? jsonobject.getInt("topCount") : 0;
                int imgCount = jsonobject.has("imgCount") ? jsonobject.getInt("imgCount") : 0; // number of pictures
                String summary = jsonobject.getString("subhead");
                // "imgList" is required here. An empty array serialises to "[]", which is why the
                // image check further down requires a length greater than 2.
                String imgListJSON = jsonobject.getJSONArray("imgList").toString();
                String imageTextPictureListJson = jsonobject.has("imageTextPictureList") ? jsonobject.getJSONArray("imageTextPictureList").toString() : "";
                String singleStyle = jsonobject.getString("style");
                int styleType = compatibleStyleType(jsonobject);
                int specialType = jsonobject.getInt("specialType");
                String pictureUrls = jsonobject.has("pictureUrls") ? jsonobject.getJSONArray("pictureUrls").toString() : "";
                String introduction = jsonobject.optString("introduction");
                if (!TextUtils.isEmpty(introduction)) {
                    // The introduction may itself be a JSON object wrapping the text
                    if (introduction.startsWith("{") && introduction.endsWith("}")) {
                        try {
                            org.json.JSONObject obj = new org.json.JSONObject(introduction);
                            introduction = obj.has("introductionText") ? obj.optString("introductionText") : introduction;
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                }
                // "playInfo" and "frechannelJSON" below are read without a has() check, unlike the
                // optional fields above.
                JSONObject playInfoJsonObj = jsonobject.getJSONObject("playInfo");
                PlayInfoBean playInfoBean = new PlayInfoBean();
                String coverUrl = playInfoJsonObj.getString("coverUrl");
                String playUrl = playInfoJsonObj.getString("playUrl");
                int videoHeight = playInfoJsonObj.getInt("videoHeight");
                int videoWidth = playInfoJsonObj.getInt("videoWidth");
                playInfoBean.setPlayUrl(playUrl);
                playInfoBean.setCoverUrl(coverUrl);
                playInfoBean.setVideoHeight(videoHeight);
                playInfoBean.setVideoWidth(videoWidth);

                JSONObject frechannelJSONObj = jsonobject.getJSONObject("frechannelJSON");
                String lconImagePath = frechannelJSONObj.getString("lconImagePath");
                String name = frechannelJSONObj.getString("name");
                int freChannelId = frechannelJSONObj.getInt("freChannelId");

                Content content = new Content();
                content.setEditor(jsonobject.optString("editor",""));
                content.setIsOriginal(parseIsOriginal(jsonobject.optString("isOriginal","")));
                content.setShareTipShortTitleFlag(jsonobject.optInt("shareTipShortTitleFlag", 0));
                content.setShortTitle(jsonobject.optString("shortTitle"));
                content.setShareTipShortTitle(jsonobject.optString("shareTipShortTitle"));
                content.setAudioType(audioType);
                content.setSharePageThumbnail(jsonobject.optString("sharePageThumbnail", ""));
                content.setFormatPlayCount(jsonobject.optString("formatPlayCount", ""));
                content.setFlycardPictureUrl(jsonobject.optString("flycardPictureUrl"));
                // For style types 4 and 41 this value is replaced below by the "pictureIds" array,
                // and no image URL is set for those styles.
                content.setPictureUrls(parsePictureUrlsList(pictureUrls));

                // The entity id comes from "originalId", and the server "id" becomes the content
                // id.
                content.setId(originId);
                content.setContentId(id);
                content.setTitle(title);
                content.setTagName(tagName);
                content.setCountId(countId);
                content.setSingleStyle(singleStyle);
                content.setPublishTime(appPublishedTime);
                content.setContentCreationTime(firstAppPublishTime);
                content.setIntroduction(introduction);
                // Style 2 uses the list thumbnail as its image, and every other style except 4/41
                // uses "bigUrl".
                if (styleType == 2) {
                    content.setImgUrl(jsonobject.getString("listThumbnail"));
                } else if (styleType == 4 || styleType == 41) {
                    pictureUrls = jsonobject.has("pictureIds")
                            ? jsonobject.getJSONArray("pictureIds").toString() : "";
                    content.setPictureUrls(parsePictureUrlsList(pictureUrls));
                } else {
                    content.setImgUrl(jsonobject.getString("bigUrl"));
                }
                content.setPlayCount(hits);
                content.setContentType(contentType);
                // These two flags mark each item as coming from a special topic, unlike items from
                // the questionnaire parser.
                content.setFromFlag(1);
                content.setDetailShortStyle(jsonobject.optInt("detailShortStyle",0));
                content.setPlayInfoBean(playInfoBean);
                content.setStyleType(styleType);
                content.setSpecialType(specialType);
                content.setIsSpecialContent(1);
                content.setSource(source);
                content.setSummary(summary);
                content.setImgCount(imgCount);
                content.setCity(city);
                content.setStartDate(startDate);
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setEndDate(endDate);
                content.setStatus(status);
                content.setParticipantsNumber(participantsNumber);
                content.setShareUrl(shareUrl);
                content.setOuterChain(jsonobject.optInt("outerChain"));
                content.setExternalLinkURL(jsonobject.optString("externalLinkURL"));
                content.setDuration(duration);
                content.setTopCount(topCount);
                // An empty like type falls back to "09".
                String likeType = jsonobject.getString("likeType");
                if (StringUtil.isEmpty(likeType)) {
                    likeType = "09";
                }
                content.setLikeType(likeType);
                content.setLikesSupport(jsonobject.getInt("likesSupport"));
                int allowComment = jsonobject.getInt("allowComment");
                // Comments are allowed only when the value is exactly 1. Any other number,
                // including 2, disables them.
                content.setIsAllowComment(allowComment == 1);
                content.setCommentCount(jsonobject.optInt("commentCount"));
                // Image source priority is imgList first, then imageTextPictureList, then a single
                // image built from listThumbnail and bigUrl. A length over 2 means the array is
                // not "[]".
                if (TextUtils.isEmpty(imgListJSON) == false && imgListJSON.length() > 2) {
                    List<Image> imageList = parseImgList(imgListJSON);
                    content.setImages(imageList);
                } else if (TextUtils.isEmpty(imageTextPictureListJson) == false && imageTextPictureListJson.length() > 2) {
                    List<Image> imageList = parseImageTextPictureList(imageTextPictureListJson);
                    content.setImages(imageList);
                } else {
                    String listThumbnail = jsonobject.getString("listThumbnail");
                    String bigUrl = jsonobject.optString("bigUrl");
                    List<Image> imageList = new ArrayList<Image>();
                    Image image = new Image();
                    image.setImgUrl(listThumbnail);
                    image.setImgUrlBig(bigUrl);
                    imageList.add(image);
                    content.setImages(imageList);
                }
                content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId, name, lconImagePath));
                List<StyleSliceArray> styleSliceArray;
                // Slice arrays are read only for contentType 7 with one of the listed style types.
                // Style 72 additionally takes a trimmed timeLineColor.
                if (contentType == 7 && StyleTypeSliceArray.contains(styleType)) {
                    org.json.JSONArray sliceJsonArray = jsonobject.getJSONArray("styleSliceArray");
                    if (sliceJsonArray != null) {
                        Type type = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        styleSliceArray = gson.fromJson(sliceJsonArray.toString(), type);
                        // This cast relies on Gson producing an ArrayList when asked for a List
                        // type.
                        content.setStyleSliceArrays((ArrayList<StyleSliceArray>) styleSliceArray);
                    }

                    if (styleType == 72) {
                        String timeLineColor = jsonobject.optString("timeLineColor", "").trim();
                        content.setTimeLineColor(timeLineColor);
                    }
                } else if (contentType == 7 && (styleType == 74 || styleType == 75)) {
                    List<Column> styleCardsArray = parseStyleCardsArray(jsonobject);
                    if (styleCardsArray != null && !styleCardsArray.isEmpty()) {
                        if (styleType == 75) {
                            String seriesBgColor = jsonobject.optString("seriesBgColor", "").trim();
                            content.setSeriesBgColor(seriesBgColor);
                        }
                        content.setStyleCardsArray(styleCardsArray);
                    }
                }

                // The participant count is stored both as participantsNumber and as partCount.
                content.setPartCount(participantsNumber);
                content.setExistStream(jsonobject.optBoolean("isExistStream", false));
                // Diagnostics run on the fully populated content before it is added to the list.
                QuickTrackingFieldDiagnostics.parseContent("listSpecialContentsByContentClassifyId", jsonobject, content);
                contentList.add(content);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }


    /**
     * Decodes the {@code imageTextPictureList} array of image-text style content into {@link Image} objects.
     */
    private static List<Image> parseImageTextPictureList(String strJson) {
        // Returns null for empty input or an empty array. On a JSONException mid-array, it returns
        // the images parsed so far.
        if (StringUtil.isEmpty(strJson)) return null;
        List<Image> images = null;
        try {
            JSONArray jsonArray = new JSONArray(strJson);
            if (!isEmptyJSONArray(jsonArray)) {
                images = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String imageTextPictureUrl = jsonObject.getString("imageTextPictureUrl");
                    // "bigUrl" is required on every entry, so one entry without it stops the rest
                    // from being added.
                    String bigUrl = jsonObject.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(imageTextPictureUrl);
                    image.setImgUrlBig(bigUrl);
                    images.add(image);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * Parses a questionnaire list response into survey-typed {@link Content} items.
     */
    public static List<Content> listQuestionnaireByCode(String strJson) {
        // Returns null for empty input or an empty list. Because every exception is caught, a bad
        // entry yields the items parsed before it.
        if (StringUtil.isEmpty(strJson)) return null;
        List<Content> contentList = null;
        try {
            JSONObject data = filterData(strJson);
            JSONArray jsonArray = data.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) return contentList;
            contentList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                int id = jsonobject.getInt("id");
                String title = jsonobject.getString("title");
                String startTime = jsonobject.getString("startTime");
                String endTime = jsonobject.getString("endTime");// 结束时间
                String focusThumbnail = jsonobject.getString("focusThumbnail");// 焦点图
                int status = jsonobject.getInt("status");
                // "isDraw" must be a boolean; a missing value ends parsing at this entry.
                boolean isDraw = jsonobject.getBoolean("isDraw");

                Content content = new Content();
                // Questionnaires have no separate original id, so the same id fills both id and
                // contentId.
                content.setId(id);
                content.setContentId(id);
                content.setTitle(title);
                content.setImgUrl(focusThumbnail);
                content.setStatus(status);
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setIsDraw(isDraw);
                content.setType(Content.Type.SURVEY);
                contentList.add(content);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentList;
    }

}
