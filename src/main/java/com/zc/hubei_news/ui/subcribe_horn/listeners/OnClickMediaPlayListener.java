/*
 * Declares no methods, so implementing it adds no callbacks.
 */
package com.zc.hubei_news.ui.subcribe_horn.listeners;

public interface OnClickMediaPlayListener{
}
