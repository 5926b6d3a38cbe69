/*
 * Fixed value object for one flower or reward animation entry, read by LPAnimationManager. Type 2
 * is shown as a reward and any other type as a gift, with number shown as an "x" count after the
 * gift name.
 */
package com.zc.hubei_news.ui.liveroom.gift;

/**
 * 献花/打赏动画消息：type 1 献花 2 打赏
 */
public class AnimMessage {
    private int type;
    private String userName;
    private String headUrl;
    private int number;
    private String content;//礼物名称
    private String picUrl;//礼物图片

    public AnimMessage(int type, String userName, String headUrl, int number, String content, String picUrl) {
        this.type = type;
        this.userName = userName;
        this.headUrl = headUrl;
        this.number = number;
        this.content = content;
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
