package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonParser {
	
	/**
	 * Shared instance used for PlayInfoBean and the style arrays. Any date fields in those beans
	 * are parsed with this pattern.
	 */
	public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	// 需要解析 styleSliceArray 的专辑样式类型
	private static final List<Integer> StyleTypeSliceArray = Arrays.asList(new Integer[]{8, 9, 10, 11, 12, 13, 72});

	/**
	 * 内容搜索解析
	 */
	public static List<Content> searchContent(String result) {
		// Empty input returns null, while a missing or empty "list" returns an empty list, so
		// callers must handle both.
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		List<Content> contents = new ArrayList<Content>();
		// One try covers the whole loop. The first exception on any item ends parsing, and the
		// items added before it are still returned.
		try {

			JSONObject data = filterData(result);

			JSONArray array;
			if (!data.has("list")){
				return contents;
			}

			array = data.getJSONArray("list");

			if(isEmptyJSONArray(array)){
				return contents;
			}

			// 处理每一个JSONObject
			for (int i = 0; i < array.length(); i++) {
				JSONObject contentObject = array.getJSONObject(i);

				// 后台添加的数据类型
				int contentType = contentObject.getInt("contentType");

				// 根据属性值的不同对样式进行归类
				final int specialType = contentObject.getInt("specialType");

				int isStudy = contentObject.getInt("isStudy");

				// 后台添加的样式类型，不同样式不同布局
				int styleType = compatibleStyleType(contentObject);

				int id = contentObject.getInt("id");

				final int contentId = contentObject.getInt("contentId");

				final String title = contentObject.getString("title");

				String hlTitle = contentObject.optString("hlTitle");

				String summary = contentObject.getString("summary");

				int commentCount = contentObject.getInt("commentCount");

				int participantsNumber = contentObject.getInt("participantsNumber");

				int playCount = contentObject.getInt("playCount");

				String publishTime = contentObject.getString("publishTime");

				String startDate = contentObject.getString("startDate");
				String endDate = contentObject.getString("endDate");

				String startTime = contentObject.getString("startTime");
				String endTime = contentObject.getString("endTime");

				String imgUrl = contentObject.getString("imgUrl");
				String introduction = contentObject.getString("introduction");
				String address = contentObject.getString("address");

				String nickName = contentObject.getString("memberNickname");
				String resourceUrl = contentObject.getString("memberResourceUrl");

				String description = contentObject.getString("description");

				int stickStatus = contentObject.getInt("stickStatus");
				int contentTag = contentObject.getInt("contentTag");

				int imgCount = contentObject.getInt("imgCount");
				int status = contentObject.getInt("status");
				String style = contentObject.getString("style");
				String source = contentObject.getString("source");

				// 是否外链
				int whetherToLink = contentObject.getInt("whetherToLink");
				int isLinkShare = contentObject.getInt("isLinkShare");
				String externalLinkURL = contentObject.getString("externalLinkURL");
				String url = contentObject.getString("url");

				// 是否显示来源
				int isSourceShow = contentObject.getInt("isSourceShow");
				int height = contentObject.getInt("height");

				int useAspectRatio = contentObject.optInt("useAspectRatio");
				// aspectRatio is read as a raw object and converted through its string form, so
				// numeric and string values both go through StringUtils.toFloat. A missing key
				// leaves 0.
				Object obj = contentObject.opt("aspectRatio");
				float aspectRatio = 0;
				if (obj != null) {
					aspectRatio = StringUtils.toFloat(obj.toString());
				}

				// 跳转引导文案
				String redirectLabelText = contentObject.getString("redirectLabelText");

				int fromFlag = contentObject.getInt("fromFlag");
				JSONArray styleRollArray = contentObject.getJSONArray("styleRollArray");
				JSONArray styleFlashArray = contentObject.getJSONArray("styleFlashArray");
				JSONArray styleSliceArray = contentObject.getJSONArray("styleSliceArray");
				JSONObject channelJson = contentObject.getJSONObject("channelJson");
				String lconImagePath = channelJson.getString("lconImagePath");
				String name = channelJson.getString("name");

				JSONObject frechannelJSON = contentObject.getJSONObject("frechannelJSON");
				String frelconImagePath = frechannelJSON.getString("lconImagePath");
				String frename = frechannelJSON.getString("name");
				int frefreChannelId= frechannelJSON.getInt("freChannelId");

				Content content = new Content();

				// 原创 编辑 时间 分享提示的短标题
				content.setEditor(contentObject.optString("editor", ""));
				content.setIsOriginal(parseIsOriginal(contentObject.optString("isOriginal", "")));

				String appPublishTime = contentObject.optString("appPublishTime", "");
				// When appPublishTime is missing or empty, createdTime is used instead. If both
				// are absent, the creation time is "".
				if (TextUtils.isEmpty(appPublishTime)) {
					appPublishTime = contentObject.optString("createdTime", "");
				}
				content.setContentCreationTime(appPublishTime);

				content.setShareTipShortTitleFlag(contentObject.optInt("shareTipShortTitleFlag", 0));
				content.setShortTitle(contentObject.optString("shortTitle"));
				content.setShareTipShortTitle(contentObject.optString("shareTipShortTitle"));
				// 格式化的播放量
				content.setFormatPlayCount(contentObject.optString("formatPlayCount", ""));
				// 分享页缩略图
				content.setSharePageThumbnail(contentObject.optString("sharePageThumbnail", ""));
				// 导语
				content.setIntroduction(contentObject.optString("introduction", ""));
				// 是否允许评论
				content.setIsAllowComment(contentObject.getInt("allowComment") == 1 ? true : false);
				// 是否支持点赞
				content.setLikesSupport(contentObject.getInt("likesSupport"));

				content.setFromFlag(fromFlag);
				content.setMediaName(name);
				content.setMediaHeadUrl(lconImagePath);
				content.setId(id);

				content.setSource(source);
				content.setContentId(contentId);

				content.setTitle(title);

				content.setHlTitle(hlTitle);

				content.setContentType(contentType);
				content.setStyleType(styleType);
				content.setSpecialType(specialType);
				content.setSummary(summary);
				content.setPublishTime(publishTime);

				content.setPlayCount(playCount);

				content.setCommentCount(commentCount);

				content.setSingleStyle(style);

				// This runs after the optString("introduction") call above and overwrites it, so
				// the getString value is the one kept.
				content.setIntroduction(introduction);
				content.setAddress(address);
				content.setMemberNickname(nickName);
				content.setMemberResourceUrl(resourceUrl);

				content.setIsStudy(isStudy);
				content.setContentTag(contentTag);

				content.setStickStatus(stickStatus);
				content.setDescription(description);

				content.setSubtitle(contentObject.getString("subTitle"));
				content.setDuration(contentObject.getString("duration"));
				content.setPlayCount(contentObject.getInt("playCount"));
				content.setTopCount(contentObject.getInt("topCount"));
				content.setCommentCount(contentObject.getInt("commentCount"));
				content.setShareUrl(contentObject.getString("shareUrl"));

				JSONObject playInfo = contentObject.getJSONObject("playInfo");
				if (playInfo != null) {
					PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
					content.setPlayInfoBean(playInfoBean);
				}

				content.setImgUrl(imgUrl);
				content.setImgCount(imgCount);

				String location = contentObject.getString("city");

				content.setCity(location);

				content.setStartTime(startTime);
				content.setEndTime(endTime);

				content.setStatus(status);
				content.setStartDate(startDate);

				content.setEndDate(endDate);
				content.setParticipantsNumber(participantsNumber);

				content.setWhetherToLink(whetherToLink);
				content.setExternalLinkURL(externalLinkURL);
				content.setOuterChain(contentObject.optInt("outerChain"));
				content.setIsLinkShare(isLinkShare);

				content.setIsSourceShow(isSourceShow);
				content.setHeight(height);

				content.setUseAspectRatio(useAspectRatio);
				content.setAspectRatio(aspectRatio);

				content.setRedirectLabelText(redirectLabelText);

				content.setLink(url);

				content.setExistStream(contentObject.optBoolean("isExistStream", false));

				content.setPartCount(participantsNumber);
				String imgListJson = contentObject.getJSONArray("imgList").toString();
				// contentType 16 items go through parseImgListBYBaoLIao instead of parseImgList.
				if (contentType == 16) {// 报料样式
					content.setImages(parseImgListBYBaoLIao(imgListJson));
				} else {
					content.setImages(parseImgList(imgListJson));
				}

				// 多图
				String pictureUrlsJson = contentObject.getJSONArray("pictureUrls").toString();
				content.setPictureUrls(parsePictureUrlsList(pictureUrlsJson));

				// 如果是卡片滚动样式，需要再解析 styleRollArray
				if (contentType == 7 && styleType == 5) {
					Type listType = new TypeToken<List<StyleRollArray>>() {
					}.getType();
					// Gson builds an ArrayList for a List target type, which is what makes this
					// cast hold.
					content.setStyleRollArrays((ArrayList<StyleRollArray>) gson.fromJson(styleRollArray.toString(), listType));
				} else if (contentType == 7 && styleType == 6) {
					// 如果是卡片闪屏样式，需要再解析 styleFlashArray
					Type listType = new TypeToken<List<StyleFlashArray>>() {
					}.getType();
					content.setStyleFlashArrays((ArrayList<StyleFlashArray>) gson.fromJson(styleFlashArray.toString(), listType));
				} else if (contentType == 7 && styleType == 7) {
					// 该样式不解析附加数组
				} else if (contentType == 7 && StyleTypeSliceArray.contains(styleType)) {
					/**
					 * 专辑项  slideArray 数据处理
					 */

					Type listType = new TypeToken<List<StyleSliceArray>>() {
					}.getType();
					content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(styleSliceArray.toString(), listType));
					// 72 is in StyleTypeSliceArray, so timeline items get both the slice array and
					// the line color.
					if (styleType == 72) {// 时间轴样式，轴线颜色
						content.setTimeLineColor(contentObject.optString("timeLineColor", "").trim());
					}
				} else if ((contentType == 7) && (styleType == 74 || styleType == 75)) {
					/**
					 * 更多专题 专辑项/系列专辑项   slideArray 数据处理
					 */
					List<Column> listColum = parseStyleCardsArray(contentObject);
					// An item with styleType 74 or 75 and no cards is dropped. The continue skips
					// the add below, so the item never reaches the result list or the diagnostics
					// call.
					if (null == listColum || listColum.isEmpty()) continue;
					if (styleType == 75) {// 系列专辑卡片背景色
						content.setSeriesBgColor(contentObject.optString("seriesBgColor", "").trim());
					}
					content.setStyleCardsArray(listColum);
				}

				// 视频分类 区分长视频和短视频
				if (contentType == 9) {
					content.setVideo_type(contentObject.optInt("type"));
					content.setDetailShortStyle(contentObject.optInt("detailShortStyle", 0));
				}

				content.setFrechannelJSON(new Content.FrechannelJSONBean(frefreChannelId, frename, frelconImagePath));
				content.setClassfyStyleMode(contentObject.getInt("classfyStyleMode"));
				content.setIndexMode(contentObject.getInt("indexMode"));

				// Runs only for items that reach the end of the loop body, so items dropped by the
				// continue above are never passed here.
				QuickTrackingFieldDiagnostics.parseContent("searchContentToken", contentObject, content);

				contents.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}




	/**
	 * 今日热搜解析
	 */
	public static List<Content> parseTodayHotSearch(String result) {
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		List<Content> contents = new ArrayList<Content>();
		try {

			// 解析全部
			com.google.gson.JsonParser jsonParser = new com.google.gson.JsonParser();
			// Gson parses the whole body first, and a root that is not a JSON object throws here,
			// which returns an empty list. The tree is then serialized back and re-read into the
			// project JSONObject.
			JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
			String json = new Gson().toJson(jsonObject);
			JSONObject root = new JSONObject(json);

			// Here "list" is read from the root, without filterData and without the has("list")
			// check used in searchContent.
			JSONArray array = root.getJSONArray("list");
			if(isEmptyJSONArray(array)){
				return contents;
			}

			// 处理每一个JSONObject
			for (int i = 0; i < array.length(); i++) {
				JSONObject contentObject = array.getJSONObject(i);

				// 后台添加的数据类型
				int contentType = contentObject.getInt("contentType");

				// 根据属性值的不同对样式进行归类
				final int specialType = contentObject.getInt("specialType");

				int isStudy = contentObject.getInt("isStudy");

				// 后台添加的样式类型，不同样式不同布局
				int styleType = compatibleStyleType(contentObject);

				int id = contentObject.getInt("id");
				final int contentId = contentObject.getInt("contentId");
				final String title = contentObject.getString("title");
				String summary = contentObject.getString("summary");
				int commentCount = contentObject.getInt("commentCount");
				int participantsNumber = contentObject.getInt("participantsNumber");
				int playCount = contentObject.getInt("playCount");
				String publishTime = contentObject.getString("publishTime");

				String startDate = contentObject.getString("startDate");
				String endDate = contentObject.getString("endDate");

				String startTime = contentObject.getString("startTime");
				String endTime = contentObject.getString("endTime");

				String imgUrl = contentObject.getString("imgUrl");
				String introduction = contentObject.getString("introduction");
				String address = contentObject.getString("address");

				String nickName = contentObject.getString("memberNickname");
				String resourceUrl = contentObject.getString("memberResourceUrl");
				String description = contentObject.getString("description");
				// 是否存在音频流
				boolean isExistStream = contentObject.getBoolean("isExistStream");

				int stickStatus = contentObject.getInt("stickStatus");
				int contentTag = contentObject.getInt("contentTag");

				int imgCount = contentObject.getInt("imgCount");
				int status = contentObject.getInt("status");
				String style = contentObject.getString("style");
				String source = contentObject.getString("source");

				// 是否外链
				int whetherToLink = contentObject.getInt("whetherToLink");
				int isLinkShare = contentObject.getInt("isLinkShare");
				String externalLinkURL = contentObject.getString("externalLinkURL");
				String url = contentObject.getString("url");

				// 是否显示来源
				int isSourceShow = contentObject.getInt("isSourceShow");
				int height = contentObject.getInt("height");
				int useAspectRatio = contentObject.optInt("useAspectRatio");
				Object obj = contentObject.opt("aspectRatio");
				float aspectRatio = 0;
				if (obj != null) {
					aspectRatio = StringUtils.toFloat(obj.toString());
				}

				// 跳转引导文案
				String redirectLabelText = contentObject.getString("redirectLabelText");

				int fromFlag = contentObject.getInt("fromFlag");
				JSONArray styleRollArray = contentObject.getJSONArray("styleRollArray");
				JSONArray styleFlashArray = contentObject.getJSONArray("styleFlashArray");
				JSONArray styleSliceArray = contentObject.getJSONArray("styleSliceArray");
				JSONObject channelJson = contentObject.getJSONObject("channelJson");
				String lconImagePath = channelJson.getString("lconImagePath");
				String name = channelJson.getString("name");

				JSONObject frechannelJSON = contentObject.getJSONObject("frechannelJSON");
				String frelconImagePath = frechannelJSON.getString("lconImagePath");
				String frename = frechannelJSON.getString("name");
				int frefreChannelId= frechannelJSON.getInt("freChannelId");

				Content content = new Content();

				// This parser sets hotFormatPlayCount, while searchContent sets formatPlayCount
				// instead.
				content.setHotFormatPlayCount(contentObject.optString("hotFormatPlayCount", ""));
				content.setOuterChain(contentObject.optInt("outerChain"));
				content.setIndexMode(contentObject.optInt("indexMode"));

				// 是否允许评论
				content.setIsAllowComment(contentObject.getInt("allowComment") == 1 ? true : false);
				// 是否支持点赞
				content.setLikesSupport(contentObject.getInt("likesSupport"));

				content.setFromFlag(fromFlag);
				content.setMediaName(name);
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
				content.setMemberNickname(nickName);
				content.setMemberResourceUrl(resourceUrl);

				content.setIsStudy(isStudy);
				content.setContentTag(contentTag);

				content.setStickStatus(stickStatus);
				content.setDescription(description);

				content.setSubtitle(contentObject.getString("subTitle"));
				content.setDuration(contentObject.getString("duration"));
				content.setPlayCount(contentObject.getInt("playCount"));
				content.setTopCount(contentObject.getInt("topCount"));
				content.setCommentCount(contentObject.getInt("commentCount"));
				content.setShareUrl(contentObject.getString("shareUrl"));

				JSONObject playInfo = contentObject.getJSONObject("playInfo");
				if (playInfo != null) {
					PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
					content.setPlayInfoBean(playInfoBean);
				}

				content.setImgUrl(imgUrl);
				content.setImgCount(imgCount);
				content.setDetailShortStyle(contentObject.optInt("detailShortStyle", 0));

				String location = contentObject.getString("city");

				content.setCity(location);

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

				content.setPartCount(participantsNumber);
				String imgListJson = contentObject.getJSONArray("imgList").toString();

				if (contentType == 16) {// 报料样式
					content.setImages(parseImgListBYBaoLIao(imgListJson));
				} else {
					content.setImages(parseImgList(imgListJson));
				}

				// 多图
				String pictureUrlsJson = contentObject.getJSONArray("pictureUrls").toString();
				content.setPictureUrls(parsePictureUrlsList(pictureUrlsJson));

				// 如果是卡片滚动样式，需要再解析 styleRollArray
				if (contentType == 7 && styleType == 5) {
					Type listType = new TypeToken<List<StyleRollArray>>() {
					}.getType();
					content.setStyleRollArrays((ArrayList<StyleRollArray>) gson.fromJson(styleRollArray.toString(), listType));
				} else if (contentType == 7 && styleType == 6) {
					// 如果是卡片闪屏样式，需要再解析 styleFlashArray
					Type listType = new TypeToken<List<StyleFlashArray>>() {
					}.getType();
					content.setStyleFlashArrays((ArrayList<StyleFlashArray>) gson.fromJson(styleFlashArray.toString(), listType));
				} else if (!(contentType == 7 && styleType == 7) && (contentType == 7 && styleType == 8)) {
					// 如果是组图样式，需要再解析 styleSliceArray
					Type listType = new TypeToken<List<StyleSliceArray>>() {
					}.getType();
					content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(styleSliceArray.toString(), listType));
				}

				content.setFrechannelJSON(new Content.FrechannelJSONBean(frefreChannelId, frename, frelconImagePath));

				contents.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}



	/**
	 * 热点视频搜索解析
	 */

	public static List<Content> parseHotVideoSearch(String result) {
		List<Content> contents = new ArrayList<>();
		// Unlike searchContent and parseTodayHotSearch, empty input here gives an empty list
		// rather than null.
		if (TextUtils.isEmpty(result)) {
			return contents;
		}
		try {
			// 根节点
			org.json.JSONObject root = new org.json.JSONObject(result);
			// 获取 data 对象
			org.json.JSONObject data = root.optJSONObject("data");
			// 获取 contentList 数组
			org.json.JSONArray contentList = data != null ? data.optJSONArray("contentList") : null;


			if (contentList == null) {
				return contents;
			}

			for (int i = 0; i < contentList.length(); i++) {
				org.json.JSONObject videoObj = contentList.optJSONObject(i);
				// Entries that are not JSON objects are skipped instead of failing the loop.
				if (videoObj == null) {
					continue;
				}

				// -----------------------------
				// Content 级别赋值
				// -----------------------------
				Content content = new Content();
				// The item's "type" field is stored as detailShortStyle here, not as the video
				// type.
				content.setDetailShortStyle(videoObj.optInt("type", 0));
				content.setId(videoObj.optInt("id"));
				content.setContentId(videoObj.optInt("contentId"));
				// A missing contentType defaults to 9, the value this class treats as video
				// content.
				content.setContentType(videoObj.optInt("contentType", 9));
				content.setTitle(videoObj.optString("title"));
				content.setSubtitle(videoObj.optString("subTitle"));
				content.setIntroduction(videoObj.optString("introduction"));

				content.setSource(videoObj.optString("source"));
				content.setPublishTime(videoObj.optString("publishTime"));
				content.setImgUrl(videoObj.optString("imgUrl"));
				content.setDuration(videoObj.optString("duration"));

				content.setPlayCount(videoObj.optInt("playCount"));
				content.setTopCount(videoObj.optInt("topCount"));
				content.setCommentCount(videoObj.optInt("commentCount"));
				content.setShareUrl(videoObj.optString("shareUrl"));
				content.setSingleStyle(videoObj.optString("style"));

				content.setLikesSupport(videoObj.optInt("likesSupport"));
				// org.json reads a boolean or the strings "true"/"false" here. A missing key, or
				// any other value such as the number 0, gives true.
				content.setIsAllowComment(videoObj.optBoolean("allowComment", true));
				content.setHotFormatPlayCount(videoObj.optString("hotFormatPlayCount", ""));
				content.setFormatPlayCount(videoObj.optString("formatPlayCount", ""));

				// playInfo 通过 Gson 解析
				org.json.JSONObject playInfoObj = videoObj.optJSONObject("playInfo");
				if (playInfoObj != null) {
					PlayInfoBean playInfo = gson.fromJson(playInfoObj.toString(), PlayInfoBean.class);
					content.setPlayInfoBean(playInfo);
				}


				// -----------------------------
				// MediaInfo（媒体）
				// -----------------------------
				org.json.JSONObject mediaInfo = videoObj.optJSONObject("mediaInfo");
				// Media id, name and logo are set only when mediaInfo is present; otherwise those
				// fields keep the Content defaults.
				if (mediaInfo != null) {
					content.setMediaId(mediaInfo.optString("mediaId"));
					content.setMediaName(mediaInfo.optString("mediaName"));
					content.setMediaHeadUrl(mediaInfo.optString("mediaLogo"));
				}

				// 加入列表
				contents.add(content);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}


	/**
	 * 热词搜索解析
	 */
	public static List<String> parseScrollListSearch(String result) {
		// Empty input gives a new empty list.
		if (TextUtils.isEmpty(result)) {
			return new ArrayList<>();
		}
		List<String> scrollListsResult = new ArrayList<>();
		try {

			// 解析全部
			com.google.gson.JsonParser jsonParser = new com.google.gson.JsonParser();
			// A root that is not a JSON object throws here, and the empty list is returned.
			JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
			// A missing scrollList leaves the empty list from above. A scrollList that is not an
			// array throws and is caught, which also returns that empty list.
			if (jsonObject.has("scrollList")) {
				JsonArray scrollListArray = jsonObject.getAsJsonArray("scrollList");
				String scrollList = scrollListArray.toString();
				scrollListsResult = GsonTool.fromJsonList(scrollList, String.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scrollListsResult;
	}
}
