/*
 * Turns the raw JSON strings from the points mall requests into beans: commodity details and
 * listings, category trees, score history, order details, delivery addresses, signed-in dates, the
 * first sign-in day and sign-and-score data. Every parser except signAndScore first calls
 * filterData to unwrap the data object, then copies fields one by one into new beans. JSON errors
 * are caught and printed, and the method returns what it had built so far, so callers can get
 * half-filled beans or shortened lists instead of an exception. Empty input is handled per method:
 * some return null, some an empty bean.
 */
package com.tj.tjjifeng.http;

import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjjifeng.bean.Category;
import com.zc.hubei_news.bean.Integral;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class JifenParser extends BaseJsonParser {

    /**
     * Parses res and returns only its data member; the declared JSONException propagates to the
     * caller, whose catch block decides what gets returned.
     */
    public static JSONObject filterData(String res) throws JSONException {
        JSONObject json = new JSONObject(res);
        return json.getJSONObject("data");
    }

    /**
     * 兑换商品详情解析
     */
    public static Product getCommodityDetailed(String res) {
        // Null or empty input yields a blank Product rather than null.
        if (TextUtils.isEmpty(res)) {
            return new Product();
        }

        Product commodityDetail = new Product();
        try {
            JSONObject data = filterData(res);
            commodityDetail.setName(data.getString("name"));
            // pics become each element's picUrl in array order; an empty pics array gives an empty
            // list, not null.
            JSONArray picsArr = data.getJSONArray("pics");
            List<String> pics = new ArrayList<>();
            if (!isEmptyJSONArray(picsArr)) {
                for (int i = 0; i < picsArr.length(); i++) {
                    //id暂不使用
                    pics.add(picsArr.getJSONObject(i).getString("picUrl"));
                }
            }
            commodityDetail.setPics(pics);
            commodityDetail.setPrice(data.getInt("price"));
            commodityDetail.setRemain(data.getInt("remain"));
            commodityDetail.setMerchantName(data.getString("merchantName"));
            commodityDetail.setCommodityType(data.getInt("commodityType"));
            commodityDetail.setDeliveryType(data.getInt("deliveryType"));

            commodityDetail.setDetail(data.getString("detail"));
            commodityDetail.setPickUpAddress(data.getString("pickUpAddress"));

            // The remaining fields are read with the opt* accessors as optional values, unlike the
            // get* reads above; an exception thrown at any read ends parsing and leaves every
            // later field at its default.
            commodityDetail.setConversionExplain(data.optString("conversionExplain"));

            commodityDetail.setPublish(data.optInt("publish"));
            // Conversion times are stored twice: converStartTime and converEndTime as longs,
            // conversionStartTime and conversionEndTime as strings.
            commodityDetail.setConverStartTime(data.optLong("converStartTime"));
            commodityDetail.setConverEndTime(data.optLong("converEndTime"));
            commodityDetail.setConversionStartTime(data.optString("conversionStartTime"));
            commodityDetail.setConversionEndTime(data.optString("conversionEndTime"));

            //兑换限制：次数、时间
            commodityDetail.setRestrictionNum(data.optInt("restrictionNum"));
            commodityDetail.setRestrictionTime(data.optInt("restrictionTime"));
            // The JSON key is isRestriction while the setter is setRestriction.
            commodityDetail.setRestriction(data.optBoolean("isRestriction"));
            commodityDetail.setRemainingRestrictionNum(data.optInt("remainingRestrictionNum"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return commodityDetail;
    }

    /**
     * 商品列表解析
     */
    public static List<Product> listCommodity(String res) {
        // Unlike getCommodityDetailed, empty input returns null here.
        if (TextUtils.isEmpty(res)) {
            return null;
        }

        List<Product> products = new ArrayList<>();
        try {
            JSONObject data = filterData(res);
            JSONArray array = data.getJSONArray("list");
            // The array != null test lets a null list give an empty result instead of failing.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Product product = new Product();

                // Only id, name, picUrl, price and remain are copied; list items carry none of the
                // detail fields getCommodityDetailed fills.
                product.setId(jsonObject.getInt("id"));
                product.setName(jsonObject.getString("name"));
                product.setPicUrl(jsonObject.getString("picUrl"));
                product.setPrice(jsonObject.getInt("price"));
                product.setRemain(jsonObject.getInt("remain"));

                products.add(product);
            }
        } catch (JSONException e) {
            // Only JSONException is caught; if item n fails, the first n products stay in the
            // returned list, e.g. a failure on the third item returns two.
            e.printStackTrace();
        }

        return products;
    }

    /**
     * 兑换记录商户列表解析
     */
    public static List<Category> getCommodityCate(String res) {
        // Returns null when the inherited isSuccess check rejects res, before any parsing.
        if (!isSuccess(res)) {
            return null;
        }

        List<Category> categories = new ArrayList<>();
        try {
            JSONObject data = filterData(res);
            JSONArray array = data.getJSONArray("list");
            // An empty list array returns the empty, non-null list.
            if (isEmptyJSONArray(array)) {
                return categories;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Category catgory = new Category();
                catgory.setId(object.getInt("id"));
                catgory.setName(object.getString("name"));
                // Top-level categories take their count from commodityTotal, while children take
                // theirs from commodityCount.
                catgory.setCommodityCount(object.getInt("commodityTotal"));

                //子分类
                JSONArray children = object.getJSONArray("children");
                List<Category> childCgs = new ArrayList<>();
                // Children are read one level deep; each category gets a list, empty when it has
                // no children.
                if (!isEmptyJSONArray(children)) {
                    for (int j = 0; j < children.length(); j++) {
                        JSONObject childObj = children.getJSONObject(j);
                        Category childCg = new Category();
                        childCg.setId(childObj.getInt("id"));
                        childCg.setName(childObj.getString("name"));
                        childCg.setCommodityCount(childObj.getInt("commodityCount"));
                        childCgs.add(childCg);
                    }
                }
                catgory.setChildCg(childCgs);
                categories.add(catgory);
            }

        } catch (Exception e) {
            // Categories fully built before the failure stay in the returned list.
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * 获取积分数据列表
     */
    public static List<Integral> getIntegralData(String response) {
        List<Integral> integrals = new ArrayList<>();
        // Null or empty input returns null, while an empty list array returns an empty list.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject data = filterData(response);
            JSONArray list = data.getJSONArray("list");
            if (isEmptyJSONArray(list)) {
                return integrals;
            }

            for (int i = 0; i < list.length(); i++) {
                Integral integral = new Integral();
                JSONObject jsonObject = list.getJSONObject(i);
                // score and createdTime are kept as the server's strings; no number or date
                // parsing is done.
                String content = jsonObject.getString("content");
                String score = jsonObject.getString("score");
                String creation_time = jsonObject.getString("createdTime");
                integral.setContent(content);
                integral.setCreation_time(creation_time);
                integral.setScore(score);
                integrals.add(integral);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return integrals;
    }

    /**
     * 订单明细解析
     */
    public static IntegralOrderListBean.DataBean.Order getOrderFormDetailed(String res) {
        // Null or empty input gives a new blank Order, not null.
        if (TextUtils.isEmpty(res)) {
            return new IntegralOrderListBean.DataBean.Order();
        }

        IntegralOrderListBean.DataBean.Order order = new IntegralOrderListBean.DataBean.Order();
        try {
            JSONObject data = JifenParser.filterData(res);
            order.setId(data.getInt("id"));
            order.setSerialNumber(data.getString("serialNumber"));
            order.setAuthenticationCode(data.getString("authenticationCode"));
            order.setCommodityName(data.getString("commodityName"));
            order.setCommodityId(data.getInt("commodityId"));
            order.setCommodityDetail(data.getString("commodityDetail"));
            order.setPicUrl(data.getString("picUrl"));
            order.setDeliveryType(data.getInt("deliveryType"));
            order.setCommodityType(data.getInt("commodityType"));
            order.setDeliveryAddress(data.getString("deliveryAddress"));
            order.setPickUpAddress(data.getString("pickUpAddress"));
            order.setLinkMan(data.getString("linkMan"));
            order.setPhoneNumber(data.getString("phoneNumber"));
            order.setExpressName(data.getString("expressName"));
            order.setExpressSerialNumber(data.getString("expressSerialNumber"));
            // status, price and commodityNumber are ints; the three times below are kept as
            // strings.
            order.setStatus(data.getInt("status"));

            order.setOrderFormTime(data.getString("orderFormTime"));
            order.setDeliveryTime(data.getString("deliveryTime"));
            order.setExchangeTime(data.getString("exchangeTime"));
            order.setPrice(data.getInt("price"));
            order.setCommodityNumber(data.getInt("commodityNumber"));
            // conversionExplain is the only field read with an opt* accessor.
            order.setConversionExplain(data.optString("conversionExplain"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return order;
    }

    /**
     * 获取用户收货地址列表
     */
    public static List<UserReceiveAddress> getAddresses(String res) {
        // res is not checked for emptiness; a JSONException from filterData or any item is caught
        // and the addresses built so far are returned.
        List<UserReceiveAddress> userReceiveAddresses = new ArrayList<>();
        try {
            JSONObject data = filterData(res);
            JSONArray array = data.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                UserReceiveAddress userReceivAddress = new UserReceiveAddress();
                JSONObject jsonObject = array.getJSONObject(i);
                String addressId = jsonObject.getString("id");
                String receiverName = jsonObject.getString("nice");
                String phone = jsonObject.getString("phone");
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String county = jsonObject.getString("county");
                String snippet = jsonObject.getString("address");
                int isDefa = jsonObject.getInt("isDefaultAddress");
                // Only the value 1 marks the default address; 0 or any other number gives false.
                boolean isDefaultAddress = (1 == isDefa) ? true : false;

                userReceivAddress.setAddressId(addressId);
                userReceivAddress.setReceiverName(receiverName);
                userReceivAddress.setPhone(phone);
                userReceivAddress.setProvince(province);
                userReceivAddress.setCity(city);
                userReceivAddress.setCounty(county);
                userReceivAddress.setDetailAddress(snippet);
                userReceivAddress.setIsDefaultAddress(isDefaultAddress);

                userReceiveAddresses.add(userReceivAddress);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return userReceiveAddresses;
    }

    /**
     * Collects each entry's signtime string in server order, without parsing it as a date.
     */
    public static List<String> getSignedDates(String response) {
        List<String> datas = new ArrayList<>();
        try {
            JSONObject data = filterData(response);
            JSONArray list = data.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject jsonObject = list.getJSONObject(i);
                datas.add(jsonObject.getString("signtime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    public static Calendar getFirstSignTime(String response) {
        // Returns the calendar view's own Calendar type; a new empty one comes back when
        // firstSignTime is missing or empty, or on a JSONException.
        Calendar calendar = new Calendar();
        try {
            JSONObject jsonObject = filterData(response);
            String timeStr = jsonObject.optString("firstSignTime");
            if (TextUtils.isEmpty(timeStr)) {
                return calendar;
            }
            // Expects yyyy-MM-dd; a string that doesn't parse raises ParseException, which is
            // rethrown below as an unchecked RuntimeException instead of returning the empty
            // calendar.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date parse = dateFormat.parse(timeStr);
            if (parse == null) {
                return calendar;
            }
            java.util.Calendar newcalendar = java.util.Calendar.getInstance();
            newcalendar.setTime(parse);
            calendar.setYear(newcalendar.get(java.util.Calendar.YEAR));
            // java.util.Calendar months start at 0, so one is added: a May date gives MONTH 4 and
            // is stored as month 5.
            calendar.setMonth(newcalendar.get(java.util.Calendar.MONTH) + 1);
            calendar.setDay(newcalendar.get(java.util.Calendar.DAY_OF_MONTH));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return calendar;
    }

    public static UserIntegralHomeBean.DataBean signAndScore(String response) {
        // Maps the whole response with GsonTool instead of reading fields by hand and has no
        // catch; returns null when GsonTool yields null, otherwise the data member.
        UserIntegralHomeBean userIntegralHomeBean = GsonTool.fromJson(response, UserIntegralHomeBean.class);
        if(userIntegralHomeBean==null){
            return null;
        }
        return userIntegralHomeBean.getData();
    }
}
