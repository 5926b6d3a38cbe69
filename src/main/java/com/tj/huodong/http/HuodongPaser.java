/*
 * Turns JSON response strings about activities into the app's bean objects: activity lists, one
 * activity's detail, a participant's submitted entry, vote detail and vote results, and template
 * style values. Each static method passes the raw string through the inherited filterData, reads
 * fixed keys from the object it returns, copies them into a new bean, and fills nested lists by
 * walking arrays item by item. The methods share no state and can be called in any order. They
 * differ in what they return on empty input or a parse failure: null, an empty bean or a partly
 * filled bean, or 0 or an empty string from the integer and string readers.
 */
package com.tj.huodong.http;

import android.text.TextUtils;

import com.tj.huodong.bean.AdVideoItem;
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.bean.ContentDetailBean;
import com.tj.huodong.bean.CustomeItem;
import com.tj.huodong.bean.CustomeItemFile;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.bean.HuodongVote;
import com.tj.huodong.bean.Organizers;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 活动业务层解析
 */
public class HuodongPaser extends BaseJsonParser {

	/**
	 * Builds the activity list for the user-center response from the "list" array, one
	 * HuodongListItem per element, with start and end times cut out of the single activityTime
	 * string.
	 */
	public static List<HuodongListItem> getHuodongDataFromUserCenter(String result) {
		try {
			// Empty input and a JSONException both yield null, so a caller cannot tell a missing
			// response from a malformed one.
			if (TextUtils.isEmpty(result)) {
				return null;
			}
			JSONObject jsonObject = filterData(result);
			JSONArray dataArray = jsonObject.getJSONArray("list");
			List<HuodongListItem>  mHuodongLists= new ArrayList<HuodongListItem>();
			for (int i = 0; i < dataArray.length(); i++) {
				HuodongListItem huodongListItem=new HuodongListItem();
				JSONObject jsonObject2 = dataArray.getJSONObject(i);
				int id=jsonObject2.getInt("id");
				String activityName=jsonObject2.getString("activityName");
				String activityTime=jsonObject2.getString("activityTime");
				// activityTime must hold a '~' (char code 126) between start and end, as in
				// "8:00~17:30", which gives start "8:00" and end "17:30". Without one, indexOf
				// returns -1 and the whole string is used as both start and end.
				int indexOf = activityTime.indexOf(126);//波浪线
				String startTime= indexOf < 0 ? activityTime : activityTime.substring(0,indexOf);
				String endTime=activityTime.substring(indexOf+1);
				String status=jsonObject2.getString("status");
				int checkStatus=jsonObject2.getInt("checkStatus");
				String pictureUrl=jsonObject2.getString("pictureUrl");
				String bigPicUrl=jsonObject2.getString("bigPicUrl");
				String channelId=jsonObject2.getString("channelId");
				String channelName=jsonObject2.getString("channelName");
				String shareUrl=jsonObject2.getString("shareUrl");
				String editor=jsonObject2.getString("editor");
				String editorId=jsonObject2.getString("editorId");
				String contentCreationTime=jsonObject2.getString("contentCreationTime");
				int whetherToLink = jsonObject2.getInt("whetherToLink");
				String externalLinkURL = jsonObject2.getString("externalLinkURL");
				// The big picture wins whenever it is non-empty; for example bigPicUrl "" with
				// pictureUrl "a.jpg" stores "a.jpg" as the item's picture.
				String picUrl=StringUtil.isEmpty(bigPicUrl)?pictureUrl:bigPicUrl;
				int isLinkShare=jsonObject2.getInt("isLinkShare");
				huodongListItem.setWhetherToLink(whetherToLink);
				huodongListItem.setExternalLinkURL(externalLinkURL);
				huodongListItem.setIsLinkShare(isLinkShare);
				huodongListItem.setOuterChain(jsonObject2.optInt("outerChain"));
				huodongListItem.setChannelId(channelId);
				huodongListItem.setChannelName(channelName);
				huodongListItem.setContentCreationTime(contentCreationTime);
				huodongListItem.setActivityName(activityName);
				huodongListItem.setActivityTime(activityTime);
				huodongListItem.setId(id);
				huodongListItem.setStartTime(startTime);
				huodongListItem.setEndTime(endTime);
				huodongListItem.setPictureUrl(picUrl);
				huodongListItem.setStatus(status);
				huodongListItem.setCheckStatus(checkStatus);
				huodongListItem.setShareUrl(shareUrl);
				huodongListItem.setEditor(editor);
				huodongListItem.setEditorId(editorId);
				mHuodongLists.add(huodongListItem);
			}
			// The list is returned only after every element has parsed, so a single bad element
			// discards the whole list through the catch below.
			return mHuodongLists;
		}  catch (JSONException e2) {
			e2.printStackTrace();
		}
		return null;
	}

	/**
	 * Parses a paged activity list: the paging fields total, pageNo and count, then the
	 * "activityList" array, where each item carries its own sponsor sub-list.
	 */
	public static Huodong getHuodongData(String kString) {
		// The bean is created before the empty check, yet empty input still returns null, while a
		// JSONException returns this same object with only what was set before the failure, for
		// example the paging numbers without an activity list.
		Huodong huodong = new Huodong();
		if (TextUtils.isEmpty(kString)) {
			return null;
		}
		try {
			JSONObject jsonObject = filterData(kString);
			// The paging values are read and stored before the array, so they survive a later
			// failure inside the items.
			int total = jsonObject.getInt("total");
			int pageNo = jsonObject.getInt("pageNo");
			int count = jsonObject.getInt("count");
			huodong.setTotal(total);
			huodong.setPageNo(pageNo);
			huodong.setCount(count);
			JSONArray dataArray = jsonObject.getJSONArray("activityList");
			List<HuodongListItem>  mHuodongLists= new ArrayList<HuodongListItem>();
			for (int i = 0; i < dataArray.length(); i++) {
				HuodongListItem huodongListItem=new HuodongListItem();
				JSONObject jsonObject2 = dataArray.getJSONObject(i);
				int id=jsonObject2.getInt("id");
				String activityName=jsonObject2.getString("activityName");
				String activityTime=jsonObject2.getString("activityTime");
				// Unlike the user-center parser, start and end times come from their own keys
				// rather than from splitting activityTime.
				String startTime=jsonObject2.getString("startTime");
				String endTime=jsonObject2.getString("endTime");
				String subject=jsonObject2.getString("subject");
				String form=jsonObject2.getString("form");
				String pictureUrl=jsonObject2.getString("pictureUrl");
				String bigPicUrl=jsonObject2.getString("bigPicUrl");
				String status=jsonObject2.getString("status");
				String description=jsonObject2.getString("description");
				String address=jsonObject2.getString("address");
				String city=jsonObject2.getString("city");
				int participantsNumber=jsonObject2.getInt("participantsNumber");
				String shareUrl=jsonObject2.getString("shareUrl");
				int whetherToLink = jsonObject2.getInt("whetherToLink");
				String externalLinkURL = jsonObject2.getString("externalLinkURL");
				int isLinkShare=jsonObject2.getInt("isLinkShare");
				String channelId=jsonObject2.getString("channelId");
				String channelName=jsonObject2.getString("channelName");
				String contentCreationTime=jsonObject2.getString("contentCreationTime");
				String picUrl=StringUtil.isEmpty(bigPicUrl)?pictureUrl:bigPicUrl;
				huodongListItem.setOuterChain(jsonObject2.optInt("outerChain"));
				huodongListItem.setChannelId(channelId);
				huodongListItem.setChannelName(channelName);
				huodongListItem.setContentCreationTime(contentCreationTime);
				huodongListItem.setActivityName(activityName);
				huodongListItem.setActivityTime(activityTime);
				huodongListItem.setId(id);
				huodongListItem.setStartTime(startTime);
				huodongListItem.setEndTime(endTime);
				huodongListItem.setSubject(subject);
				huodongListItem.setForm(form);
				huodongListItem.setPictureUrl(picUrl);
				huodongListItem.setStatus(status);
				huodongListItem.setDescription(description);
				huodongListItem.setAddress(address);
				huodongListItem.setCity(city);
				huodongListItem.setParticipantsNumber(participantsNumber);
				huodongListItem.setShareUrl(shareUrl);
				huodongListItem.setWhetherToLink(whetherToLink);
				huodongListItem.setExternalLinkURL(externalLinkURL);
				huodongListItem.setIsLinkShare(isLinkShare);
				
				//主办单位 List<SponsorUrlListItem>
				JSONArray sonArray = jsonObject2.getJSONArray("sponsorUrlList");
				// In this response each sponsor entry uses the keys "sponsor" and "linkAddress",
				// which map straight onto the item fields.
				List<SponsorUrlListItem>  mSponsorUrlListItems= new ArrayList<SponsorUrlListItem>();
				for (int j = 0; j < sonArray.length(); j++) {
					SponsorUrlListItem item=new SponsorUrlListItem();
					JSONObject obj = sonArray.getJSONObject(j);
					String sponsor = obj.getString("sponsor");
					String  linkAddress = obj.getString("linkAddress");
					item.setSponsor(sponsor);
					item.setLinkAddress(linkAddress);
					mSponsorUrlListItems.add(item);
				}
				
				huodongListItem.setSponsorUrlList(mSponsorUrlListItems);
				mHuodongLists.add(huodongListItem);
			}
			// The list is attached only after all items parse, so a failure in any item leaves the
			// Huodong without an activity list.
			huodong.setActivityList(mHuodongLists);
			return huodong;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return huodong;
	}
	
	
	/**
	 * Parses one activity's full detail: scalar fields, then the sponsor, backer, organizer and
	 * ad-video arrays and the vote object, all into one HuodongDetail.
	 */
	public static HuodongDetail getHuodongDetailData(String kString) {
		// Empty input returns null, but a JSONException returns this bean as far as it was filled
		// when the failure happened.
		HuodongDetail huodongDetail = new HuodongDetail();
		if (TextUtils.isEmpty(kString)) {
			return null;
		}
		try {
			JSONObject jsonObject = filterData(kString);
			// Every top-level scalar is read into a local before any setter runs, so a missing key
			// in this block returns an entirely empty HuodongDetail.
			int id=jsonObject.getInt("id");
			String activityName=jsonObject.getString("activityName");
			int applyCount = jsonObject.getInt("applyCount");
			int participantsNumber=jsonObject.getInt("participantsNumber");
			String startTime=jsonObject.getString("startTime");
			String endTime=jsonObject.getString("endTime");
			String subject=jsonObject.getString("subject");
			String form=jsonObject.getString("form");
			String address=jsonObject.getString("address");
			double longitude = jsonObject.getDouble("longitude");
			double latitude = jsonObject.getDouble("latitude");
			String pictureUrl=jsonObject.getString("pictureUrl");
			String bigPicUrl=jsonObject.getString("bigPicUrl");
			String shareUrl=jsonObject.getString("shareUrl");
			String status=jsonObject.getString("status");
			String description=jsonObject.getString("description");
			boolean  isSupportApply=jsonObject.getBoolean("isSupportApply");
			boolean isSupportSignUp=jsonObject.getBoolean("isSupportSignUp");
			boolean isApplyValid=jsonObject.getBoolean("isApplyValid");
			boolean isVoteValid=jsonObject.getBoolean("isVoteValid");
			
			int applyType=jsonObject.getInt("applyType");
			// applyFormType is the only read here that passes a second argument, 2, to getInt.
			int applyFormType=jsonObject.getInt("applyFormType", 2);
			String liveRoomId = jsonObject.getString("liveRoomId");
			int signUpRaffleId=jsonObject.getInt("signUpRaffleId");
			int applyRaffleId=jsonObject.getInt("applyRaffleId");
			int applyRaffleTimes=jsonObject.getInt("applyRaffleTimes");
			String activityDetail=jsonObject.getString("activityDetail");
			int relatedSignedRaffleId=jsonObject.getInt("relatedSignedRaffleId");
			int raffleId=jsonObject.getInt("raffleId");
			int raffleForm=jsonObject.getInt("raffleForm");
			int isMultiselect=jsonObject.getInt("isMultiselect");
			int multiselectNumber=jsonObject.getInt("multiselectNumber");
			int voteTimes=jsonObject.getInt("voteTimes");
			// From this point setters run as values are read, so a failure further down leaves a
			// partly filled detail.
			huodongDetail.setSharePageThumbnail(jsonObject.optString("sharePageThumbnail"));
			huodongDetail.setEditor(jsonObject.getString("editor"));
			huodongDetail.setEditorId(jsonObject.getString("editorId"));
			huodongDetail.setId(id);
			huodongDetail.setActivityName(activityName);
			huodongDetail.setApplyCount(applyCount);
			huodongDetail.setParticipantsNumber(participantsNumber);
			huodongDetail.setStartTime(startTime);
			huodongDetail.setEndTime(endTime);
			huodongDetail.setSubject(subject);
			huodongDetail.setForm(form);
			huodongDetail.setAddress(address);
			huodongDetail.setLongitude(longitude);
			huodongDetail.setLatitude(latitude);
			String picUrl=StringUtil.isEmpty(bigPicUrl)?pictureUrl:bigPicUrl;
			huodongDetail.setPictureUrl(picUrl);
			huodongDetail.setShareUrl(shareUrl);
			huodongDetail.setStatus(status);
			huodongDetail.setDescription(description);
			// The server's isSupportApply flag is stored through setIsNeedApply.
			huodongDetail.setIsNeedApply(isSupportApply);
			huodongDetail.setIsSupportSignUp(isSupportSignUp);
			huodongDetail.setIsApplyValid(isApplyValid);
			huodongDetail.setIsVoteValid(isVoteValid);
			huodongDetail.setApplyFormType(applyFormType);
			// applyType is not stored itself; it only decides the live sign-up flag, for example 1
			// or 3 gives true and 2 gives false.
			if(applyType==1 || applyType==3){
        		huodongDetail.setIsLiveSignUp(true);
        	}else{
        		huodongDetail.setIsLiveSignUp(false);
        	}
			huodongDetail.setApplyFormType(applyFormType);
			huodongDetail.setLiveRoomId(liveRoomId);
			huodongDetail.setRelatedSignedRaffleId(relatedSignedRaffleId);
			huodongDetail.setRaffleId(raffleId);
			huodongDetail.setRaffleForm(raffleForm);
			huodongDetail.setSignUpRaffleId(signUpRaffleId);
			huodongDetail.setApplyRaffleId(applyRaffleId);
			huodongDetail.setApplyRaffleTimes(applyRaffleTimes);
			huodongDetail.setActivityDetail(activityDetail);
			huodongDetail.setIsMultiselect(isMultiselect);
			huodongDetail.setMultiselectNumber(multiselectNumber);
			huodongDetail.setVoteTimes(voteTimes);
			// The detail response names sponsor fields sponsorName and sponsorURL, and they are
			// copied into the same sponsor and linkAddress fields the list parsers fill, plus an
			// id, resource id and thumbnail.
			JSONArray dataArray = jsonObject.getJSONArray("sponsorUrlList");
			List<SponsorUrlListItem>sponsorUrlList=new ArrayList<SponsorUrlListItem>();
			for(int i=0;i<dataArray.length();i++){
				SponsorUrlListItem item=new SponsorUrlListItem();
				JSONObject jsonObject2 = dataArray.getJSONObject(i);
				int sonId=jsonObject2.getInt("id");
				String sponsorName=jsonObject2.getString("sponsorName");
				String sponsorURL=jsonObject2.getString("sponsorURL");
				String sponsorThumbnail=jsonObject2.getString("sponsorThumbnail");
				int sponsorResourceId=jsonObject2.getInt("sponsorResourceId");
				item.setId(sonId);
				item.setSponsor(sponsorName);
				item.setLinkAddress(sponsorURL);
				item.setSponsorResourceId(sponsorResourceId);
				item.setSponsorThumbnail(sponsorThumbnail);
				sponsorUrlList.add(item);
			}
			huodongDetail.setSponsorUrlList(sponsorUrlList);
			//增加赞助商
			JSONArray dataArray2 = jsonObject.getJSONArray("backers");
			// Backers are parsed the same way as sponsors, one BackerItem per element with id,
			// name, URL, resource id and thumbnail.
			List<BackerItem>backers=new ArrayList<BackerItem>();
			for(int i=0;i<dataArray2.length();i++){
				BackerItem item=new BackerItem();
				JSONObject jsonObject2 = dataArray2.getJSONObject(i);
				int sonId=jsonObject2.getInt("id");
				String backerName=jsonObject2.getString("backerName");
				String backerURL=jsonObject2.getString("backerURL");
				int backerResourceId=jsonObject2.getInt("backerResourceId");
				String backerThumbnail=jsonObject2.getString("backerThumbnail");
				item.setId(sonId);
				item.setBackerName(backerName);
				item.setBackerURL(backerURL);
				item.setBackerResourceId(backerResourceId);
				item.setBackerThumbnail(backerThumbnail);
				backers.add(item);
			}
			huodongDetail.setBackers(backers);
			//增加主办单位
			JSONArray organizers = jsonObject.getJSONArray("organizers");
			// Organizers follow the same pattern, one Organizers object per element.
			List<Organizers>organizersList=new ArrayList<Organizers>();
			for(int i=0;i<organizers.length();i++){
				Organizers item=new Organizers();
				JSONObject jsonObject2 = organizers.getJSONObject(i);
				int sonId=jsonObject2.getInt("id");
				String organizerName=jsonObject2.getString("organizerName");
				String organizerURL=jsonObject2.getString("organizerURL");
				int organizerResourceId=jsonObject2.getInt("organizerResourceId");
				String organizerThumbnail=jsonObject2.getString("organizerThumbnail");
				item.setId(sonId);
				item.setOrganizerName(organizerName);
				item.setOrganizerURL(organizerURL);
				item.setOrganizerResourceId(organizerResourceId);
				item.setOrganizerThumbnail(organizerThumbnail);
				organizersList.add(item);
			}
			huodongDetail.setOrganizers(organizersList);
			//增加视频
			JSONArray adVideo = jsonObject.getJSONArray("adVideo");
			// Each ad video entry gives its resource id, URL, transcode status and cover image.
			List<AdVideoItem>adVideoitems=new ArrayList<AdVideoItem>();
			for(int i=0;i<adVideo.length();i++){
				AdVideoItem item=new AdVideoItem();
				JSONObject jsonObject2 = adVideo.getJSONObject(i);
				int resourceId=jsonObject2.getInt("resourceId");
				String url=jsonObject2.getString("url");
				int transcodeStatus=jsonObject2.getInt("transcodeStatus");
				String coverUrl=jsonObject2.getString("coverUrl");
				item.setResourceId(resourceId);
				item.setUrl(url);
				item.setTranscodeStatus(transcodeStatus);
				item.setCoverUrl(coverUrl);
				adVideoitems.add(item);
			}
			huodongDetail.setAdVideo(adVideoitems);
			//投票
			JSONObject jsonObject3 = jsonObject.getJSONObject("vote");
			// Only the vote id and its raffle id are taken from the "vote" object; the full vote
			// is parsed separately by ballotDetailed.
			HuodongVote item=new HuodongVote();
			int voteId = jsonObject3.getInt("voteId");
			int voteRaffleId = jsonObject3.getInt("voteRaffleId");
			item.setVoteId(voteId);
			item.setVoteRaffleId(voteRaffleId);
			huodongDetail.setVote(item);
			// The arrays and the vote object are read in a fixed order, so a failure in one leaves
			// the earlier lists set on the returned bean and the later ones unset.
			return huodongDetail;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return huodongDetail;
	}

	
	/**
	 * 活动item详情
	 * **/
	public static ContentDetailBean getHuodongJoinlistItemDetail(String result) {
		// Parses one participant's submitted entry: member and entry fields, then the "custom"
		// array of form answers whose value shape depends on customType.
		ContentDetailBean contentDetail=new ContentDetailBean();
		try {
			if (TextUtils.isEmpty(result)) {
				return null;
			}
			// Unlike the other detail parsers, a JSONException here returns null rather than a
			// partly filled bean.
			JSONObject jsonObject = filterData(result);
			int id=jsonObject.getInt("id");
			int memberId=jsonObject.getInt("memberId");
			int topTimes=jsonObject.getInt("topTimes");
			String title=jsonObject.getString("title");
			String profile=jsonObject.getString("profile");//描述
			String applyTime=jsonObject.getString("applyTime");//报名时间
			String memberNickName=jsonObject.getString("memberNickName");//用户
			String memberProfile=jsonObject.getString("memberProfile");//头像
			String shareUrl=jsonObject.getString("shareUrl");//分享
			contentDetail.setId(id);
			contentDetail.setMemberId(memberId);
			contentDetail.setTopTimes(topTimes);
			contentDetail.setTitle(title);
			contentDetail.setProfile(profile);
			contentDetail.setShareUrl(shareUrl);
			contentDetail.setApplyTime(applyTime);
			contentDetail.setMemberNickName(memberNickName);
			contentDetail.setMemberProfile(memberProfile);
			JSONArray dataArray = jsonObject.getJSONArray("custom");
			List<CustomeItem>itemss=new ArrayList<CustomeItem>();
			for(int i=0;i<dataArray.length();i++){
				JSONObject jsonObject2 = dataArray.getJSONObject(i);
				CustomeItem citem=new CustomeItem();
				int customType=jsonObject2.getInt("customType");
				String customUUID=jsonObject2.getString("customUUID");
				String displayName=jsonObject2.getString("displayName");
				// Both lists are allocated for every entry, but only the one matching the entry's
				// type is ever filled and attached.
				List<CustomeItemFile>fileItems=new ArrayList<CustomeItemFile>();
				List<String>items=new ArrayList<String>();
				/** 1、文本 ，2、多行文本，3、electived ,4、chip ,5、file**/
				if(1==customType||2==customType||3==customType){
					// Types 1, 2 and 3 carry a single string value.
					String value=jsonObject2.getString("value");
					citem.setValue(value);
				}else {
					if(4==customType){
						// Type 4 carries an array of strings, collected in order into the string
						// list.
						JSONArray array = jsonObject2.getJSONArray("value");
						for(int m=0;m<array.length();m++){
							String value=array.getString(m);
							items.add(value);
						}
						citem.setValue(items);
					}else if(5==customType){
						// Type 5 carries an array of file objects, each with resource id,
						// transcode status, URL, cover, and video width and height.
						JSONArray array = jsonObject2.getJSONArray("value");
						for(int m=0;m<array.length();m++){
							CustomeItemFile imageItem=new CustomeItemFile();
							JSONObject jsonObject3 = array.getJSONObject(m);
							int resourceId=jsonObject3.getInt("resourceId");
							int transcodeStatus=jsonObject3.getInt("transcodeStatus");
							String url=jsonObject3.getString("url");
							String coverUrl = jsonObject3.getStringHuodong("coverUrl");
							int videoWidth = jsonObject3.getInt("videoWidth");
							int videoHeight = jsonObject3.getInt("videoHeight");
							imageItem.setVideoWidth(videoWidth);
							imageItem.setVideoHeight(videoHeight);
							imageItem.setResourceId(resourceId);
							imageItem.setTranscodeStatus(transcodeStatus);
							imageItem.setUrl(url);
							imageItem.setCoverUrl(coverUrl);
							fileItems.add(imageItem);
						}
						citem.setValue(fileItems);
					}
				}
				// An entry whose type is outside 1 to 5 gets no value but is still added with its
				// UUID, display name and type.
				citem.setCustomUUID(customUUID);
				citem.setDisplayName(displayName);
				citem.setCustomType(customType);
				itemss.add(citem);
			}
			contentDetail.setCustom(itemss);
		} catch (JSONException b) {
			b.printStackTrace();
			return null;
		}
		return contentDetail;
	}

	
	/***
	 * vote详情
	 * ***/
	public static Vote ballotDetailed(String result){
		Vote vote = null;
		try {
			JSONObject object = filterData(result);
			// The vote fields sit one level deeper, under "data", inside the object filterData
			// returns.
			object = object.getJSONObject("data");
			int id = object.getInt("id");
			String title = object.getString("title");
			String image = object.getString("ballotImagePath");
			String desc = object.getString("description");
			String question = object.getString("subtopicTitle");
			//1、开始投票 2、活动暂停 3、投票结束
			int status = object.getInt("status", 1);
			// Only status 1 allows voting; 2 and 3 both give false.
			boolean isAllowVote = status == 1 ? true : false;
			// The stored total comes from "sum", while the item percentages below divide by
			// "count".
			int total = object.getInt("sum");
			int count = object.getInt("count");
			int multipleChoise = object.getInt("multipleChoise");
			//多选后最大允许投票数量
			int multiselectNumber = object.getInt("multiselectNumber");
			//大转盘Id
			int drawRaffleId = object.getInt("drawRaffleId");
			boolean isUserVoted = object.getBoolean("isBalloted");
			vote = new Vote();
			vote.setId(id);
			vote.setTitle(title);
			vote.setImage(image);
			vote.setDesc(desc);
			vote.setTotal(total);
			vote.setCount(count);
			vote.setIsAllowVote(isAllowVote);
			vote.setIsUserVoted(isUserVoted);
			vote.setQuestion(question);
			// multipleChoise 1 selects the multiple type; any other value selects single.
			vote.setType(multipleChoise == 1 ? Vote.Type.multiple : Vote.Type.single);
			vote.setDrawRaffleId(drawRaffleId);
			vote.setMultiselectNumber(multiselectNumber);
			JSONArray itemArray = object.getJSONArray("itemList");
			// An empty itemList leaves the vote's item list unset rather than empty.
			if (!isEmptyJSONArray(itemArray)) {
				List<VoteItem> items = new ArrayList<VoteItem>();
				// The list is attached before it is filled, so if an item fails to parse the items
				// read so far stay on the returned vote.
				vote.setVoteItems(items);
				for (int i = 0; i < itemArray.length(); i++) {
					JSONObject itemObj = itemArray.getJSONObject(i);
					int itemId = itemObj.getInt("itemId");
					String itemTitle = itemObj.getString("itemTitle");
					String imagePath = itemObj.getString("imagePath");
					int voteCount = itemObj.getInt("amount");
					// isDefault is an integer flag where only 1 means true.
					boolean isDefault = itemObj.getInt("isDefault") == 1 ? true : false;
					
					VoteItem item = new VoteItem();
					item.setItemId(itemId);
					item.setTitle(itemTitle);
					item.setImage(imagePath);
					item.setCount(voteCount);
					item.setIsDefault(isDefault);
					// The float division keeps the fraction until the int cast truncates it, for
					// example 3 votes of a count of 8 gives 37.5, stored as 37; with a count of 0
					// the division gives Infinity, or NaN when voteCount is also 0, and the cast
					// turns these into Integer.MAX_VALUE or 0.
					item.setPercent((int) ((float) voteCount / count * 100));
					items.add(item);
				}
			}
		} catch (Exception e) {
			// Any exception is caught here, including runtime ones from the division or cast path.
			e.printStackTrace();
		}
		return vote;
	}

	/**
	 * 添加投票数据 解析
	 * **/
	public static Vote addBallotDataSucc(String string) {
		// Parses the result returned after a vote is submitted; a Vote is always returned, empty
		// or partly filled when parsing fails.
		Vote vote = new Vote();
		try {
			JSONObject object = filterData(string);
			// The percentage divisor count is read from the top level, while total and the item
			// list sit under "vote".
			int count = object.getInt("count");
			JSONObject voteobj = object.getJSONObject("vote");
			int total = voteobj.getInt("total");
			vote.setTotal(total);
			JSONArray itemArray = voteobj.getJSONArray("itemList");
			if (!isEmptyJSONArray(itemArray)) {
				List<VoteItem> items = new ArrayList<VoteItem>();
				vote.setVoteItems(items);
				for (int i = 0; i < itemArray.length(); i++) {
					JSONObject itemObj = itemArray.getJSONObject(i);
					int itemId = itemObj.getInt("itemId");
					// Item keys differ from ballotDetailed: the title is "title", the image comes
					// from "resourceUrl", and the vote count from "count".
					String itemTitle = itemObj.getString("title");
					String resourceUrl = itemObj.getString("resourceUrl");
					int voteCount = itemObj.getInt("count");

					VoteItem item = new VoteItem();
					item.setItemId(itemId);
					item.setTitle(itemTitle);
					item.setImage(resourceUrl);
					item.setCount(voteCount);
					// Same truncating formula as ballotDetailed with the top-level count, for
					// example 5 of 20 gives 25.
					item.setPercent((int) ((float) voteCount / count * 100));
					items.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vote;
	}

	/***
	 * 解析投票提交数据
	 * 
	 * **/
	public static int addBallotData(String result) {
		// Returns the "suc" integer from the response; empty input and any exception give 0, which
		// a caller cannot tell apart from a "suc" of 0.
		if (TextUtils.isEmpty(result))
			return 0;
		try {
			JSONObject obj = filterData(result);
			return obj.getInt("suc");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * 活动 模板
	 */
	public static TemplateStyle getTemplateTheme(String result) {
		// Empty input yields a fresh TemplateStyle, but a parse failure returns null, so callers
		// must handle both.
		if (TextUtils.isEmpty(result)) {
			return new TemplateStyle();
		}
		try {
			TemplateStyle detailData = new TemplateStyle();
			JSONObject jsonObject = filterData(result);
			JSONObject itemObj = jsonObject.getJSONObject("templateStyle");
			// Only the "theme" value of the templateStyle object is copied into the style.
			detailData.setStyle(itemObj.getString("theme"));
			return detailData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns any named value from the templateStyle object; there is no empty check, and a
	 * JSONException returns "" while other exceptions reach the caller.
	 */
	public static String getTemplateStyle(String result, String key) {
		try {
			JSONObject jsonObject = filterData(result);
			JSONObject itemObj = jsonObject.getJSONObject("templateStyle");
			return itemObj.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
}
