/*
 * Builds and sends the HTTP requests for a points mall: commodity categories and listings,
 * commodity and order details, placing orders, delivery addresses, sign-in and score history.
 * Every method follows one pattern. getReqParams names the server action, and inherited helpers
 * such as setNodeCode, setPageParams, setMemberId or setUserInfoId add shared parameters. The
 * method then adds its own query parameters and sends the request through the inherited get or
 * post with the caller's callback. No state is kept between calls, and user identity is read from
 * the User singleton only where a request uses it.
 */
package com.tj.tjjifeng.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class JiFengApi extends BaseApi {

    /**
     * 获取积分商户列表
     */
    public static Callback.Cancelable getCommodityCate(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getCommodityCate");
        setNodeCode(params);
        return get(params, callback);
    }

    /**
     * 获取积分商品列表
     *
     * @param commodityName 商品名称
     * @param cateId        分类id
     * @param page          页码数
     */
    public static Callback.Cancelable listCommodity(String commodityName, int cateId, int memberId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listCommodity");
        setNodeCode(params);
        setPageParams(params, page);

        // Filters are sent only when they carry a value: a null or empty name, or an id of 0 or
        // less, is left out. So listCommodity("", 0, 0, page, cb) asks with only node, paging and
        // isAllCommodity parameters.
        if (!TextUtils.isEmpty(commodityName)) {
            params.addQueryStringParameter("commodityName", commodityName);
        }
        if (cateId > 0) {
            params.addQueryStringParameter("cateId", cateId);
        }
        if (memberId > 0) {
            params.addQueryStringParameter("memberId", memberId);
        }
        // isAllCommodity goes out as 1 on every call, whatever filters were given.
        params.addQueryStringParameter("isAllCommodity", 1);

        return get(params, callback);
    }

    /**
     * 获取积分详情
     *
     * @param commodityId 商品id
     */
    public static Callback.Cancelable getCommodityDetailed(int commodityId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getCommodityDetailed");
        params.addQueryStringParameter("commodityId", commodityId);
        // The member is added through the inherited setMemberId after the commodity id; the two
        // order requests below send only the order id.
        setMemberId(params);

        return get(params, callback);
    }

    /**
     * 获取兑换记录列表
     */
    public static Callback.Cancelable listOrderFormByMemberId(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listOrderFormByMemberId");
        // The member id is taken straight from the User singleton, with no login check like the
        // one in setUserInfo1, so whatever getUserId returns is sent.
        params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        setNodeCode(params);
        setPageParams(params, page);

        return get(params, callback);
    }

    /**
     * 获取兑换详情
     *
     * @param orderFormId 订单ID
     */
    public static Callback.Cancelable getOrderFormDetailed(int orderFormId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getOrderFormDetailed");
        // Only the order id is sent; nothing in this request identifies the member.
        params.addQueryStringParameter("orderFormId", orderFormId);

        return get(params, callback);
    }

    /**
     * 确认领取
     *
     * @param orderFormId 订单ID
     */
    public static Callback.Cancelable confirmTakeDelivery(int orderFormId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("confirmTakeDelivery");
        params.addQueryStringParameter("orderFormId", orderFormId);

        return get(params, callback);
    }

    /**
     * 请求用户多个收货地址
     */
    public static Callback.Cancelable getUserAddresses(String memberId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listAddress");
        // The member id comes from the caller as a string rather than from User.
        params.addQueryStringParameter("memberId", memberId);

        return get(params, callback);
    }


    /**
     * 积分下单
     */
    public static Callback.Cancelable addOrderForm(int commodityId, int commodityNumber,
                                                   String address, String linkMan, String phoneNumber,
                                                   int sendType, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addOrderForm");
        params.addQueryStringParameter("commodityId", commodityId);
        // Member id and nickname are added only for a logged-in user (see setUserInfo1); otherwise
        // the order is sent without them.
        setUserInfo1(params);
        params.addQueryStringParameter("commodityNumber", commodityNumber);
        params.addQueryStringParameter("address", address);
        params.addQueryStringParameter("linkMan", linkMan);
        params.addQueryStringParameter("phoneNumber", phoneNumber);
        //0线上物流发货 1线下自提领取
        params.addQueryStringParameter("sendType", sendType);

        return get(params, callback);
    }

    /**
     * Adds memberId and memberNickname only when a User instance exists and isLogined is true;
     * otherwise params is left unchanged and no error is raised.
     */
    protected static void setUserInfo1(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
            params.addQueryStringParameter("memberNickname", user.getUsername());
        }
    }

    /**
     * 删除用户用户多个收货地址
     */
    public static Callback.Cancelable deleteUserAddress(String addressId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("deleteAddress");
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callback);
    }

    /**
     * 设置默认收货地址
     */
    public static Callback.Cancelable setupDefaultAddress(String defAddr, String addressId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("updateDefaultAddress");
        // The defAddr argument is sent under the key status.
        params.addQueryStringParameter("status", defAddr);
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callback);
    }

    /**
     * 编辑用户用户多个收货地址
     */
    public static Callback.Cancelable editUserAddress(String memberId, String addressId, String receiverName,
                                                      String phone, String province, String city, String county, String detailAddress, Callback.CommonCallback<String> callback) {
        // Sends the same parameters as addUserAddress plus addressId, to updateAddress; the
        // receiver name goes out as nice and the detail line as address.
        ReqParams params = getReqParams("updateAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("addressId", addressId);
        params.addQueryStringParameter("nice", receiverName);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", detailAddress);
        return get(params, callback);
    }

    /**
     * 添加用户用户多个收货地址
     */
    public static Callback.Cancelable addUserAddress(String memberId, String receiverName,
                                                     String phone, String province, String city, String county, String detailAddress, Callback.CommonCallback<String> callback) {
        // The receiver name is sent as nice, the same key getAddresses in JifenParser reads back
        // into receiverName.
        ReqParams params = getReqParams("addAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("nice", receiverName);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", detailAddress);
        return get(params, callback);
    }

    /**
     * Sent with post and returns nothing, so the caller has no Cancelable for it; the user is
     * identified through the inherited setUserInfoId.
     */
    public static void signAndScore(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("signAndScore");
        setUserInfoId(params);
        post(params, callback);
    }

    /**
     * 商城总积分
     */
    public static void getScoreListByMemberId(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getScoreListByMemberId");
        setUserInfoId(params);
        // Paging is written directly as currentPage and pageSize instead of through setPageParams;
        // page must be non-null, or getPageNo throws a NullPointerException.
        params.addQueryStringParameter("currentPage", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        post(params, callback);
    }

    /**
     * 获取商管中心列表
     */
    public static void getTotalAreaList(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getTotalAmcAreaList");
        // Allows up to five retries and sets a cache max age of 1 on this request; the Cancelable
        // from get is dropped.
        params.setMaxRetryCount(5);
        params.setCacheMaxAge(1);
        get(params, callback);
    }

    /**
     * 获取用户签到显示数据
     */
    public static Callback.Cancelable userBookin(String memberId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("sign");
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callback);
    }

    /**
     * 获取用户签到数据
     */
    public static Callback.Cancelable getUserBookinInfo(String accouint, String time, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSigntime");
        // The accouint argument is sent as memberId.
        params.addQueryStringParameter("memberId", accouint);
        params.addQueryStringParameter("month", time);//格式2018-05
        return get(params, callback);
    }

    public static void getPointsMallEnable(Callback.CommonCallback<String> callback) {
        // Sends no parameters beyond what getReqParams adds and returns nothing, so only the
        // callback reports the result.
        ReqParams reqParams = getReqParams("getPointsMallEnable");
        get(reqParams, callback);
    }

}
