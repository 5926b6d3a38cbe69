package com.zc.hubei_news.event;

/**
 * 更改声音的开关 静音
 */
public class ChangeMuteEvent {
    //不用携带数据
}
