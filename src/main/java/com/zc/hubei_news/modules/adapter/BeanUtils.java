/*
 * Builds the icon-and-label entries for the user page grids, each a UserIconBean holding a type
 * code, a drawable resource and a label. The common list is filled once in the static initializer,
 * and the same shared instance is handed out on every call. The more list is also one shared
 * instance, cleared and rebuilt on each getMoreFunctionList call according to login and feature
 * flags. MineList instead makes a fresh list on each call, with plain type numbers 1 to 8.
 * Adapters read the type codes back to match taps and badge counts to entries.
 */
package com.zc.hubei_news.modules.adapter;

import com.zc.hubei_news.R;

import java.util.ArrayList;
import java.util.List;

public class BeanUtils {

    /**
     * Shared instance returned by getCommonFunctionList; a count set on one of its beans is seen
     * by every holder of this list.
     */
    private static final List<UserIconBean> commonFunctionList = new ArrayList<>();
    private static final List<UserIconBean> moreLoginFunctionList = new ArrayList<>();
    /**
     * Reused by every getMoreFunctionList call, so a list returned earlier is emptied and refilled
     * in place by the next call.
     */
    private static final List<UserIconBean> moreFunctionList = new ArrayList<>();

    /**
     * Type codes for the common grid start at 1001; code that handles taps compares a bean's type
     * against these, so each value must stay distinct.
     */
    public static final int TYPE_COMMON_COLLECT = 1001;
    public static final int TYPE_COMMON_COVER = 1002;
    public static final int TYPE_COMMON_HISTORY = 1003;
    public static final int TYPE_COMMON_HOT = 1004;
    public static final int TYPE_COMMON_MESSAGE = 1005;
    public static final int TYPE_COMMON_COMMENT = 1006;
    public static final int TYPE_COMMON_BAOLIAO = 1007;

    public static final int TYPE_COMMON_PAPER_BUY = 1008;

    /**
     * Type codes for the more grid start at 2001, a separate range from the common codes.
     */
    public static final int TYPE_MORE_INVITE_FRIEND = 2001;
    public static final int TYPE_MORE_AREA_SELECT = 2002;
    public static final int TYPE_MORE_MY_SUBSCRIBE = 2003;
    public static final int TYPE_MORE_INVITE_CODE = 2004;
    public static final int TYPE_MORE_MY_ACTIVITY = 2005;
    public static final int TYPE_MORE_MY_LOTTERY = 2006;
    public static final int TYPE_MORE_ABOUT_US = 2007;
    public static final int TYPE_MORE_FEEDBACK = 2008;
    public static final int TYPE_MORE_FEEDBACK_RECOMMEND = 2009;
    public static final int TYPE_MORE_AD_SAMPLE = 2010;
    public static final int TYPE_MORE_MY_STUDY= 2011;

    /**
     * Equals the plain type 5 that MineList gives its fifth entry;
     * MineFragmentAdapter.updateMessageCount finds the entry to badge by this value.
     */
    public static final int TYPE_MESSAGE = 5;

    static {
        // Runs once when the class loads, and insertion order is the order the grid shows.
        commonFunctionList.add(new UserIconBean(TYPE_COMMON_COLLECT, R.mipmap.ic_mine_function_collect, "收藏"));
        commonFunctionList.add(new UserIconBean(TYPE_COMMON_HOT, R.mipmap.ic_mine_function_hot, "热点"));
        commonFunctionList.add(new UserIconBean(TYPE_COMMON_HISTORY, R.mipmap.ic_mine_function_history, "历史"));
        commonFunctionList.add(new UserIconBean(TYPE_COMMON_COVER, R.mipmap.ic_mine_function_cover, "封面"));

        commonFunctionList.add(new UserIconBean(TYPE_COMMON_MESSAGE, R.mipmap.ic_mine_function_message, "我的消息"));
        commonFunctionList.add(new UserIconBean(TYPE_COMMON_COMMENT, R.mipmap.ic_mine_function_comment, "我的评论"));
        commonFunctionList.add(new UserIconBean(TYPE_COMMON_BAOLIAO, R.mipmap.ic_mine_function_baoliao, "互动报料"));
        commonFunctionList.add(new UserIconBean(TYPE_COMMON_PAPER_BUY, R.mipmap.ic_mine_function_paper_buy, "报刊订阅"));
    }

    /**
     * Returns a new list on each call, with eight entries typed 1 to 8 by literal numbers rather
     * than the 1001-range constants, so only TYPE_MESSAGE (5) lines up with a named constant.
     */
    public List<UserIconBean> MineList() {
        List<UserIconBean> list = new ArrayList<>();

        UserIconBean iconBean = new UserIconBean();
        iconBean.setType(1);
        iconBean.setPhoto(R.mipmap.ic_mine_collect);
        iconBean.setName("收藏");
        list.add(iconBean);

        UserIconBean iconBean2 = new UserIconBean();
        iconBean2.setType(2);
        iconBean2.setPhoto(R.mipmap.ic_mine_cover);
        iconBean2.setName("封面");
        list.add(iconBean2);

        UserIconBean iconBean3 = new UserIconBean();
        iconBean3.setType(3);
        iconBean3.setPhoto(R.mipmap.ic_mine_history);
        iconBean3.setName("历史");
        list.add(iconBean3);

        UserIconBean iconBean4 = new UserIconBean();
        iconBean4.setType(4);
        iconBean4.setPhoto(R.mipmap.ic_mine_hot);
        iconBean4.setName("热点");
        list.add(iconBean4);

        UserIconBean iconBean5 = new UserIconBean();
        iconBean5.setType(5);
        iconBean5.setPhoto(R.mipmap.ic_mine_message);
        iconBean5.setName("我的消息");
        list.add(iconBean5);

        UserIconBean iconBean6 = new UserIconBean();
        iconBean6.setType(6);
        iconBean6.setPhoto(R.mipmap.ic_mine_comment);
        iconBean6.setName("我的评论");
        list.add(iconBean6);

        UserIconBean iconBean7 = new UserIconBean();
        iconBean7.setType(7);
        iconBean7.setPhoto(R.mipmap.ic_mine_baoliao);
        iconBean7.setName("互动报料");
        list.add(iconBean7);


        UserIconBean iconBean8 = new UserIconBean();
        iconBean8.setType(8);
        iconBean8.setPhoto(R.mipmap.ic_mine_shopping);
        iconBean8.setName("报刊订阅");
        list.add(iconBean8);

        return list;

    }

    public static List<UserIconBean> getCommonFunctionList() {
        return commonFunctionList;
    }

    /**
     * Sets every flag to false, which gives six entries: area select, activity, lottery, about us,
     * feedback and feedback recommend.
     */
    public static List<UserIconBean> getMoreFunctionList() {
        return getMoreFunctionList(false, false, false);
    }

    public static List<UserIconBean> getMoreFunctionList(boolean isLogin, boolean needShowAdSample) {
        return getMoreFunctionList(isLogin, needShowAdSample, false);
    }

    /**
     * Clears the shared list and re-adds entries in a fixed order. The login flag gates the
     * invite-friend, subscribe and invite-code entries, and also the study entry, which further
     * needs needShowStudy. The ad sample entry depends only on needShowAdSample. With all three
     * flags true the list holds eleven entries.
     */
    public static List<UserIconBean> getMoreFunctionList(boolean isLogin, boolean needShowAdSample, boolean needShowStudy) {
        moreFunctionList.clear();

        if (isLogin) {
            moreFunctionList.add(new UserIconBean(TYPE_MORE_INVITE_FRIEND, R.mipmap.ic_mine_function_invite_friend, "邀请好友"));
        }
        moreFunctionList.add(new UserIconBean(TYPE_MORE_AREA_SELECT, R.mipmap.ic_mine_function_area_select, "地区选择"));
        if (isLogin) {
            moreFunctionList.add(new UserIconBean(TYPE_MORE_MY_SUBSCRIBE, R.mipmap.ic_mine_function_my_subscribe, "我的订阅"));
            moreFunctionList.add(new UserIconBean(TYPE_MORE_INVITE_CODE, R.mipmap.ic_mine_function_invite_code, "邀请码"));
        }
        // The study entry reuses the subscribe icon.
        if (isLogin && needShowStudy)
            moreFunctionList.add(new UserIconBean(TYPE_MORE_MY_STUDY, R.mipmap.ic_mine_function_my_subscribe, "我的学习"));
        moreFunctionList.add(new UserIconBean(TYPE_MORE_MY_ACTIVITY, R.mipmap.ic_mine_function_my_activity, "我的活动"));
        moreFunctionList.add(new UserIconBean(TYPE_MORE_MY_LOTTERY, R.mipmap.ic_mine_function_my_lottery, "我的抽奖"));
        moreFunctionList.add(new UserIconBean(TYPE_MORE_ABOUT_US, R.mipmap.ic_mine_function_about_us, "关于我们"));
        moreFunctionList.add(new UserIconBean(TYPE_MORE_FEEDBACK, R.mipmap.ic_mine_function_feedback, "意见反馈"));
        moreFunctionList.add(new UserIconBean(TYPE_MORE_FEEDBACK_RECOMMEND, R.mipmap.ic_mine_function_feedback_recommend, "推荐调研"));
        if (needShowAdSample) {
            moreFunctionList.add(new UserIconBean(TYPE_MORE_AD_SAMPLE, R.mipmap.ic_mine_function_ad_sample, "广告刊例"));
        }

        // Returns the shared instance, not a copy.
        return moreFunctionList;
    }

}
