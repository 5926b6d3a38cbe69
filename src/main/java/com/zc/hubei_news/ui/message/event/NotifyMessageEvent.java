/*
 * Empty event type with no data; its class alone identifies it.
 */
package com.zc.hubei_news.ui.message.event;

public class NotifyMessageEvent {

}
