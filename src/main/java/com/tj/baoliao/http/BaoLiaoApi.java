/*
 * Builds and sends the HTTP requests behind the disclose-material screens: channel lists, paged
 * material lists, details, publishing, deleting, comments and replies. Each method gets a
 * ReqParams for a named endpoint from BaseApi.getReqParams, then adds query parameters, user id,
 * node code, paging or an XML body. It passes the request and the caller's callback to BaseApi.get
 * or BaseApi.post, so results arrive only through that callback. Methods that return
 * Callback.Cancelable pass back the handle from the send, which lets the caller abort it.
 */
package com.tj.baoliao.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;

import org.xutils.common.Callback;

public class BaoLiaoApi extends BaseApi{
	
	
	/**
	 * 查询爆料发布渠道
	 */
	public static void listDiscloseChannel(final Callback.CommonCallback<String> callBack){
		// The channel list is first requested through JsonApi.jsonApiData with the same callback.
		// This method sends its own GET, with node code added, only when jsonAvailable reports
		// false. When it reports true, no request is issued here.
		JsonApi.jsonApiData(new JsonApiBean(JsonAddress.listDiscloseChannel),callBack,new JsonCallBack() {
			
			@Override
			public void jsonAvailable(boolean availble) {
				 if(!availble){
					 ReqParams params=BaseApi.getReqParams("listDiscloseChannel");
					 setNodeCode(params);
					 BaseApi.get(params, callBack);
				 }
			}
		});
	
	}

	/**
	 * 根据userid获取爆料
	 */
	public static Callback.Cancelable getDiscloseListByUserId(Page page, Callback.CommonCallback<String> callback) {
		// Lists the current user's materials: setUserInfoId supplies the member, Page supplies
		// pageNo and pageSize, and each item carries up to 3 comments under commentSortType 1.
		ReqParams params = getReqParams("listDiscloseMaterialByMemberId");
		setUserInfoId(params);
		params.addQueryStringParameter("pageNo",page.getCurrentPage());
		params.addQueryStringParameter("pageSize",page.getPageSize());
		params.addQueryStringParameter("commentSortType","1");
		setNodeCode(params);
		params.addQueryStringParameter("commentSize", "3");
		return BaseApi.get(params, callback);
	}
	/*
			 * 爆料查询
			 */
	public static void listDiscloseMaterialByPublishAndmemberId(double longitude,double latitude, int _classify, Page page,Callback.CommonCallback<String> callback){
		ReqParams params=BaseApi.getReqParams("listDiscloseMaterialByPublishAndmemberId");
		// sortType is fixed at 1, and the caller's _classify value is sent as channelId.
		params.addQueryStringParameter("sortType",1);
		params.addQueryStringParameter("channelId",_classify);
		// Coordinates are sent only when greater than zero, so 0.0 (no fix) is dropped. Negative
		// values are dropped too: a longitude of -74.0 is not sent, while a latitude of 31.2 is
		// sent as "31.2".
		if (longitude>0.0){
			params.addQueryStringParameter("longitude",""+longitude);
		}
		if (latitude>0.0){
			params.addQueryStringParameter("latitude",""+latitude);
		}

		params.addQueryStringParameter("pageNo",page.getCurrentPage());
		params.addQueryStringParameter("pageSize",page.getPageSize());
		// This list asks for comments with commentSortType 2, where the per-user list above uses
		// 1. Both cap comments at 3.
		params.addQueryStringParameter("commentSortType","2");
		params.addQueryStringParameter("commentSize", "3");
		BaseApi.get(params,callback);
	}
	/**
	 * Filters by freChannelId with paging and 3 comments per item. Unlike the lists above, it adds
	 * no user id, node code or comment sort type.
	 */
	public static void listDiscloseMaterialByFreChannelId(int _classify, final Page page,Callback.CommonCallback<String> callback){
		ReqParams params=getReqParams("listDiscloseMaterialByFreChannelId");
		params.addQueryStringParameter("freChannelId", _classify);
		params.addQueryStringParameter("pageNo",page.getCurrentPage());
		params.addQueryStringParameter("pageSize",page.getPageSize());
		params.addQueryStringParameter("commentSize", "3");
		get(params, callback);
	}

	/*
	 *爆料详情
	 */
	public static void getDiscloseMaterialInfo(int id, Callback.CommonCallback<String> callback){
		// Detail of one material by id. The user id is appended and comments follow the same sort
		// 2, size 3 settings as the channel list.
		ReqParams params=BaseApi.getReqParams("getDiscloseMaterialInfo");
		params.addQueryStringParameter("id",id);
		params.addQueryStringParameter("commentSortType","2");
		params.addQueryStringParameter("commentSize", "3");
		setUserInfoId(params);
		BaseApi.get(params,callback);
	}

	/*
	 * 发布爆料
	 */
	public static void addDiscloseMaterial(String param, Callback.CommonCallback<String> callBack){
		// The caller's string goes out unchanged as a text/xml POST body, with user id and node
		// code added as parameters.
		ReqParams params=BaseApi.getReqParams("addDiscloseMaterial");
		setUserInfoId(params);
		setNodeCode(params);
		params.setHeader("Content-Type","text/xml");
		params.setBodyContent(param);
		BaseApi.post(params, callBack);
	}
	/**
	 * Builds exactly the same request to the same addDiscloseMaterial endpoint as
	 * addDiscloseMaterial.
	 */
	public static void TextaddDiscloseMaterial(String param, Callback.CommonCallback<String> callBack){
		ReqParams params=BaseApi.getReqParams("addDiscloseMaterial");
		setUserInfoId(params);
		setNodeCode(params);
		params.setHeader("Content-Type","text/xml");
		params.setBodyContent(param);
		BaseApi.post(params, callBack);
	}

	/**
	 * 爆料删除
	 */
	public static Callback.Cancelable delDiscloseMaterialByIds(int ids, Callback.CommonCallback<String> callback ){
		// Deletes a single material: the one int is sent as the "ids" parameter.
		ReqParams params = getReqParams("delDiscloseMaterialByIds");
		params.addQueryStringParameter("ids",ids);
		return get(params,callback);
	}
	/**
	 * All four strings are sent as given, including a null parentId, with user id and paging added
	 * by setPageParams.
	 */
	public static void listCommentByContentIdAndContentType(Page page, String contentType,String contentId,String sortType,String parentId, Callback.CommonCallback<String> callBack){
		ReqParams params=BaseApi.getReqParams("listCommentByContentIdAndContentType");
		params.addQueryStringParameter("contentType",contentType);
		params.addQueryStringParameter("contentId",contentId);
		params.addQueryStringParameter("sortType",sortType);
		params.addQueryStringParameter("parentId",parentId);
		setUserInfoId(params);
		setPageParams(params, page);
		BaseApi.get(params, callBack);
	}

	public static void listReplyListByParentId(Page page, String parentId, Callback.CommonCallback<String> callback) {
		ReqParams params = getReqParams("listReplyListByParentId");
		params.addQueryStringParameter("parentId",parentId);
		setPageParams(params, page);
		get(params, callback);
	}


	/**
	 * Despite the method name, it POSTs to listDiscloseChannelByCategoryCode with the given page.
	 */
	public static void getAppCategoryCode(final Page page,  Callback.CommonCallback<String> callBack) {
		ReqParams params=BaseApi.getReqParams("listDiscloseChannelByCategoryCode");
		setPageParams(params, page);
		BaseApi.post(params,callBack);
	}
	public static Callback.Cancelable getAppCategoryCode( Callback.CommonCallback<String> callBack) {
		// A fresh Page supplies its default paging values. This overload also returns the
		// Cancelable handle.
		Page page =new Page();
		ReqParams params=BaseApi.getReqParams("listDiscloseChannelByCategoryCode");
		setPageParams(params, page);
		 return BaseApi.post(params,callBack);
	}

}
