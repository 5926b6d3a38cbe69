/*
 * Issues the vote module's HTTP GET requests. Each method builds a ReqParams for a named endpoint,
 * adds its query parameters and passes the xUtils callback to get. That callback receives the raw
 * response string, which VotePaser can then parse.
 */
package com.tj.tjvote.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class VoteApi extends BaseApi {

	/**投票列表
	 */
	public static void listBallot(Page page, Callback.CommonCallback<String> commonCallback) {
		ReqParams params = getReqParams("listBallot");
		// The listing is paged from the given Page and also carries the node code.
		setPageParams(params, page);
		setNodeCode(params);
		get(params, commonCallback);
	}
	
	/**投票详情
	 * @param id 投票活动id
	 * @param cId 分类ID(资讯id)
	 */
	public static void ballotDetailed(int id, int cId, Callback.CommonCallback<String> commonCallback) {
		ReqParams params = getReqParams("ballotDetailed");
		params.addQueryStringParameter("id", id);
		// A cId of 0 is treated as absent and is not sent.
		if (cId != 0) {
			params.addQueryStringParameter("cId", cId);
		}
		setUserInfoId(params);
		get(params, commonCallback);
	}
	
	/**投票
	 */
	public static void addBallotData(int memberId, String ballotId, String itemIds, Callback.CommonCallback<String> commonCallback) {
		ReqParams params = getReqParams("addBallotData");
		params.addQueryStringParameter("memberId", memberId);
		params.addQueryStringParameter("ballotId", ballotId);
		params.addQueryStringParameter("itemIds", itemIds);
		
		// Of these requests, only the vote submission enables DES on its parameters.
		params.setEnableDES(true);
		get(params, commonCallback);
	}
	
	/**判断用户是否已经投票
	 */
	public static void validateHasBallotOrNotByMember(int ballotId, Callback.CommonCallback<String> commonCallback) {
		ReqParams params = getReqParams("validateHasBallotOrNotByMember");
		params.addQueryStringParameter("ballotId", ballotId);
		setUserInfoId(params);
		get(params, commonCallback);
	}
}
