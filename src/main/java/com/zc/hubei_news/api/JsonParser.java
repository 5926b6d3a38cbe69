package com.zc.hubei_news.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.subscribe.AllAreaBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

}
