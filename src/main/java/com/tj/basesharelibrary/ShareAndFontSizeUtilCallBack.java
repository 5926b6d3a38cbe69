/*
 * Adds copy-link, font-size and news-card actions to the share outcome callbacks.
 */
package com.tj.basesharelibrary;

public interface ShareAndFontSizeUtilCallBack  extends ShareUtilCallBack{
    void copyLink();

    void fontSizeChange();

    void newsCard();
}
