/*
 * Builds requests to the media service whose base URL and token come from the node configuration.
 * The requests cover live channels and schedules, live-room comments, and user-submitted programs
 * with their categories, comments and keywords. Every method starts from getMmsReqParams, adds its
 * own parameters and sometimes user or channel-type parameters, then sends through the inherited
 * get, post or syncHttp. Methods returning Callback.Cancelable let the caller abort the request,
 * while the void ones give no handle. AppConfigKeep.getNode() must return a node, or
 * getMmsReqParams throws NullPointerException.
 */
package com.zc.hubei_news.api;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.ui.baoliao.bean.UploadTask;

import org.xutils.common.Callback;

/**
 * ================================================
 * 直播、点播、爆料相关API
 * ================================================
 */
public class MMSApi extends Api {

    /**
     * Reads the node on every call, so a changed node takes effect on the next request. The path
     * is appended directly to mmsUrl. Every request carries the token as a query parameter, makes
     * no retries and uses a 30-second connect timeout.
     */
    public static BaseApi.ReqParams getMmsReqParams(String url) {
        Node node = AppConfigKeep.getNode();
        String mmsUrl = node.getMmsUrl();
        String token = node.getMmsToken();
        BaseApi.ReqParams params = new BaseApi.ReqParams(mmsUrl + url);
        params.addQueryStringParameter("token", token);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30000);
        return params;
    }

    /**
     * Besides the type filter, this is the one channel call here that also adds the node code
     * through setNodeCode.
     */
    public static void listChannel(int type, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/listChannel.jspa");
        params.addQueryStringParameter("type", type);
        setNodeCode(params);
        get(params, callback);
    }

    public static void getChannelInfo(int channelid, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/getChannelInfo.jspa");
        params.addQueryStringParameter("channelId", channelid);
        get(params, callback);
    }

    public static void getOneDayScheduleByChannelid(int channelid, String date, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/getOneDayScheduleByChannelid.jspa");
        params.addQueryStringParameter("channelId", channelid);
        params.addQueryStringParameter("date", date);
        get(params, callback);
    }

    public static void getProgramInfo(String programCode, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/getProgramInfo.jspa");
        params.addQueryStringParameter("programCode", programCode);
        get(params, callback);
    }


    /**
     * 直播间评论列表
     * @param liveChannelid 直播间ID
     * @param page 分页
     */
    public static void listCommentOfLiveChannel(int liveChannelid, Page page, Callback.CommonCallback<String> callback) {
        // Paging goes out as pageNo and pageSize, taken from getCurrentPage and getPageSize.
        BaseApi.ReqParams params = getMmsReqParams("/liveCommentInterface/listCommentOfLiveChannel.jspa");
        params.addQueryStringParameter("liveChannelid", liveChannelid);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    /**
     * 添加直播间评论
     */
    public static void addLiveComment(int liveChannelid, String commentContent, Callback.CommonCallback<String> callback) {
        // Sent as a GET with the comment text in the query string, followed by the current user's
        // details from setUserInfo.
        BaseApi.ReqParams params = getMmsReqParams("/liveCommentInterface/addLiveComment.jspa");
        params.addQueryStringParameter("liveChannelid", liveChannelid);
        params.addQueryStringParameter("commentContent", commentContent);
        setUserInfo(params);
        get(params, callback);
    }

    /**
     * Reads the User instance at the moment the request is built, so it sends whatever id, name
     * and photo URL that instance holds then.
     */
    protected static void setUserInfo(BaseApi.ReqParams params){
        User user = User.getInstance();
        params.addQueryStringParameter("memberid", user.getUserId());
        params.addQueryStringParameter("memberNickName", user.getUsername());
        params.addQueryStringParameter("portraitUrl", user.getPhotoUrl());
    }

    /**
     * Adds the fixed channelType value used by the three channel, schedule and playback calls
     * below.
     */
    private static void setChannleType(BaseApi.ReqParams params){
        params.addQueryStringParameter("channelType", "tvlive");
    }

    /**
     * 获取最新全部频道
     * @param terminalType 终端系统标识
     */
    public static void mobileGetChannels(String terminalType, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/mobileGetChannels.jspa");
        params.addQueryStringParameter("terminalType", terminalType);
        setChannleType(params);
        get(params, callback);
    }

    /**
     * 获取时间内所有节目
     * @param date 查看时间
     * @param channelId 频道ID
     */
    public static void getOnedaySchedules(String date, int channelId, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/getOnedaySchedules.jspa");
        params.addQueryStringParameter("date", date);
        params.addQueryStringParameter("channelId", channelId);
        setChannleType(params);
        get(params, callback);
    }

    /**
     * 获取回放播放地址
     * @param scheduleId 回放节目id
     * @param terminalType 终端系统标识
     */
    public static void CISGetLiveBroadcastPlayURL(int scheduleId, String terminalType, Callback.CommonCallback<String> callback) throws Throwable {

        // The schedule id goes out under the plain parameter name id.
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/CISGetLiveBroadcastPlayURL.jspa");
        params.addQueryStringParameter("id", scheduleId);
        params.addQueryStringParameter("terminalType", terminalType);
        setChannleType(params);
        get(params, callback);
    }

    /**
     * 爆料中的敏感词
     */
    public static Callback.Cancelable listKeyword(Callback.CommonCallback<String> callback) {
        // Posted with no parameters beyond the token from getMmsReqParams.
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/listKeyword.jspa");
        return post(params, callback);
    }

    public static String getFileUploadInfo() {
        // Unlike the other calls, this one goes through syncHttp and returns its String directly
        // instead of through a callback, so the calling thread waits for the result.
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/getFileUploadInfo.jspa");
        return syncHttp(params);
    }

    /**
     * Posts the uploader's details together with the program XML built by the caller.
     */
    public static Callback.Cancelable addProgram(UploadTask uploadTask, String xmlConfig, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/addProgram.jspa");
        params.addQueryStringParameter("userName", uploadTask.getUsername());
        params.addQueryStringParameter("nickName", uploadTask.getUsername());
        params.addQueryStringParameter("userId", uploadTask.getUserid());
        params.addQueryStringParameter("identity", uploadTask.getUseridentity());
        params.addQueryStringParameter("phoneNum", uploadTask.getPhone());
        params.addQueryStringParameter("programXml", xmlConfig);
        return post(params, callback);
    }

    /**
     * Uses page and perPage for paging, filled from getCurrentPage and getPageSize.
     */
    public static Callback.Cancelable listApprovedProgramByCategoryId(int categoryId, Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/listApprovedProgramByCategoryId.jspa");
        params.addQueryStringParameter("categoryId", categoryId);
        params.addQueryStringParameter("page", page.getCurrentPage());
        params.addQueryStringParameter("perPage", page.getPageSize());
        return get(params, callback);
    }

    public static Callback.Cancelable listCategoryByParentId(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/listCategoryByParentId.jspa");
        return get(params, callback);
    }

    public static Callback.Cancelable listProgramByUser(String username, Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/listProgramByUser.jspa");
        params.addQueryStringParameter("userName", username);
        params.addQueryStringParameter("page", page.getCurrentPage());
        params.addQueryStringParameter("perPage", page.getPageSize());
        return get(params, callback);
    }

    /**
     * Asks for one program with clientType fixed to android.
     */
    public static Callback.Cancelable getProgram(int programId, Callback.CommonCallback<String> callback){
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/getProgram.jspa");
        params.addQueryStringParameter("clientType", "android");
        params.addQueryStringParameter("programId", programId);
        return get(params, callback);
    }


    /**
     * Adds the nickname through the inherited setUserNickName rather than the local setUserInfo,
     * then posts.
     */
    public static Callback.Cancelable saveComment(int parentId, int discloseMaterialId, String commentContent, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/disclose/saveComment.jspa");
        params.addQueryStringParameter("parentId", parentId);
        params.addQueryStringParameter("discloseMaterialId", discloseMaterialId);
        params.addQueryStringParameter("commentContent", commentContent);
        setUserNickName(params);
        return post(params, callback);
    }

    /**
     * Takes the page number from getPageNo, not from getCurrentPage as the other paged calls here
     * do.
     */
    public static Callback.Cancelable getComments(int discloseMaterialId, Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/disclose/getComments.jspa");
        params.addQueryStringParameter("discloseMaterialId", discloseMaterialId);
        params.addQueryStringParameter("page", page.getPageNo());
        params.addQueryStringParameter("perPage", page.getPageSize());
        return get(params, callback);
    }


    public static Callback.Cancelable listRecommendProgramByCategoryId(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/listRecommendProgramByCategoryId.jspa");
        params.addQueryStringParameter("contentCount", "");
        return post(params, callback);
    }

    /**
     * @param type 爆料类型
     */
    public static Callback.Cancelable listCategoryByType(int type, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/disclose/listCategoryByType.jspa");
        params.addQueryStringParameter("type", type);
        return post(params, callback);
    }

    /**
     * flag becomes the endpoint name: a flag of "x" posts to /disclose/x.jspa under the node's
     * URL, so it must be a bare name with no slashes or extension. Unlike addProgram, it sends no
     * identity or phone number.
     */
    public static Callback.Cancelable InssueAddProgram(String flag, UploadTask uploadTask, String xmlConfig, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/disclose/"+flag+".jspa");
        params.addQueryStringParameter("userName", uploadTask.getUsername());
        params.addQueryStringParameter("nickName", uploadTask.getUsername());
        params.addQueryStringParameter("userId", uploadTask.getUserid());
        params.addQueryStringParameter("programXml", xmlConfig);
        return post(params, callback);
    }
}
