package com.zc.hubei_news.api;

import android.text.TextUtils;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.integral.bean.Category;
import com.zc.hubei_news.ui.integral.bean.Order;
import com.zc.hubei_news.ui.integral.bean.Product;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.user.bean.Lottery;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 用于Json解析的类
 */
public class JsonParser {


    /**
     * 登录
     */
    public static User memberLogin(String result) {
        // The shared User instance is filled in place, so a parse error leaves fields from earlier
        // in this method set and older values in the rest. Callers get the same instance either
        // way.
        User user = User.getInstance();
        try {
            // Only JSONException is caught here. Any other exception from parsing reaches the
            // caller.
            JSONObject jo = filterData(result);
            JSONObject object = jo.getJSONObject("memberInfo");

            int id = object.getInt("id");
            String mobilePhone = object.getString("mobilePhone");
            String nickName = object.getString("nickName");
            int sex = object.getInt("sex");
            int score = object.getInt("score");
            int isStudyMember = object.getInt("isStudyMember");
            int unStudyCount = object.getInt("unStudyCount");
            String resourceUrl = object.getString("resourceUrl");
            String pictureId = object.getString("pictureId");
            String email = object.getString("email");
            String province = object.getString("province");
            String city = object.getString("city");
            String county = object.getString("county");
            String invitationCode = object.getString("invitationCode");
            String inviterInvitationCode = object.getString("inviterInvitationCode");
            String shareUrl = object.getString("shareUrl");
            String signToday = object.getString("signToday");

            user.setUserId(id);
            user.setPhone(mobilePhone);
            user.setUsername(nickName);
            user.setGender(sex + "");
            // Two key spellings are read, and the first one is passed first. For example, if "age"
            // is "" and "userAge" is "25", both values go to firstNonEmpty.
            user.setAge(firstNonEmpty(object.optString("age", ""), object.optString("userAge", "")));
            user.setRegistrationSource(firstNonEmpty(object.optString("registrationSource", ""),
                    object.optString("registerSource", "")));
            user.setFirstAccountRegistDate(firstNonEmpty(object.optString("firstAccountRegistDate", ""),
                    object.optString("firstAccountRegisterDate", "")));
            user.setIsStudyMember(isStudyMember);
            user.setUnStudyCount(unStudyCount);
            user.setPhotoUrl(resourceUrl);
            user.setPictureId(pictureId);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setScore(score);
            user.setSignToday(signToday);

            // The list is attached to the user before it is filled. Items are added to the same
            // list, so a failure partway keeps the entries parsed so far.
            JSONArray array = object.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(array)) {
                List<ThirdPlatform> thirdPlatforms = new ArrayList<>();
                user.setBindThirdPlatforms(thirdPlatforms);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Entries whose platformFlag parseValue maps to null are skipped and never
                    // added to the list.
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(item.getInt
                            ("platformFlag"));
                    if (type == null) {
                        continue;
                    }
                    ThirdPlatform platform = new ThirdPlatform();
                    platform.setOpenid(item.getString("openid"));
                    platform.setNickname(item.getString("nickName"));
                    platform.setPlatformType(type);
                    thirdPlatforms.add(platform);
                }
            }else {
                // An empty thirdPlatform array sets the bound list to null rather than an empty
                // list. Callers must check for null.
                user.setBindThirdPlatforms(null);
            }

            //身份信息
            JSONObject jsonObject = object.getJSONObject("identityInfo");
            IdentityInfoBean bean = null;
            if (jsonObject!=null){
                bean = new IdentityInfoBean();
                int topLeftResourceId = jsonObject.getInt("topLeftResourceId");
                int isUsed = jsonObject.getInt("isUsed");
                String identification = jsonObject.getString("identification");
                String bottomResourceUrl = jsonObject.getString("bottomResourceUrl");
                bean.setTopLeftResourceId(topLeftResourceId);
                bean.setIdentification(identification);
                bean.setIsUsed(isUsed);
                bean.setBottomResourceUrl(bottomResourceUrl);
                user.setIdentityInfo(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 第三方登录
     */
    public static User thirdPlatformLogin(String result) {
        // This fills the same shared User instance as memberLogin, but with fewer fields. score,
        // signToday, pictureId and identityInfo keep whatever values they already had.
        User user = User.getInstance();
        try {
            JSONObject jo = filterData(result);
            JSONObject object = jo.getJSONObject("memberInfo");
            int id = object.getInt("id");
            String mobilePhone = object.getString("mobilePhone");
            String nickName = object.getString("nickName");
            int sex = object.getInt("sex");
            String resourceUrl = object.getString("resourceUrl");
            String email = object.getString("email");
            String province = object.getString("province");
            String city = object.getString("city");
            String county = object.getString("county");
            String invitationCode = object.getString("invitationCode");
            String inviterInvitationCode = object.getString("inviterInvitationCode");
            String shareUrl = object.getString("shareUrl");


            user.setUserId(id);
            user.setPhone(mobilePhone);
            user.setUsername(nickName);
            user.setGender(sex + "");
            user.setAge(firstNonEmpty(object.optString("age", ""), object.optString("userAge", "")));
            user.setRegistrationSource(firstNonEmpty(object.optString("registrationSource", ""),
                    object.optString("registerSource", "")));
            user.setFirstAccountRegistDate(firstNonEmpty(object.optString("firstAccountRegistDate", ""),
                    object.optString("firstAccountRegisterDate", "")));
            user.setPhotoUrl(resourceUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);

            // Unlike memberLogin, this has no else branch. An empty array leaves the previously
            // bound platforms on the user unchanged.
            JSONArray array = object.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(array)) {
                List<ThirdPlatform> thirdPlatforms = new ArrayList<>();
                user.setBindThirdPlatforms(thirdPlatforms);
                for (int i = 0; i < array.length(); i++) {
                    // This reuses the memberInfo variable for each array item. Nothing after the
                    // loop reads memberInfo again.
                    object = array.getJSONObject(i);
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(object.getInt
                            ("platformFlag"));
                    if (type == null) {
                        continue;
                    }
                    ThirdPlatform platform = new ThirdPlatform();
                    platform.setOpenid(object.getString("openid"));
                    platform.setNickname(object.getString("nickName"));
                    platform.setPlatformType(type);
                    thirdPlatforms.add(platform);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 绑定或者解绑第三方openid
     */
    public static int boundOrRemoveBoundOpenid(String result) {
        // Empty input, any exception, and a missing "suc" all collapse to 0. A 0 from this method
        // can't be told apart from a real suc of 0.
        if (StringUtil.isEmpty(result)) {
            return 0;
        }
        try {
            // This reads "data" straight from the raw response and does not go through filterData
            // like the other parsers.
            JSONObject object = new JSONObject(result).getJSONObject("data");
            int isUsed = object.getInt("suc");
            return isUsed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取地址列表
     */
    public static List<UserReceiveAddress> getAddresses(String result) {
        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {
            JSONObject jo = filterData(result);
            JSONArray array = jo.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                UserReceiveAddress userReceiveAddress = new UserReceiveAddress();
                jo = array.getJSONObject(i);
                String addressId = jo.getString("id");
                // The receiver name comes from the "nice" key.
                String receiverName = jo.getString("nice");
                String phone = jo.getString("phone");
                String province = jo.getString("province");
                String city = jo.getString("city");
                String county = jo.getString("county");
                String detailAddress = jo.getString("address");
                // Only the exact value 1 marks the default address. Any other number, including 2,
                // means not default.
                int isDefault = jo.getInt("isDefaultAddress");
                boolean isDefaultAddress = true;
                if (1 != isDefault) {
                    isDefaultAddress = false;
                }

                userReceiveAddress.setAddressId(addressId);
                userReceiveAddress.setReceiverName(receiverName);
                userReceiveAddress.setPhone(phone);
                userReceiveAddress.setProvince(province);
                userReceiveAddress.setCity(city);
                userReceiveAddress.setCounty(county);
                userReceiveAddress.setDetailAddress(detailAddress);
                userReceiveAddress.setIsDefaultAddress(isDefaultAddress);
                addresses.add(userReceiveAddress);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * 获取签到日期列表
     */
    public static List<String> getSignedDates(String result) {
        List<String> dates = new ArrayList<>();
        try {
            JSONObject jo = filterData(result);
            JSONArray array = jo.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                String date = array.getJSONObject(i).getString("signtime");
                dates.add(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * 获取我的中奖信息
     */
    public static List<Content> listAwardLogsByMemberId(String result) {
        // Empty input gives an empty list, but a parse failure further down returns null. Callers
        // must handle both.
        if (StringUtil.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            List<Content> contents = new ArrayList<>();
            JSONArray array = filterData(result).getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Content lottery = new Content();
                    JSONObject jo = array.getJSONObject(i);
                    lottery.setId(jo.getInt("id"));
                    lottery.setTitle(jo.getString("raffleName"));
                    lottery.setStartTime(jo.getString("drawTime"));
                    lottery.setAwardid(jo.getString("awardId"));
                    lottery.setAwardName(jo.getString("awardName"));
                    lottery.setAward(jo.getString("award"));
                    lottery.setResourceUrl(jo.getString("resourceUrl"));
                    lottery.setStatus(jo.getInt("luckerStatus"));
                    lottery.setAwardRule(jo.getString("awardRule"));
                    // Every entry is tagged as LOTTERY content so list adapters can choose the
                    // lottery layout.
                    lottery.setContentType(Content.Type.LOTTERY.value());
                    contents.add(lottery);
                }
            }
            return contents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 分页获取抽奖列表
     */
    public static List<Lottery> pageDrawRaffle(String result) {
        JSONArray jsonArray = null;
        try {
            JSONObject object = filterData(result);
            // A response without "list" gives an empty list rather than null.
            if (object.has("list")){
                // filterList receives the whole filtered object as a string, not just the "list"
                // array.
                jsonArray = filterList(object.toString());
            }
            if (jsonArray==null){
                return new ArrayList<>();
            }
            List<Lottery> list = GsonTool.fromJsonList(jsonArray.toString(), Lottery.class);
            return list;
        } catch (JSONException e) {
            // A parse error is swallowed and gives an empty list, the same result as a missing
            // list.
            return new ArrayList<>();
        }

    }


    /**
     * 获取电视评论列表
     */
    public static List<Comment> getTVComments(String result) {
        // Empty input returns null, while a parse error returns the comments read so far. This can
        // be an empty list.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Comment> comments = new ArrayList<>();
        try {
            // Unlike the other list parsers, "list" is read from the raw response without
            // filterData.
            JSONArray array = new JSONObject(result).getJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Comment comment = new Comment();
                comment.setId(jsonObject.getString("id"));
                comment.setMemberId(jsonObject.getInt("memberid"));
                comment.setText(jsonObject.getString("commentContent"));
                comment.setCreateTime(jsonObject.getString("createdTimeDescription"));
                comment.setMemberName(jsonObject.getString("memberNickName"));
                comment.setMemberImg(jsonObject.getString("portraitUrl"));
                comments.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * 获取所有分类
     */
    public static List<Category> getCommodityCate(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Category> categories = new ArrayList<>();
        try {
            // Any exception stops the loop. The categories parsed so far are still returned.
            JSONArray jsonArray = filterData(result).getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Category category = new Category();
                    category.setId(object.getInt("id"));
                    category.setName(object.getString("name"));
                    // Top-level categories read their count from "commodityTotal". Child
                    // categories read it from "commodityCount".
                    category.setCommodityCount(object.getInt("commodityTotal"));

                    JSONArray array = object.getJSONArray("children");
                    // Every category gets a non-null child list. It is empty when "children" is
                    // empty.
                    List<Category> cgs = new ArrayList<>();
                    if (!isEmptyJSONArray(array)) {
                        for (int j = 0; j < array.length(); j++) {
                            // This overwrites the parent variable with each child. The parent's
                            // own fields have already been read by this point.
                            object = array.getJSONObject(j);
                            Category c = new Category();
                            c.setId(object.getInt("id"));
                            c.setName(object.getString("name"));
                            c.setCommodityCount(object.getInt("commodityCount"));
                            cgs.add(c);
                        }
                    }

                    category.setChildCg(cgs);
                    categories.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * 获取商品列表
     */
    public static List<Product> listCommodity(String result) {
        // Empty input gives null. A JSONException gives the products parsed before it.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Product> products = new ArrayList<>();
        JSONArray jsonArray;
        try {
            JSONObject object = filterData(result);
            jsonArray = object.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Product product = new Product();
                product.setId(jsonObject.getInt("id"));
                product.setName(jsonObject.getString("name"));
                product.setPicUrl(jsonObject.getString("picUrl"));
                product.setPrice(jsonObject.getInt("price"));
                product.setRemain(jsonObject.getInt("remain"));
                products.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * 查询商品详情
     */
    public static Product getCommodityDetailed(String result) {
        // Empty input and a parse failure both return a Product object, never null. After a
        // failure, only the fields set before the error are filled.
        if (StringUtil.isEmpty(result)) {
            return new Product();
        }
        Product product = new Product();
        try {
            JSONObject object = filterData(result);
            product.setName(object.getString("name"));
            JSONArray array = object.getJSONArray("pics");
            // The picture list is always set, even when "pics" is empty.
            List<String> pics = new ArrayList<>();
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    pics.add(array.getJSONObject(i).getString("picUrl"));
                }
            }
            product.setPics(pics);
            product.setPrice(object.getInt("price"));
            product.setRemain(object.getInt("remain"));
            product.setMerchantName(object.getString("merchantName"));
            product.setCommodityType(object.getInt("commodityType"));
            product.setDeliveryType(object.getInt("deliveryType"));
            product.setDetail(object.getString("detail"));
            product.setPickUpAddress(object.getString("pickUpAddress"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }

    /**
     * 获取商品订单信息
     */
    public static List<Order> listOrderFormByMerchantId(String result) {
        // Empty input returns null. A JSONException returns the orders parsed before it.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Order> orders = new ArrayList<>();
        try {
            JSONArray array = filterData(result).getJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Order order = new Order();
                order.setId(jsonObject.getInt("id"));
                order.setCommodityName(jsonObject.getString("commodityName"));
                order.setPicUrl(jsonObject.getString("picUrl"));
                order.setPrice(jsonObject.getInt("price"));
                order.setCommodityNumber(jsonObject.getInt("commodityNumber"));
                order.setStatus(jsonObject.getInt("status"));
                order.setOrderFormTime(jsonObject.getString("orderFormTime"));
                orders.add(order);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * 查询订单详情
     */
    public static Order getOrderFormDetailed(String result) {
        // Both empty input and a parse failure return an Order object. After a failure, the fields
        // set before the error keep their values and the rest keep their defaults.
        if (StringUtil.isEmpty(result)) {
            return new Order();
        }
        Order order = new Order();
        try {
            JSONObject object = filterData(result);
            order.setId(object.getInt("id"));
            order.setSerialNumber(object.getString("serialNumber"));
            order.setAuthenticationCode(object.getString("authenticationCode"));
            order.setCommodityName(object.getString("commodityName"));
            order.setCommodityId(object.getInt("commodityId"));
            order.setCommodityDetail(object.getString("commodityDetail"));
            order.setPicUrl(object.getString("picUrl"));
            order.setDeliveryType(object.getInt("deliveryType"));
            order.setCommodityType(object.getInt("commodityType"));
            order.setDeliveryAddress(object.getString("deliveryAddress"));
            order.setPickUpAddress(object.getString("pickUpAddress"));
            order.setLinkMan(object.getString("linkMan"));
            order.setPhoneNumber(object.getString("phoneNumber"));
            order.setExpressName(object.getString("expressName"));
            order.setExpressSerialNumber(object.getString("expressSerialNumber"));
            order.setStatus(object.getInt("status"));
            order.setOrderFormTime(object.getString("orderFormTime"));
            order.setDeliveryTime(object.getString("deliveryTime"));
            order.setExchangeTime(object.getString("exchangeTime"));
            order.setPrice(object.getInt("price"));
            order.setCommodityNumber(object.getInt("commodityNumber"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * 获取收到鲜花列表
     */
    public static List<Content> listFlowersLog(String result) {
        // Empty input returns null. A JSONException returns the receivers parsed before it.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        try {
            JSONArray jsonArray = filterData(result).getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Content flowerReceiver = new Content();
                flowerReceiver.setId(jo.getInt("memberId"));
                flowerReceiver.setTitle(jo.getString("memberNickname"));
                flowerReceiver.setImgUrl(jo.getString("portraitUrl"));
                JSONObject flowerJson = jo.getJSONObject("flowerJson");
                Flower f = new Flower();
                String type = flowerJson.getString("type");
                // getInt is called only when "type" is non-empty, so an empty type string does not
                // end the whole list with an exception.
                if (!TextUtils.isEmpty(type)) {
                    f.setType(flowerJson.getInt("type"));
                }
                f.setTitle(flowerJson.getString("name"));
                f.setImageUrl(flowerJson.getString("picUrl"));
                contents.add(flowerReceiver);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 获取收到赞赏列表
     */
    public static List<Content> listDonationLog(String result) {
        // Empty input returns null. A JSONException returns the receivers parsed before it.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        try {
            JSONArray jsonArray = filterData(result).getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Content receiver = new Content();
                receiver.setId(jo.getInt("memberId"));
                receiver.setTitle(jo.getString("memberNickname"));
                receiver.setImgUrl(jo.getString("portraitUrl"));
                Reward r = new Reward();
                r.setName(jo.getString("title"));
                r.setAmount(jo.getString("amount"));
                contents.add(receiver);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 获取所选模板列表样式
     */
    public static TemplateStyle getTemplateStyle(String result) {
        // Empty input gives an empty TemplateStyle, but a parse failure returns null.
        if (StringUtil.isEmpty(result)) {
            return new TemplateStyle();
        }
        try {
            TemplateStyle tStyle = new TemplateStyle();
            JSONObject jo = filterData(result);
            jo = jo.getJSONObject("templateStyle");
            // The list style is stored in the style field.
            tStyle.setStyle(jo.getString("style"));
            return tStyle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取所选模板主题样式
     */
    public static TemplateStyle getTemplateTheme(String result) {
        // Empty input gives an empty TemplateStyle, but a parse failure returns null.
        if (StringUtil.isEmpty(result)) {
            return new TemplateStyle();
        }
        try {
            TemplateStyle tStyle = new TemplateStyle();
            JSONObject jo = filterData(result);
            jo = jo.getJSONObject("templateStyle");
            // The theme value is stored in the style field too, so callers read it through the
            // same getter as the list style.
            tStyle.setStyle(jo.getString("theme"));
            return tStyle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取直播室tab
     */
    public static List<LiveRoomTabBean> getLiveTable(String result) {
        // The list is created before the empty check, so this method returns a list rather than
        // null on every path shown here.
        List<LiveRoomTabBean> liveRoomTabBeanList = new ArrayList<>();
        if (StringUtil.isEmpty(result)) {
            return liveRoomTabBeanList;
        }
        try {
            JSONObject jo = filterData(result);
            JSONArray array = jo.getJSONArray("tabPages");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                //name为空时使用label
                String name = obj.getString("name");
                // If both "name" and "label" are empty, the tab is still added, with the empty
                // name.
                if (StringUtil.isEmpty(name)){
                    name = obj.getString("label");
                }
                int tabType = obj.getInt("tabType");
                LiveRoomTabBean liveRoomTabBean = new LiveRoomTabBean(name,obj.getString("category"),tabType);
                liveRoomTabBeanList.add(liveRoomTabBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveRoomTabBeanList;
    }
}
