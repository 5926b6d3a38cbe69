package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.AddTopBtn;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.AppFunButtonBean;
import com.zc.hubei_news.bean.AppHomeConfigData;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.FloatBtnBean;
import com.zc.hubei_news.bean.PointMallBanner;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.bean.TopAI;
import com.zc.hubei_news.ui.message.bean.MessageCount;
import com.zc.hubei_news.ui.service.bean.LinkSignUpBean;
import com.zc.hubei_news.ui.service.bean.ServiceCategoryBean;
import com.zc.hubei_news.ui.service.bean.ServiceDetailBean;
import com.zc.hubei_news.ui.service.bean.ServiceInfosBean;
import com.zc.hubei_news.ui.user.bean.ReportTypeResponse;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * 解析结果json处理类
 *
 */
public class JsonParser {
    /**
     * Shared instance. Date fields must use this pattern, with 24-hour time to the second.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * Style types whose items carry a styleSliceArray. Type 72 also reads timeLineColor.
     */
    private static final List<Integer> StyleTypeSliceArray = Arrays.asList(8, 9, 10, 11, 12, 13, 72);

    public static List<AppFunButtinConfig.DataBean.FloatBtnBean> getAppFunButtinConfig(String result) {
        List<AppFunButtinConfig.DataBean.FloatBtnBean> floatBtnBeanList = null;
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject dataJson = filterData(result);
            JSONArray floatBtnArray = dataJson.getJSONArray("floatBtn");
            // Defaults to 0 and is stored before floatBtn is checked, so the setting is saved even
            // when no buttons come back.
            int changeAreaInvalidateTime = dataJson.has("changeAreaInvalidateTime") ? dataJson.getInt("changeAreaInvalidateTime") : 0;
            ConfigKeep.putInt("_USER_AREA_CHANGE_INVALIDATE", changeAreaInvalidateTime);
            // An empty button array gives null, not an empty list.
            if (isEmptyJSONArray(floatBtnArray)) {
                return floatBtnBeanList;
            }
            floatBtnBeanList = new ArrayList<>();
            for (int i = 0; i < floatBtnArray.length(); i++) {
                JSONObject floatJson = floatBtnArray.getJSONObject(i);
                AppFunButtinConfig.DataBean.FloatBtnBean floatBtnBean = new AppFunButtinConfig.DataBean.FloatBtnBean();
                floatBtnBean.setCode(floatJson.getString("code"));
                floatBtnBean.setIconUrl(floatJson.getString("iconUrl"));
                floatBtnBean.setName(floatJson.getString("name"));
                floatBtnBean.setIsShow(floatJson.getBoolean("isShow"));
                floatBtnBean.setType(floatJson.getInt("type"));
                floatBtnBean.setLinkUrl(floatJson.getString("linkUrl"));
                floatBtnBeanList.add(floatBtnBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return floatBtnBeanList;
    }

    /**
     * 首页相关配置（新）
     * @param result
     * @return
     */
    public static AppHomeConfigData getAppHomeConfigData(String result) {
        AppHomeConfigData home = null;
        // Every section is optional, and a missing one leaves its field unset. Any JSONException
        // discards the whole result and returns null.
        try {
            home = new AppHomeConfigData();
            JSONObject obj = filterData(result);
            org.json.JSONObject topAddBtn = obj.optJSONObject("addTopBtn");
            if (topAddBtn != null) {
                AddTopBtn bean = GsonTool.fromJson(topAddBtn.toString(), AddTopBtn.class);
                home.setAddTopBtn(bean);
            }
            org.json.JSONObject topAi = obj.optJSONObject("topAI");
            if (topAi != null) {
                TopAI ai = GsonTool.fromJson(topAi.toString(), TopAI.class);
                home.setTopAI(ai);
            }
            org.json.JSONObject themeCfg = obj.optJSONObject("themeCfg");
            if (themeCfg != null) {
                AppThemeBean theme = GsonTool.fromJson(themeCfg.toString(), AppThemeBean.class);
                home.setThemeCfg(theme);

            }
            org.json.JSONArray floatBtn = obj.optJSONArray("floatBtn");
            if (floatBtn != null) {
                List<FloatBtnBean> beanList = GsonTool.fromJsonList(floatBtn.toString(), FloatBtnBean.class);
                home.setFloatBtn(beanList);
            }
            org.json.JSONObject topBtn = obj.optJSONObject("topBtn");
            if (topBtn != null) {
                List<AppFunButtonBean> beanList = GsonTool.fromJsonList(topBtn.toString(), AppFunButtonBean.class);
                home.setTopBtn(beanList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return home;
    }

    public static List<Content> getSreachResultData(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        List<Content> list = new ArrayList<>();
        try {
            JSONObject dataJson = filterData(result);
            String appButtonJson = dataJson.getString("listAppButton");

            // The length check also skips "[]" and any other string of two characters or fewer.
            // When buttons exist, a contentType 25 entry goes first in the result, ahead of every
            // search hit.
            if (!TextUtils.isEmpty(appButtonJson) && !"[]".equals(appButtonJson) && appButtonJson.length() > 2) {
                Type srollType = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                ArrayList<SrollAreaBean> contentType25List = gson.fromJson(appButtonJson, srollType);
                Content contentType25 = new Content();
                contentType25.setContentType(25);
                contentType25.setScrollRecommendList(contentType25List);
                list.add(contentType25);
            }

            JSONArray contentListArray = dataJson.getJSONArray("list");
            // Returns the list as it stands, so it may already hold the contentType 25 button
            // entry.
            if (isEmptyJSONArray(contentListArray)) {
                return list;
            }

            for (int i = 0; i < contentListArray.length(); i++) {
                JSONObject contentJson = contentListArray.getJSONObject(i);

                int contentType = contentJson.getInt("contentType");
                int specialType = contentJson.getInt("specialType");
                int isStudy = contentJson.getInt("isStudy");
                int styleType = compatibleStyleType(contentJson);
                int id = contentJson.getInt("id");
                int contentId = contentJson.getInt("contentId");
                String title = contentJson.getString("title");
                String summary = contentJson.getString("summary");
                int commentCount = contentJson.getInt("commentCount");
                int participantsNumber = contentJson.getInt("participantsNumber");
                int playCount = contentJson.getInt("playCount");
                String publishTime = contentJson.getString("publishTime");
                String startDate = contentJson.getString("startDate");
                String endDate = contentJson.getString("endDate");
                String startTime = contentJson.getString("startTime");
                String endTime = contentJson.getString("endTime");
                String imgUrl = contentJson.getString("imgUrl");

                String introduction = contentJson.getString("introduction");
                String address = contentJson.getString("address");
                String memberNickname = contentJson.getString("memberNickname");
                String memberResourceUrl = contentJson.getString("memberResourceUrl");
                String description = contentJson.getString("description");
                // Defaults to false when the key is absent.
                boolean isExistStream = contentJson.has("isExistStream") ? contentJson.getBoolean("isExistStream", false) : false;

                int stickStatus = contentJson.getInt("stickStatus");
                int contentTag = contentJson.getInt("contentTag");
                int imgCount = contentJson.getInt("imgCount");
                int status = contentJson.getInt("status");
                String style = contentJson.getString("style");
                String source = contentJson.getString("source");
                int whetherToLink = contentJson.getInt("whetherToLink");
                int isLinkShare = contentJson.getInt("isLinkShare");
                String externalLinkURL = contentJson.getString("externalLinkURL");
                String url = contentJson.getString("url");
                int isSourceShow = contentJson.getInt("isSourceShow");
                int height = contentJson.getInt("height");
                int useAspectRatio = contentJson.optInt("useAspectRatio");
                Object ar = contentJson.opt("aspectRatio");
                float aspectRatio = 0;
                // aspectRatio may come as a number or a string, so it is read through toString. It
                // stays 0 when the key is absent.
                if (ar != null) {
                    aspectRatio = StringUtils.toFloat(ar.toString());
                }

                String redirectLabelText = contentJson.getString("redirectLabelText");
                int fromFlag = contentJson.getInt("fromFlag");
                JSONArray styleRollJsonArray = contentJson.getJSONArray("styleRollArray");
                JSONArray styleFlashJsonArray = contentJson.getJSONArray("styleFlashArray");
                JSONArray styleSliceJsonArray = contentJson.getJSONArray("styleSliceArray");
                JSONObject channelJsonObj = contentJson.getJSONObject("channelJson");
                String lconImagePath = channelJsonObj.getString("lconImagePath");
                String channelName = channelJsonObj.getString("name"); //直接使用字段name
                Content content = new Content();
                //源信息
                content.setEditor(contentJson.optString("editor", ""));
                content.setIsOriginal(parseIsOriginal(contentJson.optString("isOriginal", "")));

                content.setFromFlag(fromFlag);
                content.setMediaName(channelName);
                content.setMediaHeadUrl(lconImagePath);
                content.setId(id);
                content.setSource(source);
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
                content.setSubtitle(contentJson.getString("subTitle"));

                content.setDuration(contentJson.getString("duration"));
                content.setPlayCount(contentJson.getInt("playCount"));
                content.setTopCount(contentJson.getInt("topCount"));
                content.setCommentCount(contentJson.getInt("commentCount"));
                content.setShareUrl(contentJson.getString("shareUrl"));
                JSONObject jsonObject = contentJson.getJSONObject("playInfo");
                if (jsonObject != null) {
                    PlayInfoBean playInfoBean = gson.fromJson(jsonObject.toString(), PlayInfoBean.class);
                    content.setPlayInfoBean(playInfoBean);
                }

                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(contentJson.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setWhetherToLink(whetherToLink);
                content.setExternalLinkURL(externalLinkURL);
                content.setIsLinkShare(isLinkShare);
                content.setIsSourceShow(isSourceShow);
                content.setHeight(height);
                content.setAspectRatio(aspectRatio);
                content.setUseAspectRatio(useAspectRatio);
                content.setRedirectLabelText(redirectLabelText);
                content.setLink(url);
                content.setExistStream(isExistStream);
                // partCount and participantsNumber hold the same value.
                content.setPartCount(participantsNumber);
                String imgListJson = contentJson.getJSONArray("imgList").toString();
                // Content type 16 images go through their own parser. All other types share
                // parseImgList.
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(imgListJson));
                } else {
                    content.setImages(parseImgList(imgListJson));
                }

                // One URL is added per imgList entry, even when the entry has no url, so
                // pictureUrls stays index-aligned with imgList.
                List<String> pictureUrls = new ArrayList<>();
                JSONArray pictureArrays = contentJson.getJSONArray("imgList");
                for (int j = 0; j < pictureArrays.length(); j++) {
                    JSONObject picture = new JSONObject(pictureArrays.getString(j));
                    pictureUrls.add(picture.optString("url"));
                }
                content.setPictureUrls(pictureUrls);

                // Only contentType 7 gets style arrays: 5 reads the roll array, 6 the flash array,
                // 7 reads nothing, and the slice types read the slice array.
                if (contentType == 7 && styleType == 5) {
                    Type lunboType = new TypeToken<List<StyleRollArray>>() {
                    }.getType();
                    ArrayList<StyleRollArray> lunboList = gson.fromJson(styleRollJsonArray.toString(), lunboType);
                    content.setStyleRollArrays(lunboList);
                } else if (contentType == 7 && styleType == 6) {
                    Type flashType = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    ArrayList<StyleFlashArray> flashList = gson.fromJson(styleFlashJsonArray.toString(), flashType);
                    content.setStyleFlashArrays(flashList);
                } else if (contentType == 7 && styleType == 7) {

                } else if (contentType == 7 && StyleTypeSliceArray.contains(styleType)) {
                    Type type = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceJsonArray.toString(), type);
                    content.setStyleSliceArrays(styleSliceArrays);
                    if (styleType == 72) {
                        // Trimmed so that surrounding spaces from the server do not reach the
                        // colour value.
                        String timeLineColor = (String) contentJson.optString("timeLineColor", "");
                        content.setTimeLineColor(timeLineColor.trim());
                    }
                }
                QuickTrackingFieldDiagnostics.parseContent("searchContentToken", contentJson, content);
                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static int getSearchCount(String result) {
        if (TextUtils.isEmpty(result)) {
            return 0;
        }
        try {
            JSONObject dataJson = filterData(result);
            // 0 is returned for empty input and on any parse error.
            return dataJson.getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Content getShowSelfMedia(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject dataJson = filterData(result);
            return getShowSelfMedia(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否显示自媒体补位
     *
     * @param dataObj
     * @return
     */
    public static Content getShowSelfMedia(JSONObject dataObj) {
        if (null == dataObj) {
            return null;
        }
        try {
            // showSelfMedia holds JSON text inside a string field and is parsed again. The result
            // is null when isShowSelfMedia is absent.
            String result = dataObj.getString("showSelfMedia");
            if (StringUtil.isEmpty(result)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("isShowSelfMedia")) {
                Content content = new Content();
                content.setIsShowSelfMedia(jsonObject.getInt("isShowSelfMedia"));
                content.setShowPageNo(jsonObject.getInt("showPageNo"));  //第几次出现显示补位
                content.setShowPagePlace(jsonObject.getInt("showPagePlace")); //第几个出现显示补位
                return content;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取相关自媒体数据
     *
     * @param result
     * @return
     */
    public static Content getRelatedMediaJson(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject dataJson = filterData(result);
            return getRelatedMediaJson(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取相关自媒体数据
     *
     * @param dataJson
     * @return
     */
    public static Content getRelatedMediaJson(JSONObject dataJson) {
        if (null == dataJson) {
            return null;
        }
        try {
            Content content = null;
            // mediaJson holds JSON text inside a string field, so it is parsed a second time
            // below.
            String result = dataJson.getString("mediaJson"); //相关媒体
            if (StringUtil.isEmpty(result)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("mediaJsonArray");
            if (jsonArray.length() > 0) {
                content = new Content();
                // A fresh Gson is used here, not the shared one, so the shared date format does
                // not apply. The whole mediaJson string is deserialized, and only after
                // mediaJsonArray is found to be non-empty.
                SelfMediaJsonBean selfMediaJsonBean = new Gson().fromJson(result, SelfMediaJsonBean.class);
                content.setSelfMediaJsonBean(selfMediaJsonBean);
                return content;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据本地数据筛选
     *
     * @param dataArr
     * @param parentId         父节点ID 0为顶层
     * @param hasNullUnifyNode
     * @return
     */
    public static List<Column> listLocalColumnByParentId(JSONArray dataArr, int level, int parentId, boolean hasNullUnifyNode) throws JSONException {
        if (isEmptyJSONArray(dataArr)) {
            return new ArrayList<>();
        }
        //无子目录设置为该目录有一个自身的子目录
        List<Column> columnList = new ArrayList<>();
        try {
            for (int i = 0; i < dataArr.length(); i++) {
                JSONObject child = dataArr.getJSONObject(i);
                int id = child.getInt("id");
                String name = child.getString("name");
                int contentType = child.getInt("contentType");
                String path = child.getString("imageUrl");
                int subscribed = child.getInt("subscribed");
                int tag = child.getInt("tag");
                // Defaults to an empty string when intro is absent.
                String intro = child.has("intro") ? child.optString("intro") : "";

                // Children are built first, with this column's id as their parentId. An empty or
                // missing childChannels array returns an empty list, which ends the recursion.
                List<Column> childColumnList = listLocalColumnByParentId(child.getJSONArray("childChannels"),
                        level + 1, id, hasNullUnifyNode);

                Column item = new Column();
                item.setId(id);
                item.setContentType(contentType);
                item.setChannelType(3);
                item.setName(name);
                item.setColumn_img(path);
                item.setSubscribed(subscribed);
                item.setTag(tag);
                item.setParentId(parentId);
                item.setIntro(intro);
                if (hasNullUnifyNode) {
                    Column unifyChild = new Column();
                    unifyChild.setId(id);
                    unifyChild.setContentType(contentType);
                    unifyChild.setChannelType(3);
                    unifyChild.setName(name);
                    unifyChild.setColumn_img(path);
                    unifyChild.setSubscribed(subscribed);
                    unifyChild.setTag(tag);
                    unifyChild.setParentId(parentId);
                    unifyChild.setIntro(intro);
                    // The unify node lists itself as its only child and reports having
                    // sub-columns. Any code that walks childColumns recursively must stop at this
                    // node, or it never ends.
                    unifyChild.setChildColumns(Collections.singletonList(unifyChild));
                    unifyChild.setExistSubcolumn(true);
                    // The copy of the column goes in at index 0, so it always comes before the
                    // real children. Because of it, every column reports existSubcolumn true when
                    // hasNullUnifyNode is set, even one with no childChannels.
                    childColumnList.add(0, unifyChild);
                }
                item.setExistSubcolumn(childColumnList.size() > 0);
                item.setChildColumns(childColumnList);
                columnList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return columnList;
    }

    /**
     * By default every column gets the copy of itself as its first child.
     */
    public static List<Column> listLocalColumnByParentId(String result) {
        return listLocalColumnByParentId(result, true);
    }

    /**
     * @param result
     * @param hasNullUnifyNode 是否需要自身这个子节点
     * @return
     */
    public static List<Column> listLocalColumnByParentId(String result, boolean hasNullUnifyNode) {
        try {
            // Empty input gives null. An empty list array or a parse error gives an empty list
            // instead.
            if (StringUtil.isEmpty(result)) {
                return null;
            }
            JSONObject dataJson = filterData(result);
            JSONArray columnArr = dataJson.getJSONArray("list");
            if (isEmptyJSONArray(columnArr)) {
                return new ArrayList<>();
            }

            // Top-level columns start at level 1 with parentId 0.
            return listLocalColumnByParentId(columnArr, 1, 0, hasNullUnifyNode);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }


    public static boolean isUsedUpperNewLabel(String result) {
        try {
            if (StringUtil.isEmpty(result)) {
                return false;
            }
            JSONObject dataJson = filterData(result);
            // False when newLabel is absent or not true.
            return dataJson.has("newLabel") && dataJson.optBoolean("newLabel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * newStyleType wins only for 41, 11, 12 and 13. For example, newStyleType 12 with styleType 5
     * gives 12, while newStyleType 3 with styleType 5 gives 5. If both are missing the result is
     * 0.
     */
    private static int compatibleStyleType(JSONObject jsonObject) {
        if (jsonObject == null) {
            return 0;
        }
        int newStyleType = jsonObject.optInt("newStyleType", 0);
        switch (newStyleType) {
            case 41:
            case 11:
            case 12:
            case 13:
                return newStyleType;
            default:
                return jsonObject.optInt("styleType", 0);

        }
    }


    public static PointMallBanner getPointsMallBanner(String result) {
        try {
            JSONObject dataJson = filterData(result);
            // Enable defaults to 0 and the URL falls back to the built-in default when missing. A
            // JSONException gives null, not a banner.
            int pointsMallBannerEnable = dataJson.optInt("pointsMallBannerEnable");
            String pointsMallBannerUrl = dataJson.optString("pointsMallBannerUrl", "https://t7.baidu.com/it/u=1700588201,792130339&fm=193&f=GIF");
            PointMallBanner pointMallBanner = new PointMallBanner();
            pointMallBanner.setPointsMallBannerEnable(pointsMallBannerEnable);
            pointMallBanner.setPointsMallBannerUrl(pointsMallBannerUrl);
            return pointMallBanner;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 获取服务列表
     *
     * @param obj
     * @return
     */
    public static List<ServiceCategoryBean> listServiceClassifyAndInfos(String obj) {
        try {
            // The input is parsed directly, without filterData, so "list" must sit at the top
            // level of obj.
            org.json.JSONObject infoObj = new org.json.JSONObject(obj);
            org.json.JSONArray listArray = infoObj.optJSONArray("list");
            if (listArray == null) {
                return new ArrayList<>();
            }
            String string = listArray.toString();
            List<ServiceCategoryBean> dataList = gson.fromJson(string, new TypeToken<List<ServiceCategoryBean>>() {
            }.getType());
            if (dataList == null || dataList.isEmpty()) {
                return new ArrayList<>();
            }
            // Walking from the end keeps removal safe: remove(i) only shifts elements after i, and
            // those have already been checked. Null entries, entries whose total is 0, and entries
            // with a null or empty list are all dropped.
            for (int i = dataList.size() - 1; i >= 0; i--) { // 先从后往前取，不然很容易出现角标越界的bug
                ServiceCategoryBean data = dataList.get(i);
                if (data == null) {
                    dataList.remove(i);
                    continue;
                }
                ServiceInfosBean serviceInfos = data.getServiceInfos();
                if (serviceInfos.getTotal() == 0) {
                    dataList.remove(i);
                } else if (serviceInfos.getList() == null || serviceInfos.getList().isEmpty()) {
                    dataList.remove(i);
                }
            }
            return dataList;
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 服务详情
     *
     * @param result
     * @return
     */
    public static ServiceDetailBean getServiceInfoDetail(String result) {
        try {
            JSONObject jsonObject = filterData(result);
            return gson.fromJson(jsonObject.toString(), ServiceDetailBean.class);
        } catch (JSONException e) {
            // On a parse failure this returns an empty bean, never null.
            return new ServiceDetailBean();
        }
    }

    /**
     * 获取直播间的弹幕评论
     * id：评论id
     * comment：评论内容
     *
     * @param commentIds 评论id集合
     * @param result     json
     */
    public static List<String> listCommentsForLiveRoom(Set<String> commentIds, String result) {
        List<String> commentList = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(result);
            org.json.JSONArray jsonArray = jsonObject.optJSONArray("commentList");
            int size = jsonArray != null ? jsonArray.length() : 0;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    org.json.JSONObject json = jsonArray.optJSONObject(i);
                    String commentId = json.optString("id", "");
                    // commentIds belongs to the caller and is changed here, so repeated calls with
                    // the same set skip comments already seen. An id is recorded even when its
                    // comment text is empty, so that comment is never shown later either.
                    if (!TextUtils.isEmpty(commentId) && !commentIds.contains(commentId)) {
                        commentIds.add(commentId);
                        String commentContent = json.optString("comment");
                        if (!TextUtils.isEmpty(commentContent)) {
                            commentList.add(commentContent);
                        }
                    }
                }
            }
        } catch (JSONException e) {

        }
        return commentList;
    }
    public static MessageCount findMassageNumByMemberId(String msg) {
        MessageCount messageCount = null;
        try {
            JSONObject jsonObject = filterData(msg);
            messageCount = GsonTool.fromJson(jsonObject.toString(), MessageCount.class);
        } catch (JSONException e) {
            // On a parse failure this returns an empty MessageCount, never null.
            messageCount = new MessageCount();
        }
        return messageCount;
    }

    /**
     * 解析反馈类型列表，返回ReportTypeResponse
     *
     * @param msg json串
     * @return ReportTypeResponse or error ReportTypeResponse()
     */
    public static ReportTypeResponse parseFeedbackList(String msg) {

        ReportTypeResponse response;
        try {
            // The whole message is mapped directly. Only JsonSyntaxException falls back to an
            // empty response.
            response = GsonTool.fromJson(msg, ReportTypeResponse.class);
        } catch (JsonSyntaxException e) {
            response = new ReportTypeResponse();
        }
        return response;
    }
    public static LinkSignUpBean listLinkSign(String response) {
        try {
            org.json.JSONObject jo = new JSONObject(response);
            // Anything other than suc == 1, an empty list, or a non-object first entry gives null.
            // Only the first list entry is ever returned.
            if (jo.optInt("suc") != 1) {
                return null;
            }
            org.json.JSONArray ja = jo.optJSONArray("list");
            if (ja == null || ja.length() == 0) {
                return null;
            }
            org.json.JSONObject jb = ja.optJSONObject(0);
            if (jb == null) {
                return null;
            }
            LinkSignUpBean bean = GsonTool.fromJson(jb.toString(), LinkSignUpBean.class);
            return bean;
        } catch (JSONException e) {
        }
        return null;
    }

}
