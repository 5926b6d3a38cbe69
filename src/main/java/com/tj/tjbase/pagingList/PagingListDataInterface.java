/*
 * Callback contract used by PagingListDataWrap: it supplies the request URL, parameters, first
 * page number and response parsing, and receives success or one of four failure callbacks, each
 * flagged with whether the request was a load-more.
 */
package com.tj.tjbase.pagingList;

import java.util.List;
import java.util.Map;

public interface PagingListDataInterface {

    void onServerResultFail(String message, boolean isLoadMore);

    void onServerFail(boolean isLoadMore);

    void onServerResponseFail(boolean isLoadMore);

    void onNetError(boolean isLoadMore);

    void onResponseSuccess(CommonResultBody<CommomResultList> commonResultBody, boolean isLoadMore);

    CommonResultBody<CommomResultList> getCommonResultBody(String responseString);

    String getRequestServerUrl();

    Map<String, String> getRequestBodyMap();

    List getViewListData();

    boolean isNeedPageParams();

    int getFirstPageNo();

}
