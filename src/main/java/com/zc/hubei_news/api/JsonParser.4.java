package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.ListScrollAdImage;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.bean.event_context.StyleTimelineArray;
import com.zc.hubei_news.styletype.FromFlag;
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
     * This is a shared instance, so every date field parsed with it must use the format
     * year-month-day hour:minute:second, for example 2020-01-31 08:05:00.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * These are the styleTypes that, with contentType 7, read their data from styleSliceArray.
     */
    private static final List<Integer> StyleTypeSliceArray = Arrays.asList(
            8, 9, 10, 11, 12, 13, 72
    );

    /**
     * 解析首页内容数据
     */
    private static List<Content> parseHomeContentList(JSONArray resultJSONArray, AudioType type) {
        // The result is never null. On empty input or an early failure it may be empty or partial.
        List<Content> result = new ArrayList<>();
        JSONObject resultJSONObject;
        // A JSONException thrown while reading any item ends the whole loop. Items already added
        // to result are still returned, and the items after the failing one are dropped.
        try {
            if (!isEmptyJSONArray(resultJSONArray)) {
                for (int i = 0; i < resultJSONArray.length(); i++) {
                    resultJSONObject = resultJSONArray.getJSONObject(i);
                    int contentType = resultJSONObject.optInt("contentType");
                    int specialType = resultJSONObject.optInt("specialType");
                    int specialListStyle = resultJSONObject.optInt("specialListStyle");
                    int isStudy = resultJSONObject.optInt("isStudy");

                    int styleType = compatibleStyleType(resultJSONObject);

                    int id = resultJSONObject.optInt("id");
                    int contentId = resultJSONObject.optInt("contentId");

                    // 解析外面层json值
                    String title = resultJSONObject.optString("title");
                    String summary = resultJSONObject.optString("summary");
                    int commentCount = resultJSONObject.optInt("commentCount");
                    int playCount = resultJSONObject.optInt("playCount");
                    // 参与数与显示的标记
                    int participantsNumber = resultJSONObject.optInt("participantsNumber");
                    boolean isShowPartNum = resultJSONObject.optBoolean("isShowPartNum");
                    boolean isShowPlayCount = resultJSONObject.optBoolean("isShowPlayCount");
                    String publishTime = resultJSONObject.optString("publishTime");
                    // 详细时间为空时取创建时间
                    String publishDetailedTime = resultJSONObject.optString("publishDetailedTime");
                    if (TextUtils.isEmpty(publishDetailedTime)) {
                        publishDetailedTime = resultJSONObject.optString("creationTime");
                    }
                    String startDate = resultJSONObject.optString("startDate");
                    String endDate = resultJSONObject.optString("endDate");
                    String startTime = resultJSONObject.optString("startTime");
                    String endTime = resultJSONObject.optString("endTime");
                    String imgUrl = resultJSONObject.optString("imgUrl");
                    String introduction = resultJSONObject.optString("introduction");
                    String address = resultJSONObject.optString("address");
                    String memberNickname = resultJSONObject.optString("memberNickname");
                    String memberResourceUrl = resultJSONObject.optString("memberResourceUrl");
                    String description = resultJSONObject.optString("description");
                    String tagName = resultJSONObject.optString("tagName");
                    int stickStatus = resultJSONObject.optInt("stickStatus");
                    int contentTag = resultJSONObject.optInt("contentTag");
                    int imgCount = resultJSONObject.optInt("imgCount");
                    int status = resultJSONObject.optInt("status");
                    String style = resultJSONObject.optString("style");
                    String source = resultJSONObject.optString("source");
                    int whetherToLink = resultJSONObject.optInt("whetherToLink");
                    int isLinkShare = resultJSONObject.optInt("isLinkShare");
                    String externalLinkURL = resultJSONObject.optString("externalLinkURL");
                    int isSpecialContent = resultJSONObject.optInt("isSpecialContent");
                    // Missing arrays and objects become empty ones. The later toString then yields
                    // "[]" or "{}", and Gson parses these into empty lists rather than failing.
                    JSONArray slideArray = resultJSONObject.has("styleRollArray") ? resultJSONObject.getJSONArray("styleRollArray") : new JSONArray();
                    JSONArray flashArray = resultJSONObject.has("styleFlashArray") ? resultJSONObject.getJSONArray("styleFlashArray") : new JSONArray();
                    String flashPicUrl = resultJSONObject.optString("flashPicUrl");
                    String flashBgPicUrl = resultJSONObject.optString("flashBgPicUrl");
                    JSONArray sliceSummarizeArray = resultJSONObject.has("styleSliceArray") ? resultJSONObject.getJSONArray("styleSliceArray") : new JSONArray();
                    JSONObject channelJSON = resultJSONObject.has("channelJson") ? resultJSONObject.getJSONObject("channelJson") : new JSONObject();
                    String mediaHeadUrl = channelJSON.optString("lconImagePath");
                    String mediaName = channelJSON.optString("name");

                    JSONObject frechannelJSON = resultJSONObject.has("frechannelJSON") ? resultJSONObject.getJSONObject("frechannelJSON") : new JSONObject();
                    String frechannelJSONHeadUrl = frechannelJSON.optString("lconImagePath");
                    String frechannelJSONName = frechannelJSON.optString("name");
                    int freChannelId = frechannelJSON.optInt("freChannelId");


                    String link = resultJSONObject.optString("url");

                    int isSourceShow = resultJSONObject.optInt("isSourceShow");

                    //视频流字段
                    int height = resultJSONObject.optInt("height");
                    int useAspectRatio = resultJSONObject.optInt("useAspectRatio");
                    float aspectRatio = 0f;
                    // The ratio may arrive as a number or a string, so it is converted from its
                    // text form. If the key is absent, the ratio stays 0.
                    Object o = resultJSONObject.opt("aspectRatio");
                    if (o != null) {
                        aspectRatio = StringUtils.toFloat(o.toString());
                    }
                    String redirectLabelText = resultJSONObject.optString("redirectLabelText");
                    //栏目icon
                    int columnIconIsShow = resultJSONObject.optInt("columnIconIsShow");

                    Content content = new Content();
                    content.setEditor(resultJSONObject.optString("editor", ""));
                    content.setIsOriginal(parseIsOriginal(resultJSONObject.optString("isOriginal", "")));
                    content.setAudioType(type);

                    content.setShareTipShortTitleFlag(resultJSONObject.optInt("shareTipShortTitleFlag", 0));
                    content.setShortTitle(resultJSONObject.optString("shortTitle"));
                    content.setShareTipShortTitle(resultJSONObject.optString("shareTipShortTitle"));
                    content.setSharePageThumbnail(resultJSONObject.optString("sharePageThumbnail", ""));
                    content.setFormatPlayCount(resultJSONObject.optString("formatPlayCount", ""));
                    content.setTimeLineTime(resultJSONObject.optString("timeLineTime"));
                    // Surrounding spaces are trimmed so the colour string can be parsed as is.
                    content.setTimeLineColor(resultJSONObject.optString("timeLineColor", "").trim());


                    //保存特殊专题
                    if (isSpecialContent == 2) {
                        isSpecialContent = 0;
                    }
                    content.setIsBlockChain(resultJSONObject.optInt("isBlockChain"));
                    // This order matters. The from-flag gets isSpecialContent after 2 has been
                    // mapped to 0, but before specialType overwrites it. The two fields can
                    // therefore end up with different values for the same item.
                    content.setFromFlag(isSpecialContent);

                    //判断是否为专题新闻
                    if (resultJSONObject.has("specialType")) {
                        // If the key is present, specialType always replaces the value, even when
                        // it is 0. If the key is absent, the from-flag value is kept.
                        isSpecialContent = resultJSONObject.getInt("specialType");
                    }
                    content.setIsSpecialContent(isSpecialContent);

                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(mediaHeadUrl);
                    content.setId(id);
                    content.setSource(source);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setTagName(tagName);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setContentCreationTime(publishDetailedTime);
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

                    content.setSubtitle(resultJSONObject.optString("subTitle"));
                    content.setDuration(resultJSONObject.optString("duration"));
                    content.setTopCount(resultJSONObject.optInt("topCount"));
                    String likeType = resultJSONObject.optString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        // A like type that is missing or empty defaults to "09".
                        likeType = "09";
                    }
                    content.setLikeType(likeType);
                    content.setCommentCount(resultJSONObject.optInt("commentCount"));
                    content.setShareUrl(resultJSONObject.optString("shareUrl"));
                    JSONObject playInfo = null;
                    if (resultJSONObject.has("playInfo")) {
                        playInfo = resultJSONObject.getJSONObject("playInfo");
                    }
                    if (playInfo != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        content.setPlayInfoBean(playInfoBean);
                    }

                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(resultJSONObject.optString("city"));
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

                    content.setIsSourceShow(isSourceShow);

                    //视频流字段
                    content.setHeight(height);
                    content.setUseAspectRatio(useAspectRatio);
                    content.setAspectRatio(aspectRatio);
                    content.setRedirectLabelText(redirectLabelText);


                    // 跳转新闻的属性
                    content.setLink(link);
                    content.setOuterChain(resultJSONObject.optInt("outerChain"));
                    content.setSpecialListStyle(specialListStyle);
                    // A missing isExistStream counts as no stream.
                    content.setExistStream(resultJSONObject.optBoolean("isExistStream", false));

                    content.setPartCount(participantsNumber);

                    content.setLikesSupport(resultJSONObject.optInt("likesSupport"));
                    // Comments are allowed only when allowComment is exactly 1. A missing key or
                    // any other value means false.
                    content.setIsAllowComment(resultJSONObject.optInt("allowComment") == 1);

                    // This defaults to "[]" so the image parsers always get a valid array, even
                    // when the key is absent.
                    String imgList = "[]";
                    if (resultJSONObject.has("imgList")) {
                        imgList = resultJSONObject.getJSONArray("imgList").toString();
                    }
                    // User-submitted content (contentType 16) uses its own image list parser. All
                    // other types use the common one.
                    if (contentType == 16) {
                        List<Image> imgListNew = parseImgListBYBaoLIao(imgList);
                        content.setImages(imgListNew);
                    } else {
                        content.setImages(parseImgList(imgList));
                    }

                    String pictureUrls = "[]";
                    if (resultJSONObject.has("pictureUrls")) {
                        pictureUrls = resultJSONObject.getJSONArray("pictureUrls").toString();
                    }

                    content.setPictureUrls(parsePictureUrlsList(pictureUrls));
                    // The branches are exclusive and only apply when contentType is 7; the first
                    // matching styleType wins. Style 72 is in StyleTypeSliceArray, so it takes the
                    // slice branch, never the timeline branch.
                    if (contentType == 7 && styleType == 5) {
                        // 滚动新闻style=5
                        java.lang.reflect.Type type1 = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        content.setStyleRollArrays((ArrayList<StyleRollArray>) gson.fromJson(slideArray.toString(), type1));
                    } else if (contentType == 7 && styleType == 7) {
                        //7:长图，只取第一张图
                        JSONArray jsonArray = new JSONArray(imgList);
                        //图片的List
                        List<Image> list = new ArrayList<>();
                        //先造出一个image
                        Image image = new Image();
                        //要取第一张图的URL
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        //先取长图URL
                        String longPicUrl = jsonObject.optString("longPicUrl");
                        // The URL falls back in this order: longPicUrl, then bigUrl, then url. If
                        // all three are empty, the image keeps an empty long URL.
                        if (TextUtils.isEmpty(longPicUrl)) {
                            // 没有长图就取大图bigUrl
                            longPicUrl = jsonObject.optString("bigUrl");
                        }
                        if (TextUtils.isEmpty(longPicUrl)) {
                            longPicUrl = jsonObject.optString("url");
                        }
                        //取好长图用数组装着 给了image
                        image.setLongPicUrl(longPicUrl);
                        list.add(image);
                        //用加了image的list给content
                        content.setImages(list);
                    } else if (contentType == 7 && StyleTypeSliceArray.contains(styleType)) {
                        java.lang.reflect.Type type1 = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(sliceSummarizeArray.toString(), type1));
                        if (styleType == 72) {
                            content.setTimeLineColor(resultJSONObject.optString("timeLineColor", "").trim());
                        }
                    } else if (contentType == 7 && (styleType == 6 || styleType == 61)) {
                        //秒变 样式 contentType 为 7  style 为6或61
                        java.lang.reflect.Type type1 = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        ArrayList<StyleFlashArray> data = (ArrayList<StyleFlashArray>) gson.fromJson(flashArray.toString(), type1);
                        content.setStyleType(styleType);
                        content.setContentType(contentType);
                        content.setStyleFlashArrays(data);
                        content.setFlashPicUrl(flashPicUrl);
                        content.setFlashBgPicUrl(flashBgPicUrl);
                        // Flash items override the value stored earlier from isSpecialContent and
                        // specialType, and are always marked FromFlag.SPECIAL.
                        content.setIsSpecialContent(FromFlag.SPECIAL);
                    } else if (contentType == 7 && (styleType == 74 || styleType == 75)) {
                        //卡片列表，为空时跳过该条
                        List<Column> columns = parseStyleCardsArray(resultJSONObject);
                        if (columns == null || columns.isEmpty()) {
                            // A card item (style 74 or 75) with no columns is skipped with
                            // continue. The item is never added to result, so the returned list
                            // can be shorter than the input array.
                            continue;
                        }
                        if (styleType == 75) {
                            content.setSeriesBgColor(resultJSONObject.optString("seriesBgColor", "").trim());
                        }
                        content.setStyleCardsArray(columns);
                    } else if (contentType == 7 && (styleType == 14 || styleType == 15 || styleType == 16)) {
                        //时间轴
                        content.setStyleTimelineAscArray(parseStyleTimelineArray(resultJSONObject.optJSONArray("styleTimelineAscArray")));
                        content.setStyleTimelineDescArray(parseStyleTimelineArray(resultJSONObject.optJSONArray("styleTimelineDescArray")));
                    }

                    // The type field is read as a video type only for contentType 9; it is ignored
                    // for other content.
                    if (contentType == 9) {
                        int video_type = resultJSONObject.optInt("type");
                        content.setVideo_type(video_type);
                        content.setDetailShortStyle(resultJSONObject.optInt("detailShortStyle", 0));
                    }
                    // Only list-scroll ad items read quoteDetailList. A missing list gives an
                    // empty image list.
                    if (contentType == Content.Type.AD_LIST_SCROLL.value()) {
                        content.setListScrollAdImageList(parseListScrollAdImages(resultJSONObject.optJSONArray("quoteDetailList")));
                    }
                    // The bean is always created. Without frechannelJSON it holds the empty
                    // defaults of the opt calls.
                    Content.FrechannelJSONBean freBean = new Content.FrechannelJSONBean(freChannelId, frechannelJSONName, frechannelJSONHeadUrl);
                    content.setFrechannelJSON(freBean);
                    //栏目icon是否显示
                    content.setColumnIconIsShow(columnIconIsShow);
                    content.setClassfyStyleMode(resultJSONObject.optInt("classfyStyleMode"));
                    content.setIndexMode(resultJSONObject.optInt("indexMode"));
                    // 快速上报数据解析
                    QuickTrackingFieldDiagnostics.parseContent("listContentByColumn", resultJSONObject, content);
                    result.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static List<StyleTimelineArray> parseStyleTimelineArray(org.json.JSONArray array) {
        if (array == null || array.length() == 0) {
            return new ArrayList<>();
        }
        // This never returns null. A null or empty array gives a new empty list.
        return GsonTool.fromJsonList(array.toString(), StyleTimelineArray.class);
    }

    private static List<ListScrollAdImage> parseListScrollAdImages(org.json.JSONArray array) {
        if (array == null || array.length() == 0) {
            return new ArrayList<>();
        }
        try {
            List<ListScrollAdImage> listScrollAdImages = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject obj = array.getJSONObject(i);
                ListScrollAdImage listScrollAdImage = new ListScrollAdImage();
                int type = obj.optInt("type");
                listScrollAdImage.setType(type);
                listScrollAdImage.setId(obj.optInt("quoteDetailId"));
                listScrollAdImage.setImgUrl(obj.optString("coverUrl"));
                listScrollAdImage.setTitle(obj.optString("title"));
                listScrollAdImage.setDesc(obj.optString("remark"));
                // Type 1 carries only an external link and type 2 only an embedded content. Any
                // other type gets neither, but is still added to the list.
                if (type == 1) {
                    listScrollAdImage.setLinkUrl(obj.optString("externalLinkURL"));
                } else if (type == 2) {
                    org.json.JSONObject contentObj = obj.optJSONObject("quoteContent");
                    // When type 2 has no quoteContent object, the entry is kept with no content
                    // set.
                    if (contentObj != null) {
                        Content content = new Content();
                        int contentType = contentObj.optInt("contentType");
                        int contentId = contentObj.optInt("contentId");

                        // The JSON field cid fills contentId, and the JSON field contentId fills
                        // id. Callers rely on this mapping.
                        content.setContentId(contentObj.optInt("cid"));
                        content.setId(contentId);
                        content.setContentType(contentType);
                        content.setSpecialType(contentObj.optInt("specialType"));
                        content.setIsLinkShare(contentObj.optInt("isLinkShare"));
                        content.setDetailShortStyle(contentObj.optInt("detailShortStyle", 0));
                        content.setIndexMode(contentObj.optInt("indexMode", 0));
                        content.setOuterChain(contentObj.optInt("outerChain", 0));
                        content.setExternalLinkURL(contentObj.optString("externalLinkURL"));
                        listScrollAdImage.setContent(content);
                    }

                }
                listScrollAdImages.add(listScrollAdImage);
            }
            return listScrollAdImages;
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

}
