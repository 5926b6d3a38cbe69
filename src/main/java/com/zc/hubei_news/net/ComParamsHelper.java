/*
 * Static helpers that fill a caller's parameter map with shared request values: the logged-in
 * user's id under either "userId" or "memberId", a fixed nodeCode, and paging values. The id
 * helpers add nothing when no user is logged in. getUserInfo feeds the memberId query that
 * RetrofitHelper appends to every request.
 */
package com.zc.hubei_news.net;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.bean.Page;

import java.util.HashMap;

public class ComParamsHelper {
    /**
     * setUserId and setMemberId put the same id under different keys. An existing entry under that
     * key is overwritten, and the map is left untouched when logged out.
     */
    public static void setUserId(HashMap<String, Object> param) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            param.put("userId", user.getUserId() + "");
        }
    }

    /**
     * 设置用户id
     *
     * @param param
     */
    public static void setMemberId(HashMap<String, Object> param) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            param.put("memberId", user.getUserId() + "");
        }
    }

    public static String getUserInfo() {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            return user.getUserId() + "";
        }
        // A null result is what RetrofitHelper's TextUtils.isEmpty check uses to skip the memberId
        // query.
        return null;
    }


    public static void setNodeCode(HashMap<String, Object> param) {
        param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
    }

    /**
     * 设置分页参数
     *
     * @param param
     * @param page
     */
    public static void setPage(HashMap<String, Object> param, Page page) {
        // Both values are stored as strings; a null page throws NullPointerException.
        param.put("pageNo", page.getPageNo() + "");
        param.put("pageSize", page.getPageSize() + "");
    }
}
