/*
 * Share callback that DialogShare also tells which menu entry was tapped, before sharing.
 */
package com.tj.basesharelibrary;

public interface ShareUtilCustomMeanCallBack extends ShareUtilCallBack{


    void customMenu(ShareEnum shareEnum);
}
