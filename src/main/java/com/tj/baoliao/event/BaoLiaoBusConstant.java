/*
 * Holds two distinct String constants shared by code that names events by key.
 */
package com.tj.baoliao.event;

public class BaoLiaoBusConstant {
    public static final String SELECT_MY_TAB = "select_my_tab";
    public static final String REFRESH_MINE_BAOLIAO_LIST = "mine_baoliao_list";

}
