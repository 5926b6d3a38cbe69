/*
 * Integer codes kept in ShareItem.type that identify which share action an item stands for.
 */
package com.tj.basesharelibrary.bean;

public interface ShareType {
    int TYPE_SAVE = -1;//保存本地
    int TYPE_CARD = 0;//卡片分享
    int TYPE_QQ = 1;
    int TYPE_WX = 2;
    int TYPE_CIRCLE = 3;
    int TYPE_SINA = 4;
    int TYPE_FONT = 5;
    int TYPE_COPY = 6;
    int TYPE_REPORT = 7;//举报
}
