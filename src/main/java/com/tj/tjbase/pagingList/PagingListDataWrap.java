/*
 * Drives paged loading of a list: reloadData resets the page counter to the first page number from
 * PagingListDataInterface, loadMoreData advances it, and both go through loadListData. That method
 * checks the screen, network and URL, builds the request parameters and calls BaseApi.loadData.
 * Its callback parses the JSON reply and reports success or a failure back to the same interface,
 * passing isLoadMore so the caller can tell a refresh from an append. The page counter is shared
 * state: it moves forward before a load-more request and steps back when that request fails, so
 * the next attempt asks for the same page.
 */
package com.tj.tjbase.pagingList;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 分页控制类
 */
public class PagingListDataWrap {

    /**
     * Overwritten in the constructor with the interface's first page number, so this initial value
     * is never used for a request.
     */
    private int page = 0;
    /**
     * Stays 1 until setTotalPage is called, so before then isHasMore returns false whether the
     * first page number is 0 or 1.
     */
    private int totalPage = 1;
    private int pageSize = 20;

    /**
     * Rebuilt for each paged request and passed to BaseApi.loadData; stays null as long as
     * isNeedPageParams returns false.
     */
    private Page pageBean = null;

    /**
     * Set by reloadData or loadMoreData just before a request and read again inside the callbacks,
     * which forward it with every result.
     */
    private boolean isLoadMore = false;

    private Context mContext;
    private PagingListDataInterface mPagingListDataInterface;

    public PagingListDataWrap(Context context, PagingListDataInterface pagingListDataInterface) {
        mContext = context;
        mPagingListDataInterface = pagingListDataInterface;
        // getFirstPageNo is called during construction, so the interface must already be able to
        // answer it.
        page = mPagingListDataInterface.getFirstPageNo();
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        isLoadMore = false;
        page = mPagingListDataInterface.getFirstPageNo();
        loadListData();
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        isLoadMore = true;
        // The counter moves forward before the request; the failure paths step it back so a retry
        // asks for the same page.
        page++;
        loadListData();
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Treats totalPage as a page count. With first page 0 and totalPage 3 the pages are 0 to 2, so
     * page 1 gives true and page 2 gives false; with first page 1 and totalPage 3, page 2 gives
     * true and page 3 gives false.
     */
    public boolean isHasMore() {
        int firstPageNo = mPagingListDataInterface.getFirstPageNo();
        if(firstPageNo == 0){
            return page < (totalPage - 1);
        }else{
            return page < totalPage;
        }
    }


    /**
     * 加载列表数据
     */
    private void loadListData() {
        if (mPagingListDataInterface != null) {
            // Skips the request when the host Activity is finishing, so no callback reaches a
            // closing screen.
            if (mContext instanceof Activity) {
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
            }
            // This return, and the empty-URL return below, happen before any page rollback, so
            // page keeps the value loadMoreData gave it.
            if (!isNetworkConnected(mContext)) {
                mPagingListDataInterface.onNetError(isLoadMore);//网络连接失败处理
                return;
            }
            if (TextUtils.isEmpty(mPagingListDataInterface.getRequestServerUrl())) {
                ToastTools.showToast(mContext,"请求地址为空");
                mPagingListDataInterface.onServerResultFail("请求地址为空",isLoadMore);
                return;
            }

            // Page keys are written into the map the interface returns, so they stay in it if the
            // interface hands back the same map each time.
            Map<String, String> params = mPagingListDataInterface.getRequestBodyMap();
            if (params == null) {
                params = new HashMap<>();
            }

            if (mPagingListDataInterface.isNeedPageParams()) {
                pageBean = new Page();
                // Uses the pageNo key unless the caller's map already holds currentPage; in that
                // case the page number overwrites currentPage instead.
                if (!params.containsKey("currentPage")) {
                    params.put("pageNo", "" + page);
                    pageBean.setPageNo(page);
                } else {
                    params.put("currentPage", "" + page);
                    pageBean.setPageNo(page);
                }
                params.put("pageSize", "" + pageSize);
                pageBean.setPageSize(pageSize);
            }

            BaseApi.loadData(mPagingListDataInterface.getRequestServerUrl(), params, pageBean, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String response) {
                    if(TextUtils.isEmpty(response)){
                        reponseFail();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a suc value of exactly "1" counts as success; a reply with no suc
                        // key makes getString throw, which ends in requestFail.
                        if (!TextUtils.isEmpty(jsonObject.getString("suc")) && "1".equals(jsonObject.getString("suc"))) {
                            // Parsing into the typed body is left to the interface; a null result
                            // is reported as a server result failure after the page rollback.
                            CommonResultBody<CommomResultList> commonResultBody = mPagingListDataInterface.getCommonResultBody(response);
                            if (commonResultBody != null) {
                                mPagingListDataInterface.onResponseSuccess(commonResultBody,isLoadMore);
                            } else {
                                if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) {//分页时，如果请求失败，则回退上次请求的页码
                                    page--;
                                }
                                mPagingListDataInterface.onServerResultFail(jsonObject.optString(""),isLoadMore);
                            }
                        } else {
                            if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) {//分页时，如果请求失败，则回退上次请求的页码
                                page--;
                            }
                            // Passes the server's message on when the reply includes a non-empty
                            // one.
                            if (!TextUtils.isEmpty(jsonObject.optString("message"))) {
                                mPagingListDataInterface.onServerResultFail(jsonObject.optString("message"),isLoadMore);
                            } else {
                                mPagingListDataInterface.onServerResultFail(jsonObject.optString(""),isLoadMore);
                            }
                        }

                    } catch (JSONException e) {
                        // Malformed JSON takes the same path as a request error: the page is
                        // rolled back and the parser's message is reported.
                        e.printStackTrace();
                        requestFail(e.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors reported by the xUtils callback are routed through requestFail, with
                    // the exception's message.
                    requestFail(ex.getMessage());
                }

                // A cancelled request triggers no interface callback and leaves page where
                // loadMoreData put it.
                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

            });
        }
    }

    /**
     * 请求响应异常
     */
    private void reponseFail() {
        // Rolls back only during load-more and never below the first page, so a failed refresh
        // keeps the first page number.
        if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) {//分页时，如果请求失败，则回退上次请求的页码
            page--;
        }
        mPagingListDataInterface.onServerResponseFail(isLoadMore);
    }

    /**
     * 请求连接异常
     * @param message 异常消息
     */
    private void requestFail(String message) {
        if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) {//分页时，如果请求失败，则回退上次请求的页码
            page--;
        }
        // Without a message, onServerFail is called instead of onServerResultFail.
        if (TextUtils.isEmpty(message)) {
            mPagingListDataInterface.onServerFail(isLoadMore);
        } else {
            mPagingListDataInterface.onServerResultFail(message,isLoadMore);
        }
    }

    /**
     * 检测是否有网络连接
     * @param context 上下文对象
     * @return 有返回true
     */
    public boolean isNetworkConnected(Context context) {
        // Any exception while querying the connectivity service is printed and the method reports
        // no connection.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    return networkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
