/*
 * Declares a single callback that takes a page index and a selected title index.
 */
package com.zc.hubei_news.ui.study.inteface;

public interface ComTiInterface {
    public void showPageIndex(int index,int realSelectedTitleIndex);
}
