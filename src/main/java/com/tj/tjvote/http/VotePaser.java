/*
 * Turns the vote endpoints' JSON responses into RainbowBean list rows, Vote and VoteItem models,
 * point counts and a TemplateStyle. Each method runs the response through filterData and reads the
 * fields it needs. Every exception is caught and printed, and the method returns what it built so
 * far or a fallback value. Item percentages are an item's count divided by a count from the
 * response, times 100, truncated to an int.
 */
package com.tj.tjvote.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;

import java.util.ArrayList;
import java.util.List;

public class VotePaser extends BaseJsonParser {

	/**解析投票列表
	 */
	public static List<RainbowBean> listBallot(String json) {
		// Empty input returns null, as does a response whose list array is empty or whose template
		// style cannot be read.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		
		List<RainbowBean> list = null;
		try {
			JSONObject jo = filterData(json);
			
			JSONObject joTemplateStyle = jo.getJSONObject("templateStyle");
			// The template's style string is passed to the factory for every row as its image
			// theme.
			String imageTheme = joTemplateStyle.getString("style");
			
			JSONArray ja = jo.getJSONArray("list");
			if (!isEmptyJSONArray(ja)) {
				// The list exists before the loop starts, so an exception partway through returns
				// the rows parsed so far.
				list = new ArrayList<RainbowBean>();
				
				for (int i = 0; i < ja.length(); i++) {
					JSONObject vo = ja.getJSONObject(i);
					int id = vo.getInt("id");
					String title = vo.getString("title");
					String startTime = vo.getString("startTime");
					String endTime = vo.getString("endTime");
					String imgUrl = vo.getString("imgUrl");
					int ballotStatus = vo.getInt("ballotStatus");
					// Only liveRoomType and thirdPartyUrl are checked with has; they default to 0
					// and an empty string.
					int liveRoomType = vo.has("liveRoomType")?vo.getInt("liveRoomType"):0;
					String thirdPartyUrl = vo.has("thirdPartyUrl")?vo.getString("thirdPartyUrl"):"";

					// The ballot id is passed for both id arguments, together with the VOTE
					// content type, item type 0 and the template theme.
					RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id,id, TypeContent.VOTE.value(),
							0, imageTheme);
					rainbowBean.setTitle(title);
					rainbowBean.setTime(startTime);
					rainbowBean.setSource("");
					rainbowBean.setLiveRoomType(liveRoomType);
					rainbowBean.setThirdPartyUrl(thirdPartyUrl);
					List<String> imageList = new ArrayList<>();
					imageList.add(imgUrl);
					rainbowBean.setImgList(imageList);
					// Vote-specific fields are set only when the factory returned a
					// RainbowVoteBean; ballotStatus becomes its string state and the join count is
					// always "0".
					if (rainbowBean instanceof RainbowVoteBean) {
						((RainbowVoteBean) rainbowBean).setState(ballotStatus + "");
						((RainbowVoteBean) rainbowBean).setStartTime(startTime);
						((RainbowVoteBean) rainbowBean).setEndTime(endTime);
						((RainbowVoteBean) rainbowBean).setJoinNum(0 +"");
					}
					list.add(rainbowBean);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**投票详情
	 */
	public static Vote ballotDetailed(String json) {
		// The Vote is created only after every header field has been read, so a failure there
		// returns null.
		Vote vote = null;
		try {
			JSONObject jo = filterData(json);
			JSONObject data = jo.getJSONObject("data");
			
			int id = data.getInt("id");
			String ballotName = data.getString("title");
			String ballotImagePath = data.getString("ballotImagePath");
			String description = data.getString("description");
			String subtopicTitle = data.getString("subtopicTitle");
			// A status of 1 allows voting; any other value disallows it.
			boolean isAllowVote = data.getInt("status") == 1;
			int sum = data.getInt("sum");
			int count = data.getInt("count");
			int multipleChoise = data.getInt("multipleChoise");
			int multiselectNumber = data.getInt("multiselectNumber");
			int drawRaffleId = data.getInt("drawRaffleId");
			boolean isBalloted = data.getBoolean("isBalloted");
			vote = new Vote();
			vote.setId(id);
			vote.setTitle(ballotName);
			vote.setImage(ballotImagePath);
			vote.setDesc(description);
			vote.setTotal(sum);
			vote.setCount(count);
			vote.setIsAllowVote(isAllowVote);
			vote.setIsUserVoted(isBalloted);
			vote.setQuestion(subtopicTitle);
			// A multipleChoise value of 1 selects multiple choice; anything else gives single
			// choice.
			vote.setType(multipleChoise == 1? Vote.Type.multiple : Vote.Type.single);
			vote.setDrawRaffleId(drawRaffleId);
			vote.setMultiselectNumber(multiselectNumber);
			
			JSONArray ja = data.getJSONArray("itemList");
			if (!isEmptyJSONArray(ja)) {
				List<VoteItem> itemList = new ArrayList<>();
				// The item list is attached to the vote before it is filled, so a failure inside
				// the loop leaves the vote with the items parsed up to that point.
				vote.setVoteItems(itemList);
				
				for (int i = 0; i < ja.length(); i++) {
					JSONObject item = ja.getJSONObject(i);
					int itemId = item.getInt("itemId");
					String itemTitle = item.getString("itemTitle");
					String imagePath = item.getString("imagePath");
					int amount = item.getInt("amount");
					boolean isDefault = item.getInt("isDefault") == 1;
					
					VoteItem vi = new VoteItem();
					vi.setItemId(itemId);
					vi.setTitle(itemTitle);
					vi.setImage(imagePath);
					vi.setCount(amount);
					vi.setIsDefault(isDefault);
					// Percent is the item amount over the vote's count times 100, truncated: an
					// amount of 3 with a count of 8 gives 0.375 * 100 = 37.5, stored as 37.
					vi.setPercent((int) (((float)amount/count) * 100));
					
					itemList.add(vi);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vote;
	}
	
	/**投票操作
	 */
	public static int addBallotData(String json) {
		// Returns the suc field of the filtered data, or 0 for empty input or any parse failure.
		if (TextUtils.isEmpty(json)) {
			return 0;
		}
		
		try {
			JSONObject jo = filterData(json);
			return jo.getInt("suc");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**获取积分
	 */
	public static int getPoints(String json) {
		if (TextUtils.isEmpty(json)) {
			return 0;
		}
		
		int result = 0;
		try {
			// suc is read from the raw JSON, and points are read from the filterData result only
			// when suc is 1; otherwise the result stays 0.
			if (new JSONObject(json).getInt("suc") == 1) {
				result = filterData(json).getInt("points");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**投票成功
	 */
	public static Vote addBallotDataSucc(String json) {
		// The method always returns a non-null Vote; after a failure, only the fields set before
		// the error are filled.
		Vote vote = new Vote();
		try {
			JSONObject jo = filterData(json);
			int count = jo.getInt("count");
			JSONObject jo2 = jo.getJSONObject("vote");
			vote.setTotal(jo2.getInt("total"));
			
			JSONArray ja = jo2.getJSONArray("itemList");
			if (!isEmptyJSONArray(ja)) {
				List<VoteItem> itemList = new ArrayList<>();
				vote.setVoteItems(itemList);
				
				for (int i = 0; i < ja.length(); i++) {
					JSONObject item = ja.getJSONObject(i);
					int itemId = item.getInt("itemId");
					String itemTitle = item.getString("title");
					String imagePath = item.getString("resourceUrl");
					int itemCount = item.getInt("count");
					
					VoteItem vi = new VoteItem();
					vi.setItemId(itemId);
					vi.setTitle(itemTitle);
					vi.setImage(imagePath);
					vi.setCount(itemCount);
					// Here percentages use the response's top-level count rather than the vote's
					// total; for example, an item count of 5 with a count of 20 gives 25.
					vi.setPercent((int) (((float)itemCount/count) * 100));
					
					itemList.add(vi);
				}
				
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vote;
	}
	
	/**获取列表样式
	 */
	public static TemplateStyle getTemplateTheme(String json) {
		// An empty response yields a default TemplateStyle, but a parse failure yields null, so
		// callers must handle both.
		if (TextUtils.isEmpty(json)) {
			return new TemplateStyle();
		}
		
		try {
			JSONObject jo = filterData(json);
			
			JSONObject joTemplateStyle = jo.getJSONObject("templateStyle");
			// setStyle receives the template's theme value, not the style value that listBallot
			// reads.
			String theme = joTemplateStyle.getString("theme");
			TemplateStyle templateStyle = new TemplateStyle();
			templateStyle.setStyle(theme);
			return templateStyle;
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
