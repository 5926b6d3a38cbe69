/*
 * Converts JSON response strings into subscription and self-media beans. Most list methods follow
 * one pattern: empty input returns an empty list, the text goes through filterData from the base
 * parser, the "list" array is mapped by GsonTool, and any exception is printed and swallowed. A
 * second stage rewraps each parsed content item as a display-specific bean subtype, chosen first
 * by content type and then by style type. A separate detail path builds DetailsContentBean items
 * field by field from data.list and then converts each one through a matching set of converters.
 * All members are static and share no state, so the only order that matters is parse first, then
 * convert.
 */
package com.zc.hubei_news.ui.subcribe_horn.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.DetailsContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetailColumnBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.SubMediaColumnBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.TwolistSelfMediaFreChannel;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Holds static helpers only. Extending BaseJsonParser gives the list parsers access to filterData,
 * which they call before reading the "list" key.
 */
public class MediaSubJsonParser extends BaseJsonParser {
    public MediaSubJsonParser() {
    }

    /**
     * Returns true only when the text parses and its integer "suc" field equals 1. For example,
     * {"suc":1} gives true, while {"suc":0}, {} or malformed text give false. Parse errors are
     * printed, not thrown, so every failure is reported as false.
     */
    public static boolean isSuccess(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        } else {
            try {
                // Parses the raw string directly, without filterData, because "suc" is read from
                // the top-level object.
                JSONObject e = new JSONObject(json);
                int suc = e.getInt("suc");
                if (suc == 1) {
                    return true;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return false;
        }
    }

    /**
     * Maps the filtered response's "list" array to MediaSubChannelBean objects. For empty input,
     * an empty array or any exception during parsing, the caller receives the empty list created
     * here.
     */
    public static List<MediaSubChannelBean> listSelfMediaFreChannel(String json) {
        List list = new ArrayList();
        if (TextUtils.isEmpty(json)) {
            return list;
        } else {
            try {
                // filterData comes from the base parser. Its result is dereferenced at once, so if
                // it yields nothing usable, the exception is caught below and the empty list is
                // returned.
                JSONObject e = filterData(json);
                JSONArray array = e.getJSONArray("list");
                // Skipping GsonTool for an empty array keeps the initial empty list as the result.
                if (array.length() > 0) {
                    list = GsonTool.fromJsonList(array.toString(), MediaSubChannelBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * Returns the integer "total" of the filtered response. It returns 0 both for a real total of
     * zero and for empty or unreadable input, so callers cannot tell these cases apart.
     */
    public static int mMySubscribeSelfMediaTotal(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        } else {
            try {
                JSONObject e = filterData(json);
                return e.getInt("total");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }
    }

    /**
     * Same pattern as listSelfMediaFreChannel, but each element of the filtered "list" array
     * becomes a TwolistSelfMediaFreChannel bean.
     */
    public static List<TwolistSelfMediaFreChannel> TwolistSelfMediaFreChannel(String json) {
        List list = new ArrayList();
        if (TextUtils.isEmpty(json)) {
            return list;
        } else {
            try {
                JSONObject e = filterData(json);
                JSONArray array = e.getJSONArray("list");
                if (array.length() > 0) {
                    list = GsonTool.fromJsonList(array.toString(), TwolistSelfMediaFreChannel.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * Runs in two stages. It parses the top-level "list" without filterData, then converts each
     * item to its display bean. An empty or failed parse gives an empty list at both stages.
     */
    public static List<Object> getSelfContentListObject(String json) {
        List contents = findSelfMediaContentRecommend(json);
        return getContentBeanNewsObjectList(contents);
    }

    /**
     * Performs the same conversion as getSelfContentListObject. The parsing step, however, accepts
     * the array either under "data" or at the top level.
     */
    public static List<Object> findMySelfMedioAndSelfMedioContent(String json) {
        List contentBeanNewses = findMySelfMedioContentBeanNews(json);
        return getContentBeanNewsObjectList(contentBeanNewses);
    }

    /**
     * The returned list comes from hand-parsing data.list with getfindMySelfMedioContentBeanNews
     * and converting each item by content and style type. Empty input makes that parser return
     * null, which the converter turns into an empty list.
     */
    public static List<ContentBean> findContentPageByFreChannelIdObject(String json) {
        List contentBeanNewses = findContentPageByFreChannelId(json);
        List beanDetailNewsObjectList = getfindMySelfMedioContentBeanNews(json);

        return getContentBeanDetailNewsObjectList(beanDetailNewsObjectList);
    }
    /**
     * Produces exactly one output per input item, in input order, choosing the bean class by
     * content type and then by style type. A null or empty input gives an empty list. For example,
     * a gallery item with styleType 2 is added unchanged, while a news item with styleType 4
     * becomes a ContentBeanNewsThreePic.
     */
    private static List<Object> getContentBeanNewsObjectList(List<ContentBeanNews> contents) {
        ArrayList list = new ArrayList();
        if (contents != null && contents.size() > 0) {
            for(int i = 0; i < contents.size(); ++i) {
                ContentBeanNews beanNews = contents.get(i);
                // Style type is read once per item and is used only in the gallery and news
                // branches.
                int styleType = beanNews.getStyleType();
                // Video items become ContentBeanVideo whatever their style type.
                if (contents.get(i).getContentType() == Content.Type.VIDEO.value()) {
                    ContentBeanVideo contentBeanVideo = getContentBeanVideo(beanNews);
                    list.add(contentBeanVideo);
                } else if (contents.get(i).getContentType() == Content.Type.GALLERY.value()) {
                    if (styleType == 1) {
                        ContentBeanNewsText contentBeanNewsText = getContentBeanNewsText(beanNews);
                        list.add(contentBeanNewsText);
                    } else if (styleType == 2) {
                        list.add(beanNews);
                    } else if (styleType == 3) {
                        ContentBeanBigPic contentBeanBigPic = getContentBeanBigPic(beanNews);
                        list.add(contentBeanBigPic);
                    } else {
                        ContentBeanGallery contentBeanGallery = getContentBeanGallery(beanNews);
                        list.add(contentBeanGallery);
                    }
                } else if (contents.get(i).getContentType() == Content.Type.NEWS.value()) {
                    if (styleType == 1) {
                        ContentBeanNewsText contentBeanNewsText = getContentBeanNewsText(beanNews);
                        list.add(contentBeanNewsText);
                    } else if (styleType == 3) {
                        ContentBeanBigPic contentBeanBigPic = getContentBeanBigPic(beanNews);
                        list.add(contentBeanBigPic);
                    } else if (styleType == 4) {
                        ContentBeanNewsThreePic contentBeanNewsThreePic = getContentBeanNewsThreePic(beanNews);
                        list.add(contentBeanNewsThreePic);
                    } else {
                        list.add(beanNews);
                    }
                } else {
                    list.add(beanNews);
                }
            }
        }

        return list;
    }


    /**
     * Maps the filtered "list" array to plain ContentBean objects with no per-type conversion.
     * Empty input, an empty array or a parse error leave the initial empty list.
     */
    public static List<ContentBean> getSelfContentList(String resultStr) {
        List<ContentBean> list = new ArrayList();
        if (TextUtils.isEmpty(resultStr)) {
            return list;
        } else {
            try {
                JSONObject e = filterData(resultStr);
                JSONArray array = e.getJSONArray("list");
                if (array.length() > 0) {
                    // GsonTool deserializes the array's JSON text as a whole, so the element order
                    // of the response is kept.
                    list = GsonTool.fromJsonList(array.toString(), ContentBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * Maps the filtered "list" array to SubMediaColumnBean objects. As in the other list parsers,
     * empty input or any failure yields the empty list.
     */
    public static List<SubMediaColumnBean> getSelfMediaCategory(String json) {
        List list = new ArrayList();
        if (TextUtils.isEmpty(json)) {
            return list;
        } else {
            try {
                JSONObject e = filterData(json);
                JSONArray array = e.getJSONArray("list");
                if (array.length() > 0) {
                    list = GsonTool.fromJsonList(array.toString(), SubMediaColumnBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return list;
        }
    }

    /**
     * Deserializes the whole filtered object into a MediaSelfSubDetailBean. For empty input, a
     * null filter result or a parse failure, the default-constructed bean created here is returned
     * instead.
     */
    public static MediaSelfSubDetailBean getMediaSelfSubDetail(String json) {
        MediaSelfSubDetailBean bean = new MediaSelfSubDetailBean();
        if (TextUtils.isEmpty(json)) {
            return bean;
        } else {
            try {
                JSONObject e = filterData(json);
                // This null check lets a missing filtered object fall back to the default bean
                // without going through the exception path.
                if (e != null) {
                    bean = GsonTool.fromJson(e.toString(), MediaSelfSubDetailBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bean;
        }
    }

    /**
     * Empty input returns a new empty list. If reading fails, however, the result stays null, and
     * callers must handle that. An empty "list" array is still passed to GsonTool rather than
     * skipped.
     */
    public static List<MediaDetailColumnBean> getSelfContentCategoryList(String resultStr) {
        if (TextUtils.isEmpty(resultStr)) {
            return new ArrayList();
        } else {
            List list = null;

            try {
                JSONObject e = filterData(resultStr);
                JSONArray array = e.getJSONArray("list");
                // No length check here, so GsonTool decides what an empty array produces.
                list = GsonTool.fromJsonList(array.toString(), MediaDetailColumnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return list;
        }
    }

    /**
     * Reads "list" straight from the top-level object without filterData, so the array must sit at
     * the root of the response. Otherwise the caught exception leaves the empty list.
     */
    public static List<ContentBeanNews> findSelfMediaContentRecommend(String json) {
        List list = new ArrayList();
        if (TextUtils.isEmpty(json)) {
            return list;
        } else {
            try {
                JSONObject e = new JSONObject(json);
                JSONArray array = e.getJSONArray("list");
                if (array.length() > 0) {
                    list = GsonTool.fromJsonList(array.toString(), ContentBeanNews.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return list;
        }
    }

    /**
     * Accepts two response shapes. When a "data" key exists, the array is read from data.list;
     * otherwise it is read from the top-level "list". For example, {"data":{"list":[...]}} and
     * {"list":[...]} both parse, while {"data":{}} fails inside the try and returns the empty
     * list.
     */
    public static List<ContentBeanNews> findMySelfMedioContentBeanNews(String json) {
        List list = new ArrayList();
        if (TextUtils.isEmpty(json)) {
            return list;
        } else {
            try {
                JSONObject e = new JSONObject(json);
                if (e.has("data")) {
                    JSONObject data = e.getJSONObject("data");
                    JSONArray array = data.getJSONArray("list");
                    if (array.length() > 0) {
                        list = GsonTool.fromJsonList(array.toString(), ContentBeanNews.class);
                    }
                } else {
                    JSONArray array = e.getJSONArray("list");
                    if (array.length() > 0) {
                        list = GsonTool.fromJsonList(array.toString(), ContentBeanNews.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return list;
        }
    }

    /**
     * Maps the filtered "list" array to DetailsContentBean objects through GsonTool. Empty input
     * or failure gives the empty list.
     */
    public static List<DetailsContentBean> findContentPageByFreChannelId(String json) {
        List list = new ArrayList();
        if (TextUtils.isEmpty(json)) {
            return list;
        } else {
            try {
                JSONObject e = filterData(json);
                JSONArray array = e.getJSONArray("list");
                if (array.length() > 0) {
                    list = GsonTool.fromJsonList(array.toString(), DetailsContentBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return list;
        }
    }
    /**
     * Copies the shared fields of a parsed item into a new text-style bean, including source, the
     * channel JSON values and the comment, like and highlight flags. The two picture URLs back
     * each other up: with an empty small URL and a big URL of b.jpg, both slots end up as b.jpg.
     */
    private static ContentBeanNewsText getContentBeanNewsText(ContentBean bean) {
        ContentBeanNewsText newsText = new ContentBeanNewsText();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String publishTimeStr = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        List<ContentBean.PicListBean> picList = bean.getPicList();
        newsText.setSource(bean.getSource());
        newsText.setFrechannelJSON(bean.getFrechannelJSON());
        newsText.setChannelJson(bean.getChannelJson());
        newsText.setContentId(contentId);
        newsText.setContentType(contentType);
        newsText.setTitle(title);
        newsText.setPicList(picList);
        newsText.setId(id);
        newsText.setPublishTimeStr(publishTimeStr);
        String bigUrl = bean.getBigUrl();
        // Both lines read the locals captured from the source bean, so the swap sees the original
        // URLs rather than a value set a line earlier. Emptiness is judged by StringUtil.isEmpty.
        newsText.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        newsText.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        newsText.setSubtitle(subtitle);
        newsText.setTopCount(topCount);
        newsText.setStickStatus(stickStatus);
        newsText.setImgList(bean.getImgList());
        newsText.setStyleType(styleType);
        newsText.setAllowComment(bean.getAllowComment());
        newsText.setLikesSupport(bean.getLikesSupport());
        newsText.setHlTitle(bean.getHlTitle());
        return newsText;
    }

    /**
     * Copies the same base fields as the text conversion but sets no source or frechannel JSON.
     * The picture URL fallback works identically.
     */
    private static ContentBeanBigPic getContentBeanBigPic(ContentBean bean) {
        ContentBeanBigPic beanBigPic = new ContentBeanBigPic();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String publishTimeStr = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        List<ContentBean.PicListBean> picList = bean.getPicList();
        beanBigPic.setImgList(bean.getImgList());
        beanBigPic.setChannelJson(bean.getChannelJson());
        beanBigPic.setContentId(contentId);
        beanBigPic.setContentType(contentType);
        beanBigPic.setTitle(title);
        beanBigPic.setPicList(picList);
        beanBigPic.setId(id);
        beanBigPic.setPublishTimeStr(publishTimeStr);
        String bigUrl = bean.getBigUrl();
        beanBigPic.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        beanBigPic.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        beanBigPic.setSubtitle(subtitle);
        beanBigPic.setTopCount(topCount);
        beanBigPic.setStickStatus(stickStatus);
        beanBigPic.setStyleType(styleType);
        beanBigPic.setAllowComment(bean.getAllowComment());
        beanBigPic.setLikesSupport(bean.getLikesSupport());
        beanBigPic.setHlTitle(bean.getHlTitle());
        return beanBigPic;
    }

    /**
     * Adds pictureUrls, source and frechannel JSON to the base fields. It applies the same small
     * and big URL fallback.
     */
    private static ContentBeanNewsThreePic getContentBeanNewsThreePic(ContentBean bean) {
        ContentBeanNewsThreePic beanNewsThreePic = new ContentBeanNewsThreePic();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String publishTimeStr = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        List<ContentBean.PicListBean> picList = bean.getPicList();
        beanNewsThreePic.setPictureUrls(bean.getPictureUrls());
        beanNewsThreePic.setSource(bean.getSource());
        beanNewsThreePic.setFrechannelJSON(bean.getFrechannelJSON());
        beanNewsThreePic.setChannelJson(bean.getChannelJson());
        beanNewsThreePic.setContentId(contentId);
        beanNewsThreePic.setContentType(contentType);
        beanNewsThreePic.setTitle(title);
        beanNewsThreePic.setPicList(picList);
        beanNewsThreePic.setId(id);
        beanNewsThreePic.setPublishTimeStr(publishTimeStr);
        String bigUrl = bean.getBigUrl();
        beanNewsThreePic.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        beanNewsThreePic.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        beanNewsThreePic.setSubtitle(subtitle);
        beanNewsThreePic.setTopCount(topCount);
        beanNewsThreePic.setStickStatus(stickStatus);
        beanNewsThreePic.setStyleType(styleType);
        beanNewsThreePic.setImgList(bean.getImgList());
        beanNewsThreePic.setAllowComment(bean.getAllowComment());
        beanNewsThreePic.setLikesSupport(bean.getLikesSupport());
        beanNewsThreePic.setHlTitle(bean.getHlTitle());
        return beanNewsThreePic;
    }

    /**
     * Adds play info, duration, play count and share URL to the base fields. The like type gets a
     * default. picList is not copied for video items.
     */
    private static ContentBeanVideo getContentBeanVideo(ContentBean bean) {
        ContentBeanVideo beanVideo = new ContentBeanVideo();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String publishTimeStr = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        beanVideo.setChannelJson(bean.getChannelJson());
        beanVideo.setContentId(contentId);
        beanVideo.setContentType(contentType);
        beanVideo.setPlayInfo(bean.getPlayInfo());
        beanVideo.setDuration(bean.getDuration());
        beanVideo.setTitle(title);
        beanVideo.setId(id);
        beanVideo.setPublishTimeStr(publishTimeStr);
        String bigUrl = bean.getBigUrl();
        beanVideo.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        beanVideo.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        beanVideo.setSubtitle(subtitle);
        beanVideo.setTopCount(topCount);
        beanVideo.setStickStatus(stickStatus);
        beanVideo.setStyleType(styleType);
        beanVideo.setPlayCount(bean.getPlayCount());
        beanVideo.setShareUrl(bean.getShareUrl());
        beanVideo.setImgList(bean.getImgList());
        beanVideo.setAllowComment(bean.getAllowComment());
        beanVideo.setLikesSupport(bean.getLikesSupport());
        beanVideo.setHlTitle(bean.getHlTitle());
        String likeType = bean.getLikeType();
        // An empty like type is replaced by the fixed code "09", so the bean always carries a
        // non-empty like type.
        beanVideo.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);
        return beanVideo;
    }

    /**
     * Builds a gallery bean with source, frechannel JSON and picture URLs. Unlike the other
     * converters, it copies publishTime rather than publishTimeStr.
     */
    private static ContentBeanGallery getContentBeanGallery(ContentBean bean) {
        ContentBeanGallery beanGallery = new ContentBeanGallery();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String publishTime = bean.getPublishTime();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        List<ContentBean.PicListBean> picList = bean.getPicList();
        beanGallery.setPictureUrls(bean.getPictureUrls());
        beanGallery.setSource(bean.getSource());
        beanGallery.setFrechannelJSON(bean.getFrechannelJSON());
        beanGallery.setChannelJson(bean.getChannelJson());
        beanGallery.setContentId(contentId);
        beanGallery.setContentType(contentType);
        beanGallery.setTitle(title);
        beanGallery.setPicList(picList);
        beanGallery.setImgList(bean.getImgList());
        // The picture total prefers picTotal and falls back to imgCount when picTotal is 0. For
        // example, picTotal 0 with imgCount 5 gives 5, and picTotal 3 gives 3.
        beanGallery.setPicTotal(bean.getPicTotal() == 0 ? bean.getImgCount() : bean.getPicTotal());
        beanGallery.setId(id);
        beanGallery.setPublishTime(publishTime);
        String bigUrl = bean.getBigUrl();
        beanGallery.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        beanGallery.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        beanGallery.setSubtitle(subtitle);
        beanGallery.setTopCount(topCount);
        beanGallery.setPicTotal(bean.getPicTotal() == 0 ? bean.getImgCount() : bean.getPicTotal());
        beanGallery.setStickStatus(stickStatus);
        beanGallery.setStyleType(styleType);
        beanGallery.setImgList(bean.getImgList());
        beanGallery.setAllowComment(bean.getAllowComment());
        beanGallery.setLikesSupport(bean.getLikesSupport());
        beanGallery.setHlTitle(bean.getHlTitle());
        return beanGallery;
    }

    /**
     * Mirrors getContentBeanNewsObjectList for detail items, but every item, including the
     * pass-through cases, is rebuilt by a Detail converter. The output therefore holds only
     * ContentBean subtypes, one per input in input order. A null or empty input gives an empty
     * list.
     */
    private static List<ContentBean> getContentBeanDetailNewsObjectList(List<DetailsContentBean> contents) {
        ArrayList list = new ArrayList();
        if (contents != null && contents.size() > 0) {
            for(int i = 0; i < contents.size(); ++i) {
                DetailsContentBean beanNews = contents.get(i);
                int styleType = beanNews.getStyleType();
                // Video detail items always become ContentBeanVideo regardless of style type.
                if (contents.get(i).getContentType() == Content.Type.VIDEO.value()) {
                    ContentBeanVideo contentBeanVideo = getContentBeanVideoDetail(beanNews);
                    list.add(contentBeanVideo);
                } else if (contents.get(i).getContentType() == Content.Type.GALLERY.value()) {
                    if (styleType == 1) {
                        ContentBeanNewsText contentBeanNewsText = getContentBeanNewsTextDetail(beanNews);
                        list.add(contentBeanNewsText);
                    } else if (styleType == 2) {
                        ContentBeanNews contentBeanNews = getContentBeanNewsDetail(beanNews);
                        list.add(contentBeanNews);
                    } else if (styleType == 4) {
                        ContentBeanNewsThreePic contentBeanNewsThreePic = getContentBeanNewsThreePicDetail(beanNews);
                        list.add(contentBeanNewsThreePic);
                    } else if (styleType == 3) {
                        ContentBeanBigPic contentBeanBigPic = getContentBeanBigPicDetail(beanNews);
                        list.add(contentBeanBigPic);
                    } else {
                        ContentBeanGallery contentBeanGallery = getContentBeanGalleryDetail(beanNews);
                        list.add(contentBeanGallery);
                    }
                } else if (contents.get(i).getContentType() == Content.Type.NEWS.value()) {
                    if (styleType == 1) {
                        ContentBeanNewsText contentBeanNewsText = getContentBeanNewsTextDetail(beanNews);
                        list.add(contentBeanNewsText);
                    } else if (styleType == 3) {
                        ContentBeanBigPic contentBeanBigPic = getContentBeanBigPicDetail(beanNews);
                        list.add(contentBeanBigPic);
                    } else if (styleType == 4) {
                        ContentBeanNewsThreePic contentBeanNewsThreePic = getContentBeanNewsThreePicDetail(beanNews);
                        list.add(contentBeanNewsThreePic);
                    } else {
                        ContentBeanNews contentBeanNews = getContentBeanNewsDetail(beanNews);
                        list.add(contentBeanNews);
                    }
                } else {
                    ContentBeanNews contentBeanNews = getContentBeanNewsDetail(beanNews);
                    list.add(contentBeanNews);
                }
            }
        }

        return list;
    }

    /**
     * Builds a plain ContentBeanNews from a detail item. It turns the pictureUrls strings into
     * PicListBean entries and copies type, source and imgList, with the usual small and big URL
     * fallback.
     */
    private static ContentBeanNews getContentBeanNewsDetail(DetailsContentBean bean) {
        ContentBeanNews news = new ContentBeanNews();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String source = bean.getSource();
        String subtitle = bean.getSubtitle();
        String publishTimeStr = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        news.setContentId(contentId);
        news.setContentType(contentType);
        news.setTitle(title);
        news.setPicList(getPicListBeanList(bean.getPictureUrls()));
        news.setId(id);
        news.setPublishTimeStr(publishTimeStr);
        String bigUrl = bean.getBigUrl();
        news.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        news.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        news.setSubtitle(subtitle);
        news.setTopCount(topCount);
        news.setStickStatus(stickStatus);
        news.setStyleType(styleType);
        news.setType(bean.getType());
        news.setSource(source);
        news.setImgList(bean.getImgList());
        return news;
    }

    /**
     * Wraps each URL string in a PicListBean with only the url set, keeping the order. A null or
     * empty input gives an empty list. For example, ["a","b"] gives two beans with urls a and b.
     */
    private static List<ContentBean.PicListBean> getPicListBeanList(List<String> pictureUrls) {
        List<ContentBean.PicListBean> picLists = new ArrayList();
        if (pictureUrls != null && !pictureUrls.isEmpty()) {
            for(int i = 0; i < pictureUrls.size(); ++i) {
                ContentBean.PicListBean bean = new ContentBean.PicListBean();
                bean.setUrl(pictureUrls.get(i));
                picLists.add(bean);
            }
        }

        return picLists;
    }
    /**
     * Copies picTotal as is, with no imgCount fallback, and adds the share URL and type. Source is
     * not set on this path.
     */
    private static ContentBeanGallery getContentBeanGalleryDetail(DetailsContentBean bean) {
        ContentBeanGallery gallery = new ContentBeanGallery();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String publishTimeStr = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        gallery.setContentId(contentId);
        gallery.setContentType(contentType);
        gallery.setTitle(title);
        gallery.setPicTotal(bean.getPicTotal());
        // The picture list is rebuilt from plain URL strings, so each PicListBean carries only its
        // url.
        gallery.setPicList(getPicListBeanList(bean.getPictureUrls()));
        gallery.setId(id);
        gallery.setShareUrl(bean.getShareUrl());
        gallery.setPublishTimeStr(publishTimeStr);
        String bigUrl = bean.getBigUrl();
        gallery.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        gallery.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        gallery.setSubtitle(subtitle);
        gallery.setTopCount(topCount);
        gallery.setStickStatus(stickStatus);
        gallery.setStyleType(styleType);
        gallery.setType(bean.getType());
        gallery.setImgList(bean.getImgList());
        return gallery;
    }

    /**
     * Builds a text bean from a detail item. It copies source and type and converts pictureUrls
     * into PicListBean entries, with the usual URL fallback.
     */
    private static ContentBeanNewsText getContentBeanNewsTextDetail(DetailsContentBean bean) {
        ContentBeanNewsText newsText = new ContentBeanNewsText();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String source = bean.getSource();
        String subtitle = bean.getSubtitle();
        String publishTimeStr = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        newsText.setContentId(contentId);
        newsText.setContentType(contentType);
        newsText.setTitle(title);
        newsText.setPicList(getPicListBeanList(bean.getPictureUrls()));
        newsText.setId(id);
        newsText.setPublishTimeStr(publishTimeStr);
        String bigUrl = bean.getBigUrl();
        newsText.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        newsText.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        newsText.setSubtitle(subtitle);
        newsText.setTopCount(topCount);
        newsText.setStickStatus(stickStatus);
        newsText.setStyleType(styleType);
        newsText.setType(bean.getType());
        newsText.setSource(source);
        newsText.setImgList(bean.getImgList());
        return newsText;
    }
    /**
     * Copies play info, duration, play count, share URL and type. Unlike getContentBeanVideo, it
     * sets no like type and no channel JSON.
     */
    private static ContentBeanVideo getContentBeanVideoDetail(DetailsContentBean bean) {
        ContentBeanVideo beanVideo = new ContentBeanVideo();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String publishTimeStr = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        beanVideo.setContentId(contentId);
        beanVideo.setContentType(contentType);
        beanVideo.setPlayInfo(bean.getPlayInfo());
        beanVideo.setDuration(bean.getDuration());
        beanVideo.setTitle(title);
        beanVideo.setShareUrl(bean.getShareUrl());
        beanVideo.setId(id);
        beanVideo.setPublishTimeStr(publishTimeStr);
        String bigUrl = bean.getBigUrl();
        beanVideo.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        beanVideo.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        beanVideo.setSubtitle(subtitle);
        beanVideo.setTopCount(topCount);
        beanVideo.setStickStatus(stickStatus);
        beanVideo.setStyleType(styleType);
        beanVideo.setType(bean.getType());
        beanVideo.setPlayCount(bean.getPlayCount());
        beanVideo.setImgList(bean.getImgList());
        return beanVideo;
    }

    /**
     * Builds a big-picture bean from a detail item, copying source and type. Its picture list
     * comes from pictureUrls.
     */
    private static ContentBeanBigPic getContentBeanBigPicDetail(DetailsContentBean bean) {
        ContentBeanBigPic beanBigPic = new ContentBeanBigPic();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String source = bean.getSource();
        String subtitle = bean.getSubtitle();
        String publishTimeStr = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        beanBigPic.setContentId(contentId);
        beanBigPic.setContentType(contentType);
        beanBigPic.setTitle(title);
        beanBigPic.setPicList(getPicListBeanList(bean.getPictureUrls()));
        beanBigPic.setId(id);
        beanBigPic.setPublishTimeStr(publishTimeStr);
        String bigUrl = bean.getBigUrl();
        beanBigPic.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        beanBigPic.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        beanBigPic.setSubtitle(subtitle);
        beanBigPic.setTopCount(topCount);
        beanBigPic.setStickStatus(stickStatus);
        beanBigPic.setStyleType(styleType);
        beanBigPic.setType(bean.getType());
        beanBigPic.setSource(source);
        beanBigPic.setImgList(bean.getImgList());
        return beanBigPic;
    }

    /**
     * Builds a three-picture bean from a detail item. It copies picTotal as given and converts
     * pictureUrls into PicListBean entries.
     */
    private static ContentBeanNewsThreePic getContentBeanNewsThreePicDetail(DetailsContentBean bean) {
        ContentBeanNewsThreePic beanNewsThreePic = new ContentBeanNewsThreePic();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String publishTimeStr = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        beanNewsThreePic.setContentId(contentId);
        beanNewsThreePic.setContentType(contentType);
        beanNewsThreePic.setTitle(title);
        beanNewsThreePic.setPicTotal(bean.getPicTotal());
        beanNewsThreePic.setPicList(getPicListBeanList(bean.getPictureUrls()));
        beanNewsThreePic.setId(id);
        beanNewsThreePic.setPublishTimeStr(publishTimeStr);
        String bigUrl = bean.getBigUrl();
        beanNewsThreePic.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
        beanNewsThreePic.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
        beanNewsThreePic.setSubtitle(subtitle);
        beanNewsThreePic.setTopCount(topCount);
        beanNewsThreePic.setStickStatus(stickStatus);
        beanNewsThreePic.setStyleType(styleType);
        beanNewsThreePic.setType(bean.getType());
        beanNewsThreePic.setImgList(bean.getImgList());
        return beanNewsThreePic;
    }
    /**
     * Parses data.list by hand into DetailsContentBean items. Empty input returns null, not an
     * empty list, and a "suc" other than 1 gives an empty list. Required getters read every field,
     * so one missing key in any item throws JSONException. That ends the loop, and only the items
     * parsed before it are returned.
     */
    public static List<DetailsContentBean> getfindMySelfMedioContentBeanNews(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            ArrayList list = new ArrayList();

            try {
                JSONObject e = new JSONObject(json);
                int suc = e.getInt("suc");
                if (suc == 1) {
                    // data and list are fetched as strings and parsed again into objects before
                    // the items are read.
                    String data = e.getString("data");
                    JSONObject dataobject = new JSONObject(data);
                    JSONArray array = new JSONArray(dataobject.getString("list"));

                    for(int i = 0; i < array.length(); ++i) {
                        // Each array element is taken as text and reparsed, so every item must
                        // itself be a JSON object.
                        String itemStr = array.getString(i);
                        JSONObject object = new JSONObject(itemStr);
                        DetailsContentBean bean = new DetailsContentBean();
                        bean.setTitle(object.getString("title"));
                        bean.setId(object.getInt("id"));
                        bean.setSubtitle(object.getString("subtitle"));
                        bean.setContentId(object.getInt("contentId"));
                        bean.setSort(object.getInt("sort"));
                        bean.setContentType(object.getInt("contentType"));
                        bean.setType(object.getInt("type"));
                        bean.setStyleType(object.getInt("styleType"));
                        bean.setCreatedTime(object.getString("createdTime"));
                        bean.setModifiedTime(object.getString("modifiedTime"));
                        bean.setPublishTime(object.getString("publishTime"));
                        bean.setFrechannelId(object.getInt("frechannelId"));
                        bean.setShareUrl(object.getString("shareUrl"));
                        bean.setEditor(object.getString("editor"));
                        bean.setTopCount(object.getInt("topCount"));
                        bean.setPlayCount(object.getInt("playCount"));
                        bean.setSourceURL(object.getString("sourceURL"));
                        bean.setSummary(object.getString("summary"));
                        // pictureUrls is first parsed with JsonParser.parsePictureUrlsList. For
                        // content type 6, it is replaced below by URLs gathered from picList.
                        bean.setPictureUrls(JsonParser.parsePictureUrlsList(object.getJSONArray("pictureUrls").toString()));
                        String bigUrl = object.getString("bigUrl");
                        String smallPicUrl = object.getString("smallPicUrl");
                        // Both URLs are read before either is set, so each can fall back to the
                        // other. An item with only a bigUrl gets it in both fields.
                        bean.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
                        bean.setBigUrl(StringUtil.isEmpty(bigUrl) ? smallPicUrl : bigUrl);
                        String imgListStr;
                        // imgList is optional. When the key is absent, the bean's imgList is left
                        // as is; when it is present, every element must have both url and bigUrl.
                        if (object.has("imgList")) {
                            JSONArray imgBeanList = object.getJSONArray("imgList");
                            List imgListBeans = new ArrayList();

                            for(int j = 0; j < imgBeanList.length(); ++j) {
                                imgListStr = imgBeanList.getString(j);
                                JSONObject imgObject = new JSONObject(imgListStr);
                                String url = imgObject.getString("url");
                                String imgBigUrl = imgObject.getString("bigUrl");
                                ContentBean.ImgListBean imgListBean = new ContentBean.ImgListBean();
                                imgListBean.setUrl(url);
                                imgListBean.setBigUrl(imgBigUrl);
                                imgListBeans.add(imgListBean);
                            }
                            bean.setImgList(imgListBeans);
                        }

                        // Content type 6 additionally requires picList and picTotal. The picList
                        // urls overwrite the pictureUrls set earlier, in the same order.
                        if (bean.getContentType() == 6) {
                            JSONArray picArray = object.getJSONArray("picList");
                            ArrayList picUrls = new ArrayList();

                            for(int j = 0; j < picArray.length(); ++j) {
                                imgListStr = picArray.getString(j);
                                JSONObject picObject = new JSONObject(imgListStr);
                                String url = picObject.getString("url");
                                picUrls.add(url);
                            }

                            bean.setPicTotal(object.getInt("picTotal"));
                            bean.setPictureUrls(picUrls);
                        }

                        // Content type 9 additionally requires a playInfo value with coverUrl,
                        // playUrl, videoHeight and videoWidth. These fill a new PlayInfoBean.
                        if (bean.getContentType() == 9) {
                            JSONObject playInfoObject = new JSONObject(object.getString("playInfo"));
                            PlayInfoBean playInfo = new PlayInfoBean();
                            playInfo.setCoverUrl(playInfoObject.getString("coverUrl"));
                            playInfo.setPlayUrl(playInfoObject.getString("playUrl"));
                            playInfo.setVideoHeight(playInfoObject.getInt("videoHeight"));
                            playInfo.setVideoWidth(playInfoObject.getInt("videoWidth"));
                            bean.setPlayInfo(playInfo);
                        }

                        // These two keys are read last, so an item lacking either one fails after
                        // all the earlier work and is not added to the list.
                        bean.setPublishTimeStr(object.getString("publishTimeStr"));
                        bean.setStickStatus(object.getInt("stickStatus"));
                        list.add(bean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return list;
        }
    }

    /**
     * Runs the text through filterData and hands the resulting object to the overload below, which
     * does the actual reading. Empty input or a failure returns the empty list.
     */
    public static List<MediaSubChannelBean> listRelatedSelfMedia(String json) {
        List list = new ArrayList();
        if (TextUtils.isEmpty(json)) {
            return list;
        } else {
            try {
                JSONObject e = filterData(json);
                list = listRelatedSelfMedia(e);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return list;
        }
    }

    /**
     * Reads mediaJson.mediaJsonArray with opt getters, so a missing object or array yields the
     * empty list instead of an exception. Null input does the same. For example, {"mediaJson":{}}
     * returns an empty list, while a one-element mediaJsonArray gives one MediaSubChannelBean.
     */
    public static List<MediaSubChannelBean> listRelatedSelfMedia(org.json.JSONObject json) {
        List list = new ArrayList();
        if (json == null) {
            return list;
        } else {
            try {
                org.json.JSONObject e = json.optJSONObject("mediaJson");
                if (e != null) {
                    org.json.JSONArray array = e.optJSONArray("mediaJsonArray");
                    // The null and length checks keep the empty list when the array is absent or
                    // has no elements, and GsonTool is called only for real content.
                    if (array != null && array.length() > 0) {
                        list = GsonTool.fromJsonList(array.toString(), MediaSubChannelBean.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return list;
        }
    }
}
