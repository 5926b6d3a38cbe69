/*
 * Builds HTTP requests for the activity, application-form, ballot, verification-code and
 * upload-token endpoints. Each public static method names an endpoint through getReqParams, adds
 * query or body parameters, and hands the request to the inherited get or post, which delivers the
 * reply as a String to the xUtils CommonCallback. The class keeps no state of its own, so calls
 * may come in any order. Some methods also attach the current user's identity through
 * setUserInfoId or setUserInfo1. Only three return a Cancelable the caller can keep to cancel the
 * request: sendToJoinDataPost, getApplyFormDetail and topApplyForm.
 */
package com.tj.huodong.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class HuoDongApi extends BaseApi {

    /**
     * Declares throws Throwable, so every caller must catch or rethrow it even though only a
     * string memberId is added.
     */
    public static void getHuodongDataByMemberId(String memberId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("listActivitiesByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    /**
     * Paging reads page.getPageNo, whereas getHuodongData reads page.getCurrentPage, so the two
     * list requests take their page number from different Page accessors.
     */
    public static void getUserWorkByMemberId(String memberId, int sortType, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("listApplyFormByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    /**
     * A categoryId of 0 leaves cId out entirely; for example (12, 0) sends activityId=12 plus
     * whatever setUserInfoId adds, while (12, 5) also sends cId=5.
     */
    public static void getHuodongDetailData(int huodongId, int categoryId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getActivityById");
        params.addQueryStringParameter("activityId", huodongId);
        setUserInfoId(params);
        if (categoryId != 0) {
            params.addQueryStringParameter("cId", categoryId);
        }
        get(params, callback);
    }

    /**
     * Unlike the memberId-taking methods above, the member id arrives here as an int rather than a
     * String.
     */
    public static void getUserApplyStatus(int huodongId, int memberId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getApplyStatus");
        params.addQueryStringParameter("activityId", huodongId);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    public static void getApplyStatusByActivityIdAndPhone(int huodongId, String phone, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getApplyStatusByActivityIdAndPhone");
        params.addQueryStringParameter("activityId", huodongId);
        params.addQueryStringParameter("phone", phone);
        get(params, callback);
    }

    public static void getApplyMemberModelByActivityId(int huodongId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getApplyMemberModelByActivityId");
        params.addQueryStringParameter("activityId", huodongId);
        get(params, callback);
    }

    public static void getApplyFormModelByActivityId(int huodongId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getApplyFormModelByActivityId");
        params.addQueryStringParameter("activityId", huodongId);
        get(params, callback);
    }

    /**
     * All five values are sent unconditionally, including a null memberId, and order is sent under
     * the server name sortType.
     */
    public static void getHuodongJoinListData(String memberId, int huodongId, int order, int pageNO, int pageSize, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listApplyFormByActivityId");
        params.addQueryStringParameter("activityId", huodongId);
        params.addQueryStringParameter("sortType", order);
        params.addQueryStringParameter("pageNo", pageNO);
        params.addQueryStringParameter("pageSize", pageSize);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    /**
     * This is one of only two methods that POST, so every field travels as a body parameter rather
     * than in the query string.
     */
    public static void sendHuodongSignupData(int huodongId, String name, String phone, String verifyCode,
                                             String email, String memberId, String valueJson, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addApplyMember");
        // Body parameters here are strings, so the int id is turned into text by concatenation,
        // e.g. 37 becomes "37".
        params.addBodyParameter("activityId", huodongId + "");
        params.addBodyParameter("name", name);
        params.addBodyParameter("phone", phone);
        // The caller's verifyCode is sent under the server name validCode.
        params.addBodyParameter("validCode", verifyCode);
        params.addBodyParameter("email", email);
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("valueList", valueJson);
        post(params, callback);
    }

    /**
     * The activity id is already a String here, unlike the int ids elsewhere, and the returned
     * Cancelable lets the caller abort the upload.
     */
    public static Callback.Cancelable sendToJoinDataPost(String userId, String huodongId, String title, String content, String valueJson, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addApplyForm");
        params.addBodyParameter("memberId", userId);
        params.addBodyParameter("activityId", huodongId);
        params.addBodyParameter("title", title);
        // TextUtils.isEmpty is true for both null and "", so either value omits profile from the
        // form instead of sending an empty field.
        if (!TextUtils.isEmpty(content)) {
            params.addBodyParameter("profile", content);
        }
        params.addBodyParameter("valueList", valueJson);
        return post(params, callback);
    }

    /**
     * 根据申报标识获取申报详情
     *
     * @param applyFormId 作品目录id
     * @param callback
     */
    public static Callback.Cancelable getApplyFormDetail(int applyFormId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getApplyFormDetail");
        // The id is sent in text form, e.g. 58 as "58".
        params.addQueryStringParameter("applyFormId", applyFormId + "");
        return get(params, callback);
    }

    /**
     * 根据申报标识、源id 点赞或取消点
     *
     * @param applyFormId 作品目录id
     * @param callback
     */
    public static Callback.Cancelable topApplyForm(int applyFormId, int memberId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("topApplyForm");
        params.addQueryStringParameter("applyFormId", applyFormId + "");
        // Both ids go as text, and the request carries no other parameters.
        params.addQueryStringParameter("memberId", memberId + "");
        return get(params, callback);
    }

    /**
     * 批量更新作品状态
     *
     * @param ids
     * @param huodongId
     * @param callback
     */
    public static void multiselectTopApplyForm(String ids, int huodongId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("multiselectTopApplyForm");
        // ids is passed through as a single string, and setUserInfoId afterwards adds the current
        // user's details.
        params.addQueryStringParameter("activityId", huodongId);
        params.addQueryStringParameter("applyFormIds", ids);
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 获取详情页模板
     *
     * @param type     类型
     * @param callback
     */
    public static void getDetailPageTemplate(int type, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getDetailPageTemplate");
        // The node code comes from setNodeCode rather than from a parameter, and site is always
        // the fixed value "app".
        setNodeCode(params);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("site", "app");
        get(params, callback);
    }

    /**
     * 添加投票
     *
     * @param memberId 用户主键id
     * @param ballotId 投票主键id
     * @param itemIds  投票选中项id，多选逗号分隔
     * @param callback
     */
    public static void addBallotData(int memberId, String ballotId, String itemIds, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addBallotData");
        // memberId is an int here while ballotId and itemIds stay strings, and itemIds holds
        // several ids separated by commas for a multi-select.
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("ballotId", ballotId);
        params.addQueryStringParameter("itemIds", itemIds);
        // Only this method and getAuthCode call setEnableDES(true); every other request in the
        // class leaves that flag unset.
        params.setEnableDES(true);
        get(params, callback);
    }

    /**
     * 投票详情
     *
     * @param ballotId
     * @param activityId
     * @param callback
     */
    public static void ballotDetailed(int ballotId, int activityId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("ballotDetailed");
        params.addQueryStringParameter("id", ballotId);
        // As in getHuodongDetailData, 0 means no cId parameter is added at all.
        if (activityId != 0) {
            params.addQueryStringParameter("cId", activityId);
        }
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 判断用户是否已投票
     *
     * @param voteId   投票id
     * @param callback
     */
    public static void validateHasBallotOrNotByMember(int voteId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("validateHasBallotOrNotByMember");
        params.addQueryStringParameter("ballotId", voteId);
        // Identity comes from setUserInfo1, not setUserInfoId, so both the member id and the
        // nickname are sent.
        setUserInfo1(params);
        get(params, callback);
    }

    /**
     * 设置用户id和昵称
     */
    protected static void setUserInfo1(BaseApi.ReqParams params) {
        // When getInstance returns null or the user is not logged in, nothing is added and the
        // request carries only the parameters the caller already set, e.g. just ballotId.
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
            params.addQueryStringParameter("memberNickname", user.getUsername());
        }
    }

    /**
     * 获取验证码
     *
     * @param mobilephone
     * @param nodeCode
     * @param callback
     */
    public static void getAuthCode(String mobilephone, String nodeCode, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getAuthCode");
        // Both the phone number and the nodeCode come from the caller, not from setNodeCode.
        params.addQueryStringParameter("mobilephone", mobilephone);
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.setEnableDES(true);
        get(params, callback);
    }

    public static void getResourceUploadToken(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getResourceUploadToken");
        // The fixed source value 2 is shared with getStreamUploadToken, and only this method adds
        // picType.
        params.addQueryStringParameter("source", 2);
        params.addQueryStringParameter("enterpriseCode", "YOUR_ENTERPRISE_CODE");
        params.addQueryStringParameter("picType", 0);
        get(params, callback);
    }

    /**
     * @param type
     * @param callback
     */
    public static void getStreamUploadToken(int type, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getStreamUploadToken");
        params.addQueryStringParameter("source", 2);
        // Only the caller's type varies; source and the enterprise code are the same fixed values
        // used in getResourceUploadToken.
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("enterpriseCode", "YOUR_ENTERPRISE_CODE");
        get(params, callback);
    }

    /**
     * 获取活动列表数据
     *
     * @param nodeCode
     * @param page
     * @param callback
     */
    public static void getHuodongData(String nodeCode, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listActivity");
        params.addQueryStringParameter("nodeCode", nodeCode);
        // The page number comes from getCurrentPage, not from the getPageNo used in
        // getUserWorkByMemberId.
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }
}
