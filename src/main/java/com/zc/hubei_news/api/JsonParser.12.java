package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.SparseArray;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.ui.baoliao.bean.BaoLVideo;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.baoliao.bean.SocketConfig;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Static parsers that turn response strings into beans. Each method has its own rule for empty and
 * unparsable input (null, an empty result, a partial result or a default code), so check the
 * method before relying on a null check.
 */
public class JsonParser {

	/**
	 * 
	 * 获取活动列表
	 * 
	 * @param str
	 * @return
	 */
	public static com.zc.hubei_news.bean.Huodong getHuodongData(String str) {
		// The bean is created before the empty check, so empty input returns null, but a
		// JSONException returns this object holding whatever was set before the failure.
		com.zc.hubei_news.bean.Huodong scBlocks = new com.zc.hubei_news.bean.Huodong();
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
			List<com.zc.hubei_news.bean.HuodongListItem> activityList = new ArrayList<com.zc.hubei_news.bean.HuodongListItem>();
			// 解析listItems
			for (int i = 0; i < activityListItems.length(); i++) {
				com.zc.hubei_news.bean.HuodongListItem scNews = new com.zc.hubei_news.bean.HuodongListItem();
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
				List<com.zc.hubei_news.bean.SponsorUrlListItem> sponsorUrlList = new ArrayList<com.zc.hubei_news.bean.SponsorUrlListItem>();
				for (int j = 0; j < sponsorUrlListinfo.length(); j++) {
					com.zc.hubei_news.bean.SponsorUrlListItem suli = new com.zc.hubei_news.bean.SponsorUrlListItem();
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
	 * 
	 * 获取个人中心活动列表
	 * 
	 * @param str
	 * @return
	 */
	public static List<com.zc.hubei_news.bean.HuodongListItem> getHuodongDataFromUserCenter(String str) {

		try {
			// Empty input and a JSONException both give null.
			if (StringUtil.isEmpty(str)) {
				return null;
			}
			JSONObject obj = filterData(str);
			JSONArray jsonArray = obj.getJSONArray("list");
			List<com.zc.hubei_news.bean.HuodongListItem> huodongList = new ArrayList<com.zc.hubei_news.bean.HuodongListItem>();
			// 解析listItems
			for (int i = 0; i < jsonArray.length(); i++) {
				com.zc.hubei_news.bean.HuodongListItem scNews = new com.zc.hubei_news.bean.HuodongListItem();
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				int id = jsonObj.getInt("id");
				String activityName = jsonObj.getString("activityName");
				String activityTime = jsonObj.getString("activityTime");

				// activityTime is expected as "start~end" and is split at the first '~', so
				// "A~B~C" gives start "A" and end "B~C".
				int ch = activityTime.indexOf('~');
				String startTime = activityTime.substring(0, ch);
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
			String result = obj.getString("result");
			return result;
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
			String daffleForm = obj.getString("daffleForm");
			return daffleForm;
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
			String result = obj.getString("result");
			return result;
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

}
