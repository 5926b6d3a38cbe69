/*
 * Integer codes for where a list or item was opened from, compared by value.
 */
package com.zc.hubei_news.styletype;

public  class FromFlag
{
    public static int NORMAL=0;//正常
    public static int SPECIAL=1;//专题
    public static int MEDIAL=2;//媒体
    public static final int MEDIA_LIST=3;//媒体列表（点击媒体名称进入的列表页）
    public static final int HOME_LIST=4;//首页列表
}
