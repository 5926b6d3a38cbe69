package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.lzx.starrysky.SongInfo;
import com.tj.baoliao.topic.Topic;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserInformationBean;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.AdSample;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.AddTopBtn;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.AppFunButtonBean;
import com.zc.hubei_news.bean.AppHomeConfigData;
import com.zc.hubei_news.bean.BPContent;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnGroupBean;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.FloatBtnBean;
import com.zc.hubei_news.bean.HoursHotListBean;
import com.zc.hubei_news.bean.HuodongLink;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Integral;
import com.zc.hubei_news.bean.ListScrollAdImage;
import com.zc.hubei_news.bean.MediaMatrixBean;
import com.zc.hubei_news.bean.MultiLive;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.bean.ParkingInfo;
import com.zc.hubei_news.bean.PointMallBanner;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.bean.SpecialGroupBean;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.bean.Survey;
import com.zc.hubei_news.bean.TopAI;
import com.zc.hubei_news.bean.UserBookInData;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.bean.event_context.ISpecialTimelineItem;
import com.zc.hubei_news.bean.event_context.NewsEventContext;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntity;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntityData;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntityGroup;
import com.zc.hubei_news.bean.event_context.SpecialTimelineData;
import com.zc.hubei_news.bean.event_context.SpecialTimelineItem;
import com.zc.hubei_news.bean.event_context.StyleTimelineArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.baoliao.bean.BaoLVideo;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.ui.baoliao.bean.SocketConfig;
import com.zc.hubei_news.ui.integral.bean.Category;
import com.zc.hubei_news.ui.integral.bean.Order;
import com.zc.hubei_news.ui.integral.bean.Product;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.message.bean.MessageCount;
import com.zc.hubei_news.ui.search.bean.RecommendColumnBean;
import com.zc.hubei_news.ui.service.bean.ActivityInnerContentBean;
import com.zc.hubei_news.ui.service.bean.InteractiveCarouselBean;
import com.zc.hubei_news.ui.service.bean.LinkSignUpBean;
import com.zc.hubei_news.ui.service.bean.ServiceCategoryBean;
import com.zc.hubei_news.ui.service.bean.ServiceDetailBean;
import com.zc.hubei_news.ui.service.bean.ServiceInfosBean;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBeanData;
import com.zc.hubei_news.ui.subscribe.AllAreaBean;
import com.zc.hubei_news.ui.user.bean.Lottery;
import com.zc.hubei_news.ui.user.bean.ReportTypeResponse;
import com.zc.hubei_news.ui.user.bean.UserBannerBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.ui.weather.bean.ColumnWeatherContent;
import com.zc.hubei_news.ui.weather.bean.Weather;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ListUtil;
import com.zc.hubei_news.utils.Utils;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;

//此类是对应用中的所有json文本进行解析，将解析后的字段数据封装成一个个实体bean对象。
public class JsonParser {

	private static final String KEY_COMPATIBLE_STYLE_TYPE = "newStyleType";

	private static final String KEY_STYLE_TYPE = "styleType";

	private static final List<Integer> StyleTypeSliceArray = Arrays.asList(8, 9, 10, 11, 12, 13, 72);

	/**
	 * This shared instance reads and writes dates as "yyyy-MM-dd HH:mm:ss".
	 */
	public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	private static char firstE = 65;// 字符A
	private static char lastE = 90;// 字符Z
	private static int firstEnglish = (int) firstE;
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private JsonParser() {
	}

	private static boolean isEmptyJSONArray(JSONArray jArray) {
		// A null array counts as empty, so callers can test a possibly-absent array in one call.
		if (jArray == null || jArray.length() == 0)
			return true;
		else
			return false;
	}

	private static int parseIsOriginal(String isOriginalStr) {
		// Maps "1" to 1 and "0" to 0. Any other string, including null, maps to -1.
		if ("1".equals(isOriginalStr)) {
			return 1;
		} else if ("0".equals(isOriginalStr)) {
			return 0;
		}
		return -1;
	}

	public static Result getResult(String content) {
		Result r = new Result();
		// Empty content returns a Result with default fields rather than null.
		if (StringUtil.isEmpty(content)) {
			return r;
		}
		try {
			JSONObject jobj = new JSONObject(content);
			// Both fields are read before either is set, so a failed read leaves r with its
			// default suc and msg.
			int suc = jobj.getInt("suc");
			String message = jobj.getString("message");
			r.setSuc(suc);
			r.setMsg(message);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return r;
	}

	/**
	 * 获取模板风格
	 *
	 * @param data
	 * @param key
	 * @return
	 */
	public static String getTemplateStyle(String data, String key) {
		String style = "";
		try {
			// Returns "" when the data object or its templateStyle entry cannot be read.
			JSONObject jobj = filterData(data);
			JSONObject jobjTemplateStyle = jobj.getJSONObject("templateStyle");
			style = jobjTemplateStyle.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return style;
	}

	public static JSONObject filterData(String content) throws JSONException {
		if (StringUtil.isEmpty(content)) {
			// Empty or non-object input yields an empty object instead of throwing, so callers see
			// missing keys rather than a parse error.
			return new JSONObject();
		} else if (!isJsonObject(content)) {
			return new JSONObject();
		}
		// The payload is read with Gson, and only a JSON object under the top-level "data" key is
		// kept; a missing, null, array or primitive "data" yields an empty object rather than an
		// exception. The Gson tree is then re-serialized so callers get the app's own JSONObject
		// type.
		JsonElement element = new com.google.gson.JsonParser().parse(content).getAsJsonObject().get("data");
		if (element instanceof JsonObject) {
			JsonObject jobj = element.getAsJsonObject();
			return new JSONObject(new Gson().toJson(jobj));
		} else {
			return new JSONObject();
		}
	}

	public static JSONArray filterList(String content) throws JSONException {
		return filterList(content, "list");
	}

	public static JSONArray filterList(String str, String listKey) throws JSONException {
		if (StringUtil.isEmpty(str)) {
			return new JSONArray();
		} else if (!isJsonObject(str)) {
			return new JSONArray();
		}
		// Unlike filterData, this reads listKey at the top level of the response, not inside
		// "data". Anything other than a JSON array there gives an empty array.
		JsonElement element = new com.google.gson.JsonParser().parse(str).getAsJsonObject().get(listKey);
		if (element instanceof JsonArray) {
			JsonArray jsonArray = element.getAsJsonArray();
			return new JSONArray(new Gson().toJson(jsonArray));
		} else {
			return new JSONArray();
		}
	}

	private static boolean isJsonObject(String content) {
		try {
			// Validity is judged by whether the app's own JSONObject accepts the text, not by
			// Gson.
			new JSONObject(content);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	private static boolean isJsonArray(String content) {
		try {
			new JSONArray(content);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public static int getSuc(String json) {
		// -88 is returned when the text cannot be parsed or "suc" cannot be read as an int.
		int suc = -88;
		try {
			JSONObject jsonObject = new JSONObject(json);
			suc = jsonObject.getInt("suc");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return suc;
	}

	public static Integer listTotal(String content) {
		int total = 0;
		try {
			JSONObject jobj = filterData(content);
			// total stays 0 when the lookup throws JSONException.
			total = jobj.getInt("total");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return total;
	}

	/** 解析登录后用户积分接口返回的数据 **/
	public static int getPoints(String content) {
		int suc = 0;
		int points = 0;
		if (StringUtil.isEmpty(content)) {
			return points;
		}
		try {
			JSONObject json = new JSONObject(content);
			suc = json.getInt("suc");
			// Points are read from "data" only when suc is 1. Any other suc, or empty content,
			// returns 0.
			if (suc == 1) {
				JSONObject jobj = filterData(content);
				points = jobj.getInt("points");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return points;
	}

	public static List<Image> getStartAd(String content) {
		if (StringUtil.isEmpty(content)) {
			return null;
		}
		List<Image> startAdList = null;
		try {
			JSONObject jsonObject = filterData(content);
			// Returns null, not an empty list, when the content is empty or "startPics" is empty
			// or absent.
			JSONArray startAdsArray = jsonObject.getJSONArray("startPics");
			if (!isEmptyJSONArray(startAdsArray)) {
				startAdList = new ArrayList<Image>();

				for (int i = 0; i < startAdsArray.length(); i++) {
					JSONObject startAdJson = startAdsArray.getJSONObject(i);
					String imgUrl = startAdJson.getString("picUrl");
					int duration = startAdJson.getInt("duration");
					int type = startAdJson.getInt("type");
					Image imgStart = new Image();
					imgStart.setImgUrl(imgUrl);
					imgStart.setDuration(duration);
					imgStart.setType(type);
					// Type 2 starts carry a nested "resultContent" whose contentId fills both id
					// and contentId. Every other type carries a plain "linkUrl" instead.
					if (type == 2) {
						JSONObject contentJson = startAdJson.getJSONObject("resultContent");
						Content content2 = new Content();
						content2.setContentId(contentJson.getInt("contentId"));
						content2.setId(contentJson.getInt("contentId"));
						content2.setContentType(contentJson.getInt("contentType"));
						content2.setSpecialType(contentJson.getInt("specialType"));
						imgStart.setContent(content2);
					} else {
						String url = startAdJson.getString("linkUrl"); //添加设置内容链接地址
						imgStart.setLinkUrl(url);
					}
					// The list is created before the loop, so if one entry fails to parse, the
					// entries already added are still returned and the rest are dropped.
					startAdList.add(imgStart);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return startAdList;
	}

	public static List<Column> getHomePageData(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Column> columns = null;
		JSONArray columnArray = null;
		try {
			JSONObject jsonObject = filterData(json);
			columnArray = jsonObject.getJSONArray("list");
			// Returns null rather than an empty list when "list" under "data" is empty or absent.
			if (isEmptyJSONArray(columnArray)) {
				return columns;
			}
			columns = new ArrayList<Column>();
			for (int i = 0; i < columnArray.length(); i++) {
				Column column = new Column();
				JSONObject columnJson = columnArray.getJSONObject(i);
				columnJson.getInt("style");
				int columnId = columnJson.getInt("columnId");
				String columntName = columnJson.getString("columnName");
				column.setId(columnId);
				column.setName(columntName);
				JSONObject templateStyleJson = columnJson.getJSONObject("templateStyle");
				// An empty templateStyle object serializes as "{}" and is skipped, so style and
				// contentCount are read only when the server sent something.
				if (templateStyleJson != null && !templateStyleJson.toString().equals("{}")) {
					TemplateStyle templateStyle = new TemplateStyle();
					String templateStyleStr = templateStyleJson.getString("style");
					int templateStyleOfContentCount = templateStyleJson.getInt("contentCount");
					boolean templateStyleOfIsDisplayTitle = templateStyleJson.getBoolean("isDisplayTitle", true);
					boolean templateStyleOfIsDisplayMore = templateStyleJson.getBoolean("isDisplayMore", false);

					templateStyle.setStyle(templateStyleStr);
					templateStyle.setContentCount(templateStyleOfContentCount);
					templateStyle.setIsDisplayTitle(templateStyleOfIsDisplayTitle);
					templateStyle.setIsDisplayMore(templateStyleOfIsDisplayMore);
				}

				// The column is added before its contents are parsed. A JSONException inside
				// contentList therefore still returns this column and the earlier ones.
				columns.add(column);
				JSONArray contentArray = columnJson.getJSONArray("contentList");
				if (!isEmptyJSONArray(contentArray)) { // 判断是否有数据
					List<Content> contents = new ArrayList<Content>();
					for (int j = 0; j < contentArray.length(); j++) {
						Content content = new Content();
						JSONObject contentJson = contentArray.getJSONObject(j);
						int contentType = contentJson.getInt("contentType");
						int id = contentJson.getInt("id");
						int contentId = contentJson.getInt("contentId");
						int commentCount = contentJson.getInt("commentCount");
						int playCount = contentJson.getInt("playCount");
						String pushTitle = contentJson.getString("title");
						String pushSummary = contentJson.getString("summary");
						String pushPublishTime = contentJson.getString("appPublishTime");

                        // These fields are optional. When absent they default to "" for strings
                        // and 0 for numbers, instead of being read unconditionally like the fields
                        // above.
                        String city=contentJson.has("city") ? contentJson.getString("city") : "";
                        String shareUrl=contentJson.has("shareUrl") ? contentJson.getString("shareUrl") : "";

						int status=contentJson.has("status") ? contentJson.getInt("status") : 0;
						int participantsNumber=contentJson.has("participantsNumber") ? contentJson.getInt("participantsNumber") : 0;
						if (contentJson.has("createdTime")) {
							contentJson.getString("createdTime");
						}
						String startTime=contentJson.has("startTime") ? contentJson.getString("startTime") : "";
						String endTime=contentJson.has("endTime") ? contentJson.getString("endTime") : "";
						String stringDuration=contentJson.has("duration") ? contentJson.getString("duration") : "";
						int topCount=contentJson.has("topCount") ? contentJson.getInt("topCount") : 0;
						int imgCount=contentJson.has("imgCount") ? contentJson.getInt("imgCount") : 0;

						content.setId(id);
						content.setContentId(contentId);
						content.setContentType(contentType);
						content.setSummary(pushSummary);
						content.setPublishTime(pushPublishTime);
						content.setPlayCount(playCount);
						// partCount is filled from playCount.
						content.setPartCount(playCount);
						content.setCommentCount(commentCount);
						content.setTitle(pushTitle);
						content.setCity(city);
						content.setShareUrl(shareUrl);
						content.setStatus(status);
						content.setParticipantsNumber(participantsNumber);
						content.setStartTime(startTime);
						content.setEndTime(endTime);
						content.setDuration(stringDuration);
						content.setTopCount(topCount);
						content.setImgCount(imgCount);
						contents.add(content);

						JSONArray imgsArray = contentJson.getJSONArray("imgList");
						content.setImages(parseImgList(imgsArray.toString()));

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columns;
	}

	public static List<Node> listNode(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Node> nodeList = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONArray nodeArray = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(nodeArray)) {
				nodeList = new ArrayList<Node>();
				for (int i = 0; i < nodeArray.length(); i++) {
					JSONObject columnJson = nodeArray.getJSONObject(i);
					String nodecode = columnJson.getString("nodeCode");
					String nodeName = columnJson.getString("name");
					String mmsurl = columnJson.getString("mmsurl");
					String mmsToken = columnJson.getString("mmsToken");
					Node node = new Node();
					node.setNodeCode(nodecode);
					node.setName(nodeName);
					node.setMmsUrl(mmsurl);
					node.setMmsToken(mmsToken);
					nodeList.add(node);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nodeList;
	}

	/**
	 * 获取订阅栏目列表
	 **/
	public static List<Column> listSubscribeColumn(String json, String nodeCode) throws JSONException {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		// Unlike the catch-all parsers, this one lets JSONException reach the caller. Empty input
		// or an empty list returns null.
		JSONArray columnArray = filterData(json).getJSONArray("list");
		if (isEmptyJSONArray(columnArray)) {
			return null;
		}
		List<Column> columns = new ArrayList<>();
		for (int i = 0; i < columnArray.length(); i++) {
			JSONObject json2 = columnArray.getJSONObject(i);
			int id = json2.getInt("columnId");

			String extra = json2.getString("columnName");
			boolean defaultSubscribe = json2.getBoolean("defaultSubscribe");
			int contentType = json2.getInt("contentType");
			String columnImgUrl = json2.getString("imageUrl");
			boolean existSubcolumn = json2.getBoolean("existSubcolumn");

			Column column = new Column();
			column.setId(id);
			column.setName(extra);
			column.setNodeCode(nodeCode);
			column.setColumn_img(columnImgUrl);
			column.setExistSubcolumn(existSubcolumn);
			columns.add(column);
		}
		return columns;
	}

	/**
	 * 获取订阅栏目列表
	 * 
	 * @throws JSONException
	 **/
	public static List<Column> listSubscribeColumnByNew(String json, String nodeCode) throws JSONException {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		// Same contract as listSubscribeColumn: null for empty input or an empty list, and
		// JSONException propagates to the caller.
		JSONArray columnArray = filterData(json).getJSONArray("list");
		if (isEmptyJSONArray(columnArray)) {
			return null;
		}
		List<Column> columns = new ArrayList<>();
		for (int i = 0; i < columnArray.length(); i++) {
			JSONObject json2 = columnArray.getJSONObject(i);
			int id = json2.getInt("columnId");

			String extra = json2.getString("columnName");
			boolean defaultSubscribe = json2.getBoolean("defaultSubscribe");
			int contentType = json2.getInt("contentType");
			String columnImgUrl = json2.getString("imageUrl");
			boolean existSubcolumn = json2.getBoolean("existSubcolumn");

			Column column = new Column();
			column.setId(id);
			column.setName(extra);
			column.setNodeCode(nodeCode);
			column.setColumn_img(columnImgUrl);
			column.setExistSubcolumn(existSubcolumn);
			columns.add(column);
		}
		return columns;
	}

	/**
	 * 订阅页面--根据父类id 获取其子类id——>列表 （栏目页使用）
	 * 
	 * @param json
	 * @param nodeCode
	 * @return
	 */
	public static List<Column> listChannelByParentId(String json, String nodeCode) {
		List<Column> columns = new ArrayList<>();
		try {
			// An empty input or an empty list returns null, while a JSONException returns an empty
			// list. Callers must handle both results.
			if (StringUtil.isEmpty(json)) {
				return null;
			}
			JSONArray columnArray = filterData(json).getJSONArray("list");
			if (isEmptyJSONArray(columnArray)) {
				return null;
			}

			for (int i = 0; i < columnArray.length(); i++) {
				JSONObject json2 = columnArray.getJSONObject(i);
				int id = json2.getInt("columnId");
				String extra = json2.getString("columnName");
				int contentType = json2.getInt("contentType");
				String columnImgUrl = json2.getString("imageUrl");
				boolean existSubcolumn = json2.getBoolean("existSubcolumn");
				int subscribed = json2.getInt("subscribed");
				int tag = json2.getInt("tag");

				Column column = new Column();
				column.setId(id);
				column.setContentType(contentType);
				column.setName(extra);
				column.setNodeCode(nodeCode);
				column.setColumn_img(columnImgUrl);
				column.setExistSubcolumn(existSubcolumn);
				column.setSubscribed(subscribed);
				column.setUseLocation("home");
				column.setTag(tag);
				columns.add(column);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<Column>();
		}
		return columns;
	}

	public static List<Column> getColumnListByKey(String json, String key) {
		List<Column> columns = new ArrayList<>();
		try {
			if (StringUtil.isEmpty(json)) {
				return null;
			}

			JSONArray columnArray = filterData(json).getJSONArray(key);
			if (isEmptyJSONArray(columnArray)) {
				return null;
			}

			for (int i = 0; i < columnArray.length(); i++) {
				JSONObject json2 = columnArray.getJSONObject(i);
				int id = json2.getInt("columnId");

				String extra = json2.getString("columnName");
				int contentType = json2.getInt("contentType");
				String columnImgUrl = json2.getString("imageUrl");
				boolean existSubcolumn = json2.getBoolean("existSubcolumn");
				int subscribed = json2.getInt("subscribed");
				int tag = json2.getInt("tag");
				int isShowImageResource = json2.optInt("isShowImageResource");

				Column column = new Column();
				column.setId(id);
				column.setContentType(contentType);
				// Only the keys "array", "cityArray" and "areaArray" map to channelType 0, 1 and
				// 2. Any other key leaves channelType as the Column default.
				if (key.equals("array")) {
					column.setChannelType(0);
				} else if (key.equals("cityArray")) {
					column.setChannelType(1);
				} else if (key.equals("areaArray")) {
					column.setChannelType(2);
				}
				column.setName(extra);
				column.setColumn_img(columnImgUrl);
				column.setIsShowImageResource(isShowImageResource);
				column.setExistSubcolumn(existSubcolumn);
				column.setSubscribed(subscribed);
				column.setUseLocation("home");
				column.setTag(tag);
				columns.add(column);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<Column>();
		}
		return columns;
	}

	/**
	 * 获取全部订阅栏目列表，按分组返回，每组包含其子栏目
	 **/
	public static List<Column> getAllMemberSubscribeList(String json) {
		List<Column> columns = new ArrayList<>();
		List<Column> columns2;
		try {
			if (StringUtil.isEmpty(json)) {
				return null;
			}
			JSONArray columnArray = filterData(json).getJSONArray("array");
			// Returns null for empty input or an empty "array". A JSONException discards any
			// groups parsed so far and returns an empty list.
			if (isEmptyJSONArray(columnArray)) {
				return null;
			}
			for (int i = 0; i < columnArray.length(); i++) {
				JSONObject json2 = columnArray.getJSONObject(i);
				int id = json2.getInt("columnId");
				String columnName = json2.getString("columnName");
				Column column = new Column();
				column.setId(id);
				column.setTitle(columnName);

				// =================================================
				JSONArray columnArray2 = json2.getJSONArray("childArray");
				columns2 = new ArrayList<>();
				for (int j = 0; j < columnArray2.length(); j++) {
					JSONObject json3 = columnArray2.getJSONObject(j);
					int id2 = json3.getInt("columnId");

					String name2 = json3.getString("columnName");
					int contentType = json3.getInt("contentType");
					String columnImgUrl = json3.getString("imageUrl");
					boolean existSubcolumn = json3.getBoolean("existSubcolumn");
					int subscribed = json3.getInt("subscribed");
					int isPosition = json3.getInt("isPosition");
					int isShowImageResource = json3.getInt("isShowImageResource");
					int tag = json3.getInt("tag");
					int usedNew = json3.optInt("usedNew");
					int forceSubIndex = 0;
					// forceSubIndex stays 0 unless the key is present.
					if(json3.has("forceSubIndex")){
						forceSubIndex = json3.optInt("forceSubIndex", 0);
					}
					boolean isLocalColumn=json3.optBoolean("isLocalColumn",false);
					Column column2 = new Column();
					column2.setIsLink(json3.optInt("isLink",0));
					column2.setId(id2);
					column2.setContentType(contentType);
					// The child keeps the group's columnId as its parent id. The group itself
					// stores its name as a title, while children store theirs as a name.
					column2.setParentId(id);
					column2.setIsShowImageResource(isShowImageResource);
					// A child's channelType is the index of its group in "array". For example,
					// children of the third group get 2, so group order in the response decides
					// the value.
					column2.setChannelType(i);
					column2.setName(name2);
					column2.setColumn_img(columnImgUrl);
					column2.setExistSubcolumn(existSubcolumn);
					// A column with isPosition == 1 is always reported as subscribed, whatever
					// "subscribed" says.
					column2.setSubscribed(isPosition == 1 ? 1 : subscribed);
					column2.setUseLocation("home");
					column2.setTag(tag);
					column2.setIsLocation(isPosition);
					column2.setUsedNew(usedNew);
					column2.setForceSubIndex(forceSubIndex);
					column2.setLocalColumn(isLocalColumn);
					columns2.add(column2);
				}
				column.setChildColumns(columns2);
				// =================================================

				columns.add(column);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<Column>();
		}
		return columns;
	}

	/**
	 * 获取全部栏目--地区列表
	 * 
	 * @param json
	 * @return
	 */
	public static List<AllAreaBean> getAllAreaList(String json) {
		// Returns null for empty input or an empty "areaArray", and an empty list on
		// JSONException.
		List<AllAreaBean> allAreaBeanList = null;
		try {
			if (StringUtil.isEmpty(json)) {
				return null;
			}
			JSONArray json1 = filterData(json).getJSONArray("areaArray");

			if (isEmptyJSONArray(json1)) {
				return null;
			}
			allAreaBeanList = new ArrayList<AllAreaBean>();
			for (int i = 0; i < json1.length(); i++) {
				JSONObject jsonItem = json1.getJSONObject(i);

				int columnId = jsonItem.getInt("columnId");
				String columnName = jsonItem.getString("columnName");

				AllAreaBean allAreaBean = new AllAreaBean();
				allAreaBean.setColumnId(columnId);
				allAreaBean.setColumnName(columnName);

				JSONArray childArray1 = jsonItem.getJSONArray("childArray");
				List<Column> childArray = new ArrayList<>();
				for (int j = 0; j < childArray1.length(); j++) {
					JSONObject json3 = childArray1.getJSONObject(j);
					int id2 = json3.getInt("columnId");
					String name2 = json3.getString("columnName");
					int contentType = json3.getInt("contentType");
					String columnImgUrl = json3.getString("imageUrl");
					boolean existSubcolumn = json3.getBoolean("existSubcolumn");
					int subscribed = json3.getInt("subscribed");
					int tag = json3.getInt("tag");

					Column column2 = new Column();
					column2.setId(id2);
					column2.setContentType(contentType);
					// Area children are always tagged with channelType 3, which sets them apart
					// from the 0–2 values used by getColumnListByKey.
					column2.setChannelType(3);
					column2.setName(name2);
					column2.setColumn_img(columnImgUrl);
					column2.setExistSubcolumn(existSubcolumn);
					column2.setSubscribed(subscribed);
					column2.setUseLocation("home");
					column2.setTag(tag);
					childArray.add(column2);
				}
				allAreaBean.setChildArray(childArray);
				allAreaBeanList.add(allAreaBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<AllAreaBean>();
		}
		return allAreaBeanList;
	}

	/**
	 * 获取地区栏目列表
	 * 
	 * @param json
	 * @param nodeCode
	 * @return
	 * @throws JSONException
	 */
	public static List<Column> getChildrenByParentIdByDistrict(String json, String nodeCode) throws JSONException {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		JSONArray columnArray = filterData(json).getJSONArray("list");
		if (isEmptyJSONArray(columnArray)) {
			return null;
		}
		List<Column> columns = new ArrayList<>();
		for (int i = 0; i < columnArray.length(); i++) {
			JSONObject json2 = columnArray.getJSONObject(i);
			// District entries use "id" and "name" rather than the "columnId" and "columnName"
			// keys read elsewhere.
			int id = json2.getInt("id"); // 栏目id
			int tag = json2.getInt("tag");
			String name = json2.getString("name"); // 栏目名称
			int contentType = json2.getInt("contentType");
			String next_level = json2.getString("localProvince");
			String current_level = json2.getString("localCity");
			String next_next_level = json2.getString("localCounty");
			// "intro" is optional and defaults to "".
			String note = json2.has("intro") ? json2.optString("intro") : "";
			boolean existSubcolumn = json2.optBoolean("existSubcolumn");
			Column column = new Column();
			column.setId(id);
			column.setName(name);
			column.setNodeCode(nodeCode);
			column.setLocalProvince(next_level);
			column.setLocalCity(current_level);
			column.setLocalCounty(next_next_level);
			// District columns are marked "district", whereas the other column parsers mark theirs
			// "home".
			column.setUseLocation("district");
			column.setIntro(note);
			column.setTag(tag);
			column.setExistSubcolumn(existSubcolumn);
			columns.add(column);
		}
		return columns;
	}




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



    /**
     * 解析分类卡片中的稿件数据
     */
    private static List<Column> parseStyleCardsArray(JSONObject data) {
        // One JSONException anywhere in the loop abandons the remaining cards. The columns
        // finished before it are still returned.
        List<Column> columnList = new ArrayList<>();
        JSONArray styleCardsArray;
        try {
            if (data.has("styleCardsArray")) {
                styleCardsArray = data.getJSONArray("styleCardsArray");
            } else {
                styleCardsArray = new JSONArray();
            }
            if (styleCardsArray.length() == 0) return columnList;
            for (int i = 0; i < styleCardsArray.length(); i++) {
                JSONObject styleCardsObj = styleCardsArray.getJSONObject(i);
                JSONArray contentList;
                if (styleCardsObj.has("contentList")) {
                    contentList = styleCardsObj.getJSONArray("contentList");
                } else {
                    contentList = new JSONArray();
                }
                // Cards without content are skipped, so every returned Column holds at least one
                // Content.
                if (contentList.length() == 0) continue;
                //===============封装Column==================
                final Column column = new Column();
                //当前频道名字
                column.setName(styleCardsObj.optString("classifyName"));
                //标签
                column.setColumnTag(styleCardsObj.optString("label"));
                //分类id
                column.setId(styleCardsObj.optInt("classifyId"));

                List<Content> contenList = new ArrayList<>();
                for (int j = 0; j < contentList.length(); j++) {
                    JSONObject contentObj = contentList.getJSONObject(j);
                    int id = contentObj.optInt("id");
                    //文章ID
                    int contentId = contentObj.optInt("contentId");
                    //从中判断视频图文 跳转不一样
                    int contentType = contentObj.optInt("contentType");
                    //评论数
                    int commentCount = contentObj.optInt("commentCount");
                    //阅读数
                    int playCount = contentObj.optInt("playCount");
                    //小封面图片
                    String url = contentObj.optString("url");
                    //大封面图片
                    String bigUrl = contentObj.optString("bigUrl");
                    //标签
                    String tagName = "";
                    if (contentObj.has("tagName"))
                        tagName = contentObj.optString("tagName");
                    //文章标题
                    String title = contentObj.optString("contentTitle");
                    //文章简介
                    String introduction = contentObj.optString("introduction");
                    //直播城市
                    String city = "";
                    if (contentObj.has("city"))
                        city = contentObj.optString("city");
                    //直播 分享的url
                    String shareUrl = "";
                    if (contentObj.has("shareUrl"))
                        shareUrl = contentObj.optString("shareUrl");
                    //直播状态
                    int status = 0;
                    if (contentObj.has("status"))
                        status = contentObj.optInt("status");
                    //直播间人数显示
                    int participantsNumber = 0;
                    if (contentObj.has("participantsNumber"))
                        participantsNumber = contentObj.optInt("participantsNumber");
                    String createdTime
                            = "";
                    if (contentObj.has("createdTime"))
                        createdTime = contentObj.optString("createdTime");
                    //直播开始时间
                    String startTime = "";
                    if (contentObj.has("startTime"))
                        startTime = contentObj.optString("startTime");
                    //直播结束时间
                    String endTime = "";
                    if (contentObj.has("endTime"))
                        endTime = contentObj.optString("endTime");
                    //直播时间长度
                    String duration = "";
                    if (contentObj.has("duration"))
                        duration = contentObj.optString("duration");
                    //点赞数
                    int topCount = 0;
                    if (contentObj.has("topCount"))
                        topCount = contentObj.optInt("topCount");
                    //图集图片数
                    int imgCount = 0;
                    if (contentObj.has("imgCount"))
                        imgCount = contentObj.optInt("imgCount");
                    //发布时间
                    String publishTime = "";
                    // Prefers appPublishTime. It falls back to publishTime only when
                    // appPublishTime is absent or empty.
                    if (contentObj.has("appPublishTime"))
                        publishTime = contentObj.optString("appPublishTime");
                    if (TextUtils.isEmpty(publishTime)) {
                        if (contentObj.has("publishTime"))
                            publishTime = contentObj.optString("publishTime");
                    }

                    String style = contentObj.optString("style");
                    //图片样式
                    int styleType = compatibleStyleType(contentObj);
                    //得到specialType 用来判断是否显示标签
                    int specialType = contentObj.optInt("specialType");
                    //得到frechannelJson
                    JSONObject frechannelObject = new JSONObject();
                    // Without frechannelJSON the empty object yields "" and 0. The bean built from
                    // these is always set, so it is never null.
                    if (contentObj.has("frechannelJSON")) {
                        frechannelObject = contentObj.getJSONObject("frechannelJSON");
                    }
                    final String lconImagePath = frechannelObject.optString("lconImagePath");
                    final String channelName = frechannelObject.optString("name");
                    final int freChannelId = frechannelObject.optInt("freChannelId");
                    //===============封装Content==================
                    final Content content = new Content();

                    String playInfo = contentObj.optString("playInfo");
                    // playInfo holds JSON text that is parsed a second time. playUrl, videoHeight
                    // and videoWidth are required; a missing one throws and ends the whole card
                    // loop. coverUrl is optional.
                    if (!StringUtil.isEmpty(playInfo)) {
                        JSONObject temp = new JSONObject(playInfo);
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        String playUrl = temp.getString("playUrl");
                        int videoHeight = temp.getInt("videoHeight");
                        int videoWidth = temp.getInt("videoWidth");
                        String coverUrl = temp.optString("coverUrl");
                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);
                        playInfoBean.setCoverUrl(coverUrl);
                        content.setPlayInfoBean(playInfoBean);
                    }

                    content.setSharePageThumbnail(contentObj.optString("sharePageThumbnail", ""));
                    content.setColumnIconIsShow(contentObj.optInt("columnIconIsShow", 0));

                    content.setSource(contentObj.optString("source"));
                    content.setDetailShortStyle(contentObj.optInt("detailShortStyle", 0));
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setPublishTime(publishTime);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    // Every item from this parser is marked fromFlag 1 and isSpecialContent 1,
                    // whatever the server sent.
                    content.setFromFlag(1); //来自专题的type=1
                    content.setCommentCount(commentCount);
                    content.setPlayCount(playCount);
                    content.setTitle(title);
                    content.setTagName(tagName);
                    content.setSummary(introduction);
                    content.setIntroduction(introduction);
                    content.setIsSpecialContent(1);//默认认为来自专题 专题为1 普通内容为0
                    content.setSingleStyle(style);
                    content.setImgCount(imgCount);
                    content.setCity(city);
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setParticipantsNumber(participantsNumber);
                    content.setShareUrl(shareUrl);
                    content.setDuration(duration);
                    content.setTopCount(topCount);
                    content.setOuterChain(contentObj.optInt("outerChain"));
                    content.setExternalLinkURL(contentObj.optString("externalLinkURL"));

                    // Added before images and pictures are set. Later setters mutate the same
                    // object, so the list entry still receives them. If imgList or pictureUrls is
                    // missing, the exception skips this column entirely.
                    contenList.add(content);

                    content.setImages(parseImgList(contentObj.getJSONArray("imgList").toString()));

                    //根据styleType得到图片
                    String pictureUrls = contentObj.getJSONArray("pictureUrls").toString();
                    //实例化obj 目的：保证打开时不空指针
                    content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId, channelName, lconImagePath));
                    // styleType picks the image source. 2 takes the small url, 3 takes bigUrl, 4
                    // and 41 take pictureIds, and anything else takes pictureUrls.
                    switch (styleType) {
                        case 2:
                            content.setImgUrl(url);
                            break;
                        case 3:
                            content.setImgUrl(bigUrl);
                            break;
                        case 4:
                        case 41:
                            String pictureIds = "";
                            // pictureIds is optional. Without it, the empty string is what gets
                            // parsed.
                            if (contentObj.has("pictureIds")) {
                                pictureIds = contentObj.getJSONArray("pictureIds").toString();
                            }
                            content.setPictureUrls(parsePictureUrlsList(pictureIds));
                            break;
                        default:
                            content.setPictureUrls(parsePictureUrlsList(pictureUrls));
                    }
                    content.setCustomTime(contentObj.optString("customTime"));
                }
                //设置添加
                column.setContents(contenList);
                columnList.add(column);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnList;
    }

    /**
     * 得到首页精选的数据
     */
    public static Content getHomeSrollSpecial(JSONObject data) {
        // rollSpecialContent, styleRollArray, contentType, isSpecialContent, id, contentId,
        // tagName and title are all required. Any one missing returns null. specialType alone
        // defaults to 0.
        if (null == data) return null;
        try {
            JSONObject rollSpecialContent = data.getJSONObject("rollSpecialContent");
            JSONArray styleRollArray = rollSpecialContent.getJSONArray("styleRollArray");
            int specialType = 0;
            if (rollSpecialContent.has("specialType")) {
                specialType = rollSpecialContent.getInt("specialType");
            }
            if (StringUtil.isEmpty(rollSpecialContent.toString())) return null;
            // An empty styleRollArray returns null even for items that would never use it.
            if (styleRollArray.length() == 0) return null;
            //取出contentType
            int contentType = rollSpecialContent.getInt("contentType");
            //styleType
            final int styleType = compatibleStyleType(rollSpecialContent);
            //isSpecialContent
            int isSpecialContent = rollSpecialContent.getInt("isSpecialContent");
            //id
            int id = rollSpecialContent.getInt("id");
            //contentid
            int contentId = rollSpecialContent.getInt("contentId");
            //取出tagName
            String tagName = rollSpecialContent.getString("tagName");
            //取出tttle
            String title = rollSpecialContent.getString("title");
            //==========================================
            final Content otherContent = new Content();
            // isSpecialContent is forced to 1, while the server's isSpecialContent value is stored
            // as fromFlag.
            otherContent.setIsSpecialContent(1);//专题的单独加一个字段为1 后面用于判断是否是专题
            otherContent.setFromFlag(isSpecialContent);
            otherContent.setId(id);
            otherContent.setContentId(contentId);
            otherContent.setTitle(title);
            otherContent.setTagName(tagName);
            otherContent.setContentType(contentType);
            otherContent.setStyleType(styleType);
            otherContent.setSpecialType(specialType);
            //==========================================
            if (contentType == 7 && styleType == 5) {
                Type strListType = new TypeToken<List<StyleRollArray>>() {
                }.getType();
                // For a List type Gson builds an ArrayList, which is what makes this cast hold.
                otherContent.setStyleRollArrays((ArrayList<StyleRollArray>) gson.fromJson(styleRollArray.toString(), strListType));
                otherContent.setStyleRollSize(rollSpecialContent.optInt("styleRollSize", 2));
            }
            return otherContent;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An empty response and a parse failure both give null, the same as a missing field.
     */
    public static Content getHomeSrollSpecial(String response) {
        if (StringUtil.isEmpty(response)) return null;
        try {
            return getHomeSrollSpecial(filterData(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //得到24小时的详情
    public static Content parseHome24HourData(JSONObject data) {
        if (null == data) return null;
        try {
            String hours = data.getString("hoursHotList");
            if (StringUtil.isEmpty(hours)) return null;

            // The hoursHotList value is bound straight to the bean by Gson. contentType 43 marks
            // the resulting item.
            HoursHotListBean bean = new Gson().fromJson(hours, HoursHotListBean.class);
            final Content otherContent = new Content();
            otherContent.setContentType(43);

            otherContent.setHoursHotListBean(bean);
            return otherContent;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static Content parseHome24HourData(String response) {
        if (StringUtil.isEmpty(response)) return null;
        try {
            return parseHome24HourData(filterData(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 首页 直播 频道数据
     *
     * @param response 接口返回数据
     * @return 频道数据列表
     */
    public static List<ShowChannelContent> getHomeShowChannelList(String response) {
        // Both list variants never return null. An empty response or any JSONException gives an
        // empty list.
        if (TextUtils.isEmpty(response)) return new ArrayList<>();
        try {
            return getHomeShowChannelList(filterData(response));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 首页 直播 频道数据
     *
     * @param rollSpecialContent 接口返回数据
     * @return 频道数据列表
     */
    public static List<ShowChannelContent> getHomeShowChannelList(JSONObject rollSpecialContent) {
        if (null == rollSpecialContent) return new ArrayList<>();
        try {
            JSONArray showChannelList;
            if (rollSpecialContent.has("showChannelList")) {
                showChannelList = rollSpecialContent.getJSONArray("showChannelList");
            } else {
                showChannelList = new JSONArray();
            }

            if (StringUtil.isEmpty(showChannelList.toString()) || showChannelList.length() == 0)
                return new ArrayList<>();

            List<ShowChannelContent> filterPopsShowChannelList = new ArrayList<>();
            // Channels that getHomeShowChannel rejects are dropped, so the result keeps only
            // usable channels in server order.
            for (int i = 0; i < showChannelList.length(); i++) { // 真实 解析分组业务
                ShowChannelContent homeShowChannel = getHomeShowChannel(showChannelList.getJSONObject(i));
                if (homeShowChannel != null) filterPopsShowChannelList.add(homeShowChannel);
            }
            return filterPopsShowChannelList;
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 解析频道数据
     *
     * @param object 当前属性
     * @return 当前直播分组
     */
    private static ShowChannelContent getHomeShowChannel(JSONObject object) {
        // Returns null when the channel is disabled or missing enable, when index is negative, or
        // when both content lists are empty. Any exception also returns null, including a missing
        // jumpChannel object.
        if (null == object) return null;
        try {
            // 是否显示
            boolean enable = object.optBoolean("enable", false);
            if (!enable) return null;
            // 显示位置
            int displayIndex = object.optInt("index", 0);
            if (displayIndex < 0) return null;

            // 特殊内容列表
            JSONArray showChannelContentList = object.has("contentList") ? object.getJSONArray("contentList") : new JSONArray();
            List<Content> channelContentList = parseHomeContentList(showChannelContentList);

            // 二维属性列表
            JSONArray showChannelContentsList = object.has("contentsList") ? object.getJSONArray("contentsList") : new JSONArray();

            List<List<Content>> channelContentsList = new ArrayList<>();
            // Each element of contentsList must itself be an array, or the whole channel is
            // dropped. Empty rows are skipped, so every kept row is non-empty.
            if (!isEmptyJSONArray(showChannelContentsList)) { // 二维属性列表
                for (int i = 0; i < showChannelContentsList.length(); i++) {
                    JSONArray jsonArray = showChannelContentsList.getJSONArray(i);
                    List<Content> mediaMatrixList = parseHomeContentList(jsonArray);
                    if (mediaMatrixList.isEmpty()) continue;
                    channelContentsList.add(mediaMatrixList);
                }
            }

            if (channelContentList.isEmpty() && channelContentsList.isEmpty()) return null;

            // 最终返回容器
            ShowChannelContent content = new ShowChannelContent();
            // 频道 样式类型
            int showChannelStyleType = object.optInt("showChannelStyleType", 0);
            content.setShowChannelStyleType(showChannelStyleType);
            // 图标url
            String iconPicUrl = object.optString("iconPicUrl", "");
            content.setShowChannelIconPicUrl(iconPicUrl);
            // 显示位置
            content.setShowChannelDisplayIndex(displayIndex);
            // 是否显示
            content.setShowChannelEnable(enable);
            // 频道 名称
            String showChannelName = object.optString("name", "");
            content.setShowChannelName(showChannelName);
            // 频率道 内容列表
            content.setShowChannelContentList(channelContentList);
            // 频道 内容二维列表
            content.setShowChannelContentsList(channelContentsList);
            // 单独属性
            content.setContentType(160);
            // jumpType
            content.setJumpType(object.optInt("jumpType", 0));
            // jumpChanle
            content.setJumpChannel(parseJumpChannel(object.getJSONObject("jumpChannel")));
            return content;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every field except existSubcolumn is required, and any failure returns null. Note the key
     * mapping: columnId becomes id, isPosition becomes isLocation, and imageUrl becomes
     * column_img.
     */
    private static Column parseJumpChannel(JSONObject object) {
        try {
            int subscribed = object.getInt("subscribed");
            boolean existSubcolumn = object.optBoolean("existSubcolumn", false);
            int isShowImageResource = object.getInt("isShowImageResource");
            int id = object.getInt("columnId");
            int isLocation = object.getInt("isPosition");
            String imagePath = object.getString("imageUrl");
            int tag = object.getInt("tag");
            int contentType = object.getInt("contentType");
            String name = object.getString("columnName");
            Column jumpChannel = new Column();
            jumpChannel.setId(id);
            jumpChannel.setName(name);
            jumpChannel.setSubscribed(subscribed);
            jumpChannel.setIsShowImageResource(isShowImageResource);
            jumpChannel.setColumn_img(imagePath);
            jumpChannel.setTag(tag);
            jumpChannel.setExistSubcolumn(existSubcolumn);
            jumpChannel.setContentType(contentType);
            jumpChannel.setIsLocation(isLocation);
            return jumpChannel;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 得到首页特殊群组的数据
     */
    public static Content getHomeSpecialGroupData(JSONObject data) {
        if (null == data) return null;
        try {
            JSONObject specialGroup = data.getJSONObject("specialGroup");
            if (StringUtil.isEmpty(specialGroup.toString())) return null;
            // enable and list are required. A missing index defaults to 0.
            boolean enableSpecialGroup = specialGroup.getBoolean("enable");
            if (!enableSpecialGroup) return null;
            int specialGroupShowDisplayed = specialGroup.has("index") ? specialGroup.getInt("index") : 0;
            List<SpecialGroupBean> specialGroupBeans = parseSpecialGroupList(specialGroup.getJSONArray("list"));
            // parseSpecialGroupList returns null both for an empty list and on error, so both
            // checks are needed.
            if (specialGroupBeans == null) return null;
            if (specialGroupBeans.isEmpty()) return null;
            final Content otherContent = new Content();
            otherContent.setEnableSpecialGroup(enableSpecialGroup);
            otherContent.setSpecialGroupShowDisplayed(specialGroupShowDisplayed);
            otherContent.setSpecialGroupList(specialGroupBeans);
            otherContent.setContentType(151);
            return otherContent;

        } catch (JSONException e) {
            return null;
        }
    }

    public static Content getHomeSpecialGroupData(String response) {
        if (StringUtil.isEmpty(response)) return null;
        try {
            return getHomeSpecialGroupData(filterData(response));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null, never an empty list, for null or empty input or on any JSONException.
     */
    public static List<SpecialGroupBean> parseSpecialGroupList(JSONArray data) {
        if (null == data || data.length() == 0) return null;
        try {
            List<SpecialGroupBean> groupList = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                int type = obj.optInt("type");
                String name = obj.optString("name");
                String coverPicUrl = obj.optString("coverPicUrl");
                // contentList is optional. When it is absent or empty, the bean's content list
                // ends up null rather than empty.
                org.json.JSONArray contentList = obj.optJSONArray("contentList");
                SpecialGroupBean specialGroupBean = new SpecialGroupBean();
                specialGroupBean.setName(name);
                specialGroupBean.setType(type);
                specialGroupBean.setCoverPicUrl(coverPicUrl);
                // Only type 3 groups carry their own detail fields. Other types leave them unset.
                if (type == 3) {
                    //专题详情解析字段
                    specialGroupBean.setCid(obj.optInt("cid"));
                    specialGroupBean.setContentId(obj.optInt("contentId"));
                    specialGroupBean.setContentType(obj.optInt("contentType"));
                    specialGroupBean.setSpecialType(obj.optInt("specialType"));
                    specialGroupBean.setIndexMode(obj.optInt("indexMode"));
                    specialGroupBean.setFromFlag(obj.optInt("fromFlag"));

                }
                List<Content> contentBeans = parseSpecialGroupContentList(contentList, type);
                specialGroupBean.setContentList(contentBeans);
                groupList.add(specialGroupBean);
            }
            return groupList;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input.
     */
    public static List<Content> parseSpecialGroupContentList(org.json.JSONArray data, int type) {
        if (null == data || data.length() == 0) return null;
        List<Content> contentList = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            final Content content = new Content();
            org.json.JSONObject jsonObject = data.optJSONObject(i);
            int cid = jsonObject.optInt("cid");
            int contentId = jsonObject.optInt("contentId");
            int contentType = jsonObject.optInt("contentType");
            int fromFlag = jsonObject.optInt("fromFlag");
            String title = jsonObject.optString("title");
            int specialType = jsonObject.optInt("specialType");
            int indexMode = jsonObject.optInt("indexMode");
            int detailShortStyle = jsonObject.optInt("detailShortStyle");
            int outerChain = jsonObject.optInt("outerChain");
            String externalLinkURL = jsonObject.optString("externalLinkURL");

            // The server's contentId goes into id and its cid goes into contentId.
            content.setId(contentId);
            content.setContentId(cid);
            content.setContentType(contentType);
            content.setFromFlag(fromFlag);
            content.setTitle(title);
            content.setSpecialType(specialType);
            content.setIndexMode(indexMode);
            content.setDetailShortStyle(detailShortStyle);
            content.setOuterChain(outerChain);
            content.setExternalLinkURL(externalLinkURL);

            contentList.add(content);
        }
        return contentList;
    }

    /**
     * Media媒体matrix列表
     */
    public static Content getHomeMediaMatrixData(JSONObject data) {
        if (null == data) {
            return null;
        }
        try {
            JSONObject mediaLinkJson = data.getJSONObject("mediaLinkJson");
            if (StringUtil.isEmpty(mediaLinkJson.toString())) return null;

            // enableMediaLink and the data array are required. A missing mediaLinkDisplayed
            // defaults to 0.
            boolean enableMediaLink = mediaLinkJson.getBoolean("enableMediaLink");
            if (!enableMediaLink) return null;

            int mediaMatrixDisplayed = mediaLinkJson.has("mediaLinkDisplayed") ? mediaLinkJson.getInt("mediaLinkDisplayed") : 0;
            List<MediaMatrixBean> mediaMatrixBeans = parseMediaMatrixList(mediaLinkJson.getJSONArray("data").toString());
            // Null and empty results both suppress the media-matrix item.
            if (mediaMatrixBeans == null) return null;
            if (mediaMatrixBeans.isEmpty()) return null;
            final Content otherContent = new Content();
            otherContent.setEnableMediaMatrix(enableMediaLink);
            otherContent.setMediaMatrixDisplayed(mediaMatrixDisplayed);
            otherContent.setMediaMatrixList(mediaMatrixBeans);
            // 150 marks the media-matrix item.
            otherContent.setContentType(150);
            return otherContent;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Content getHomeMediaMatrixData(String response) {
        if (StringUtil.isEmpty(response)) return null;
        try {
            return getHomeMediaMatrixData(filterData(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 首页栏目分组数据
     */
    public static Content getHomeColumnGroupData(String response) {
        if (StringUtil.isEmpty(response)) return null;
        try {
            return getHomeColumnGroupData(filterData(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 首页栏目分组数据
     */
    public static Content getHomeColumnGroupData(JSONObject data) {
        if (null == data) {
            return null;
        }
        try {
            JSONObject qxChannelTjJson = data.getJSONObject("qxChannelTjJson");
            if (StringUtil.isEmpty(qxChannelTjJson.toString())) return null;

            boolean isShowQxRecommend = qxChannelTjJson.getBoolean("isShowQxRecommend");
            if (!isShowQxRecommend) return null;

            // showQxRecommendPageSize defaults to 0 and is stored as the column group's display
            // value.
            int showQxRecommendPageSize = qxChannelTjJson.has("showQxRecommendPageSize") ? qxChannelTjJson.getInt("showQxRecommendPageSize") : 0;
            List<ColumnGroupBean> columnGroupBeans = parseColumnGroupList(qxChannelTjJson.getJSONArray("data"));
            if (columnGroupBeans == null) return null;
            if (columnGroupBeans.isEmpty()) return null;
            final Content otherContent = new Content();
            otherContent.setEnableColumnGroup(isShowQxRecommend);
            otherContent.setColumnGroupShowDisplayed(showQxRecommendPageSize);
            otherContent.setColumnGroupList(columnGroupBeans);
            // 超过4个分组时使用另一种样式
            otherContent.setContentType(columnGroupBeans.size() <= 4 ? 152 : 153);
            return otherContent;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }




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



	/**
	 * Returns null for empty input, an empty contentList, or a style other than 1, 2 or 3. If a
	 * JSONException hits mid-loop, the items added so far are still returned.
	 */
	public static List<Content> getColumnHomePageData(String json){
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Content> contents = null;
		try {
			JSONObject jsonObject = filterData(json);
			int style = jsonObject.getInt("style");
			JSONArray contentList = jsonObject.getJSONArray("contentList");
			if (style == 1) {
				if (!isEmptyJSONArray(contentList)) {
					contents = new ArrayList<Content>();
					for (int i = 0; i < contentList.length(); i++) {
						JSONObject data = contentList.getJSONObject(i);
						int contentType = data.getInt("contentType");
						int id = data.getInt("id");
						int contentId = data.getInt("contentId");
						String title = data.getString("title");
						String summary = data.getString("summary");
						int commentCount = data.getInt("commentCount");
						int partCount = data.getInt("participantsNumber");
						int playCount = data.getInt("playCount");
						String publishTime = data.getString("publishTime");
						String startDate = data.getString("startDate");
						String endDate = data.getString("endDate");
						String startTime = data.getString("startTime");
						String endTime = data.getString("endTime");
						String imgUrl = data.getString("imgUrl");
						int imgCount = data.getInt("imgCount");
						int status = data.getInt("status");
						String singleStyle = data.getString("style");
						Content content = new Content();
						content.setId(id);
						content.setContentId(contentId);
						content.setTitle(title);
						content.setContentType(contentType);
						content.setSummary(summary);
						content.setPublishTime(publishTime);
						content.setPlayCount(playCount);
						content.setCommentCount(commentCount);
						content.setSingleStyle(singleStyle);
                        
                        content.setSubtitle(data.getString("subTitle"));
                        content.setDuration(data.getString("duration"));
                        content.setPlayCount(data.getInt("playCount"));
                        content.setTopCount(data.getInt("topCount"));
                        content.setCommentCount(data.getInt("commentCount"));
                        content.setShareUrl(data.getString("shareUrl"));
                        content.setDuration(data.getString("duration"));
                        
						content.setImgUrl(imgUrl);
						content.setImgCount(imgCount);
						content.setCity(data.getString("city"));
						content.setStartTime(startTime);
						content.setEndTime(endTime);
						content.setStatus(status);
						content.setStartDate(startDate);
						content.setEndDate(endDate);
						content.setParticipantsNumber(partCount);
                        content.setPartCount(partCount);
                        // imgList is turned back into text because parseImgList takes a JSON
                        // string.
                        content.setImages(parseImgList(data.getJSONArray("imgList").toString()));
						contents.add(content);
					}
				}
			}else if (style == 2) {
				if (!isEmptyJSONArray(contentList)) {
					contents = new ArrayList<>();
					for (int i = 0; i < contentList.length(); i++) {
						JSONObject data = contentList.getJSONObject(i);
						Content content = new Content();
						content.setContentType(data.getInt("contentType"));
						content.setId(data.getInt("id"));
						content.setContentId(data.getInt("contentId"));
						content.setTitle(data.getString("title"));
						content.setSubtitle(data.getString("subTitle"));
						content.setDuration(data.getString("duration"));
						content.setImgUrl(data.getString("imgUrl"));
						content.setPublishTime(data.getString("publishTime"));
						content.setPlayCount(data.getInt("playCount"));
						content.setTopCount(data.getInt("topCount"));
						content.setCommentCount(data.getInt("commentCount"));
						content.setShareUrl(data.getString("shareUrl"));
						content.setDuration(data.getString("duration"));

                        // playInfo arrives as a string holding JSON, so it is parsed a second time
                        // to read the URL and video size.
                        String playInfo = data.getString("playInfo");
                        JSONObject jsonObject1 = new JSONObject(playInfo);
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        String playUrl = jsonObject1.getString("playUrl");
                        int videoHeight = jsonObject1.getInt("videoHeight");
                        int videoWidth = jsonObject1.getInt("videoWidth");
                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);
                        content.setPlayInfoBean(playInfoBean);
						contents.add(content);
					}
				}
			}else if (style == 3) {
				if (!isEmptyJSONArray(contentList)) {
					contents = new ArrayList<Content>();
					for (int i = 0; i < contentList.length(); i++) {
						JSONObject data = contentList.getJSONObject(i);
						int contentType = data.getInt("contentType");
						int id = data.getInt("id");
						int contentId = data.getInt("contentId");
						String title = data.getString("title");
						String imgUrl = data.getString("imgUrl");
						int imgCount = data.getInt("imgCount");
						int commentCount = data.getInt("commentCount");
						int playCount = data.getInt("playCount");
						String duration = data.getString("duration");
						Content content = new Content();
						content.setDuration(duration);
						content.setId(id);
						content.setContentId(contentId);
						content.setTitle(title);
						content.setContentType(contentType);
						content.setImgUrl(imgUrl);
						content.setImgCount(imgCount);
						content.setPlayCount(playCount);
						content.setCommentCount(commentCount);

                        content.setImages(parseImgList(data.getJSONArray("imgList").toString()));
						contents.add(content);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * Each entry's "url" may itself be a JSON array of URLs, a JSON object with its own "url", or
	 * a plain URL. Empty values are skipped at each level.
	 */
	private static List<Image> parseImgListBYBaoLIao(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Image> images = null;
		try {
			JSONArray jsonArray = new JSONArray(json);
			if (!isEmptyJSONArray(jsonArray)) {
				images = new ArrayList<Image>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String item = jsonObject.optString("url");
					if (!TextUtils.isEmpty(item)) {
						if (isJsonArray(item)) {
							JSONArray jsonArray2 = new JSONArray(item);
							for (int j = 0; j < jsonArray2.length(); j++) {
								String imgUrl = jsonArray2.optString(j);
								if (!TextUtils.isEmpty(imgUrl)) {
									Image image = new Image();
									image.setImgUrl(imgUrl);
									images.add(image);
								}
							}
						} else if (isJsonObject(item)) {
							JSONObject jsonObject2 = new JSONObject(item);
							String imgUrl = jsonObject2.optString("url");
							if (!TextUtils.isEmpty(imgUrl)) {
								Image image = new Image();
								image.setImgUrl(imgUrl);
								images.add(image);
							}
						} else {
							Image image = new Image();
							image.setImgUrl(item);
							images.add(image);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return images;
	}

	/**
	 * Returns null for empty text, an empty array, or text that is not a JSON array, since every
	 * exception is caught. Entries are taken as strings.
	 */
	public static ArrayList<String> parsePictureUrlsList(String json){
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		ArrayList<String> images = null;
		try {
			JSONArray jsonImgs = new JSONArray(json);
			if (isEmptyJSONArray(jsonImgs)) {
				return null;
			}
			images = new ArrayList<String>();
			for (int i = 0; i < jsonImgs.length(); i++) {
				String jsonImg = jsonImgs.getString(i);    //获得最终的字符串
				images.add(jsonImg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return images;
	}

	private static List<Image> parseImgList(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Image> images = null;
		try {
			JSONArray jsonImgs = new JSONArray(json);
			if (!isEmptyJSONArray(jsonImgs)) {
				images = new ArrayList<Image>();
				for (int i = 0; i < jsonImgs.length(); i++) {
					JSONObject jsonObject = jsonImgs.getJSONObject(i);
					String url = jsonObject.getString("url");
					String bigUrl = jsonObject.getString("bigUrl");
					String longPicUrl = jsonObject.getString("longPicUrl");
					Image image = new Image();
					image.setImgUrl(url);
					image.setImgUrlBig(bigUrl);
					image.setLongPicUrl(longPicUrl);
					// An image is kept only if at least one of its three URLs is non-empty, so the
					// list can end up shorter than the array, or empty.
					if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)||!TextUtils.isEmpty(longPicUrl))
						images.add(image);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return images;
	}

	/**
	 * Same contract as parsePictureUrlsList: null on empty, blank or unparseable input, otherwise
	 * each entry as a string.
	 */
	public static ArrayList<String> parseImgsArray(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		ArrayList<String> images = null;
		try {
			JSONArray jsonImgs = new JSONArray(json);
			if (isEmptyJSONArray(jsonImgs)) {
				return null;
			}
			images = new ArrayList<String>();
			for (int i = 0; i < jsonImgs.length(); i++) {
				String jsonImg = jsonImgs.getString(i);    //获得最终的字符串
				images.add(jsonImg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return images;
	}

	public static HuodongLink getImageTextContentHuodongById(String json){
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject object = filterData(json);
			// A missing key returns null, and so does any JSONException, so callers never get a
			// partial link.
			if(!object.has("activityContentJson"))return null;
			JSONObject huodongJson = object.getJSONObject("activityContentJson");
			return GsonTool.fromJson(huodongJson.toString(),HuodongLink.class);
		} catch (JSONException e) {
			return null;
		}
	}

	public static Content getImageTextContentById(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		Content content = null;
		try {
			JSONObject jsonObject = filterData(json);
			int id = jsonObject.getInt("id");
			int contentId = jsonObject.getInt("contentId");
			String code = jsonObject.getString("code");
			String title = jsonObject.getString("title");
			String imgUrl = jsonObject.getString("imgUrl");
			String source = jsonObject.getString("source");
			String publishTime = jsonObject.getString("publishTime");
			String text = jsonObject.getString("text");
			int topCount = jsonObject.getInt("topCount");
			String shareUrl = jsonObject.getString("shareUrl");
			String subTitle = jsonObject.getString("subtitle");
			int points = jsonObject.getInt("points");
			boolean isAllowComment = jsonObject.getBoolean("allowComment");
			boolean allowLikes = jsonObject.getBoolean("allowLikes");
			// When likeType is absent, "09" is used as given.
			String likeType = jsonObject.optString("likeType", "09");
			int commentCount = jsonObject.getInt("commentCount");
			int isCollect = jsonObject.getInt("isCollect");
			String channelId = jsonObject.getString("channelId");
			String channelName = jsonObject.getString("channelName");
			String contentCreationTime = jsonObject.getString("contentCreationTime");
			JSONObject channelJson = jsonObject.getJSONObject("channelJson");
			String mediaId = channelJson.getString("id");
			String mediaName = channelJson.getString("name");
			String mediaHeadUrl = channelJson.getString("lconImagePath");
			String introduction = "";
			// Content exists from here on, so a JSONException further down returns a partly filled
			// object rather than null. A failure above this line returns null.
			content = new Content();
			content.setShareTipShortTitleFlag(jsonObject.optInt("shareTipShortTitleFlag",0));
			content.setShortTitle(jsonObject.optString("shortTitle"));
			content.setShareTipShortTitle(jsonObject.optString("shareTipShortTitle"));
			content.setSharePageThumbnail(jsonObject.optString("sharePageThumbnail"));//分享缩略图
			introduction = jsonObject.optString("introduction", "");
			content.setIntroduction(introduction);
			content.setChannelId(channelId);
			content.setChannelName(channelName);
			content.setContentCreationTime(contentCreationTime);
			content.setIsCollect(isCollect);
			// The whole parsed object is kept as text on the content, next to the individual
			// fields read from it.
			content.setRootJson(jsonObject.toString());
			content.setIsOriginal(parseIsOriginal(jsonObject.optString("isOriginal","")));
			Log.e("详情页", "setRootJson时间：" + System.currentTimeMillis());
			content.setId(id);
			content.setContentId(contentId);
			content.setCode(code);
			content.setTitle(title);
			content.setSubtitle(subTitle);
			content.setImgUrl(imgUrl);
			content.setSource(source);
			content.setPublishTime(publishTime);
			content.setText(text);
			content.setTopCount(topCount);
			content.setCommentCount(commentCount);
			content.setShareUrl(shareUrl);
			content.setPoints(points);
			content.setType(Content.Type.NEWS);
			content.setIsAllowComment(isAllowComment);
			content.setAllowLikes(allowLikes);
			content.setLikeType(likeType);
			subTitle = jsonObject.getString("subTitle");
			// Summary prefers "introduction" and falls back to "subTitle" only when it is empty.
			// Note the subtitle set earlier comes from the lower-case key "subtitle".
			introduction = jsonObject.getString("introduction");
			if (StringUtil.isEmpty(introduction)) {
				content.setSummary(subTitle);
			}else {
				content.setSummary(introduction);
			}
			content.setMediaId(mediaId);
			content.setMediaHeadUrl(mediaHeadUrl);
			content.setMediaName(mediaName);
			// An empty mediaId maps to 0. Anything else goes to Integer.parseInt, whose
			// NumberFormatException is not a JSONException, so it leaves this method instead of
			// being caught below.
			content.setFrechannelId(TextUtils.isEmpty(mediaId)?0:Integer.parseInt(mediaId));
			content.setEditor(jsonObject.optString("editor"));
			content.setEditorId(jsonObject.optString("editorId"));
			QuickTrackingFieldDiagnostics.parseContent("getImageTextContentById", jsonObject, content);
			
			JSONArray adNodes = jsonObject.getJSONArray("ads");
			List<Ad> ads = new ArrayList<Ad>();
			if (!isEmptyJSONArray(adNodes)) {
				for (int i = 0; i < adNodes.length(); i++) {
					JSONObject adNode = adNodes.getJSONObject(i);
					int adId = adNode.getInt("adId");
					String title1 = adNode.getString("title");
					String imgUrl1 = adNode.getString("imgUrl");
					String link = adNode.getString("link");
					String adText = adNode.getString("adText");
					int modeCode = adNode.optInt("modeCode");
					// Entries with adId 0 or below are dropped. The list set on content is never
					// null, only empty.
					if (adId > 0) {
						Ad ad = new Ad();
						ad.setId(adId);
						ad.setTitle(title1);
						ad.setImgUrl(imgUrl1);
						ad.setLink(link);
						ad.setAdText(adText);
						ad.setModeCode(modeCode);
						ads.add(ad);
					}
				}
			}
			content.setAds(ads);
			
			JSONArray textAdAdNodes = jsonObject.getJSONArray("textAds");
			List<Ad> textAds = new ArrayList<Ad>();
			if (!isEmptyJSONArray(textAdAdNodes)) {
				for (int i = 0; i < textAdAdNodes.length(); i++) {
					JSONObject textAdNode = textAdAdNodes.getJSONObject(i);
					int adId = textAdNode.getInt("adId");
					String title2 = textAdNode.getString("title");
					String imgUrl2 = textAdNode.getString("imgUrl");
					String link = textAdNode.getString("link");
					String adText = textAdNode.getString("adText");
					int modeCode = textAdNode.optInt("modeCode");
					// Same rule as for ads: adId must be positive to keep the entry.
					if (adId > 0) {
						Ad ad = new Ad();
						ad.setId(adId);
						ad.setTitle(title2);
						ad.setImgUrl(imgUrl2);
						ad.setLink(link);
						ad.setAdText(adText);
						ad.setModeCode(modeCode);
						textAds.add(ad);
					}
				}
			}
			content.setTextAds(textAds);
			
			//投票
			JSONObject voteItemJson = jsonObject.getJSONObject("vote");
			if (voteItemJson != null) {
				int vId = voteItemJson.getInt("voteId");
				String voteTitle = voteItemJson.getString("title");
				Survey survey = new Survey();
				survey.setId(vId);
				survey.setTitle(voteTitle);
				content.setSurvey(survey);
				JSONArray subtopicList = voteItemJson.getJSONArray("subtopicList");
				if (!isEmptyJSONArray(subtopicList)) {
					List<Vote> votes = new ArrayList<Vote>();
					survey.setVotes(votes);
					for (int i = 0; i < subtopicList.length(); i++) {
						JSONObject oneTopic = subtopicList.getJSONObject(i);
						int id1 = oneTopic.getInt("");
						String title3 = oneTopic.getString("subtopicTitle");
						int multiselect = oneTopic.getInt("multiselect");
						// Only the value 1 means multiple choice. Any other value, including 0,
						// gives a single-choice vote.
						boolean multi = multiselect == 1;
						Vote vote = new Vote();
						vote.setId(id1);
						vote.setTitle(title3);
						votes.add(vote);
						if(multi)vote.setType(Vote.Type.multiple);
						else vote.setType(Vote.Type.single);
						JSONArray itemList = oneTopic.getJSONArray("itemList");
						if (!isEmptyJSONArray(itemList)) {
							List<VoteItem> voteItems = new ArrayList<VoteItem>();
							vote.setVoteItems(voteItems);
							for (int j = 0; j < itemList.length(); j++) {
								JSONObject voteItem = itemList.getJSONObject(j);
								int itemId = voteItem.getInt("itemId");
								String title4 = voteItem.getString("title");
								int count = voteItem.getInt("count");
								VoteItem item = new VoteItem();
								item.setItemId(itemId);
								item.setTitle(title4);
								item.setCount(count);
								voteItems.add(item);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * There is no empty-input check. Any exception before the Ad is created returns null; one
	 * after it returns a partly filled Ad.
	 */
	public static Ad getPlAdInfo(String json) {
		Ad ad = null;
		try {
			JSONObject jsonObject = filterData(json);
			int adId = jsonObject.getInt("adId");
			String title1 = jsonObject.getString("title");
			int type = jsonObject.getInt("type");
			String resultContent = "";
			Content adContent = null;
			// Only type 7 carries resultContent as an object and builds adContent. Every other
			// type reads it as a plain string.
			if(type == 7){
				JSONObject resultJ = jsonObject.getJSONObject("resultContent");
				adContent = new Content();
				int cId = resultJ.getInt("contentId");
				adContent.setContentId(cId);
				int cid = resultJ.getInt("cid");
				// Falls back to contentId when cid is 0, e.g. cid 0 and contentId 5123 give id
				// 5123, while cid 88 keeps id 88.
				adContent.setId(cid != 0 ? cid : cId);//文章id和contentId区分
				int cType = resultJ.getInt("contentType");
				adContent.setContentType(cType);
				int raffleForm = resultJ.getInt("raffleForm");
				adContent.setRaffleForm(raffleForm);
				adContent.setDetailShortStyle(resultJ.optInt("detailShortStyle",0));
                adContent.setOuterChain(resultJ.optInt("outerChain",0));
				adContent.setIndexMode(resultJ.optInt("indexMode",0));
				adContent.setExternalLinkURL(resultJ.optString("externalLinkURL"));
                // specialType defaults to 1 here, while the other optional flags default to 0.
                adContent.setSpecialType(resultJ.optInt("specialType",1));
			}else {
				resultContent = jsonObject.getString("resultContent");
			}
			ad = new Ad();
			ad.setId(adId);
			ad.setTitle(title1);
			ad.setType(type);
			ad.setIsLinkShare(jsonObject.getInt("isLinkShare"));
			ad.setEditor(jsonObject.getString("editor"));
			ad.setEditorId(jsonObject.getString("editorId"));
			ad.setShareUrl(jsonObject.getString("shareUrl"));
			ad.setModeCode(jsonObject.optInt("modeCode"));
			// adContent stays null unless type 7 built it, so the INNER_LINK branch can store
			// null.
			if(ad.getType() == Ad.Type.Link){
				ad.setLink(resultContent);
			}else if (ad.getType() == Ad.Type.INNER_LINK) {
				ad.setContent(adContent);
			}else {
				ad.setAdText(resultContent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ad;
	}

	/**
	 * Never returns null. Empty input or a parse failure still yields a Content, blank or partly
	 * filled.
	 */
	public static Content getOuterLinkById(String json){
		Content content = new Content();
		if (StringUtil.isEmpty(json)) {
			return content;
		}
		try {
			JSONObject jsonObject = filterData(json);
			int id = jsonObject.getInt("id");
			String title = jsonObject.getString("title");
			String linkUrl = jsonObject.getString("linkUrl");
			int contentType = jsonObject.getInt("contentType");
			String shareUrl = jsonObject.getString("shareUrl");
			String introduction = jsonObject.optString("introduction");
			String summary = jsonObject.optString("summary");
			content.setSharePageThumbnail(jsonObject.optString("sharePageThumbnail"));
			content.setId(id);
			// This response has one id, so it serves as both id and contentId.
			content.setContentId(id);
			content.setType(contentType);
			content.setTitle(title);
			content.setShareUrl(shareUrl);
			content.setLinkUrl(linkUrl);
			content.setIntroduction(introduction);
			content.setSummary(summary);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}


	/**
	 * "totalComment" takes precedence and "totalCount" is read only when it is absent. Any failure
	 * leaves the result at 0.
	 */
	public static int parseCommentTotal(String json) {
		int totalComment = 0;
		try {
			JSONObject jsonObject = filterData(json);
			if (jsonObject.has("totalComment")) {
				totalComment = jsonObject.getInt("totalComment");
			} else {
				totalComment = jsonObject.getInt("totalCount");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalComment;
	}

	/**
	 * The one-argument form passes null as the second argument.
	 */
	public static Special getSpecialContentById(String json) {
		return getSpecialContentById(json,null);
	}



    // 带有 styleSliceArray 的样式类型

    /**
     * 专题内容
     */
    public static Special getSpecialContentById(String resultJSONStr,AudioType audioType) {
        // Empty or null input returns null rather than an empty Special, so callers must
        // null-check.
        if (StringUtil.isEmpty(resultJSONStr)) {
            return null;
        }

        Special special = null;

        try {
            JSONObject data = filterData(resultJSONStr);
            int id = data.getInt("id");
            int contentId = data.getInt("contentId");
            String title = data.getString("specialTitle");
            String publishTime = data.getString("createTime");
            String bigImg = data.getString("bigResouceUrl");
            String img = data.getString("imgUrl");
            String subtitle = data.getString("introduction");
            String summary = data.getString("summary");
            String shareUrl = data.getString("shareUrl");
            int type = data.getInt("contentType");

            int specialListStyle = data.optInt("specialListStyle");
            int indexMode = data.optInt("indexMode",0);
            String leaderPhotoThumbnail = data.optString("leaderPhotoThumbnail");

            special = new Special();
            special.setChannelName(data.optString("channelName"));
            // Broadcast is on only when the value is exactly 1; missing or any other value means
            // off.
            special.setEnableBroadcast(data.optInt("enableBroadcast",0) == 1);
            special.setModeFkBgColorUrl(data.optString("modeFkBgColorUrl"));
            special.setListBgColor(data.optString("listBgColor"));
            special.setTabBgColor(data.optString("tabBgColor"));
            special.setTabSelectedColor(data.optString("tabSelectedColor"));
            special.setTabUnselectColor(data.optString("tabUnselectColor"));
            special.setShortTitle(data.optString("shortTitle"));
            special.setShareTipShortTitleFlag(data.optInt("shareTipShortTitleFlag",0));
            special.setShareTipShortTitle(data.optString("shareTipShortTitle"));
            special.setLeaderPhotoThumbnail(leaderPhotoThumbnail);
            special.setIndexMode(indexMode);
            special.setSharePageThumbnail(data.optString("sharePageThumbnail"));
            special.setSpecialListStyle(specialListStyle);
            special.setId(id);
            special.setContentId(contentId);
            special.setTitle(title);
            special.setImgUrl(img);
            special.setBigResouceUrl(bigImg);
            special.setShowHeaderVideo(data.optInt("showHeaderVideo",0));
            special.setHeaderVideoUrl(data.optString("headerVideoUrl"));
            special.setHeaderVideoCoverUrl(data.getString("headerVideoCoverUrl"));
            special.setContentType(type);
            special.setPublishTime(publishTime);
            special.setSummary(summary);
            special.setShareUrl(shareUrl);
            special.setSubtitle(summary);
            special.setIntroduction(subtitle);
            special.setSpecialContentStyle(new Gson().fromJson(data.getJSONObject("specialContentStyle").toString(), ColumnTemplateStyleData.class));
            special.setTemplateStyle(getTemplateTheme(resultJSONStr));
            JSONArray contentClassifys = data.getJSONArray("contentClassifys");
            // When there are no classifies the Special keeps no column list at all, not an empty
            // one.
            if (!isEmptyJSONArray(contentClassifys)) {
                List<Column> columnList = new ArrayList<Column>();
                // The list is attached before it is filled, so a partial result still carries the
                // columns parsed so far.
                special.setColumns(columnList);

                for (int i = 0; i < contentClassifys.length(); i++) {
                    JSONObject contentClassifyObj = contentClassifys.getJSONObject(i);
                    int columnId = contentClassifyObj.getInt("classifyId");
                    String columnName = contentClassifyObj.getString("classifyName");

                    Column column = new Column();
                    column.setId(columnId);
                    column.setName(columnName);
                    columnList.add(column);

                    // 音频解析
                    AudioType audioTypeNew = null;
                    // Each column gets its own AudioType copy whose classify id is this column's
                    // id, and every content in the column shares that one instance. When no
                    // audioType is passed, all contents get null.
                    if (audioType != null) {
                        audioTypeNew = new AudioType();
                        audioTypeNew.setAudioFrom(audioType.getAudioFrom());
                        audioTypeNew.setAudioClassifyId(columnId);
                        audioTypeNew.setAudioSpecialId(audioType.getAudioSpecialId());
                        audioTypeNew.setAudioPageNo(audioType.getAudioPageNo());
                        audioTypeNew.setAudioPageSize(audioType.getAudioPageSize());
                    }

                    JSONArray contentsObj = contentClassifyObj.getJSONArray("contents");
                    // A column with no contents keeps no contents list.
                    if (!isEmptyJSONArray(contentsObj)) {
                        List<Content> contentList = new ArrayList<Content>();
                        for (int j = 0; j < contentsObj.length(); j++) {
                            JSONObject contentObj = contentsObj.getJSONObject(j);

                            int idT = contentObj.getInt("id");
                            int contentIdT = contentObj.getInt("contentId");
                            int contentTypeT = contentObj.getInt("contentType");
                            int commentCount = contentObj.getInt("commentCount");
                            int playCount = contentObj.optInt("playCount");
                            String imgUrlT = contentObj.getString("url");
                            String bigImgUrl =  contentObj.getString("bigUrl");
                            // Keys tested with has() are optional and fall back to "" or 0; keys
                            // read with get are expected on every item.
                            String tagName = contentObj.has("tagName")?contentObj.getString("tagName"):"";
                            String contentTitle = contentObj.getString("contentTitle");
                            String introduction = contentObj.getString("introduction");

                            String city = contentObj.has("city")?contentObj.getString("city"):"";
                            String contentShareUrl = contentObj.has("shareUrl")?contentObj.getString("shareUrl"):"";
                            int status = contentObj.has("status")?contentObj.getInt("status"):0;
                            int participantsNumber = contentObj.has("participantsNumber")?contentObj.getInt("participantsNumber"):0;

                            String createdTime = contentObj.has("createdTime")?contentObj.getString("createdTime"):"";
                            String startTime = contentObj.has("startTime")?contentObj.getString("startTime"):"";
                            String endTime = contentObj.has("endTime")?contentObj.getString("endTime"):"";
                            String duration = contentObj.has("duration")?contentObj.getString("duration"):"";
                            int topCount = contentObj.has("topCount")?contentObj.getInt("topCount"):0;
                            int imgCount = contentObj.has("imgCount")?contentObj.getInt("imgCount"):0;
                            String appPublishTime = contentObj.has("appPublishTime")?contentObj.getString("appPublishTime"):"";
                            String singleStyle = contentObj.getString("style");

                            // The style type comes from compatibleStyleType, not from the raw
                            // "style" string, which is stored separately as the single style.
                            int style = compatibleStyleType(contentObj);
                            int specialType = contentObj.getInt("specialType");
                            JSONObject frechannelJSONObj = contentObj.getJSONObject("frechannelJSON");
                            String lconImagePath = frechannelJSONObj.getString("lconImagePath");
                            String freChannelName = frechannelJSONObj.getString("name");
                            int freChannelId = frechannelJSONObj.getInt("freChannelId");

                            Content content = new Content();
                            content.setAudioType(audioTypeNew);
                            content.setShortTitle(contentObj.optString("shortTitle"));
                            content.setShareTipShortTitleFlag(contentObj.optInt("shareTipShortTitleFlag",0));
                            content.setShareTipShortTitle(contentObj.optString("shareTipShortTitle"));
                            content.setFormatPlayCount(contentObj.optString("formatPlayCount",""));
                            content.setSharePageThumbnail(contentObj.optString("sharePageThumbnail",""));
                            content.setSource(contentObj.optString("source"));
                            content.setDetailShortStyle(contentObj.optInt("detailShortStyle",0));
                            content.setId(idT);
                            content.setContentId(contentIdT);
                            content.setPublishTime(appPublishTime);
                            // Every item carries the parent special's contentId, not its own.
                            content.setCountId(contentId);  // 专题的contentId
                            content.setContentType(contentTypeT);
                            content.setStyleType(style);
                            content.setSpecialType(specialType);
                            content.setFromFlag(1); // fromFlag 1 是专题内容
                            content.setCommentCount(commentCount);
                            content.setPlayCount(playCount);
                            content.setTitle(contentTitle);
                            content.setTagName(tagName);

                            content.setSummary(introduction);
                            content.setIntroduction(introduction);
                            content.setIsSpecialContent(1); // isSpecialcontent 1 是专题
                            content.setSingleStyle(singleStyle);
                            content.setImgCount(imgCount);
                            content.setCity(city);
                            content.setStartTime(startTime);
                            content.setEndTime(endTime);
                            content.setStatus(status);
                            content.setParticipantsNumber(participantsNumber);
                            content.setShareUrl(contentShareUrl);
                            content.setOuterChain(contentObj.optInt("outerChain"));
                            content.setExternalLinkURL(contentObj.optString("externalLinkURL"));
                            content.setDuration(duration);
                            content.setTopCount(topCount);
                            content.setPartCount(playCount); //参与数 等同播放数
                            contentList.add(content);
                            content.setLikesSupport(contentObj.getInt("likesSupport"));
                            content.setIsAllowComment((contentObj.getInt("allowComment") == 1)?true:false);

                            // The like type is read from the special's top-level data, not from
                            // the item, so every item in the special shares it; an empty value
                            // falls back to "09".
                            String likeType = data.getString("likeType");
                            if (StringUtil.isEmpty(likeType)){
                                likeType = "09";
                            }
                            content.setLikeType(likeType);

                            // playInfo is a JSON object held as a string, so it is parsed a second
                            // time; an empty string leaves the content without a PlayInfoBean.
                            String playInfo = contentObj.getString("playInfo");
                            if (!StringUtil.isEmpty(playInfo)) {
                                JSONObject playInfoJSONobj = new JSONObject(playInfo);
                                PlayInfoBean playInfoBean = new PlayInfoBean();
                                String playUrl = playInfoJSONobj.getString("playUrl");
                                int videoHeight = playInfoJSONobj.getInt("videoHeight");
                                int videoWidth = playInfoJSONobj.getInt("videoWidth");
                                String coverUrl = playInfoJSONobj.getString("coverUrl");
                                playInfoBean.setPlayUrl(playUrl);
                                playInfoBean.setVideoHeight(videoHeight);
                                playInfoBean.setVideoWidth(videoWidth);
                                playInfoBean.setCoverUrl(coverUrl);
                                content.setPlayInfoBean(playInfoBean);
                            }
                            // Runs after the scalar fields and playInfo are set but before images,
                            // the frechannel bean and picture urls, so moving it changes what
                            // those fields hold when it is called.
                            QuickTrackingFieldDiagnostics.parseContent("getSpecialContentById",contentObj,content,title);

                            JSONArray imgListArray = contentObj.getJSONArray("imgList");
                            List<Image> images = parseImgList(imgListArray.toString());
                            content.setImages(images);

                            String picUrls = contentObj.getJSONArray("pictureUrls").toString();

                            Content.FrechannelJSONBean frechannelJSONBean = new Content.FrechannelJSONBean(freChannelId, freChannelName,lconImagePath);
                            content.setFrechannelJSON(frechannelJSONBean);
                            // Style picks the image source: 2 takes "url", 3 takes "bigUrl", 4 and
                            // 41 take the "pictureIds" array, and any other style takes
                            // "pictureUrls".
                            switch (style) {
                                case 2:
                                    content.setImgUrl(imgUrlT);
                                    break;
                                case 3:
                                    content.setImgUrl(bigImgUrl);
                                    break;
                                case 4:
                                case 41:
                                    // An absent "pictureIds" key passes an empty string to the
                                    // parser instead of failing.
                                    String pictureIds = contentObj.has("pictureIds") ? contentObj.getJSONArray("pictureIds").toString() : "";
                                    content.setPictureUrls(parsePictureUrlsList(pictureIds));
                                    break;
                                default:
                                    content.setPictureUrls(parsePictureUrlsList(picUrls));
                                    break;
                            }
                            // Slice arrays are only read for contentType 7 with a style listed in
                            // StyleTypeSliceArray; an absent array leaves the field unset.
                            if (contentTypeT == 7 && StyleTypeSliceArray.contains(style)) {
                                org.json.JSONArray array = contentObj.optJSONArray("styleSliceArray");
                                if (array != null) {
                                    Type listType = new TypeToken<List<StyleSliceArray>>() {
                                    }.getType();
                                    ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(array.toString(), listType);
                                    content.setStyleSliceArrays(styleSliceArrays);
                                }
                                // The timeline color applies only to style 72; it is trimmed, and
                                // a missing key gives an empty string.
                                if (style == 72)
                                    content.setTimeLineColor(contentObj.optString("timeLineColor", "").trim());
                            }
                            content.setExistStream(contentObj.optBoolean("isExistStream",false));
                        }
                        // The list is attached only after all items parse, so a failure inside
                        // this column leaves it without contents.
                        column.setContents(contentList);
                    }
                }
            }
        } catch (Exception e) {
            // Special is assigned before the fields are read, so a failure partway returns a
            // partly filled Special (columns up to the failing item) rather than null; only a
            // failure before that point yields null.
            e.printStackTrace();
        }
        return special;
    }

    /**
     * 图集内容
     */
    public static Content getAtlasContentById(String resultJSONStr) {
        if (StringUtil.isEmpty(resultJSONStr)) {
            return null;
        }

        Content content = null;
        try {
            // The raw response is reduced by filterData to the data object before any field is
            // read.
            JSONObject data = JsonParser.filterData(resultJSONStr);

            int id = data.getInt("id");
            int contentId = data.getInt("contentId");
            String code = data.getString("code");
            int topCount = data.getInt("topCount");
            int commentCount = data.getInt("commentCount");
            int imgCount = data.getInt("imgCount");
            String title = data.getString("title");
            String imgUrl = data.getString("imgUrl");
            String publishTime = data.getString("publishTime");
            String shareUrl = data.getString("shareUrl");
            String subtitle = data.getString("subtitle");
            int integral = data.getInt("points");

            boolean allowComment = data.getBoolean("allowComment");
            int likesSupport = data.getInt("likesSupport");
            String channelId = data.getString("channelId");
            String channelName = data.getString("channelName");
            String contentCreationTime = data.getString("contentCreationTime");

            int isCollect = data.getInt("isCollect");

            JSONObject channelJSONObj = data.getJSONObject("channelJson");
            String channelIdStr = channelJSONObj.getString("id");
            String frechannelName = channelJSONObj.getString("name");
            String frechannelImgUrl = channelJSONObj.getString("lconImagePath");

            // As with the special, content exists before the remaining fields are read, so a later
            // failure returns a partly filled Content.
            content = new Content();
            content.setShareTipShortTitleFlag(data.optInt("shareTipShortTitleFlag",0));
            content.setShortTitle(data.optString("shortTitle"));
            content.setShareTipShortTitle(data.optString("shareTipShortTitle"));
            content.setSharePageThumbnail(data.optString("sharePageThumbnail"));
            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setImgCount(imgCount);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setShareUrl(shareUrl);
            content.setPublishTime(publishTime);
            
            content.setType(Content.Type.GALLERY);
            content.setIsAllowComment(allowComment);
            content.setLikesSupport(likesSupport);
            String likeType = data.getString("likeType");
            if (StringUtil.isEmpty(likeType)){
                likeType = "09";
            }
            content.setLikeType(likeType);
            content.setIsCollect(isCollect);
            content.setPoints(integral);
            // Summary uses "introduction" when it is non-empty, otherwise the "subTitle" value.
            String summary = data.getString("subTitle");
            String introduction = data.getString("introduction");
            if (!StringUtil.isEmpty(introduction)) {
                summary = introduction;
            }
            content.setSummary(summary);
            content.setIntroduction(introduction);
            // An empty channel id becomes 0; a non-numeric one makes parseInt throw, which the
            // catch below absorbs, leaving the images and related list unset.
            content.setFrechannelId(TextUtils.isEmpty(channelIdStr) ? 0 : Integer.parseInt(channelIdStr));
            content.setEditor(data.optString("editor",""));
            content.setEditorId(data.optString("editorId"));
            String isOriginal = data.optString("isOriginal","");
            // isOriginal defaults to "" before conversion, so a missing key still reaches
            // parseIsOriginal.
            content.setIsOriginal(parseIsOriginal(isOriginal));
            QuickTrackingFieldDiagnostics.parseContent("getAtlasContentById",data,content);
            JSONArray contentObj = data.getJSONArray("pictureList");
            // With an empty picture list the Content has no image list at all.
            if (!isEmptyJSONArray(contentObj)) {
                List<Image> list = new ArrayList<Image>();
                content.setImages(list);

                for (int j = 0; j < contentObj.length(); j++) {
                    JSONObject imageObj = contentObj.getJSONObject(j);
                    String image = imageObj.getString("imagePath");
                    String desc = imageObj.getString("desc");

                    Image image2 = new Image();
                    image2.setImgUrl(image);
                    image2.setDesc(desc);
                    // Each image holds a back reference to its gallery Content.
                    image2.setContent(content);
                    list.add(image2);
                }
            }

            JSONArray relatedList = data.getJSONArray("relatedList");
            if (!isEmptyJSONArray(relatedList)) {
                List<Content> relatedContents = new ArrayList<Content>();
                content.setRelatedContents(relatedContents);

                for (int i = 0; i < relatedList.length(); i++) {
                    JSONObject itemObj = relatedList.getJSONObject(i);
                    Content content2 = new Content();

                    int id2 = itemObj.getInt("id");
                    int contentId2 = itemObj.getInt("contentId");
                    int contentType2 = itemObj.getInt("contentType");
                    // The related item's "fromFlag" is stored as its special-content marker.
                    int isSpecialContent2 = itemObj.getInt("fromFlag");
                    String title2 = itemObj.getString("title");
                    String imgUrl2 = itemObj.getString("imgUrl");

                    content2.setId(id2);
                    content2.setContentId(contentId2);
                    content2.setIsSpecialContent(isSpecialContent2);
                    content2.setContentType(contentType2);
                    content2.setTitle(title2);
                    content2.setImgUrl(imgUrl2);
                    relatedContents.add(content2);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return content;
    }
    /**
     * 评论列表
     */
    public static List<Comment> listCommentByContentIdAndType(String resultJSONStr) {
        // Empty or null input returns null.
        if (StringUtil.isEmpty(resultJSONStr)) {
            return null;
        }

        List<Comment> comments = null;
        try {
            JSONObject data = filterData(resultJSONStr);
            JSONArray commentListArray = data.getJSONArray("commentList");

            if (!isEmptyJSONArray(commentListArray)) {
                // The list stays null when the server returns no comments, so callers must treat
                // null as empty.
                comments = new ArrayList<>();
                for (int i = 0; i < commentListArray.length(); i++) {
                    JSONObject comment = commentListArray.getJSONObject(i);
                    String commentId = comment.getString("id");
                    int userId = comment.getInt("userId");
                    int topCount = comment.getInt("topCount");
                    String userName = comment.getString("memberName");
                    String userImg = comment.getString("portrait");
                    String createTime = comment.getString("createdTime");
                    String content = comment.getString("comment");
                    String identityInfo = comment.getString("identityInfo");
                    // identityInfo is a JSON string mapped straight into IdentityInfoBean with a
                    // fresh Gson.
                    IdentityInfoBean identityInfoBean = new Gson().fromJson(identityInfo, IdentityInfoBean.class);

                    Comment comment2 = new Comment();
                    comment2.setId(commentId);
                    comment2.setCreateTime(createTime);
                    comment2.setMemberId(userId);
                    comment2.setMemberImg(userImg);
                    comment2.setMemberName(userName);
                    comment2.setTopCount(topCount);
                    comment2.setText(content);
                    comment2.setIdentityInfo(identityInfoBean);

                    comments.add(comment2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * Ballot list: null for empty input or an empty "list" array, otherwise one Vote per entry
     * with all six fields required.
     */
    public static List<Vote> listBallot(String resultJSONStr) {
        if (StringUtil.isEmpty(resultJSONStr)) {
            return null;
        }

        List<Vote> ballots = null;

        try {
            JSONObject data = filterData(resultJSONStr);
            JSONArray listArray = data.getJSONArray("list");

            if (!isEmptyJSONArray(listArray)) {
                ballots = new ArrayList<>();
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject ballot = listArray.getJSONObject(i);
                    int id = ballot.getInt("id");
                    String title = ballot.getString("title");
                    String startTime = ballot.getString("startTime");
                    String endTime = ballot.getString("endTime");
                    String imgUrl = ballot.getString("imgUrl");
                    int status = ballot.getInt("status");

                    Vote vote = new Vote();
                    vote.setId(id);
                    vote.setTitle(title);
                    vote.setImage(imgUrl);
                    vote.setStatus(status);
                    vote.setStartTime(startTime);
                    vote.setEndTime(endTime);
                    ballots.add(vote);
                }
            }
        }catch (Exception e){
            // Any exception returns the ballots parsed so far, or null if none were added.
            e.printStackTrace();
        }
        return ballots;
    }




    /**
     * 直播间投票
     */
    public static Vote ballotDetailed(String content) {
        Vote vote = null;
        try {
            //vote
            JSONObject voteData = filterData(content).getJSONObject(
                    "data");
            //vote attribute
            int voteId = voteData.getInt("id");
            String voteTitle = voteData.getString("title");
            String voteImage = voteData.getString("ballotImagePath");
            String voteDesc = voteData.getString("description");
            String voteQuestion = voteData.getString("subtopicTitle");
            // A status of 1 means voting is allowed, and the second argument is the fallback when
            // the field is absent. Any other status closes voting.
            boolean voteIsAllowVote = voteData.getInt("status", 1) == 1;
            int total = voteData.getInt("sum");
            int count = voteData.getInt("count");
            int multiple = voteData.getInt("multipleChoise");
            int multiselectNumber = voteData.getInt("multiselectNumber");
            int DrawRaffleId = voteData.getInt("drawRaffleId");

            boolean isUserVoted = voteData.getBoolean("isBalloted");

            vote = new Vote();
            vote.setId(voteId);
            vote.setTitle(voteTitle);
            vote.setImage(voteImage);
            vote.setDesc(voteDesc);
            vote.setTotal(total);
            vote.setCount(count);
            vote.setIsAllowVote(voteIsAllowVote);
            vote.setIsUserVoted(isUserVoted);
            vote.setQuestion(voteQuestion);
            // Only the value 1 selects multiple choice. Zero and every other value fall back to
            // single choice.
            if (multiple == 1) {
                vote.setType(Vote.Type.multiple);
            } else {
                vote.setType(Vote.Type.single);
            }
            vote.setDrawRaffleId(DrawRaffleId);
            vote.setMultiselectNumber(multiselectNumber);
            vote.setEditor(voteData.getString("editor"));
            vote.setEditorId(voteData.getString("editorId"));


            JSONArray voteItemList = voteData.getJSONArray("itemList");
            //vote items
            if (!isEmptyJSONArray(voteItemList)) {
                List<VoteItem> items = new ArrayList<VoteItem>();
                // The list is attached before it is filled, so items added before a failure stay
                // visible on the returned vote.
                vote.setVoteItems(items);
                VoteItem item = null;
                for (int i = 0; i < voteItemList.length(); i++) {
                    JSONObject voteItem = voteItemList.getJSONObject(i);
                    //item attribute
                    int itemId = voteItem.getInt("itemId");
                    String itemTitle = voteItem.getString("itemTitle");
                    String itemImage = voteItem.getString("imagePath");
                    int itemCount = voteItem.getInt("amount");
                    boolean isDefault = voteItem.getInt("isDefault") == 1;
                    item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(itemTitle);
                    item.setImage(itemImage);
                    item.setCount(itemCount);
                    item.setIsDefault(isDefault);
                    // Percent is itemCount over the vote-level count, truncated toward zero. For
                    // example, 3 of 8 gives 37.5, which becomes 37. A count of 0 gives a float NaN
                    // or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                    item.setPercent((int) ((float) itemCount / count * 100));
                    items.add(item);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }


    /**
     * 投票数据刷新
     */
    public static Vote addBallotDataSucc(String content) {
        // A Vote is always returned, even on failure. On failure only the fields set before the
        // exception are filled, and nothing else in it is populated.
        Vote vote = new Vote();
        try {
            JSONObject voteData = filterData(content);
            // The denominator for the item percentages is this top-level count, not the "total"
            // inside the vote node.
            int count = voteData.getInt("count");
            JSONObject voteNode = voteData.getJSONObject("vote");
            vote.setTotal(voteNode.getInt("total"));
            JSONArray itemList = voteNode.getJSONArray("itemList");
            if (!isEmptyJSONArray(itemList)) {
                List<VoteItem> voteItems = new ArrayList<>();
                vote.setVoteItems(voteItems);
                for (int i = 0; i < itemList.length(); i++) {
                    JSONObject voteItem = itemList.getJSONObject(i);
                    //item attribute
                    int itemId = voteItem.getInt("itemId");
                    String itemTitle = voteItem.getString("title");
                    String itemImage = voteItem.getString("resourceUrl");
                    int itemCount = voteItem.getInt("count");
                    VoteItem item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(itemTitle);
                    item.setImage(itemImage);
                    item.setCount(itemCount);
                    // Same truncating percentage as in ballotDetailed: 1 of 3 gives 33. A count of
                    // 0 yields 0 or Integer.MAX_VALUE through the float cast.
                    item.setPercent((int) (((float) itemCount / (float) count) * 100));
                    voteItems.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }


    /**
     * 投票提交
     */
    public static int addBallotData(String content) {

        // Zero is returned for empty input, for a parse failure, and for a "suc" value of 0, so
        // callers cannot tell these cases apart.
        int ballotId = 0;
        if (StringUtil.isEmpty(content)) {
            return 0;
        }

        try {
            JSONObject o = filterData(content);
            ballotId = o.getInt("suc");
            return ballotId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ballotId;
    }

    /**
     * 直播间列表
     */
    public static List<Content> listLiveroom(String content) {
        if (StringUtil.isEmpty(content)) {
            return new ArrayList<Content>();
        }

        try {
            List<Content> result = new ArrayList<Content>();
            JSONArray array = filterData(content)
                    .getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Content item = new Content();
                    JSONObject baseInfo = array.getJSONObject(i);
                    item.setId(baseInfo.getInt("id"));
                    item.setTitle(baseInfo.getString("title"));
                    item.setStartTime(baseInfo.getString("startTime"));
                    item.setStatus(baseInfo.getInt("status"));
                    item.setImgUrl(baseInfo.getString("imgUrl"));
                    item.setPartCount(baseInfo.getInt("partCount"));
                    // Every row is tagged as a live room, whatever the response contains.
                    item.setType(Content.Type.LIVEROOM);
                    result.add(item);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 直播间标签列表
     */
    public static List<Content> listLiveroomTags(String content) {
        if (StringUtil.isEmpty(content)) {
            return new ArrayList<Content>();
        }

        try {
            List<Content> result = new ArrayList<Content>();
            JSONArray array = filterData(content)
                    .getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Content item = new Content();
                    JSONObject baseInfo = array.getJSONObject(i);
                    item.setId(baseInfo.getInt("id"));
                    // The tag text comes from "label" and is stored as the title.
                    item.setTitle(baseInfo.getString("label"));
                    result.add(item);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * 直播间嘉宾信息
     */
    public static Comment getGuestInfoByGuestid(String content) {
        if (StringUtil.isEmpty(content)) {
            // Empty input gives a blank Comment, while a parse failure gives null.
            return new Comment();
        }

        try {
            Comment item = new Comment();
            JSONObject obj = filterData(content);
            item.setMemberId(obj.getInt("guestId"));
            item.setMemberName(obj.getString("guestName"));
            item.setRoleName(obj.getString("roleName"));
            item.setText(obj.getString("description"));
            item.setMemberImg(obj.getString("portrait"));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * 直播间的嘉宾发言列表
     */
    public static List<Comment> listGuestReviewByLiveroomid(String content) {
        // Unlike the other list parsers, empty input returns null here rather than an empty list.
        if (StringUtil.isEmpty(content)) {
            return null;
        }

        try {
            List<Comment> result = new ArrayList<Comment>();
            JSONArray array = filterData(content)
                    .getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Comment item = new Comment();
                    JSONObject baseInfo = array.getJSONObject(i);
                    item.setMemberId(baseInfo.getInt("guestId"));
                    item.setMemberName(baseInfo.getString("guestName"));
                    item.setSpeechId(baseInfo.getInt("id"));
                    item.setMemberImg(baseInfo.getString("guestImgUrl"));
                    item.setRoleName(baseInfo.getString("roleName"));
                    item.setCreateTime(baseInfo.getString("createTime"));
                    item.setText(baseInfo.getString("text"));
                    item.setTopCount(baseInfo.getInt("topCount"));
                    item.setId(baseInfo.getString("speechId"));
                    item.setCommentCount(baseInfo.getInt("speechCommentCount"));
                    item.setCreationTime(baseInfo.optString("creationTime"));
                    item.setStickSort(baseInfo.optString("stickSort"));

                    // strip <p> and </p> tags from the text
                    item.setTextStr(baseInfo.optString("textStr", "")
                            .replaceAll("</?p>", ""));

                    JSONArray piclist = baseInfo.getJSONArray("pictureList");
                    List<String> picturelist = new ArrayList<String>();
                    // A missing or empty picture array still leaves an empty, non-null list on the
                    // item.
                    if (piclist != null && piclist.length() > 0) {
                        for (int j = 0; j < piclist.length(); j++) {
                            picturelist.add(piclist.getJSONObject(j).getString("url"));
                        }
                    }
                    item.setPictureList(picturelist);

                    item.setVideoUrl(baseInfo.getString("videoUrl"));
                    item.setVideoUrlpicture(baseInfo.getString("videoPictureUrl"));

                    result.add(item);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /***
     * 直播间的嘉宾发言列表 总条数
     */
    public static int listGuestReviewCountByLiveroomid(String content) {
        // Empty input and a JSONException both produce 0. Only JSONException is caught here, not
        // every Exception.
        int total = 0;
        if (TextUtils.isEmpty(content)) {
            return total;
        }
        try {
            total = filterData(content).optInt("total");
        } catch (JSONException e) {
            total = 0;
        }
        return total;
    }


    /**
     * 得到直播间的详细信息
     */
    public static Content getLiveroomInfo(String content) {
        // Empty input gives a blank Content, while any failure below gives null instead of a
        // partial item.
        if (StringUtil.isEmpty(content)) {
            return new Content();
        }

        try {
            Content item = new Content();
            JSONObject obj = filterData(content);
            // The tab list is parsed again from the raw content, not from obj.
            item.setLiveRoomTabBeanList(getLiveTable(content));
            item.setCommentCount(obj.optInt("commentCount", 0));
            item.setIsCollect(obj.optInt("isCollect", 0));
            item.setChannelName(obj.optString("channelName"));
            item.setChannelId(obj.optString("channelId"));
            item.setShareTipShortTitleFlag(obj.optInt("shareTipShortTitleFlag", 0));
            item.setShortTitle(obj.optString("shortTitle"));
            item.setShareTipShortTitle(obj.optString("shareTipShortTitle"));
            item.setBarrageTime(obj.optLong("barrageTime", 0L));
            item.setSharePageThumbnail(obj.optString("sharePageThumbnail"));
            item.setEditor(obj.getString("editor"));
            item.setEditorId(obj.getString("editorId"));
            item.setId(obj.getInt("id"));
            item.setCode(obj.getString("code"));
            item.setTitle(obj.getString("title"));
            item.setStartTime(obj.getString("startTime"));
            item.setEndTime(obj.getString("endTime"));
            item.setStatus(obj.getInt("status"));
            item.setImgUrl(obj.getString("imgUrl"));
            item.setPartCount(obj.getInt("partCount"));
            // Status 3 uses the replay URL both as the replay and as the play URL. Every other
            // status takes "playUrl", and the replay URL is left unset.
            if (obj.getInt("status") == 3) {
                item.setReplayUrl(obj.getString("replayUrl"));
                item.setRelatedVideoPlayUrl(obj.getString("replayUrl"));
            } else {
                item.setRelatedVideoPlayUrl(obj.getString("playUrl"));
            }


            String description = obj.getString("description");
            item.setDescription(description);
            item.setIntroductionHtml(obj.getString("introductionHtml"));

            String subTitle = obj.getString("subTitle");//直播间副标题
            String introDuction = obj.getString("introduction");//直播介绍


            item.setSubtitle(subTitle);

            // The summary falls back in order: subTitle, then introduction, then description.
            if (StringUtil.isEmpty(subTitle)) {
                item.setSummary(!StringUtil.isEmpty(introDuction) ? introDuction : description);
            } else {
                item.setSummary(subTitle);
            }

            item.setIntroduction(introDuction);
            item.setShareUrl(obj.getString("shareUrl"));
            item.setType(Content.Type.LIVEROOM);

            JSONArray backersList = obj.getJSONArray("backers");
            List<Content> mBackersList = new ArrayList<Content>();
            // The backer list is attached only when the array is non-null. Otherwise the item
            // keeps whatever Content holds by default.
            if (backersList != null) {
                for (int i = 0; i < backersList.length(); i++) {
                    JSONObject backerobj = backersList.getJSONObject(i);
                    Content backerItem = new Content();
                    backerItem.setId(backerobj.getInt("id"));
                    backerItem.setBackerName(backerobj.getString("backerName"));
                    backerItem.setBackerURL(backerobj.getString("backerURL"));
                    backerItem.setBackerThumbnail(backerobj.getString("backerThumbnail"));
                    backerItem.setBackerResourceId(backerobj.getInt("backerResourceId"));


                    mBackersList.add(backerItem);
                }
                item.setmBackersList(mBackersList);
            }

            JSONObject vote = obj.getJSONObject("vote");
            // The related vote and raffle ids are set only when the nested object is present.
            if (vote != null) {
                item.setRelatedVoteId(vote.getInt("relatedVoteId"));
                item.setRelatedVoteRaffleId(vote.getInt("relatedVoteRaffleId"));
            }
            JSONObject comment = obj.getJSONObject("comment");
            if (comment != null) {
                item.setRelatedRaffleId(comment.getInt("relatedRaffleId"));
                item.setRelatedRaffleChance(comment.getInt("relatedRaffleChance"));
            }

            item.setBindRaffleId(obj.getInt("bindRaffleId"));
            item.setBindRaffleForm(obj.getInt("bindRaffleForm"));

            boolean supportFlowers = obj.getBoolean("supportFlowers");
            JSONArray flowersArray = obj.getJSONArray("flowersOption");
            // The flower options are always set, as an empty list when the array is empty.
            List<Flower> flower = new ArrayList<Flower>();
            if (!isEmptyJSONArray(flowersArray)) {
                for (int i = 0; i < flowersArray.length(); i++) {
                    JSONObject flowersJson = flowersArray.getJSONObject(i);
                    Flower flowerItem = new Flower();
                    flowerItem.setAmount(flowersJson.getString("amount"));
                    flowerItem.setType(flowersJson.getInt("type"));
                    flowerItem.setChargeType(flowersJson.getInt("chargeType"));
                    flowerItem.setImageUrl(flowersJson.getString("picUrl"));
                    flowerItem.setTitle(flowersJson.getString("name"));
                    flower.add(flowerItem);
                }
            }
            item.setSupportFlowers(supportFlowers);
            item.setFlowersOption(flower);

            boolean supportDonation = obj.getBoolean("supportDonation");
            JSONObject donationJson = obj.getJSONObject("donationOption");
            // donationOption is read without a null check. supportCustom comes from inside that
            // object, not from the top level.
            boolean supportCustom = donationJson.getBoolean("supportCustom");


            JSONArray optionsArray = donationJson.getJSONArray("options");
            List<Reward> reward = new ArrayList<Reward>();
            if (!isEmptyJSONArray(optionsArray)) {
                for (int j = 0; j < optionsArray.length(); j++) {
                    JSONObject optionsJson = optionsArray.getJSONObject(j);
                    Reward rewardItem = new Reward();
                    rewardItem.setAmount(optionsJson.getString("amount"));
                    rewardItem.setName(optionsJson.getString("name"));

                    reward.add(rewardItem);
                }
            }
            item.setSupportDonation(supportDonation);
            item.setSupportCustom(supportCustom);
            item.setDonationOption(reward);


            item.setSupportBarrage(obj.getBoolean("supportBarrage"));
            item.setPayType(obj.getString("payType"));


            JSONArray adlist = obj.getJSONArray("ads");
            List<Ad> mAdsList = new ArrayList<Ad>();
            if (!isEmptyJSONArray(adlist)) {
                for (int i = 0; i < adlist.length(); i++) {
                    JSONObject adsobj = adlist.getJSONObject(i);
                    //ad
                    int adId = adsobj.getInt("adId");
                    String adtitle = adsobj.getString("title");
                    String adimgUrl = adsobj.getString("imgUrl");

                    // Ads with an id of 0 or less are dropped, so the list can be shorter than the
                    // array. Their fields are still read first.
                    if (adId > 0) {
                        Ad adsItem = new Ad();
                        adsItem.setId(adId);
                        adsItem.setTitle(adtitle);
                        adsItem.setImgUrl(adimgUrl);

                        mAdsList.add(adsItem);
                    }
                }
            }
            item.setAds(mAdsList);

            JSONArray textadslist = obj.getJSONArray("textAds");
            List<Ad> mAdsTextList = new ArrayList<Ad>();

            if (!isEmptyJSONArray(textadslist)) {
                for (int i = 0; i < textadslist.length(); i++) {
                    JSONObject adsobj = textadslist.getJSONObject(i);
                    //ad
                    int adId = adsobj.getInt("adId");
                    String adtitle = adsobj.getString("title");
                    String adimgUrl = adsobj.getString("imgUrl");
                    String adlink = adsobj.getString("link");
                    String adText = adsobj.getString("adText");

                    // Same rule as the image ads: text ads with an id of 0 or less are left out.
                    if (adId > 0) {
                        Ad adsItem = new Ad();
                        adsItem.setId(adId);
                        adsItem.setTitle(adtitle);
                        adsItem.setImgUrl(adimgUrl);
                        adsItem.setLink(adlink);
                        adsItem.setAdText(adText);
                        mAdsTextList.add(adsItem);
                    }
                }
            }
            item.setTextAds(mAdsTextList);

            JSONArray liveMulitsArray = obj.getJSONArray("liveMultis");
            List<MultiLive> multiLiveList = new ArrayList<MultiLive>();
            // The multi-live list is attached only when the array has entries. Otherwise the item
            // keeps the Content default.
            if (!isEmptyJSONArray(liveMulitsArray)) {
                for (int i = 0; i < liveMulitsArray.length(); i++) {
                    JSONObject multiObj = liveMulitsArray.getJSONObject(i);

                    MultiLive multiLiveItem = new MultiLive();
                    multiLiveItem.setLiveMain(multiObj.getInt("liveMain"));
                    multiLiveItem.setCoverPicUrl(multiObj.getString("coverPicUrl"));
                    multiLiveItem.setPlayUrl(multiObj.getString("playUrl"));
                    multiLiveItem.setReplayUrl(multiObj.getString("replayUrl"));
                    multiLiveItem.setTitle(multiObj.getString("title"));
                    multiLiveList.add(multiLiveItem);
                }
                item.setMultiLiveList(multiLiveList);
            }
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 直播间的抽奖列表
     */
    public static List<Content> listDrawRaffle(String content) {
        // Empty input gives an empty list, while a parse failure gives null.
        if (StringUtil.isEmpty(content)) {
            return new ArrayList<Content>();
        }

        try {
            List<Content> result = new ArrayList<Content>();
            JSONArray array = filterData(content)
                    .getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Content item = new Content();
                    JSONObject baseInfo = array.getJSONObject(i);
                    item.setId(baseInfo.getInt("id"));
                    item.setTitle(baseInfo.getString("raffleName"));
                    item.setStartTime(baseInfo.getString("startDate"));
                    item.setEndDate(baseInfo.getString("endDate"));
                    item.setRaffleType(baseInfo.getInt("raffleType"));
                    item.setRaffleForm(baseInfo.getInt("raffleForm"));
                    item.setNodeUserId(baseInfo.getInt("nodeUserId"));
                    item.setNodeCode(baseInfo.getString("nodeCode"));
                    item.setResourceId(baseInfo.getInt("resourceId"));
                    item.setResourceUrl(baseInfo.getString("resourceUrl"));
                    item.setBackgroundMusicId(baseInfo.getInt("backgroundMusicId"));
                    item.setSubtitle(baseInfo.getString("subhead"));
                    item.setDetails(baseInfo.getString("details"));
                    item.setStatus(baseInfo.getInt("status"));
                    // Every raffle row is given the same fixed type and lottery_type of 1,
                    // whatever the response says.
                    item.setType(Content.Type.LOTTERY);
                    item.setLottery_type(1);
                    result.add(item);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * 直播间抽奖
     */
    public static Content getDrawRaffleItem(String content) {

        // There is no empty-input check here. Empty text goes straight to filterData, and any
        // failure returns null.
        try {
            Content item = new Content();
            JSONObject obj = filterData(content);
            int id = obj.getInt("id");
            item.setSharePageThumbnail(obj.optString("sharePageThumbnail"));
            item.setId(id);
            // The raffle id is stored both as id and as contentId.
            item.setContentId(id);
            item.setTitle(obj.getString("raffleName"));
            item.setStartTime(obj.getString("startDate"));
            item.setEndDate(obj.getString("endDate"));
            item.setRaffleType(obj.getInt("raffleType"));
            item.setRaffleForm(obj.getInt("raffleForm"));

            item.setNodeUserId(obj.getInt("nodeUserId"));
            item.setNodeCode(obj.getString("nodeCode"));
            item.setResourceId(obj.getInt("resourceId"));
            item.setResourceUrl(obj.getString("resourceUrl"));
            item.setBackgroundMusicId(obj.getInt("backgroundMusicId"));
            item.setSubtitle(obj.getString("subhead"));
            item.setDetails(obj.getString("details"));
            item.setStatus(obj.getInt("status"));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 直播间抽奖  执行抽奖
     */
    public static Content doDrawRaffle(String content) {
        // Empty input gives a blank Content, while a parse failure gives null.
        if (StringUtil.isEmpty(content)) {
            return new Content();
        }

        JSONObject drawRaffle = null;
        try {
            drawRaffle = filterData(content);
            Content drawRaffleContent = new Content();
            drawRaffleContent.setId(drawRaffle.getInt("drawRaffleId"));
            drawRaffleContent.setSurplusTimes(drawRaffle.getInt("surplusTimes"));
            drawRaffleContent.setResult(drawRaffle.getInt("result"));

            drawRaffleContent.setRaffleType(drawRaffle.getInt("raffleType"));
            drawRaffleContent.setRaffleForm(drawRaffle.getInt("raffleForm"));
            drawRaffleContent.setAwardid(drawRaffle.getString("awardid"));
            drawRaffleContent.setAwardName(drawRaffle.getString("awardName"));
            drawRaffleContent.setAwardType(drawRaffle.getInt("awardType"));
            // The award number is taken from the "coins" field.
            drawRaffleContent.setAwardNum(drawRaffle.getInt("coins"));

            return drawRaffleContent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * 直播间抽奖活动奖品列表
     */
    public static List<Content> listAwardByDrawRaffleId(String content) {
        // Empty input gives an empty list, while a parse failure gives null.
        if (StringUtil.isEmpty(content)) {
            return new ArrayList<Content>();
        }

        try {
            List<Content> lists = new ArrayList<Content>();

            JSONObject obj = filterData(content);
            JSONArray array = obj.getJSONArray("awards");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject baseObject = array.getJSONObject(i);
                    Content item = new Content();
                    item.setResourceUrl(baseObject.getString("resourceUrl"));
                    item.setDetails(baseObject.getString("details"));
                    item.setAwardName(baseObject.getString("awardName"));
                    lists.add(item);
                }
            }
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 直播间抽奖活动剩余抽奖次数
     */
    public static Content getDrawRaffleTimes(String content) {
        // Empty input gives a blank Content, while a parse failure gives null. Only the raffle id
        // and the remaining draw count are filled.
        if (StringUtil.isEmpty(content)) {
            return new Content();
        }

        try {
            Content item = new Content();
            JSONObject obj = filterData(content);

            item.setId(obj.getInt("drawRaffleId"));
            item.setSurplusTimes(obj.getInt("surplusTimes"));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


	

	// 需要解析 styleSliceArray 的专辑样式类型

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




    /**
     * Returns null for null or empty input. A read failure is only logged and the Huodong is still
     * returned. It keeps total, pageNo and count if they were read, but has no activity list when
     * any item fails, because setActivityList is not reached.
     */
    public static Huodong getSearchHuodongData(String json) {
        Huodong huodong = new Huodong();
        if (TextUtils.isEmpty(json))
            return null;
        try {
            JSONObject data = filterData(json);
            int total = data.getInt("total"); // 总数据数量
            int pageNo = data.getInt("pageNo"); // 当前页码
            int count = data.getInt("count"); // 总页数
            huodong.setTotal(total);
            huodong.setPageNo(pageNo);
            huodong.setCount(count);
            JSONArray activityList = data.getJSONArray("activityList");
            List<HuodongListItem> activityLists = new ArrayList<HuodongListItem>();
            for (int i = 0; i < activityList.length(); i++) {
                HuodongListItem hli = new HuodongListItem();
                JSONObject obj = activityList.getJSONObject(i);
                int id = obj.getInt("id"); // 活动ID
                String activityName = obj.getString("activityName");// 活动名称
                // 标题
                String hlTitle = obj.optString("hlTitle");
                String activityTime = obj.getString("activityTime");// 活动举办时间
                String startTime = obj.getString("startTime");// 活动开始时间
                String endTime = obj.getString("endTime");// 活动结束时间
                String subject = obj.getString("subject");// 活动主题
                String form = obj.getString("form");// 活动形式
                String pictureUrl = obj.getString("pictureUrl");// activity图片
                String bigPicUrl = obj.getString("bigPicUrl"); // 长图
                String status = obj.getString("status");// 活动状态 01活动未开始 02活动进行中
                // 03活动已结束
                String description = obj.getString("description");// 活动描述
                String address = obj.getString("address");// 活动地点
                String city = obj.getString("city");// 活动地点(城市)
                int participantsNumber = obj.getInt("participantsNumber");// 参与人数
                String shareUrl = obj.getString("shareUrl");// 分享URL
                // outerChain is read with optInt, so its absence does not end the parse, unlike
                // the get reads around it.
                int isOuterChain = obj.optInt("outerChain");
                int whetherToLink = obj.getInt("whetherToLink"); // 是否链接活动
                String externalLinkURL = obj.getString("externalLinkURL");
                int isLinkShare = obj.getInt("isLinkShare");
                String channelId = obj.getString("channelId"); // 频道号
                String channelName = obj.getString("channelName"); // 频道名称
                String contentCreationTime = obj.getString("contentCreationTime"); // 内容创建时间

                hli.setOuterChain(isOuterChain);
                hli.setChannelId(channelId);
                hli.setChannelName(channelName);
                hli.setContentCreationTime(contentCreationTime);

                hli.setActivityName(activityName);
                hli.setActivityTime(activityTime);
                hli.setId(id);
                hli.setStartTime(startTime);
                hli.setEndTime(endTime);
                hli.setSubject(subject);
                hli.setForm(form);
                // The long image wins. The thumbnail is used only when bigPicUrl is empty, and
                // whichever is chosen is stored as pictureUrl.
                if (StringUtil.isEmpty(bigPicUrl)) {
                    bigPicUrl = pictureUrl;
                }
                hli.setPictureUrl(bigPicUrl);
                hli.setStatus(status);
                hli.setDescription(description);
                hli.setAddress(address);
                hli.setCity(city);
                hli.setParticipantsNumber(participantsNumber);
                hli.setShareUrl(shareUrl);
                hli.setWhetherToLink(whetherToLink);
                hli.setExternalLinkURL(externalLinkURL);
                hli.setIsLinkShare(isLinkShare);
                hli.setHlTitle(hlTitle);
                /*********
                 * 解析赞助方URL
                 ******/
                JSONArray sponsorUrlList = obj.getJSONArray("sponsorUrlList");
                // An empty sponsor array yields an empty list on the item, never null.
                List<SponsorUrlListItem> sponsorUrlList2 = new ArrayList<SponsorUrlListItem>();
                for (int j = 0; j < sponsorUrlList.length(); j++) {
                    SponsorUrlListItem sul = new SponsorUrlListItem();
                    JSONObject object = sponsorUrlList.getJSONObject(j);
                    String sponsor = object.getString("sponsor"); // 赞助方名称
                    String linkAddress = object.getString("linkAddress"); // 赞助链接URL
                    sul.setSponsor(sponsor);
                    sul.setLinkAddress(linkAddress);
                    sponsorUrlList2.add(sul);
                }
                hli.setSponsorUrlList(sponsorUrlList2);
                activityLists.add(hli);
            }
            huodong.setActivityList(activityLists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return huodong;
    }

    /**
     * 热搜词解析
     *
     * @throws org.json.JSONException
     */
    public static List<Content> listHotSearchWord(String json) throws JSONException {
        List<Content> contents = new ArrayList<Content>();

        if (StringUtil.isEmpty(json)) {
            return contents;
        } else {
            try {
                Content content = null;
                JSONObject data = filterData(json);
                JSONArray arr = data.getJSONArray("listWord");
                if (!isEmptyJSONArray(arr)) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jb = arr.getJSONObject(i);
                        content = new Content();
                        String title = jb.getString("word");
                        content.setTitle(title);
                        contents.add(content);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return contents;
        }
    }

    /**
     * Never returns null. Empty input gives a blank Content, and a failed read leaves every field
     * set before it in place. The opt reads at the top set the share fields even when later
     * required keys are absent.
     */
    public static Content getVideoContentById(String json) {
        Content content = new Content();
        if (StringUtil.isEmpty(json)) {
            return content;
        } else {
            try {
                JSONObject data = filterData(json);
                content.setShareTipShortTitleFlag(data.optInt("shareTipShortTitleFlag", 0));
                content.setShortTitle(data.optString("shortTitle"));
                content.setShareTipShortTitle(data.optString("shareTipShortTitle"));
                content.setSharePageThumbnail(data.optString("sharePageThumbnail"));
                String channelID = data.getString("channelId");
                String channelName = data.getString("channelName");
                String contentCreationTime = data.getString("contentCreationTime");
                content.setChannelId(channelID);
                content.setChannelName(channelName);
                content.setContentCreationTime(contentCreationTime);
                String editor = data.optString("editor");//编辑
                content.setEditor(editor);
                String editorId = data.optString("editorId");//编辑ID
                content.setEditorId(editorId);

                //原创和我来说
                content.setRootJson(data.toString());
                // An absent isOriginal reaches parseIsOriginal as an empty string.
                String isOriginal = data.optString("isOriginal", "");
                content.setIsOriginal(parseIsOriginal(isOriginal));

                int id = data.getInt("id");
                content.setId(id);

                int fracontentId = data.getInt("contentId");
                content.setContentId(fracontentId);

                String code = data.getString("code");
                content.setCode(code);

                String title = data.getString("title");
                content.setTitle(title);

                String subtitle = data.getString("subtitle");
                content.setSubtitle(subtitle);

                String imgUrl = data.getString("imgUrl");
                content.setImgUrl(imgUrl);

                String publishTime = data.getString("publishTime");
                content.setPublishTime(publishTime);

                String text = data.getString("text");
                content.setText(text);

                String subTitle = data.getString("subTitle");//副标题

                String introduction = data.getString("introduction");//简介

                String summary = data.getString("summary");

                // 摘要优先取简介，其次取summary，最后取副标题
                String summaryText = introduction;
                if (StringUtil.isEmpty(introduction)) {
                    summaryText = !StringUtil.isEmpty(summary) ? summary : subTitle;
                }
                content.setSummary(summaryText);
                content.setIntroduction(introduction);

                int topCount = data.getInt("topCount");
                content.setTopCount(topCount);

                String shareUrl = data.getString("shareUrl");
                content.setShareUrl(shareUrl);

                int commentCount = data.getInt("commentCount");
                content.setCommentCount(commentCount);

                boolean allowComment = data.getBoolean("allowComment");
                content.setIsAllowComment(allowComment);

                int likesSupport = data.getInt("likesSupport");
                content.setLikesSupport(likesSupport);

                String source = data.getString("source");
                content.setSource(source);

                org.json.JSONObject mediaInfo = data.optJSONObject("mediaInfo");
                if (mediaInfo != null) {
                    content.setMediaId(mediaInfo.optString("mediaId", ""));
                    content.setMediaName(mediaInfo.optString("mediaName", ""));
                    content.setMediaHeadUrl(mediaInfo.optString("mediaLogo", ""));
                }

                int likes = data.getInt("userLikes");
                content.setIsTop(likes);


                String likeType = data.getString("likeType");
                // An empty likeType is stored as "09".
                likeType = StringUtil.isEmpty(likeType) ? "09" : likeType;
                content.setLikeType(likeType);

                //1 视频 2音频 根据此值播放相应的UI 适配
                int contentType = data.getInt("contentType");

                int isCollect = data.getInt("isCollect");

                JSONObject channelJSON = data.getJSONObject("channelJson");
                String id_ = channelJSON.getString("id");
                String name = channelJSON.getString("name");
                String lconImagePath = channelJSON.getString("lconImagePath");
                // Runs after the mediaInfo block, so when both are reached the channel id is the
                // mediaId kept.
                content.setMediaId(id_);//媒体id
                // An empty channel id gives 0. A non-numeric one throws NumberFormatException,
                // which the catch below absorbs, so type, points, segments, related items and
                // template style are then left unset.
                content.setFrechannelId(TextUtils.isEmpty(id_) ? 0 : Integer.parseInt(id_));
                content.setIsCollect(isCollect);

                // The type is VIDEO whatever value contentType holds.
                content.setType(Content.Type.VIDEO);
                content.setPoints(data.getInt("points"));

                JSONArray videoList = data.getJSONArray("videoList");
                List<Segment> videos = new ArrayList<Segment>();
                Segment segment = null;
                Stream s = null;
                // An empty videoList gives an empty segment list. A segment with no playUrls gets
                // an empty stream list, never null.
                if (!isEmptyJSONArray(videoList)) {
                    for (int i = 0; i < videoList.length(); i++) {

                        segment = new Segment();
                        JSONObject jb = videoList.getJSONObject(i);
                        String titles = jb.getString("title");
                        JSONArray playUrls = jb.getJSONArray("playUrls");
                        List<Stream> urls = new ArrayList<Stream>();

                        if (!isEmptyJSONArray(playUrls)) {
                            for (int j = 0; j < playUrls.length(); j++) {
                                s = new Stream();
                                JSONObject urlJB = playUrls.getJSONObject(j);
                                String bitStreamName = urlJB.getString("bitStreamName");
                                String playUrl = urlJB.getString("playUrl");
                                String coverUrl = urlJB.getString("coverUrl");
                                s.setBitStreamName(bitStreamName);
                                s.setPlayUrl(playUrl);
                                s.setCoverUrl(coverUrl);
                                urls.add(s);
                            }
                        }
                        segment.setTitle(titles);
                        segment.setStreamList(urls);
                        videos.add(segment);
                    }

                }

                content.setSegments(videos);

                //推荐视频
                JSONArray relatedList = data.getJSONArray("relatedList");
                List<Content> contents = new ArrayList<Content>();
                if (!isEmptyJSONArray(relatedList)) {
                    Content c_ = null;
                    for (int i = 0; i < relatedList.length(); i++) {
                        c_ = new Content();
                        JSONObject cj = relatedList.getJSONObject(i);
                        int contentType_ = cj.getInt("contentType");
                        c_.setContentType(contentType_);
                        int id_Cont = cj.getInt("id");
                        c_.setId(id_Cont);
                        int fraContentId = cj.getInt("contentId");
                        c_.setContentId(fraContentId);
                        String title_ = cj.getString("title");
                        c_.setTitle(title_);
                        String duration_ = cj.getString("duration");
                        c_.setDuration(duration_);
                        String publishTime_ = cj.getString("publishTime");
                        c_.setPublishTime(publishTime_);
                        int playCount_ = cj.getInt("playCount");
                        c_.setPlayCount(playCount_);
                        String imgUrl_ = cj.getString("imgUrl");
                        c_.setImgUrl(imgUrl_);
                        int fromFlag = cj.getInt("fromFlag");
                        c_.setFromFlag(fromFlag);

                        c_.setSharePageThumbnail(cj.optString("sharePageThumbnail", ""));
                        c_.setIntroduction(cj.optString("introduction", ""));
                        c_.setShareTipShortTitleFlag(cj.optInt("shareTipShortTitleFlag", 0));
                        c_.setShortTitle(cj.optString("shortTitle"));
                        c_.setShareTipShortTitle(cj.optString("shareTipShortTitle"));
                        // Related items take their top count from showTopCount, while the main
                        // content uses topCount. A missing value becomes 0.
                        c_.setTopCount(cj.optInt("showTopCount", 0));
                        c_.setCommentCount(cj.optInt("commentCount", 0));

                        org.json.JSONObject playInfo = cj.optJSONObject("playInfo");
                        if (playInfo != null) {
                            // Parsed with the shared gson, so any date field in PlayInfoBean has
                            // to match yyyy-MM-dd HH:mm:ss.
                            PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                            c_.setPlayInfoBean(playInfoBean);
                        }
                        c_.setSummary(cj.optString("summary"));
                        c_.setShareUrl(cj.optString("shareUrl"));
                        c_.setDetailShortStyle(cj.optInt("detailShortStyle", 0));//0 表示文章 1 表示优质

                        org.json.JSONArray imgList = cj.optJSONArray("imgList");
                        // Images are set only for a non-empty imgList; otherwise the Content keeps
                        // its default.
                        if (imgList != null && imgList.length() > 0) {
                            c_.setImages(parseImgList(imgList.toString()));
                        }
                        contents.add(c_);
                    }

                }
                content.setRelatedContents(contents);

                JSONObject templateStyle = data.getJSONObject("templateStyle");

                if (!TextUtils.isEmpty(templateStyle.toString())) {

                    TemplateStyle t = new TemplateStyle();

                    boolean isDisplayCollection = templateStyle.getBoolean("isDisplayCollection");

                    boolean isDisplayShare = templateStyle.getBoolean("isDisplayShare");

                    boolean isSupportComment = templateStyle.getBoolean("isSupportComment");

                    boolean isSupportRelatedVideo = templateStyle
                            .getBoolean("isSupportRelatedVideo");

                    boolean isSupportDescription = templateStyle
                            .getBoolean("isSupportDescription");

                    t.setIsDisplayCollection(isDisplayCollection);
                    t.setIsDisplayShare(isDisplayShare);
                    t.setIsSupportComment(isSupportComment);
                    t.setIsSupportRelatedVideo(isSupportRelatedVideo);
                    t.setIsSupportDescription(isSupportDescription);
                    content.setTemplateStyle(t);

                }
                // Reached only when every read above succeeded.
                QuickTrackingFieldDiagnostics.parseContent("getVideoContentById", data, content);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return content;
        }

    }

    /**
     * 解析频道列表
     */
    public static ArrayList<Channel> listChannel(String json) {
        ArrayList<Channel> channels = new ArrayList<Channel>();

        if (StringUtil.isEmpty(json)) {
            return channels;
        } else {
            try {
                JSONObject data = new JSONObject(json);
                JSONArray videoList = data.getJSONArray("videoList");
                // Both arrays are fetched before either is parsed. If audioList fails to read, the
                // result stays empty even when videoList is fine.
                JSONArray audioList = data.getJSONArray("audioList");
                // Video channels go in first with type 1, then audio with type 2. Both calls add
                // to and return the same list.
                channels = parserChannelList(videoList, channels, 1);
                channels = parserChannelList(audioList, channels, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return channels;
    }

    /**
     * @param channelType 1 video 2 audio
     */
    public static ArrayList<Channel> parserChannelList(JSONArray array,
                                                       ArrayList<Channel> channels, int channelType) {
        Channel channel = null;
        Program np = null;//下一个节目
        try {
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    channel = new Channel();
                    JSONObject orderJO = array.getJSONObject(i);
                    int channel_id = orderJO.getInt("id");
                    String channel_name = orderJO.getString("name");
                    String channel_img = orderJO.getString("imageUrl");

                    String play_name = orderJO.getString("currentProgram");

                    String n_play_name = orderJO.getString("nextProgram");
                    String n_play_time = orderJO.getString("nextTime");

                    np = new Program();
                    np.setName(n_play_name);
                    np.setStartTime(n_play_time);

                    channel.setNext_program(np);
                    channel.setChanne_img(channel_img);
                    channel.setPlay_name(play_name);
                    channel.setChannel_id(channel_id);
                    channel.setChannel_name(channel_name);
                    channel.setChanneType(channelType);
                    channels.add(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channels;
    }

    /**
     * 解析频道信息
     */
    public static Channel getChannelInfo(String json) {
        Channel channel = new Channel();
        if (StringUtil.isEmpty(json)) {
            return channel;
        } else {
            try {
                JSONObject data = new JSONObject(json);

                int id = data.getInt("id");

                String name = data.getString("name");

                String currentProgram = data.getString("currentProgram");//当前节目名称

                String amcShareUrl = data.getString("amcShareUrl");//分享的网页URL

                JSONArray streamList = data.getJSONArray("streamList"); // 码流列表
                List<Stream> bitStream = new ArrayList<Stream>();
                if (!isEmptyJSONArray(streamList)) {
                    for (int i = 0; i < streamList.length(); i++) {
                        JSONObject sObj = streamList.getJSONObject(i);
                        Stream s = new Stream();
                        // This parser reads the play URL from streamURL, while getProgramInfo
                        // reads streamUrl.
                        s.setBitStreamName(sObj.getString("displayName"));// 码流名称
                        // (流畅模式
                        // 标清模式
                        // 高清模式)
                        s.setIsdefault(sObj.getBoolean("isdefault"));// 是否默认码流
                        s.setPlayUrl(sObj.getString("streamURL"));// 播放地址
                        bitStream.add(s);
                    }
                }
                // Every read above comes before these setters, so any failure returns a Channel
                // with none of these fields set.
                channel.setCommentCount(data.getInt("commentCount"));

                channel.setPlay_name(currentProgram);
                channel.setChannel_id(id);
                channel.setChannel_name(name);
                channel.setChannel_share(amcShareUrl);
                channel.setBitStreams(bitStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * 解析单结点一天频道节目单
     */
    public static List<Program> getOneDayScheduleByChannelid(String json) {

        List<Program> programs = new ArrayList<Program>();

        if (StringUtil.isEmpty(json)) {
            return null;
        } else {
            try {
                Program program = null;
                JSONObject data = new JSONObject(json);
                int id = data.getInt("id");
                String date = data.getString("date");

                // One Channel carrying only the id is shared by every Program in the list.
                Channel channel = new Channel();
                channel.setChannel_id(id);
                JSONArray programList = data.getJSONArray("programList");
                if (!isEmptyJSONArray(programList)) {
                    for (int i = 0; i < programList.length(); i++) {
                        program = new Program();
                        JSONObject pObj = programList.getJSONObject(i);
                        String startTime = pObj.getString("startTime");
                        String name = pObj.getString("name");
                        String programid = pObj.getString("programid");
                        String reminder = pObj.getString("localProgramID");
                        String params = pObj.getString("params");
                        String mobileParams = pObj.getString("mobileParams");
                        String countParams = pObj.getString("countParams");
                        String duration = pObj.getString("duration");
                        program.setStartTime(startTime);
                        program.setName(name);
                        program.setProgramid(programid);
                        program.setLocalProgramID(reminder);
                        program.setMobileParams(mobileParams);
                        program.setCountParams(countParams);
                        program.setParams(params);
                        program.setDuration(duration);
                        program.setChannel(channel);
                        programs.add(program);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return programs;
    }

    /**
     * 获取某频道某一天的节目信息
     */
    public static Program getProgramInfo(String json) {
        Program program = new Program();
        if (StringUtil.isEmpty(json)) {
            return program;
        } else {
            try {
                JSONObject data = new JSONObject(json);
                String name = data.getString("name");
                // 解析码流部分
                JSONArray streams = data.getJSONArray("streamList");
                List<Stream> bitStream = new ArrayList<Stream>();
                if (!isEmptyJSONArray(streams)) {
                    for (int i = 0; i < streams.length(); i++) {
                        JSONObject sObj = streams.getJSONObject(i);
                        Stream s = new Stream();
                        s.setBitStreamName(sObj.getString("displayName"));// 码流名称
                        // (流畅模式
                        // 标清模式
                        // 高清模式)
                        s.setPlayUrl(sObj.getString("streamUrl"));// 播放地址
                        bitStream.add(s);
                    }
                }
                // Set only after every stream was read, so a failure returns a Program with
                // neither name nor streams.
                program.setName(name);
                program.setStreamList(bitStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return program;
    }

    /**
     * 获取积分返回数据
     */
    public static List<Integral> getIntegralData(String json) {

        List<Integral> integralList = new ArrayList<Integral>();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = filterData(json);
            JSONArray list = object.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    Integral integral = new Integral();
                    JSONObject obj = list.getJSONObject(i);
                    String content = obj.getString("content"); // 内容
                    // The score is kept as the raw string, not converted to a number.
                    String score = obj.getString("score"); // 积分
                    String createdTime = obj.getString("createdTime"); // 时间
                    integral.setContent(content);
                    integral.setCreation_time(createdTime);
                    integral.setScore(score);
                    integralList.add(integral);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return integralList;
    }

    /**
     * Same contract as getIntegralData: null on empty input, a list otherwise, and earlier entries
     * kept when a later one fails.
     */
    public static List<UserBookInData> getUserBookInData(String json) {

        List<UserBookInData> bookInData = new ArrayList<UserBookInData>();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = filterData(json);
            JSONArray list = object.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    UserBookInData userBookInData = new UserBookInData();
                    JSONObject obj = list.getJSONObject(i);
                    String signTime = obj.getString("signtime"); // 签到时间
                    userBookInData.setSigntime(signTime);
                    bookInData.add(userBookInData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bookInData;
    }



	/**
	 * 
	 * 获取活动列表
	 * 
	 * @param str
	 * @return
	 */
	public static com.tj.huodong.bean.Huodong getHuodongData(String str) {
		// The bean is created before the empty check, so empty input returns null, but a
		// JSONException returns this object holding whatever was set before the failure.
		com.tj.huodong.bean.Huodong scBlocks = new com.tj.huodong.bean.Huodong();
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {

			JSONObject obj = filterData(str);
			int total = obj.getInt("total");
			int pageNo = obj.getInt("pageNo");
			int count = obj.getInt("count");
			scBlocks.setTotal(total);
			scBlocks.setPageNo(pageNo);
			scBlocks.setCount(count);

			JSONArray activityListItems = obj.getJSONArray("activityList");
			List<com.tj.huodong.bean.HuodongListItem> activityList = new ArrayList<com.tj.huodong.bean.HuodongListItem>();
			// 解析listItems
			for (int i = 0; i < activityListItems.length(); i++) {
				com.tj.huodong.bean.HuodongListItem scNews = new com.tj.huodong.bean.HuodongListItem();
				JSONObject itemsObj = activityListItems.getJSONObject(i);
				int id = itemsObj.getInt("id");
				String activityName = itemsObj.getString("activityName");
				String activityTime = itemsObj.getString("activityTime");
				String startTime = itemsObj.getString("startTime");
				String endTime = itemsObj.getString("endTime");
				String subject = itemsObj.getString("subject");
				String form = itemsObj.getString("form");
				String pictureUrl = itemsObj.getString("pictureUrl");
				String bigPicUrl = itemsObj.getString("bigPicUrl");
				String status = itemsObj.getString("status");
				String description = itemsObj.getString("description");
				String address = itemsObj.getString("address");
				String city = itemsObj.getString("city");
				int participantsNumber = itemsObj.getInt("participantsNumber");
				String shareUrl = itemsObj.getString("shareUrl");
				int whetherToLink = itemsObj.getInt("whetherToLink");
				String externalLinkURL = itemsObj.getString("externalLinkURL");
				int isLinkShare = itemsObj.getInt("isLinkShare");
				String channelId = itemsObj.getString("channelId");
				String channelName = itemsObj.getString("channelName");
				String contentCreationTime = itemsObj.getString("contentCreationTime");
				// outerChain is read with optInt, so it is the only optional item field here;
				// every other field is read with a get call and is required.
				scNews.setOuterChain(itemsObj.optInt("outerChain"));
				scNews.setChannelId(channelId);
				scNews.setChannelName(channelName);
				scNews.setContentCreationTime(contentCreationTime);
				scNews.setActivityName(activityName);
				scNews.setActivityTime(activityTime);
				scNews.setId(id);
				scNews.setStartTime(startTime);
				scNews.setEndTime(endTime);
				scNews.setSubject(subject);
				scNews.setForm(form);
				scNews.setPictureUrl(pictureUrl);
				scNews.setStatus(status);
				scNews.setDescription(description);
				scNews.setAddress(address);
				scNews.setCity(city);
				scNews.setParticipantsNumber(participantsNumber);
				scNews.setShareUrl(shareUrl);
				scNews.setBigPicUrl(bigPicUrl);
				scNews.setWhetherToLink(whetherToLink);
				scNews.setExternalLinkURL(externalLinkURL);
				scNews.setIsLinkShare(isLinkShare);

				JSONArray sponsorUrlListinfo = itemsObj.getJSONArray("sponsorUrlList");
				List<com.tj.huodong.bean.SponsorUrlListItem> sponsorUrlList = new ArrayList<com.tj.huodong.bean.SponsorUrlListItem>();
				for (int j = 0; j < sponsorUrlListinfo.length(); j++) {
					com.tj.huodong.bean.SponsorUrlListItem suli = new com.tj.huodong.bean.SponsorUrlListItem();
					JSONObject sponsorUrlListinfoObj = sponsorUrlListinfo.getJSONObject(j);
					String sponsor = sponsorUrlListinfoObj.getString("sponsor");
					String linkAddress = sponsorUrlListinfoObj.getString("linkAddress");
					suli.setSponsor(sponsor);
					suli.setLinkAddress(linkAddress);
					sponsorUrlList.add(suli);
				}
				scNews.setSponsorUrlList(sponsorUrlList);
				activityList.add(scNews);
			}
			scBlocks.setActivityList(activityList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return scBlocks;
	}

	/**
	 * 活动作品详情，与活动模块的解析相同
	 */
	public static com.tj.huodong.bean.ContentDetailBean getHuodongJoinlistItemDetail(String result) {
		return com.tj.huodong.http.HuodongPaser.getHuodongJoinlistItemDetail(result);
	}

	/**
	 * 
	 * 获取个人中心活动列表
	 * 
	 * @param str
	 * @return
	 */
	public static List<com.tj.huodong.bean.HuodongListItem> getHuodongDataFromUserCenter(String str) {

		try {
			// Empty input and a JSONException both give null.
			if (StringUtil.isEmpty(str)) {
				return null;
			}
			JSONObject obj = filterData(str);
			JSONArray jsonArray = obj.getJSONArray("list");
			List<com.tj.huodong.bean.HuodongListItem> huodongList = new ArrayList<com.tj.huodong.bean.HuodongListItem>();
			// 解析listItems
			for (int i = 0; i < jsonArray.length(); i++) {
				com.tj.huodong.bean.HuodongListItem scNews = new com.tj.huodong.bean.HuodongListItem();
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				int id = jsonObj.getInt("id");
				String activityName = jsonObj.getString("activityName");
				String activityTime = jsonObj.getString("activityTime");

				// activityTime is expected as "start~end" and is split at the first '~', so
				// "A~B~C" gives start "A" and end "B~C". Without a '~' the whole string is used
				// as both start and end.
				int ch = activityTime.indexOf('~');
				String startTime = ch < 0 ? activityTime : activityTime.substring(0, ch);
				String endTime = activityTime.substring(ch + 1);

				String status = jsonObj.getString("status");
				int checkStatus = jsonObj.getInt("checkStatus");
				String pictureUrl = jsonObj.getString("pictureUrl");

				scNews.setActivityName(activityName);
				scNews.setActivityTime(activityTime);
				scNews.setId(id);
				scNews.setStartTime(startTime);
				scNews.setEndTime(endTime);
				scNews.setPictureUrl(pictureUrl);
				scNews.setStatus(status);
				scNews.setCheckStatus(checkStatus);
				huodongList.add(scNews);
			}
			return huodongList;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 
	 * 处理搜索热词
	 */
	public static List<String> listKeyword(String str) {

		if (StringUtil.isEmpty(str)) {
			return null;
		}
		// On a JSONException the keywords read so far are returned; empty input gives null.
		List<String> keywords = new ArrayList<String>();
		try {
			JSONObject obj = new JSONObject(str);
			JSONArray jsonArray = obj.getJSONArray("keywords");
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each entry is cast to String.
				keywords.add((String) jsonArray.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return keywords;
	}

	/**
	 * 获取上级板块下属子栏目(通过父类ID获取子类)(主栏目，频道)
	 * 
	 * @param str
	 * 
	 * @return
	 */
	public static List<Column> listCategoryByParentId(String str) {

		if (StringUtil.isEmpty(str)) {
			return null;
		}
		// On a JSONException the columns parsed so far are returned; empty input gives null.
		List<Column> columns = new ArrayList<Column>();
		JSONArray jsonArray = null;
		try {
			JSONObject obj = new JSONObject(str);
			jsonArray = obj.getJSONArray("category");
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				JSONObject obj1 = jsonArray.getJSONObject(i);
				// An absent id stays 0 and an absent name stays null.
				int id = 0;
				String name = null;
				if (obj1.has("id")) {
					id = obj1.getInt("id");
				}
				if (obj1.has("name")) {
					name = obj1.getString("name");
				}
				Column col = new Column();
				col.setName(name);
				col.setId(id);
				columns.add(col);
			}
			return columns;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columns;
	}

	/**
	 * 通过栏目获取所属节目列表
	 * 
	 * @param str
	 * @return
	 */
	public static List<BaoliaoContent> listApprovedProgramByCategoryId(String str) {
		List<BaoliaoContent> bc = new ArrayList<BaoliaoContent>();
		// Empty input gives an empty list, but a JSONException gives null, so callers must handle
		// both.
		if (str == null || str.equals("")) {
			return bc;
		}

		JSONArray jsonArray;
		try {
			JSONObject obj = new JSONObject(str);
			jsonArray = obj.getJSONArray("programList");
			// 解析listItems
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				JSONObject objinfo = jsonArray.getJSONObject(i);
				int id = 0;
				if (objinfo.has("id")) {
					id = objinfo.getInt("id");
				}
				String title = "";
				if (objinfo.has("title")) {
					title = objinfo.getString("title");
				}
				String keyWord = "";
				if (objinfo.has("keyWord")) {
					keyWord = objinfo.getString("keyWord");
				}
				String site = "";
				if (objinfo.has("site")) {
					site = objinfo.getString("site");
				}

				String discloseMember = "";
				if (objinfo.has("discloseMember")) {
					discloseMember = objinfo.getString("discloseMember");
				}

				String description = "";
				if (objinfo.has("description")) {
					description = objinfo.getString("description");
				}
				String videoStreamId = "";
				if (objinfo.has("videoStreamId")) {
					videoStreamId = objinfo.getString("videoStreamId");

				}
				int audioStreamId = 0;
				if (objinfo.has("audioStreamId")) {
					audioStreamId = objinfo.getInt("audioStreamId");
				}
				String picFileId = "";
				if (objinfo.has("picFileId")) {
					picFileId = objinfo.getString("picFileId");
				}
				// createTime is the only field read without a has() guard, so every entry must
				// carry it.
				String createTime = objinfo.getString("createTime");
				// picUrl defaults to null, while the other absent strings default to "".
				String picUrl = null;
				if (objinfo.has("picUrl")) {
					picUrl = objinfo.getString("picUrl");
				}

				String userphoto = "";
				if (objinfo.has("userphoto")) {
					userphoto = objinfo.getString("userphoto");
				}
				int status = 0;
				if (objinfo.has("status")) {
					status = objinfo.getInt("status");
				}

				BaoliaoContent d = new BaoliaoContent();
				d.setId(id);
				d.setTitle(title);
				d.setTags(keyWord);
				d.setAddress(site);
				d.setUsername(discloseMember);
				// The raw createTime goes into the issue time before the variable is overwritten
				// with the humanized form; moving this line below the next would store the
				// humanized text twice.
				d.setTimeInssue(createTime);
				createTime = Utils.getHumanizationTimeBL(createTime);
				d.setTime(createTime);
				d.setImgUrl(picUrl);
				d.setMessage(description);
				d.setVideoId(videoStreamId);
				d.setAudioId(audioStreamId);
				d.setPicFileId(picFileId);
				d.setStatus(status);
				d.setUserPhoto(userphoto);

				// 获取多张图片list
				if (objinfo.has("picUrlList") && objinfo.getString("picUrlList").contains("[")) {
					JSONArray jsonArray2 = objinfo.getJSONArray("picUrlList");
					List<String> picList = new ArrayList<String>();
					for (int j = 0; j < jsonArray2.length(); j++) {
						JSONObject job = jsonArray2.getJSONObject(j);
						String pic = job.getString("picUrl");
						picList.add(pic);

					}
					d.setImgUrlList(picList);
				}

				bc.add(d);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return bc;
	}

	/**
	 * 获取个人提交的节目列表（包括尚未审核和已经审核的）
	 * 
	 * @param str
	 * @return
	 */
	public static List<BaoliaoContent> listProgramByUser(String str) {
		List<BaoliaoContent> bc = new ArrayList<BaoliaoContent>();
		// Empty input gives an empty list; any exception, not only JSONException, gives null.
		if (str == null || str.equals("")) {
			return bc;
		}
		try {
			JSONObject obj = new JSONObject(str);
			JSONArray jsonArray = obj.getJSONArray("programList");
			// 解析listItems
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				JSONObject objinfo = jsonArray.getJSONObject(i);
				int id = objinfo.has("id") ? objinfo.getInt("id") : 0;
				String title = objinfo.has("title") ? objinfo.getString("title") : null;
				String keyWord = objinfo.has("keyWord") ? objinfo.getString("keyWord") : null;
				String site = objinfo.has("site") ? objinfo.getString("site") : null;
				String discloseMember = objinfo.has("discloseMember") ? objinfo.getString("discloseMember") : null;

				String createTime = objinfo.has("createTime") ? objinfo.getString("createTime") : null;
				String videoStreamId = objinfo.has("videoStreamId") ? objinfo.getString("videoStreamId") : null;

				String picFileId = objinfo.has("picFileId") ? objinfo.getString("picFileId") : null;
				int status = objinfo.has("status") ? objinfo.getInt("status") : 0;

				BaoliaoContent d = new BaoliaoContent();
				d.setId(id);
				d.setTitle(title);
				d.setTags(keyWord);
				d.setAddress(site);
				d.setUsername(discloseMember);
				d.setTime(createTime);
				// videoStreamId is stored as the video URL and picFileId as the image URL.
				d.setVideoUrl(videoStreamId);
				d.setImgUrl(picFileId);
				d.setStatus(status);
				bc.add(d);
			}
			return bc;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 节目详情页的相关数据
	 */
	public static BaoliaoContent getProgram(String str) {
		// Empty input returns this empty bean; a JSONException returns null.
		BaoliaoContent bc = new BaoliaoContent();

		if (StringUtil.isEmpty(str)) {
			return bc;
		}

		JSONArray jsonArray;
		try {
			JSONObject obj = new JSONObject(str);

			int id = obj.getInt("id");
			String title = obj.getString("title");
			String description = obj.getString("description");

			String keyWord = obj.getString("keyWord");
			String site = obj.getString("site");
			String discloseMember = obj.getString("discloseMember");
			String createTime = obj.getString("createTime");
			String longitude = obj.getString("longitude");
			String latitude = obj.getString("latitude");
			String replyContent = obj.getString("replyContent");
			String amcShareUrl = obj.getString("amcShareUrl");
			// discloseMember is read twice, so the username and the nickname always hold the same
			// value.
			String username = obj.getString("discloseMember");

			String videoScreenshot = "";
			if (obj.has("videoScreenshot"))
				videoScreenshot = obj.getString("videoScreenshot");

			int commentTotal = obj.getInt("commentTotal");

			jsonArray = obj.has("videos") ? obj.getJSONArray("videos") : null;
			// The video list is never null (it is empty when "videos" is absent), while picUrlList
			// below stays null when absent or empty.
			List<BaoLVideo> bLVideoList = new ArrayList<BaoLVideo>();
			// 解析listItems
			if (jsonArray != null) {
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						BaoLVideo bLVideo = new BaoLVideo();
						JSONObject jonterm = jsonArray.getJSONObject(i);
						String videoUrl = jonterm.getString("videoUrl");
						int videoHeight = jonterm.getInt("videoHeight");
						int videoWidth = jonterm.getInt("videoWidth");
						bLVideo.setVideoUrl(videoUrl);
						bLVideo.setVideoHeight(videoHeight);
						bLVideo.setVideoWidth(videoWidth);
						bLVideoList.add(bLVideo);
					}
				}
			}

			jsonArray = obj.has("picUrlList") ? obj.getJSONArray("picUrlList") : null;

			List<String> picUrlList = null;
			if (jsonArray != null) {
				if (jsonArray.length() > 0) {
					picUrlList = new ArrayList<String>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jonterm = jsonArray.getJSONObject(i);
						String picUrl = jonterm.getString("picUrl");
						picUrlList.add(picUrl);
					}
				}
			}

			bc.setId(id);
			bc.setTitle(title);
			bc.setMessage(description);
			bc.setTags(keyWord);
			bc.setAddress(site);
			bc.setUsername(discloseMember);
			bc.setUsernickname(username);
			bc.setTime(createTime);
			bc.setVideoList(bLVideoList);

			bc.setImgUrlList(picUrlList);
			bc.setReply(replyContent);
			bc.setShareUrl(amcShareUrl);
			bc.setVideoScreenshot(videoScreenshot);
			bc.setCommentTotal(commentTotal);
			// An empty coordinate string maps to 0.
			bc.setLongitude(TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude));
			bc.setLatitude(TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude));

			return bc;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 获取评论列表
	 * 
	 * @param str
	 * @return
	 */
	public static List<Comment> getComments(String str) {
		// Empty input gives null; a JSONException gives the comments parsed before it.
		if (StringUtil.isEmpty(str)) {
			return null;
		}
		List<Comment> comments = new ArrayList<Comment>();

		JSONArray jsonArray;
		try {
			JSONObject obj = new JSONObject(str);
			jsonArray = obj.getJSONArray("commentList");
			// 解析listItems
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				JSONObject obj1 = jsonArray.getJSONObject(i);
				// 每条评论必须带 id
				obj1.getInt("id");
				String commentTime = obj1.getString("commentTime");
				String commentUserNick = obj1.getString("commentUserNick");
				String commentContent = obj1.getString("commentContent");

				Comment d = new Comment();
				d.setMemberName(commentUserNick);
				// commentTime is parsed as a long and formatted only when present; otherwise the
				// comment keeps no create time.
				if (!TextUtils.isEmpty(commentTime)) {
					d.setCreateTime(Utils.formatData(Long.parseLong(commentTime)));
				}
				d.setText(commentContent);

				comments.add(d);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comments;
	}

	/**
	 * 解析文件（图片，视频）上传服务器信息
	 */
	public static SparseArray<SocketConfig> getFileUploadInfo(String str) {
		if (StringUtil.isEmpty(str)) {
			return null;
		}

		// Initial capacity 2 matches the two keys, 1 and 2, stored below.
		SparseArray<SocketConfig> sparseArray = new SparseArray<SocketConfig>(2);

		try {
			JSONObject obj = new JSONObject(str);
			JSONObject videoObj = obj.has("videoFileUploadInfo") ? obj.getJSONObject("videoFileUploadInfo") : null;
			SocketConfig videoConfig = null;
			if (videoObj != null) {
				String videoServerIp = videoObj.has("serverIp") ? videoObj.getString("serverIp") : null;
				int videoPort = videoObj.has("port") ? videoObj.getInt("port") : 0;
				// A config is built only when the IP is non-empty and the port is non-zero; 0 is
				// also the default for an absent port.
				if (!TextUtils.isEmpty(videoServerIp) && videoPort != 0) {
					videoConfig = new SocketConfig(videoServerIp, videoPort, 2);
				}
			}
			JSONObject picObj = obj.has("picFileUploadInfo") ? obj.getJSONObject("picFileUploadInfo") : null;
			SocketConfig picConfig = null;
			if (picObj != null) {
				String picServerIp = picObj.has("serverIp") ? picObj.getString("serverIp") : null;
				int picPort = picObj.has("port") ? picObj.getInt("port") : 0;
				if (!TextUtils.isEmpty(picServerIp) && picPort != 0) {
					picConfig = new SocketConfig(picServerIp, picPort, 2);
				}

			}
			// 2: 视频, 1: 图片
			sparseArray.put(2, videoConfig);
			sparseArray.put(1, picConfig);
			return sparseArray;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only after an exception, which is thrown before either put, so the array
		// returned here is empty.
		return sparseArray;
	}

	/*
	 * 结果码
	 */

	public static String getResultCode(String str) {
		try {
			JSONObject obj = filterData(str);
			return obj.getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// "0" is returned when the result cannot be read.
		return "0";
	}

	/**
	 * 解析失败时 daffleForm 默认为 1
	 * 
	 * @param str
	 * @return
	 */
	public static String getResultDaffleForm(String str) {
		try {
			JSONObject obj = filterData(str);
			return obj.getString("daffleForm");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "1";
	}

	/**
	 * 报料结果码
	 * 
	 * @return
	 */
	public static String getResultCodeBaoliao(String str) {
		try {
			// This parses str directly, without filterData, unlike getResultCode.
			JSONObject obj = new JSONObject(str);
			return obj.getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "0";
	}

	/*
	 * 查询抽奖机会
	 */

	public static Map<String, String> getDrawRaffleChance(String str) {
		Map<String, String> maps;
		try {
			maps = new HashMap<String, String>();
			JSONObject obj = filterData(str);
			// The opt defaults match the fallbacks of getResultCode ("0") and getResultDaffleForm
			// ("1"); the map is null only when parsing throws.
			String result = obj.optString("result", "0");
			String daffleForm = obj.optString("daffleForm", "1");
			String qualificationId = obj.optString("qualificationId", "");
			maps.put("result", result);
			maps.put("daffleForm", daffleForm);
			maps.put("qualificationId", qualificationId);
			return maps;
		} catch (JSONException e) {
		}
		return null;
	}




    /**
     * 登录
     */
    public static User memberLogin(String result) {
        // The shared User instance is filled in place, so a parse error leaves fields from earlier
        // in this method set and older values in the rest. Callers get the same instance either
        // way.
        User user = User.getInstance();
        try {
            // Only JSONException is caught here. Any other exception from parsing reaches the
            // caller.
            JSONObject jo = filterData(result);
            JSONObject object = jo.getJSONObject("memberInfo");

            int id = object.getInt("id");
            String mobilePhone = object.getString("mobilePhone");
            String nickName = object.getString("nickName");
            int sex = object.getInt("sex");
            int score = object.getInt("score");
            int isStudyMember = object.getInt("isStudyMember");
            int unStudyCount = object.getInt("unStudyCount");
            String resourceUrl = object.getString("resourceUrl");
            String pictureId = object.getString("pictureId");
            String email = object.getString("email");
            String province = object.getString("province");
            String city = object.getString("city");
            String county = object.getString("county");
            String invitationCode = object.getString("invitationCode");
            String inviterInvitationCode = object.getString("inviterInvitationCode");
            String shareUrl = object.getString("shareUrl");
            String signToday = object.getString("signToday");

            user.setUserId(id);
            user.setPhone(mobilePhone);
            user.setUsername(nickName);
            user.setGender(sex + "");
            // Two key spellings are read, and the first one is passed first. For example, if "age"
            // is "" and "userAge" is "25", both values go to firstNonEmpty.
            user.setAge(firstNonEmpty(object.optString("age", ""), object.optString("userAge", "")));
            user.setRegistrationSource(firstNonEmpty(object.optString("registrationSource", ""),
                    object.optString("registerSource", "")));
            user.setFirstAccountRegistDate(firstNonEmpty(object.optString("firstAccountRegistDate", ""),
                    object.optString("firstAccountRegisterDate", "")));
            user.setIsStudyMember(isStudyMember);
            user.setUnStudyCount(unStudyCount);
            user.setPhotoUrl(resourceUrl);
            user.setPictureId(pictureId);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setScore(score);
            user.setSignToday(signToday);

            // The list is attached to the user before it is filled. Items are added to the same
            // list, so a failure partway keeps the entries parsed so far.
            JSONArray array = object.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(array)) {
                List<ThirdPlatform> thirdPlatforms = new ArrayList<>();
                user.setBindThirdPlatforms(thirdPlatforms);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Entries whose platformFlag parseValue maps to null are skipped and never
                    // added to the list.
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(item.getInt
                            ("platformFlag"));
                    if (type == null) {
                        continue;
                    }
                    ThirdPlatform platform = new ThirdPlatform();
                    platform.setOpenid(item.getString("openid"));
                    platform.setNickname(item.getString("nickName"));
                    platform.setPlatformType(type);
                    thirdPlatforms.add(platform);
                }
            }else {
                // An empty thirdPlatform array sets the bound list to null rather than an empty
                // list. Callers must check for null.
                user.setBindThirdPlatforms(null);
            }

            //身份信息
            JSONObject jsonObject = object.getJSONObject("identityInfo");
            IdentityInfoBean bean = null;
            if (jsonObject!=null){
                bean = new IdentityInfoBean();
                int topLeftResourceId = jsonObject.getInt("topLeftResourceId");
                int isUsed = jsonObject.getInt("isUsed");
                String identification = jsonObject.getString("identification");
                String bottomResourceUrl = jsonObject.getString("bottomResourceUrl");
                bean.setTopLeftResourceId(topLeftResourceId);
                bean.setIdentification(identification);
                bean.setIsUsed(isUsed);
                bean.setBottomResourceUrl(bottomResourceUrl);
                user.setIdentityInfo(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 第三方登录
     */
    public static User thirdPlatformLogin(String result) {
        // This fills the same shared User instance as memberLogin, but with fewer fields. score,
        // signToday, pictureId and identityInfo keep whatever values they already had.
        User user = User.getInstance();
        try {
            JSONObject jo = filterData(result);
            JSONObject object = jo.getJSONObject("memberInfo");
            int id = object.getInt("id");
            String mobilePhone = object.getString("mobilePhone");
            String nickName = object.getString("nickName");
            int sex = object.getInt("sex");
            String resourceUrl = object.getString("resourceUrl");
            String email = object.getString("email");
            String province = object.getString("province");
            String city = object.getString("city");
            String county = object.getString("county");
            String invitationCode = object.getString("invitationCode");
            String inviterInvitationCode = object.getString("inviterInvitationCode");
            String shareUrl = object.getString("shareUrl");


            user.setUserId(id);
            user.setPhone(mobilePhone);
            user.setUsername(nickName);
            user.setGender(sex + "");
            user.setAge(firstNonEmpty(object.optString("age", ""), object.optString("userAge", "")));
            user.setRegistrationSource(firstNonEmpty(object.optString("registrationSource", ""),
                    object.optString("registerSource", "")));
            user.setFirstAccountRegistDate(firstNonEmpty(object.optString("firstAccountRegistDate", ""),
                    object.optString("firstAccountRegisterDate", "")));
            user.setPhotoUrl(resourceUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);

            // Unlike memberLogin, this has no else branch. An empty array leaves the previously
            // bound platforms on the user unchanged.
            JSONArray array = object.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(array)) {
                List<ThirdPlatform> thirdPlatforms = new ArrayList<>();
                user.setBindThirdPlatforms(thirdPlatforms);
                for (int i = 0; i < array.length(); i++) {
                    // This reuses the memberInfo variable for each array item. Nothing after the
                    // loop reads memberInfo again.
                    object = array.getJSONObject(i);
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(object.getInt
                            ("platformFlag"));
                    if (type == null) {
                        continue;
                    }
                    ThirdPlatform platform = new ThirdPlatform();
                    platform.setOpenid(object.getString("openid"));
                    platform.setNickname(object.getString("nickName"));
                    platform.setPlatformType(type);
                    thirdPlatforms.add(platform);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 绑定或者解绑第三方openid
     */
    public static int boundOrRemoveBoundOpenid(String result) {
        // Empty input, any exception, and a missing "suc" all collapse to 0. A 0 from this method
        // can't be told apart from a real suc of 0.
        if (StringUtil.isEmpty(result)) {
            return 0;
        }
        try {
            // This reads "data" straight from the raw response and does not go through filterData
            // like the other parsers.
            JSONObject object = new JSONObject(result).getJSONObject("data");
            return object.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取地址列表
     */
    public static List<UserReceiveAddress> getAddresses(String result) {
        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {
            JSONObject jo = filterData(result);
            JSONArray array = jo.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                UserReceiveAddress userReceiveAddress = new UserReceiveAddress();
                jo = array.getJSONObject(i);
                String addressId = jo.getString("id");
                // The receiver name comes from the "nice" key.
                String receiverName = jo.getString("nice");
                String phone = jo.getString("phone");
                String province = jo.getString("province");
                String city = jo.getString("city");
                String county = jo.getString("county");
                String detailAddress = jo.getString("address");
                // Only the exact value 1 marks the default address. Any other number, including 2,
                // means not default.
                int isDefault = jo.getInt("isDefaultAddress");
                boolean isDefaultAddress = true;
                if (1 != isDefault) {
                    isDefaultAddress = false;
                }

                userReceiveAddress.setAddressId(addressId);
                userReceiveAddress.setReceiverName(receiverName);
                userReceiveAddress.setPhone(phone);
                userReceiveAddress.setProvince(province);
                userReceiveAddress.setCity(city);
                userReceiveAddress.setCounty(county);
                userReceiveAddress.setDetailAddress(detailAddress);
                userReceiveAddress.setIsDefaultAddress(isDefaultAddress);
                addresses.add(userReceiveAddress);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * 获取签到日期列表
     */
    public static List<String> getSignedDates(String result) {
        List<String> dates = new ArrayList<>();
        try {
            JSONObject jo = filterData(result);
            JSONArray array = jo.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                String date = array.getJSONObject(i).getString("signtime");
                dates.add(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * 获取我的中奖信息
     */
    public static List<Content> listAwardLogsByMemberId(String result) {
        // Empty input gives an empty list, but a parse failure further down returns null. Callers
        // must handle both.
        if (StringUtil.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            List<Content> contents = new ArrayList<>();
            JSONArray array = filterData(result).getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Content lottery = new Content();
                    JSONObject jo = array.getJSONObject(i);
                    lottery.setId(jo.getInt("id"));
                    lottery.setTitle(jo.getString("raffleName"));
                    lottery.setStartTime(jo.getString("drawTime"));
                    lottery.setAwardid(jo.getString("awardId"));
                    lottery.setAwardName(jo.getString("awardName"));
                    lottery.setAward(jo.getString("award"));
                    lottery.setResourceUrl(jo.getString("resourceUrl"));
                    lottery.setStatus(jo.getInt("luckerStatus"));
                    lottery.setAwardRule(jo.getString("awardRule"));
                    // Every entry is tagged as LOTTERY content so list adapters can choose the
                    // lottery layout.
                    lottery.setContentType(Content.Type.LOTTERY.value());
                    contents.add(lottery);
                }
            }
            return contents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 分页获取抽奖列表
     */
    public static List<Lottery> pageDrawRaffle(String result) {
        JSONArray jsonArray = null;
        try {
            JSONObject object = filterData(result);
            // A response without "list" gives an empty list rather than null.
            if (object.has("list")){
                // filterList receives the whole filtered object as a string, not just the "list"
                // array.
                jsonArray = filterList(object.toString());
            }
            if (jsonArray==null){
                return new ArrayList<>();
            }
            return GsonTool.fromJsonList(jsonArray.toString(), Lottery.class);
        } catch (JSONException e) {
            // A parse error is swallowed and gives an empty list, the same result as a missing
            // list.
            return new ArrayList<>();
        }

    }


    /**
     * 获取电视评论列表
     */
    public static List<Comment> getTVComments(String result) {
        // Empty input returns null, while a parse error returns the comments read so far. This can
        // be an empty list.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Comment> comments = new ArrayList<>();
        try {
            // Unlike the other list parsers, "list" is read from the raw response without
            // filterData.
            JSONArray array = new JSONObject(result).getJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Comment comment = new Comment();
                comment.setId(jsonObject.getString("id"));
                comment.setMemberId(jsonObject.getInt("memberid"));
                comment.setText(jsonObject.getString("commentContent"));
                comment.setCreateTime(jsonObject.getString("createdTimeDescription"));
                comment.setMemberName(jsonObject.getString("memberNickName"));
                comment.setMemberImg(jsonObject.getString("portraitUrl"));
                comments.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * 获取所有分类
     */
    public static List<Category> getCommodityCate(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Category> categories = new ArrayList<>();
        try {
            // Any exception stops the loop. The categories parsed so far are still returned.
            JSONArray jsonArray = filterData(result).getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Category category = new Category();
                    category.setId(object.getInt("id"));
                    category.setName(object.getString("name"));
                    // Top-level categories read their count from "commodityTotal". Child
                    // categories read it from "commodityCount".
                    category.setCommodityCount(object.getInt("commodityTotal"));

                    JSONArray array = object.getJSONArray("children");
                    // Every category gets a non-null child list. It is empty when "children" is
                    // empty.
                    List<Category> cgs = new ArrayList<>();
                    if (!isEmptyJSONArray(array)) {
                        for (int j = 0; j < array.length(); j++) {
                            // This overwrites the parent variable with each child. The parent's
                            // own fields have already been read by this point.
                            object = array.getJSONObject(j);
                            Category c = new Category();
                            c.setId(object.getInt("id"));
                            c.setName(object.getString("name"));
                            c.setCommodityCount(object.getInt("commodityCount"));
                            cgs.add(c);
                        }
                    }

                    category.setChildCg(cgs);
                    categories.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * 获取商品列表
     */
    public static List<Product> listCommodity(String result) {
        // Empty input gives null. A JSONException gives the products parsed before it.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Product> products = new ArrayList<>();
        JSONArray jsonArray;
        try {
            JSONObject object = filterData(result);
            jsonArray = object.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Product product = new Product();
                product.setId(jsonObject.getInt("id"));
                product.setName(jsonObject.getString("name"));
                product.setPicUrl(jsonObject.getString("picUrl"));
                product.setPrice(jsonObject.getInt("price"));
                product.setRemain(jsonObject.getInt("remain"));
                products.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * 查询商品详情
     */
    public static Product getCommodityDetailed(String result) {
        // Empty input and a parse failure both return a Product object, never null. After a
        // failure, only the fields set before the error are filled.
        if (StringUtil.isEmpty(result)) {
            return new Product();
        }
        Product product = new Product();
        try {
            JSONObject object = filterData(result);
            product.setName(object.getString("name"));
            JSONArray array = object.getJSONArray("pics");
            // The picture list is always set, even when "pics" is empty.
            List<String> pics = new ArrayList<>();
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    pics.add(array.getJSONObject(i).getString("picUrl"));
                }
            }
            product.setPics(pics);
            product.setPrice(object.getInt("price"));
            product.setRemain(object.getInt("remain"));
            product.setMerchantName(object.getString("merchantName"));
            product.setCommodityType(object.getInt("commodityType"));
            product.setDeliveryType(object.getInt("deliveryType"));
            product.setDetail(object.getString("detail"));
            product.setPickUpAddress(object.getString("pickUpAddress"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }

    /**
     * 获取商品订单信息
     */
    public static List<Order> listOrderFormByMerchantId(String result) {
        // Empty input returns null. A JSONException returns the orders parsed before it.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Order> orders = new ArrayList<>();
        try {
            JSONArray array = filterData(result).getJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Order order = new Order();
                order.setId(jsonObject.getInt("id"));
                order.setCommodityName(jsonObject.getString("commodityName"));
                order.setPicUrl(jsonObject.getString("picUrl"));
                order.setPrice(jsonObject.getInt("price"));
                order.setCommodityNumber(jsonObject.getInt("commodityNumber"));
                order.setStatus(jsonObject.getInt("status"));
                order.setOrderFormTime(jsonObject.getString("orderFormTime"));
                orders.add(order);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * 查询订单详情
     */
    public static Order getOrderFormDetailed(String result) {
        // Both empty input and a parse failure return an Order object. After a failure, the fields
        // set before the error keep their values and the rest keep their defaults.
        if (StringUtil.isEmpty(result)) {
            return new Order();
        }
        Order order = new Order();
        try {
            JSONObject object = filterData(result);
            order.setId(object.getInt("id"));
            order.setSerialNumber(object.getString("serialNumber"));
            order.setAuthenticationCode(object.getString("authenticationCode"));
            order.setCommodityName(object.getString("commodityName"));
            order.setCommodityId(object.getInt("commodityId"));
            order.setCommodityDetail(object.getString("commodityDetail"));
            order.setPicUrl(object.getString("picUrl"));
            order.setDeliveryType(object.getInt("deliveryType"));
            order.setCommodityType(object.getInt("commodityType"));
            order.setDeliveryAddress(object.getString("deliveryAddress"));
            order.setPickUpAddress(object.getString("pickUpAddress"));
            order.setLinkMan(object.getString("linkMan"));
            order.setPhoneNumber(object.getString("phoneNumber"));
            order.setExpressName(object.getString("expressName"));
            order.setExpressSerialNumber(object.getString("expressSerialNumber"));
            order.setStatus(object.getInt("status"));
            order.setOrderFormTime(object.getString("orderFormTime"));
            order.setDeliveryTime(object.getString("deliveryTime"));
            order.setExchangeTime(object.getString("exchangeTime"));
            order.setPrice(object.getInt("price"));
            order.setCommodityNumber(object.getInt("commodityNumber"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * 获取收到鲜花列表
     */
    public static List<Content> listFlowersLog(String result) {
        // Empty input returns null. A JSONException returns the receivers parsed before it.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        try {
            JSONArray jsonArray = filterData(result).getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Content flowerReceiver = new Content();
                flowerReceiver.setId(jo.getInt("memberId"));
                flowerReceiver.setTitle(jo.getString("memberNickname"));
                flowerReceiver.setImgUrl(jo.getString("portraitUrl"));
                JSONObject flowerJson = jo.getJSONObject("flowerJson");
                Flower f = new Flower();
                String type = flowerJson.getString("type");
                // getInt is called only when "type" is non-empty, so an empty type string does not
                // end the whole list with an exception.
                if (!TextUtils.isEmpty(type)) {
                    f.setType(flowerJson.getInt("type"));
                }
                f.setTitle(flowerJson.getString("name"));
                f.setImageUrl(flowerJson.getString("picUrl"));
                contents.add(flowerReceiver);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 获取收到赞赏列表
     */
    public static List<Content> listDonationLog(String result) {
        // Empty input returns null. A JSONException returns the receivers parsed before it.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        try {
            JSONArray jsonArray = filterData(result).getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Content receiver = new Content();
                receiver.setId(jo.getInt("memberId"));
                receiver.setTitle(jo.getString("memberNickname"));
                receiver.setImgUrl(jo.getString("portraitUrl"));
                Reward r = new Reward();
                r.setName(jo.getString("title"));
                r.setAmount(jo.getString("amount"));
                contents.add(receiver);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 获取所选模板列表样式
     */
    public static TemplateStyle getTemplateStyle(String result) {
        // Empty input gives an empty TemplateStyle, but a parse failure returns null.
        if (StringUtil.isEmpty(result)) {
            return new TemplateStyle();
        }
        try {
            TemplateStyle tStyle = new TemplateStyle();
            JSONObject jo = filterData(result);
            jo = jo.getJSONObject("templateStyle");
            // The list style is stored in the style field.
            tStyle.setStyle(jo.getString("style"));
            return tStyle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取所选模板主题样式
     */
    public static TemplateStyle getTemplateTheme(String result) {
        // Empty input gives an empty TemplateStyle, but a parse failure returns null.
        if (StringUtil.isEmpty(result)) {
            return new TemplateStyle();
        }
        try {
            TemplateStyle tStyle = new TemplateStyle();
            JSONObject jo = filterData(result);
            jo = jo.getJSONObject("templateStyle");
            // The theme value is stored in the style field too, so callers read it through the
            // same getter as the list style.
            tStyle.setStyle(jo.getString("theme"));
            return tStyle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取直播室tab
     */
    public static List<LiveRoomTabBean> getLiveTable(String result) {
        // The list is created before the empty check, so this method returns a list rather than
        // null on every path shown here.
        List<LiveRoomTabBean> liveRoomTabBeanList = new ArrayList<>();
        if (StringUtil.isEmpty(result)) {
            return liveRoomTabBeanList;
        }
        try {
            JSONObject jo = filterData(result);
            JSONArray array = jo.getJSONArray("tabPages");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                //name为空时使用label
                String name = obj.getString("name");
                // If both "name" and "label" are empty, the tab is still added, with the empty
                // name.
                if (StringUtil.isEmpty(name)){
                    name = obj.getString("label");
                }
                int tabType = obj.getInt("tabType");
                LiveRoomTabBean liveRoomTabBean = new LiveRoomTabBean(name,obj.getString("category"),tabType);
                liveRoomTabBeanList.add(liveRoomTabBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveRoomTabBeanList;
    }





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




    // 'A', base for option letters



    /**
     * Returns an empty Content, not null, for an empty response. If a read throws, the exception
     * is printed and the Content keeps only the fields set before that read. The "introduction"
     * key is stored as the summary.
     */
    public static Content getQuestionnaireDetail(String response) {
        Content content = new Content();
        if (StringUtil.isEmpty(response))
            return content;
        try {
            JSONObject jsonObject = filterData(response);
            String sharePageThumbnail = jsonObject.optString("sharePageThumbnail");
            content.setSharePageThumbnail(sharePageThumbnail);
            int id = jsonObject.getInt("id");
            content.setId(id);
            String title = jsonObject.getString("title");
            content.setTitle(title);
            String introduction = jsonObject.getString("introduction");
            String description = jsonObject.getString("description");
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            String endDate = jsonObject.getString("endDate");
            String startDate = jsonObject.getString("startDate");
            int focusPictureId = jsonObject.getInt("focusPictureId");
            String focusPicUrl = jsonObject.getString("focusPicUrl");
            int involvementNumber = jsonObject.getInt("involvementNumber");
            boolean isMultiagent = jsonObject.getBoolean("isMultiagent");
            boolean isSubmitDraw = jsonObject.getBoolean("isSubmitDraw");
            int relatedSubmitDrawid = jsonObject.getInt("relatedSubmitDrawid");
            boolean isGrade = jsonObject.getBoolean("isGrade");
            int drawMingrade = jsonObject.getInt("drawMingrade");
            int relatedGradeDrawid = jsonObject.getInt("relatedGradeDrawid");
            int status = jsonObject.getInt("status");
            int participateNumber = jsonObject.getInt("participateNumber");
            boolean isMemberInfo = jsonObject.getBoolean("isMemberInfo");
            String shareUrl = jsonObject.getString("shareUrl");
            content.setEditor(jsonObject.getString("editor"));
            content.setEditorId(jsonObject.getString("editorId"));
            content.setText(jsonObject.getString("text"));
            content.setSummary(introduction);
            content.setDescription(description);
            content.setFocusPictureId(focusPictureId);
            content.setFocusPicUrl(focusPicUrl);
            content.setInvolvementNumber(involvementNumber);
            content.setIsMultiagent(isMultiagent);
            content.setIsSubmitDraw(isSubmitDraw);
            content.setIsMemberInfo(isMemberInfo);
            content.setRelatedSubmitDrawid(relatedSubmitDrawid);
            content.setIsGrade(isGrade);
            content.setDrawMingrade(drawMingrade);
            content.setRelatedGradeDrawid(relatedGradeDrawid);
            content.setShareUrl(shareUrl);
            content.setStartTime(startTime);
            content.setEndTime(endTime);
            content.setStartDate(startDate);
            content.setEndDate(endDate);
            content.setParticipantsNumber(participateNumber);
            content.setStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Returns null for an empty response or an empty "list". Otherwise it returns one Content per
     * body, with its "classify" children attached. Each id is copied into both id and contentId.
     * An exception partway through the loop returns the bodies parsed so far.
     */
    public static List<Content> getMainbodyList(String response) {
        if (StringUtil.isEmpty(response))
            return null;
        List<Content> contents = null;
        try {
            JSONArray jsonArray = filterData(response).getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<>();
                int jsonLength = jsonArray.length();
                for (int i = 0; i < jsonLength; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int id = jsonObject.getInt("id");
                    String mainbodyName = jsonObject.getString("mainbodyName");
                    int type = jsonObject.getInt("type");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(id);
                    content.setMainbodyName(mainbodyName);
                    content.setType(type);
                    JSONArray classifyArray = jsonObject.getJSONArray("classify");
                    List<Content> classifyContent = new ArrayList<>();
                    if (!isEmptyJSONArray(classifyArray)) {
                        int classifyLength = classifyArray.length();
                        for (int j = 0; j < classifyLength; j++) {
                            JSONObject classifyObject = classifyArray.getJSONObject(j);
                            int childId = classifyObject.getInt("childId");
                            String childMainbodyName = classifyObject.getString("childMainbodyName");
                            Content classifyConten = new Content();
                            classifyConten.setId(childId);
                            classifyConten.setContentId(childId);
                            classifyConten.setMainbodyName(childMainbodyName);
                            classifyContent.add(classifyConten);
                        }

                    }
                    // Only the entry at index 0 is flagged as default, so the server's ordering
                    // decides which body carries the flag.
                    if(i==0){
                        content.setIsdefult(true);
                    }
                    content.setClassifyContents(classifyContent);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }


    /**
     * Returns null for an empty response or an empty "list". The subject id fills both id and
     * contentId. An exception partway through returns the subjects already added.
     */
    public static List<Content> getQuestionnaireSubjects(String response){
        if (StringUtil.isEmpty(response))
            return null;
        List<Content> contents = null;
        try {
            JSONArray jsonArray = filterData(response).getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<>();
                int jsonLength = jsonArray.length();
                for (int i = 0; i < jsonLength; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int subjectId = jsonObject.getInt("subjectId");
                    int questionnaireId = jsonObject.getInt("questionnaireId");
                    String title = jsonObject.getString("title");
                    String fillingTitle = jsonObject.getString("fillingTitle");
                    boolean supportPicture = jsonObject.getBoolean("supportPicture",false);
                    boolean isAnswer = jsonObject.getBoolean("isAnswer",false);
                    int mostOptions = jsonObject.getInt("mostOptions");
                    int maxWordcount = jsonObject.getInt("maxWordcount");
                    int minWordcount = jsonObject.getInt("minWordcount");
                    int score = jsonObject.getInt("score");
                    int type = jsonObject.getInt("type");
                    Content content = new Content();
                    content.setId(subjectId);
                    content.setContentId(subjectId);
                    content.setTitle(title);
                    content.setType(type);
                    content.setQuestionnaireId(questionnaireId);
                    // Subjects are numbered from 1 in response order. Options below are numbered
                    // the same way and also get a letter, so option j = 0 is number 1 and "A".
                    content.setAnwserNum(i+1);
                    content.setSupportPicture(supportPicture);
                    content.setIsAnswer(isAnswer);
                    content.setMostOptions(mostOptions);
                    content.setMaxWordcount(maxWordcount);
                    content.setMinWordcount(minWordcount);
                    content.setScore(score);
                    content.setFillingTitle(fillingTitle);
                    // fill-in subjects keep their raw json
                    if(type==3)
                        content.setFillingJson(jsonObject.toString());

                    // Each option keeps its resource id and path. An empty "options" array leaves
                    // an empty list, so setClassifyContents always receives a list.
                    JSONArray classifyArray = jsonObject.getJSONArray("options");
                    List<Content> classifyContent = new ArrayList<>();
                    if (!isEmptyJSONArray(classifyArray)) {
                        int classifyLength = classifyArray.length();
                        for (int j = 0; j < classifyLength; j++) {
                            JSONObject classifyObject = classifyArray.getJSONObject(j);
                            int childId = classifyObject.getInt("itemId");
                            String childMainbodyName = classifyObject.getString("itemTitle");
                            int dataResourceid = classifyObject.getInt("dataResourceid");
                            String dataPath = classifyObject.getString("dataPath");
                            Content classifyConten = new Content();
                            classifyConten.setId(childId);
                            classifyConten.setContentId(childId);
                            classifyConten.setTitle(childMainbodyName);
                            classifyConten.setAnwserNum(j+1);
                            classifyConten.setDataResourceid(dataResourceid);
                            classifyConten.setDataPath(dataPath);
                            classifyConten.setQuestChar(getUpperChar(j));
                            classifyContent.add(classifyConten);
                        }

                    }



                    content.setClassifyContents(classifyContent);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }


    /**
     * Turns a zero-based option index into a letter counted from firstEnglish. For example, 0
     * gives "A", 2 gives "C" and 25 gives "Z".
     */
    private static String getUpperChar(int i){
         return (char)(firstEnglish + i)+"";
    }



    /**
     * Returns null for an empty response. Otherwise it returns a Content filled up to the first
     * read that throws.
     */
    public static Content getAddQuestionAnswer(String response) {
        if (StringUtil.isEmpty(response))
            return null;
        Content content = new Content();
        try {
            JSONObject jsonObject = filterData(response);
            int questionAnswerId = jsonObject.getInt("questionAnswerId");
            boolean isDrawRaffle = jsonObject.getBoolean("isDrawRaffle",false);
            boolean isGrade = jsonObject.getBoolean("isGrade",false);
            int raffleId = jsonObject.getInt("raffleId");
            int raffleForm = jsonObject.getInt("raffleForm");
            int score = jsonObject.getInt("score");
            content.setQuestionAnswerId(questionAnswerId);
            content.setScore(score);
            content.setRaffleForm(raffleForm);
            content.setRaffleId(raffleId);
            content.setIsGrade(isGrade);
            content.setIsDrawRaffle(isDrawRaffle);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }



    /**
     * Returns null for an empty response. The member-field flags are kept as the ints the server
     * sends; they are not turned into booleans.
     */
    public static Content getCustomMemberFields(String response) {
        if (StringUtil.isEmpty(response))
            return null;
        Content content = new Content();
        try {
            JSONObject jsonObject = filterData(response);
            int id = jsonObject.getInt("id");
            int questionnaireId = jsonObject.getInt("questionnaireId");
            int isMemberName = jsonObject.getInt("isMemberName");
            int isMemberPhone = jsonObject.getInt("isMemberPhone");
            int isOrganization = jsonObject.getInt("isOrganization");
            int isDepartment = jsonObject.getInt("isDepartment");
            int isOrganizationCode = jsonObject.getInt("isOrganizationCode");
            content.setId(id);
            content.setContentId(id);
            content.setQuestionnaireId(questionnaireId);
            content.setIsMemberName(isMemberName);
            content.setIsMemberPhone(isMemberPhone);
            content.setIsOrganization(isOrganization);
            content.setIsDepartment(isDepartment);
            content.setIsOrganizationCode(isOrganizationCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


   /**
    * Only JSONException is caught here, so any other exception raised while reading goes to the
    * caller. An empty response is handed to filterData without a check.
    */
   public static boolean isThirdPlatformIsExist(String response){
     try {
         JSONObject jsonObject = filterData(response);
         return jsonObject.getBoolean("isExist",false);
     }catch (JSONException e){
         e.printStackTrace();
     }
       return false;
   }




    /**
     * Returns null only for an empty response; an empty "list" gives an empty list. Only
     * JSONException is caught, and on it the items parsed so far are returned.
     */
    public static List<Content> getFindRecommendList(String response) {
        if(TextUtils.isEmpty(response))
            return null;
        List<Content> contents = new ArrayList<>();
        Content content = null;
        try {
            JSONObject jsonObject = filterData(response);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            int jsonLength = jsonArray.length();
            for (int i = 0; i < jsonLength; i++) {
                content = new Content();
                JSONObject listObject  = jsonArray.getJSONObject(i);
                int type = listObject.getInt("contentType");
                int id = listObject.getInt("id");
                int contentId = listObject.getInt("contentId");
                String title = listObject.getString("title");
                String imgurl = listObject.getString("imgUrl");
                content.setType(type);
                content.setContentId(contentId);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(imgurl);
                contents.add(content);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 是否提交成功
     */
    public static boolean isSuccess(String response) {
        if (StringUtil.isEmpty(response))
            return false;
        try {
            // Reads "suc" from the top level of the raw response, not through filterData. Only the
            // value 1 means success; any other value, or any exception, gives false.
            JSONObject jsonObject = new JSONObject(response);
            int suc = jsonObject.getInt("suc");
            if (suc == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static String getMessage(String response) {
        if (StringUtil.isEmpty(response))
            return "";
        String msg = "";
        try {
            // Reads "message" from the top level of the raw response. The method returns "" rather
            // than null when the response is empty or the read fails.
            JSONObject jsonObject = new JSONObject(response);
            msg = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }


    public static Content getAudionContentById(String response) {
        Content content = new Content();
        if (StringUtil.isEmpty(response))
            return content;
        try {
            JSONObject jsonObject = filterData(response);
            String sharePageThumbnail = jsonObject.optString("sharePageThumbnail");
            content.setSharePageThumbnail(sharePageThumbnail);
            String object = jsonObject.toString();
            // The whole payload is stored before the strict reads below. Together with the
            // optString fields above it, rootJson stays on the returned Content even when a later
            // getInt or getString throws.
            content.setRootJson(object);
            String isOriginalStr = jsonObject.optString("isOriginal", "");
            content.setIsOriginal(parseIsOriginal(isOriginalStr));
            String editor=jsonObject.optString("editor");
            content.setEditor(editor);
            String editorId=jsonObject.optString("editorId");
            content.setEditorId(editorId);
            int id = jsonObject.getInt("id");
            content.setId(id);
            int contentId = jsonObject.getInt("contentId");
            content.setContentId(contentId);
            String code = jsonObject.getString("code");
            content.setCode(code);
            String title = jsonObject.getString("title");
            content.setTitle(title);
            String imgUrl = jsonObject.getString("imgUrl");
            content.setImgUrl(imgUrl);
            String subtitle = jsonObject.getString("subtitle");
            content.setSubtitle(subtitle);
            String publishTime = jsonObject.getString("publishTime");
            content.setPublishTime(publishTime);
            String text = jsonObject.getString("text");
            content.setText(text);
            String summary = jsonObject.getString("summary");
            content.setSummary(summary);
            int topCount = jsonObject.getInt("topCount");
            content.setTopCount(topCount);
            String shareUrl = jsonObject.getString("shareUrl");
            content.setShareUrl(shareUrl);
            int commentCount = jsonObject.getInt("commentCount");
            content.setCommentCount(commentCount);
            // The type is always AUDIO, whatever the payload says. It is set only if every read
            // before it succeeded, so a Content returned after an early failure has no type set
            // here.
            content.setType(Content.Type.AUDIO);
            JSONArray audioList = jsonObject.getJSONArray("audioList");
            List<Segment> segmentList = new ArrayList<>();
            if (!isEmptyJSONArray(audioList)) {
                // Each audio item becomes a Segment with one Stream per playUrls entry, built from
                // its bitStreamName and URL. Empty arrays leave empty lists, so setSegments never
                // receives null.
                int segLen = audioList.length();
                for (int i = 0; i < segLen; i++) {
                    Segment segment = new Segment();
                    JSONObject segObjec = audioList.getJSONObject(i);
                    String segTitle = segObjec.getString("title");
                    JSONArray playUrls = segObjec.getJSONArray("playUrls");
                    List<Stream> streamList = new ArrayList<>();
                    if (!isEmptyJSONArray(playUrls)) {
                        int playurlLen = playUrls.length();
                        for (int j = 0; j < playurlLen; j++) {
                            Stream stream = new Stream();
                            JSONObject playUrl = playUrls.getJSONObject(j);
                            String bitStreamName = playUrl.getString("bitStreamName");
                            String playUrlPath = playUrl.getString("playUrl");
                            stream.setBitStreamName(bitStreamName);
                            stream.setPlayUrl(playUrlPath);
                            streamList.add(stream);
                        }
                    }
                    segment.setTitle(segTitle);
                    segment.setStreamList(streamList);
                    segmentList.add(segment);
                }
            }
            content.setSegments(segmentList);

            JSONArray relatedList = jsonObject.getJSONArray("relatedList");
            List<Content> relatedContents = new ArrayList<>();
            if (!isEmptyJSONArray(relatedList)) {
                int relaLen = relatedList.length();
                for (int l = 0; l < relaLen; l++) {
                    Content relatedContent = new Content();
                    JSONObject relatedobj = relatedList.getJSONObject(l);
                    int relatedContentType = relatedobj.getInt("contentType");
                    int relatedid = relatedobj.getInt("id");
                    int relatedContentId = relatedobj.getInt("contentId");
                    String relatedTitle = relatedobj.getString("title");
                    String duration = relatedobj.getString("duration");
                    String relatedPublishTime = relatedobj.getString("publishTime");
                    int playCount = relatedobj.getInt("playCount");
                    String relatedImgurl = relatedobj.getString("imgUrl");
                    int fromFlag = relatedobj.getInt("fromFlag");
                    relatedContent.setContentType(relatedContentType);
                    relatedContent.setId(relatedid);
                    relatedContent.setContentId(relatedContentId);
                    relatedContent.setTitle(relatedTitle);
                    relatedContent.setDuration(duration);
                    relatedContent.setPublishTime(relatedPublishTime);
                    relatedContent.setPlayCount(playCount);
                    relatedContent.setImgUrl(relatedImgurl);
                    // The related item's "fromFlag" is stored as isSpecialContent.
                    relatedContent.setIsSpecialContent(fromFlag);
                    relatedContents.add(relatedContent);
                }
            }

            content.setRelatedContents(relatedContents);
            JSONObject templateStyle = jsonObject.getJSONObject("templateStyle");
            String templateStyleStr = templateStyle.toString();
            if(!TextUtils.isEmpty(templateStyleStr)){
                TemplateStyle mtemplateStyle = new TemplateStyle();
                // The audio flag is stored through setIsSupportRelatedVideo, so code reading this
                // TemplateStyle finds it under the video property. A TemplateStyle is attached
                // only when the templateStyle object prints as non-empty text.
                boolean isSupportRelatedAudio = templateStyle.getBoolean("isSupportRelatedAudio");
                mtemplateStyle.setIsSupportRelatedVideo(isSupportRelatedAudio);
                content.setTemplateStyle(mtemplateStyle);
            }

            // Runs only after every read above has succeeded, because any exception jumps straight
            // to the catch. A partly parsed Content is never passed to the diagnostics.
            QuickTrackingFieldDiagnostics.parseContent("getAudioContentById",jsonObject,content);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    public static List<ParkingInfo> getParkingInfo(String response){
        // There is no empty check and no catch here. Gson returns null for null or empty input,
        // and malformed JSON throws JsonSyntaxException to the caller.
        Gson gson = new Gson();
        Type type = new TypeToken<List<ParkingInfo>>() {
        }.getType();
        return gson.fromJson(response, type);
    }

    public static List<Column> listIssueCategoryByParentId(String response){
        if(StringUtil.isEmpty(response))
            return null;
        List<Column> infos = new ArrayList<>();
        try {
            // The response itself is the array and is not passed through filterData. A missing
            // "id" leaves 0 and a missing "name" leaves null. On JSONException the categories
            // parsed so far are returned, and an empty response gives null.
            JSONArray jsonArray = new JSONArray(response);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject tipsObj = jsonArray.getJSONObject(i);
                int id = 0;
                if(tipsObj.has("id")){
                    id = tipsObj.getInt("id");
                }
                String name=null;
                if(tipsObj.has("name")){
                    name = tipsObj.getString("name");
                }
                Column column = new Column();
                column.setName(name);
                column.setId(id);
                infos.add(column);
            }
            return infos;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infos;
    }



    public static boolean isSuccesSInssue(String response) {
        if (StringUtil.isEmpty(response))
            return false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // "result" is compared as text, so only the string "1" counts as success. An empty
            // response or any exception gives false.
            String result = jsonObject.getString("result");
            if (result.equals("1")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String response){
        // An empty response yields a default NewBaoLiaoContent; otherwise the Gson result replaces
        // it. Nothing is caught, so malformed JSON throws to the caller.
        NewBaoLiaoContent newBaoLiaoContent = new NewBaoLiaoContent();
        if(!TextUtils.isEmpty(response)){
            Gson gson = new Gson();
            newBaoLiaoContent = gson.fromJson(response, NewBaoLiaoContent.class);
            return newBaoLiaoContent;
        }
        return newBaoLiaoContent;
    }

    public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String response){
        // This follows the same contract as parseListDiscloseMaterialByPublish: a default instance
        // when the response is empty, and Gson errors go to the caller.
        NewBaoLiaoContent newBaoLiaoContent = new NewBaoLiaoContent();
        if(!TextUtils.isEmpty(response)){
            Gson gson = new Gson();
            newBaoLiaoContent = gson.fromJson(response, NewBaoLiaoContent.class);
            return newBaoLiaoContent;
        }
        return newBaoLiaoContent;
    }


    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String response){
        // An empty response yields a default NewBaoLiaoDetail; otherwise the Gson result replaces
        // it, and malformed JSON throws to the caller.
        NewBaoLiaoDetail newBaoLiaoContent = new NewBaoLiaoDetail();
        if(!TextUtils.isEmpty(response)){
            Gson gson = new Gson();
            newBaoLiaoContent = gson.fromJson(response, NewBaoLiaoDetail.class);
            return newBaoLiaoContent;
        }
        return newBaoLiaoContent;
    }

    /**
     * 我的收藏列表
     */
    public static List<Content> getMineCollectList(String response){
        if(StringUtil.isEmpty(response))
            return null;
        // Returns null for an empty response or an empty "collectArray". Some server keys map to
        // differently named fields: "picUrl" becomes imgUrl, "isSpecial" fills both
        // isSpecialContent and fromFlag, and "participantsNumber" fills both participants number
        // and part count. An exception partway through returns the items parsed so far.
        List<Content> contentList = null;
        try {
            JSONObject jsonObject = filterData(response);
            JSONArray jsonArray = jsonObject.getJSONArray("collectArray");
            if (!isEmptyJSONArray(jsonArray)) {
                contentList = new ArrayList<>();
                int jsonLength = jsonArray.length();
                for (int i = 0; i < jsonLength; i++) {
                    JSONObject jsonContent = jsonArray.getJSONObject(i);
                    int contentType = jsonContent.getInt("contentType");
                    int specialType = jsonContent.getInt("specialType");
                    int id = jsonContent.getInt("id");
                    int contentId = jsonContent.getInt("contentId");
                    String title = jsonContent.getString("title");
                    String summary = jsonContent.getString("summary");
                    int participateNumber = jsonContent.getInt("participantsNumber");
                    int playCount = jsonContent.getInt("playCount");
                    String publishTime = jsonContent.getString("publishTime");
                    String startDate = jsonContent.getString("startDate");
                    String endDate = jsonContent.getString("endDate");
                    String startTime = jsonContent.getString("startTime");
                    String endTime = jsonContent.getString("endTime");
                    String imgUrl = jsonContent.getString("picUrl");
                    String desc = jsonContent.getString("description");
                    int isSpecialContent = jsonContent.getInt("isSpecial");
                    boolean isExistStream = jsonContent.getBoolean("isExistStream",false);
                    int stickStatus = jsonContent.getInt("stickStatus");
                    int contentTag = jsonContent.getInt("contentTag");
                    int imgCount = jsonContent.getInt("imgCount");
                    int status = jsonContent.getInt("status");
                    jsonContent.getString("style");
                    String source = jsonContent.getString("source");
                    int rVideoType = jsonContent.optInt("type");
                    Content content = new Content();
                    // The single "type" value drives both the detail short style and the video
                    // type.
                    content.setDetailShortStyle(rVideoType);
                    content.setVideo_type(rVideoType);
                    content.setId(id);
                    content.setSource(source);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setIsSpecialContent(isSpecialContent);
                    content.setFromFlag(isSpecialContent);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(desc);
                    String subTitle=jsonContent.getString("subTitle");
                    content.setSubtitle(subTitle);
                    String duration=jsonContent.getString("duration");
                    content.setDuration(duration);
                    // "playCount" is read a second time from the same key and overwrites the value
                    // set above.
                    int playCount2=jsonContent.getInt("playCount");
                    content.setPlayCount(playCount2);
                    int topcount=jsonContent.getInt("topCount");
                    content.setTopCount(topcount);
                    int commentCount=jsonContent.getInt("commentCount");
                    content.setCommentCount(commentCount);
                    String shareUrl=jsonContent.getString("shareUrl");
                    content.setShareUrl(shareUrl);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(jsonContent.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participateNumber);
                    content.setExistStream(isExistStream);
                    content.setPartCount(participateNumber);
                    JSONArray image_jsonArray = jsonContent.getJSONArray("imgList");
                    String imgListJson = image_jsonArray.toString();
                    // content type 16 is a disclosure (baoliao) item with its own image format
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(imgListJson));
                    } else {
                        content.setImages(parseImgList(imgListJson));
                    }
                    contentList.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentList;
    }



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
            org.json.JSONArray topBtn = obj.optJSONArray("topBtn");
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
                        String timeLineColor = contentJson.optString("timeLineColor", "");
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
            return GsonTool.fromJson(jb.toString(), LinkSignUpBean.class);
        } catch (JSONException e) {
        }
        return null;
    }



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
                return parseTopic(topicInfo);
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



    private static final String SPECIAL_DATA_KEY = "specialData";




    public static List<NewsEventContext> getNewsEventContextList(String jsonData) {
        try {
            JSONObject jSONObject = filterData(jsonData);
            org.json.JSONArray contextGraphSections = jSONObject.optJSONArray("contextGraphSections");

            if (contextGraphSections != null && contextGraphSections.length() > 0) {

                List<NewsEventContext> contextList = GsonTool.fromJsonList(contextGraphSections.toString(), NewsEventContext.class);
                // Each section's sub-items are rewritten in place, so the list handed back holds
                // cleaned content.
                for (int i = contextList.size() - 1; i >= 0; i--) {
                    NewsEventContext context = contextList.get(i);
                    List<NewsEventContext.SubH> subHLst = context.getSubHLst();
                    if (subHLst != null && !subHLst.isEmpty()) {
                        for (int j = subHLst.size() - 1; j >= 0; j--) {
                            NewsEventContext.SubH subH = subHLst.get(j);
                            subH.setContent(replaceAllPTag(subH.getContent()));
                            if ("eventBackground".equals(context.getKey())) {
                                // Sub-items under the "eventBackground" key go through the tag
                                // stripping a second time.
                                subH.setContent(replaceAllPTag(subH.getContent()));
                            }
                        }
                    }
                }

                return contextList;
            }

        } catch (JSONException e) {

        }
        // Reached on a JSONException or when "contextGraphSections" is absent or empty, so callers
        // get an empty list rather than null.
        return new ArrayList<>();
    }

    /**
     * Returns "" for null, so content set from it is never null.
     */
    private static String replaceAllPTag(String htmlString) {

        if (htmlString == null) {
            return "";
        }

        // Removes opening and closing tags whose name starts with p, such as <p class="a"> and
        // </p>; <pre> also matches. The text between tags is kept.
        return htmlString.replaceAll("</?p[^>]*>", "");
    }

    public static List<NewsRelatedEntityGroup> getCommunityNodesByType(String jsonData) {
        try {

            JSONObject jSONObject = filterData(jsonData);
            return parseData2Group(GsonTool.fromJson(jSONObject.toString(), NewsRelatedEntityData.class));
        } catch (JSONException e) {

        }

        return new ArrayList<>();
    }

    /**
     * Groups keep a fixed order with type codes 0 for persons, 1 for organizations and 2 for geo.
     * Null or empty lists get no group, so a group's position does not imply its type.
     */
    public static List<NewsRelatedEntityGroup> parseData2Group(NewsRelatedEntityData relatedEntityData) {
        if (relatedEntityData == null) {
            return new ArrayList<>();
        }
        List<NewsRelatedEntityGroup> groupData = new ArrayList<>();
        List<NewsRelatedEntity> person = relatedEntityData.getPersonList();
        if (person != null && !person.isEmpty()) {
            NewsRelatedEntityGroup personGroup = new NewsRelatedEntityGroup(0, person);
            groupData.add(personGroup);
        }
        List<NewsRelatedEntity> organization = relatedEntityData.getOrganizationList();
        if (organization != null && !organization.isEmpty()) {
            NewsRelatedEntityGroup organizationGroup = new NewsRelatedEntityGroup(1, organization);
            groupData.add(organizationGroup);
        }
        List<NewsRelatedEntity> geoList = relatedEntityData.getGeoList();
        if (geoList != null && !geoList.isEmpty()) {
            NewsRelatedEntityGroup geoGroup = new NewsRelatedEntityGroup(2, geoList);
            groupData.add(geoGroup);
        }
        return groupData;
    }

    public static List<ISpecialTimelineItem> getTimelineTabsBySpecial(String jsonData, boolean hasDataView) {

        try {
            JSONObject jsonObject = filterData(jsonData);
            List<ISpecialTimelineItem> timelineItemList = new ArrayList<>();
            org.json.JSONArray list = jsonObject.optJSONArray("list");
            if (list != null && list.length() > 0) {
                timelineItemList.addAll(GsonTool.fromJsonList(list.toString(), SpecialTimelineItem.class));
            }
            if (hasDataView) {
                org.json.JSONObject groupedNodesData = jsonObject.optJSONObject("groupedNodesData");
                NewsRelatedEntityData newsRelatedEntityData = null;
                if (groupedNodesData != null) {
                    newsRelatedEntityData = GsonTool.fromJson(groupedNodesData.toString(), NewsRelatedEntityData.class);
                }
                org.json.JSONObject specialData = jsonObject.optJSONObject(SPECIAL_DATA_KEY);
                SpecialTimelineData.SpecialData dataViewSpecialData = null;
                if (specialData != null) {
                    dataViewSpecialData = GsonTool.fromJson(specialData.toString(), SpecialTimelineData.SpecialData.class);
                }
                // The data-view entry is built when either part is present, and the other part may
                // stay null. It goes in at index 0, ahead of the "list" items.
                if (newsRelatedEntityData != null || dataViewSpecialData != null) {
                    SpecialTimelineData timelineData = new SpecialTimelineData();
                    timelineData.setGroupedNodesData(newsRelatedEntityData);
                    timelineData.setSpecialData(dataViewSpecialData);
                    timelineItemList.add(0, timelineData);
                }
            }
            return timelineItemList;
        } catch (JSONException e) {

        }

        return new ArrayList<>();
    }

    public static List<SpecialTimelineItem> getTimelineTabsByImageText(String jsonData) {

        try {
            JSONObject jsonObject = filterData(jsonData);

            org.json.JSONArray list = jsonObject.optJSONArray("list");
            if (list != null && list.length() > 0) {
                return GsonTool.fromJsonList(list.toString(), SpecialTimelineItem.class);
            }

        } catch (JSONException e) {

        }

        return new ArrayList<>();
    }

    /**
     * Keys are expected as yyyy-MM-dd with an int count. A single non-int value makes getInt
     * throw, which discards every entry and returns an empty map.
     */
    public static Map<String, Calendar> checkTimelineExistence(String jsonData) {

        try {
            JSONObject jsonObject = filterData(jsonData);

            Map<String, Calendar> calendarList = new HashMap<>();

            // Keys that fail to parse or carry a count of 0 or less are skipped. Results are keyed
            // by the calendar's string form, so keys that resolve to the same day keep only the
            // last one.
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                int value = jsonObject.getInt(key);

                Calendar calendar = buildCalendar(key, value);
                if (calendar != null) {
                    calendarList.put(calendar.toString(), calendar);
                }
            }

            return calendarList;

        } catch (JSONException e) {

        }

        return new HashMap<>();
    }

    private static Calendar buildCalendar(String date, int value) {

        try {
            // The parse is lenient by default, so an out-of-range month or day rolls over into a
            // later date instead of failing.
            Date newsDate = sdf.parse(date);

            if (newsDate != null && value > 0) {

                java.util.Calendar rightNow = java.util.Calendar.getInstance();
                rightNow.setTime(newsDate);

                Calendar calendar = new Calendar();

                calendar.setYear(rightNow.get(java.util.Calendar.YEAR));

                // java.util.Calendar months start at 0, so this yields 1 to 12.
                calendar.setMonth(rightNow.get(java.util.Calendar.MONTH) + 1);

                calendar.setDay(rightNow.get(java.util.Calendar.DAY_OF_MONTH));

                // The count is kept as the scheme text, e.g. 3 becomes "3".
                calendar.setScheme(String.valueOf(value));

                return calendar;
            }
        } catch (ParseException e) {
        }

        return null;
    }

    /**
     * Returns the first value that is not blank, trimmed. Returns "" when the array is null or
     * every value is null or blank.
     */
    private static String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return "";
    }
}
