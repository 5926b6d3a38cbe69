package com.zc.hubei_news.event;

/**
 * 字体大小变化通知
 */
public class FontSizeChangedEvent {
    //不用携带数据
}
