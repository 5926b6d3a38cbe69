/*
 * Each constructor fills one field and leaves the other at 0 or null.
 */
package com.zc.hubei_news.event;

public class MainTabEvent {
    public int id;
    public String tab;
    public MainTabEvent(String tab) {
        this.tab = tab;
    }
    public MainTabEvent(int id) {
        this.id = id;
    }
}
