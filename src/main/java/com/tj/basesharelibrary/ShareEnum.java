/*
 * Lists share platforms and sheet actions, each with an id, a display name and an icon resource.
 * idValueOf maps an id back to its constant, and getSimpleShareList builds the default platform
 * list in the same order DialogShare uses.
 */
package com.tj.basesharelibrary;

import java.util.ArrayList;
import java.util.List;

public enum ShareEnum {
     //分享平台
    QQ("QQ","QQ", R.mipmap.ic_share_qq),
    QZONE("QZONE","QQ空间", R.mipmap.ic_share_qzone),
    WECHAT("WECHAT","微信", R.mipmap.ic_share_wechat),
    WECHAT_CIRCLE("WECHAT_CIRCLE","朋友圈", R.mipmap.ic_share_wechat_circle),
    SINA("SINA","微博", R.mipmap.ic_share_weibo),
    //其他功能
    FONT_SIZE("FONT_SIZE","字号调整",R.mipmap.icon_share_text_size),
    COPY_LINK("COPY_LINK","复制链接",R.mipmap.icon_share_link_copy),
    NEWS_CARD("NEWS_CARD","海报分享",R.mipmap.icon_share_card_news),
    REPORT("REPORT","意见反馈",R.mipmap.icon_share_report);

    private String name ;
    private int resId ;
    private String id;
    /**
     * Arguments come in the order id, name, icon, which differs from the field order.
     */
    ShareEnum(String id,String name, int resId){
        this.name = name;
        this.resId = resId;
        this.id = id;
    }

    public int getResId(){
        return resId ;
    }
    public String getName(){
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Every id equals its constant's name, so known ids resolve as valueOf would, but unknown ids
     * return null instead of throwing; a null id throws NullPointerException from the string
     * switch.
     */
    public static ShareEnum idValueOf(String id){
        switch (id){
            case "QQ":return QQ;
            case "QZONE": return QZONE;
            case "WECHAT": return WECHAT;
            case "WECHAT_CIRCLE": return WECHAT_CIRCLE;
            case "SINA": return SINA;
            case "FONT_SIZE": return FONT_SIZE;
            case "COPY_LINK": return COPY_LINK;
            case "NEWS_CARD": return NEWS_CARD;
            case "REPORT": return REPORT;
        }
        return null;
    }

    /**
     * NEWS_CARD leads only when requested. For example, true gives five entries (NEWS_CARD,
     * WECHAT, WECHAT_CIRCLE, QQ, SINA), and false gives the last four.
     */
    public static List<ShareEnum> getSimpleShareList(boolean isNewsCard){
        List<ShareEnum> shareEnums = new ArrayList<>();
        if (isNewsCard) {
            shareEnums.add(NEWS_CARD);
        }
        shareEnums.add(WECHAT);
        shareEnums.add(WECHAT_CIRCLE);
        shareEnums.add(QQ);
        shareEnums.add(SINA);
        return shareEnums;
    }


    /**
     * Same list without the news card.
     */
    public static List<ShareEnum> getSimpleShareList(){
       return getSimpleShareList(false);
    }
}
