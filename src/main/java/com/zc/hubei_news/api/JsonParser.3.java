package com.zc.hubei_news.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.BPContent;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

    /**
     * This is the shared Gson instance. Date fields in converted beans must use the pattern
     * yyyy-MM-dd HH:mm:ss.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * These are the styleType values that, with contentType 7, carry a styleSliceArray. Only 72
     * additionally reads timeLineColor.
     */
    private static final List<Integer> StyleTypeSliceArray = Arrays.asList(8, 9, 10, 11, 12, 13, 72);

    /**
     * The method returns null for empty input and an empty list when contentList is empty. Every
     * item must carry the keys read with get*; only leaderPhotoUrl and imgList may be absent.
     */
    public static List<Content> getPoliticsDataList(String jsonarray) {
        if (StringUtil.isEmpty(jsonarray)) {
            return null;
        }
        List<Content> dataList = new ArrayList<>();
        JSONArray array = null;
        try {
            array = filterData(jsonarray).getJSONArray("contentList");
            if (isEmptyJSONArray(array)) {
                return dataList;
            }
            for (int index = 0; index < array.length(); index++) {
                JSONObject js = array.getJSONObject(index);
                int styleType = compatibleStyleType(js);
                int contentType = js.getInt("contentType");
                int id = js.getInt("id");
                int contentId = js.getInt("contentId");
                String title = js.getString("title");
                int commentCount = js.getInt("commentCount");
                int playCount = js.getInt("playCount");
                String duration = js.getString("duration");
                String shareUrl = js.getString("shareUrl");
                String subtitle = js.getString("subTitle");
                String publishTime = js.getString("publishTime");
                String introduction = js.getString("introduction");
                String channelPicUrl = js.getString("channelPicUrl");
                String leaderPhotoUrl = js.optString("leaderPhotoUrl", "");
                Content content = new Content();

                content.setId(id);
                content.setIntroduction(introduction);
                content.setContentId(contentId);
                content.setSubtitle(subtitle);
                content.setTitle(title);
                content.setPublishTime(publishTime);
                content.setDuration(duration);
                content.setContentType(contentType);

                content.setStyleType(styleType);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setShareUrl(shareUrl);
                content.setChannelPicUrl(channelPicUrl);

                // imgList is optional. When it is missing, images keep whatever default Content
                // has.
                if (js.has("imgList")) {
                    content.setImages(parseImgList(js.getJSONArray("imgList").toString()));
                }
                content.setLeaderPhotoUrl(leaderPhotoUrl);
                dataList.add(content);
            }

        } catch (Exception e) {
            // on any parse failure the items parsed so far are returned
            return dataList;
        }


        return dataList;
    }

    /**
     * 解析新栏目首页数据
     */
    public static List<Content> getColumnHomePageData2(JSONObject jsonObj, AudioType mAudioType) {
        // A null object returns an empty list, never null.
        if (jsonObj == null) return new ArrayList<>();

        List<Content> contents = new ArrayList<>();
        try {
            // recChannelContents items always come before contentList items in the result.
            JSONArray recChannelContents = jsonObj.getJSONArray("recChannelContents");//热点新闻
            contents.addAll(parseHomeContentList(recChannelContents, mAudioType));
            JSONArray contentList = jsonObj.getJSONArray("contentList");//内容数组
            contents.addAll(parseHomeContentList(contentList, mAudioType));
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException returns the items added so far. If the second array fails, the hot
            // items from the first array are still returned.
            return contents;
        }

        return contents;
    }

    public static List<Content> getColumnHomePageData2(String json, AudioType mAudioType) {
        // Empty input or an unparsable string returns an empty list, so callers never receive null
        // from this overload.
        if (StringUtil.isEmpty(json)) return new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(json);
            return getColumnHomePageData2(jsonObject, mAudioType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private static List<Content> listContentForSensorsByHomeParser(JSONObject jsonObj, String recId) {

        try {
            AudioType mAudioType = new AudioType();
            // The audio source is fixed at 1 for every item parsed on this path.
            mAudioType.setAudioFrom(1);

            List<Content> contents = new ArrayList<>();
            // Both arrays are optional here. A missing key is skipped instead of failing the whole
            // parse.
            if (jsonObj.has("recChannelContents")) {
                JSONArray recChannelContents = jsonObj.getJSONArray("recChannelContents");//热点新闻
                contents.addAll(parseHomeContentList(recChannelContents, mAudioType));
            }
            if (jsonObj.has("contentList")) {
                JSONArray contentList = jsonObj.getJSONArray("contentList");//内容数组
                contents.addAll(parseHomeContentList(contentList, mAudioType));
            }

            List<Content> bpContents = new ArrayList<>();
            BPContent bpContent;
            // Each item is rebuilt as a BPContent by reflection and then stamped with the same
            // recId. The returned list keeps the parse order: recChannelContents first, then
            // contentList.
            for (Content baseContent : contents) {
                bpContent = copyToBPContent(baseContent);
                bpContent.setRecRequestId(recId);
                bpContents.add(bpContent);
            }
            return bpContents;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether in parsing or in the reflective copy, discards all items and
            // returns null rather than a partial list.
            return null;
        }

    }

    public static List<Content> listContentForSensors(JSONObject jsonObj, String recId) {
        // Unlike getColumnHomePageData2, a null object yields null rather than an empty list.
        if (jsonObj == null) return null;
        return listContentForSensorsByHomeParser(jsonObj, recId);
    }

    /**
     * Copies every field declared on Content and on each of its superclasses below Object into a
     * new BPContent, walking up the hierarchy until Object. Fields that BPContent declares itself
     * are not copied and keep their defaults. The field values are copied as they are, so mutable
     * objects such as lists end up shared between the source and the copy.
     */
    private static BPContent copyToBPContent(Content baseContent) throws IllegalAccessException {
        BPContent bpContent = new BPContent();
        Class bPClass = Content.class;

        do {
            Field[] fields = bPClass.getDeclaredFields();
            for (Field f : fields) {
                f.setAccessible(true);
                f.set(bpContent, f.get(baseContent));
            }
            bPClass = bPClass.getSuperclass();
        } while (bPClass != null && bPClass != Object.class);

        return bpContent;
    }

    /**
     * 美文
     */
    public static List<Content> listContentForFanWen(JSONObject jsonObj) {

        JSONObject js = null;
        try {
            JSONArray jsonarray = jsonObj.getJSONArray("contentList");
            // An empty or missing contentList returns null, not an empty list.
            if (isEmptyJSONArray(jsonarray)) {
                return null;
            }
            List<Content> dataList = new ArrayList<>();
            BPContent content;
            for (int index = 0; index < jsonarray.length(); index++) {
                js = jsonarray.getJSONObject(index);
                int contentType = js.getInt("contentType");
                int specialType = js.getInt("specialType");
                int specialListStyle = js.getInt("specialListStyle");
                int isStudy = js.getInt("isStudy");
                int styleType = js.getInt("styleType");
                int id = js.getInt("id");
                int contentId = js.getInt("contentId");
                String title = js.getString("title");
                String summary = js.getString("summary");
                int commentCount = js.getInt("commentCount");
                int playCount = js.getInt("playCount");
                int partCount = js.getInt("participantsNumber");
                boolean isShowPartNum = js.getBoolean("isShowPartNum");
                boolean isShowPlayCount = js.getBoolean("isShowPlayCount");
                String publishTime = js.getString("publishTime");
                js.optString("appPublishTime");
                String startDate = js.getString("startDate");
                String endDate = js.getString("endDate");
                String startTime = js.getString("startTime");
                String endTime = js.getString("endTime");
                String imgUrl = js.getString("imgUrl");
                String introduction = js.getString("introduction");
                String address = js.getString("address");
                String memberNickname = js.getString("memberNickname");
                String memberResourceUrl = js.getString("memberResourceUrl");
                String description = js.getString("description");
                String tagName = js.getString("tagName");
                boolean isExistStream = false;
                if(js.has("isExistStream")){
                    // isExistStream stays false unless the key is present.
                    isExistStream = js.getBoolean("isExistStream", false);
                }
                int stickStatus = js.getInt("stickStatus");
                int contentTag = js.getInt("contentTag");
                int imgCount = js.getInt("imgCount");
                int status = js.getInt("status");
                String style = js.getString("style");
                String source = js.getString("source");
                int whetherToLink = js.getInt("whetherToLink");
                int isLinkShare = js.getInt("isLinkShare");
                String externalLinkURL = js.getString("externalLinkURL");
                int isSpecialContent = js.getInt("isSpecialContent");
                int fromFlag = js.getInt("fromFlag");

                JSONArray styleRollArray = js.getJSONArray("styleRollArray");
                JSONArray styleFlashArray = js.getJSONArray("styleFlashArray");
                String flashPicUrl = js.optString("flashPicUrl");
                String flashBgPicUrl = js.optString("flashBgPicUrl");
                JSONArray styleSliceArray = js.getJSONArray("styleSliceArray");
                JSONObject channelJson = js.getJSONObject("channelJson");
                String mediaHeadUrl = channelJson.getString("lconImagePath");
                String mediaName = channelJson.getString("name");//媒体名称
                JSONObject frechannelJSON = js.getJSONObject("frechannelJSON");
                String headUrl = frechannelJSON.getString("lconImagePath");
                String mediaName1 = frechannelJSON.getString("name");//媒体名称
                int freChannelId=frechannelJSON.getInt("freChannelId");

                String link = js.getString("url");
                int isSourceShow = js.getInt("isSourceShow");
                int height = js.getInt("height");
                int useAspectRatio = js.optInt("useAspectRatio");
                Object aspectRatioObj = js.opt("aspectRatio");
                float aspectRatio = 0;
                // aspectRatio may arrive as a number or a string, so it is read through toString.
                // When the key is absent the value stays at 0.
                if(aspectRatioObj != null) aspectRatio = StringUtils.toFloat(aspectRatioObj.toString());
                String redirectLabelText = js.getString("redirectLabelText");

                content = new BPContent();
                content.setEditor(js.optString("editor",""));
                content.setIsOriginal(parseIsOriginal(js.optString("isOriginal","")));
                // A raw value of 2 is treated as 0. This applies only when specialType is absent,
                // because specialType replaces the value just below.
                if(isSpecialContent==2){
                    isSpecialContent=0;
                }
                content.setIsBlockChain(js.getInt("isBlockChain"));
                content.setFromFlag(fromFlag);
                // specialType, when present, overrides isSpecialContent
                if(js.has("specialType")) {
                    isSpecialContent = js.getInt("specialType");
                }
                content.setIsSpecialContent(isSpecialContent);
                content.setMediaName(mediaName);//内容源媒体名称
                content.setMediaHeadUrl(mediaHeadUrl);
                content.setId(id);
                content.setSource(source);
                content.setContentId(contentId); // 保存内容id
                content.setTitle(title.trim());
                content.setContentType(contentType);
                content.setTagName(tagName);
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

                content.setSubtitle(js.getString("subtitle"));
                content.setDuration(js.getString("duration"));
                content.setTopCount(js.getInt("topCount"));

                // 默认给一个点赞样式
                String likeType = js.getString("likeType");
                if (StringUtil.isEmpty(likeType)) {
                    likeType = "09";
                }
                content.setLikeType(likeType);

                content.setCommentCount(js.getInt("commentCount"));
                content.setShareUrl(js.getString("shareUrl"));

                JSONObject jsonObject = js.getJSONObject("playInfo");
                // playInfo is converted to PlayInfoBean through its JSON text using the shared
                // Gson instance.
                if (jsonObject != null) {
                    PlayInfoBean bean = gson.fromJson(jsonObject.toString(), PlayInfoBean.class);
                    content.setPlayInfoBean(bean);
                }
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(js.getString("city")); //所属城市
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);

                content.setPlayCount(playCount); //浏览数
                content.setShowPlayCount(isShowPlayCount);
                content.setParticipantsNumber(partCount);//参与数
                content.setShowPartNum(isShowPartNum);
                content.setWhetherToLink(whetherToLink);
                content.setExternalLinkURL(externalLinkURL);
                content.setIsLinkShare(isLinkShare);
                content.setIsSourceShow(isSourceShow);
                content.setHeight(height);
                content.setAspectRatio(aspectRatio);
                content.setUseAspectRatio(useAspectRatio);
                content.setRedirectLabelText(redirectLabelText);
                content.setLink(link);
                content.setSpecialListStyle(specialListStyle);
                content.setExistStream(isExistStream);
                content.setPartCount(partCount);
                content.setLikesSupport(js.getInt("likesSupport"));
                content.setIsAllowComment(js.getInt("allowComment") == 1 ? true : false);




                Type listStyleRollArrayType;
                Type listStyleSliceArrayType;
                Type listStyleFlashArrayType;
                // For contentType 7, styleType picks which nested array is converted. 5 uses the
                // roll array, the StyleTypeSliceArray set uses the slice array, and 6 or 61 use
                // the flash array. Any other styleType leaves all three unset.
                if (contentType == 7 && styleType == 5) {
                    listStyleRollArrayType = new TypeToken<List<StyleRollArray>>() {
                    }.getType();
                    content.setStyleRollArrays((ArrayList<StyleRollArray>) gson.fromJson(styleRollArray.toString(), listStyleRollArrayType));
                } else if(contentType == 7 && StyleTypeSliceArray.contains(styleType)){
                    listStyleSliceArrayType = new TypeToken<List<StyleSliceArray>>() {}.getType();
                    content.setStyleSliceArrays((ArrayList) gson.fromJson(styleSliceArray.toString(), listStyleSliceArrayType));
                    /* 时间轴栏目颜色值 */
                    if(styleType == 72) {
                        content.setTimeLineColor(js.optString("timeLineColor","").trim());
                    }
                }else if(contentType == 7 && (styleType == 6 || styleType == 61)){
                    listStyleFlashArrayType = new TypeToken<List<StyleFlashArray>>() {} .getType();
                    List<StyleFlashArray> flashArrays = gson.fromJson(styleFlashArray.toString(),listStyleFlashArrayType);
                    content.setStyleType(styleType);
                    content.setContentType(contentType);
                    content.setStyleFlashArrays((ArrayList<StyleFlashArray>)flashArrays);
                    content.setFlashPicUrl(flashPicUrl);
                    content.setFlashBgPicUrl(flashBgPicUrl);
                    // Flash styles force the special-content flag to FromFlag.SPECIAL. This
                    // overrides whatever was set from isSpecialContent or specialType earlier.
                    content.setIsSpecialContent(FromFlag.SPECIAL);
                } else if(contentType == 9){
                    // Video items take their video type from the "type" key.
                    content.setVideo_type(js.getInt("type"));
                }

                String imgListStr = js.getJSONArray("imgList").toString();
                    List<Image> imgList;
                    // Items of contentType 16 use a separate image-list parser.
                    if(contentType == 16){
                        imgList = parseImgListBYBaoLIao(imgListStr);
                    } else {
                        imgList = parseImgList(imgListStr);
                    }
                // When the parsed list is null or empty, a single image is built from smallPicUrl
                // and bigUrl. This means images are never left empty.
                if(imgList == null || imgList.isEmpty()){
                        imgList = new ArrayList<>();
                        Image image = new Image();
                        image.setImgUrl(js.getString("smallPicUrl"));
                        image.setImgUrlBig(js.getString("bigUrl"));
                        imgList.add(image);
                    }
                    content.setImages(imgList);

                content.setPictureUrls(parsePictureUrlsList(js.getJSONArray("pictureUrls").toString()));

                content.setClassfyStyleMode(js.getInt("classfyStyleMode"));
                content.setIndexMode(js.getInt("indexMode"));
                content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId,mediaName1,headUrl));

                js.getInt("acrossVertical", 0);
                js.getInt("displayType", 0);
                // Diagnostics run on the fully populated content, before it is added to the list.
                QuickTrackingFieldDiagnostics.parseContent("listContentByColumn", js, content);
                dataList.add(content);
            }
            return dataList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static List<Content> parseHomeContentList(JSONArray jsonarray) {
        return parseHomeContentList(jsonarray, null);
    }

}
