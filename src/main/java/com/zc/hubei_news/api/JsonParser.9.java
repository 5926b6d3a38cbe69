package com.zc.hubei_news.api;

import android.text.TextUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.MultiLive;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers for live-room responses. Each one takes the raw response text, passes it through
 * filterData, and maps fields onto beans. What comes back on empty input or a parse failure
 * differs from method to method, so check each method before relying on null or an empty result.
 */
public class JsonParser {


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
                    item.setCount(count);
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


}
