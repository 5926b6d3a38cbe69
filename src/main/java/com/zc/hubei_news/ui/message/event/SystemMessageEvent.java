package com.zc.hubei_news.ui.message.event;

/**
 * 系统推送的消息
 */
public class SystemMessageEvent {

}
