package com.zc.hubei_news.event;

/**
 * 收听记录改变通知
 */
public class PlayListChangedEvent {

    //不用携带数据

}
