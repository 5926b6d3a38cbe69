package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HuodongLink;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.bean.Survey;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser{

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

}
