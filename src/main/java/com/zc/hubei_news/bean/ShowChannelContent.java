/*
 * A Content subclass describing one channel module. It adds a jump target, the module's contents,
 * an enable flag, a position, an icon, a name and a style value. getShowType turns the style value
 * into a fixed int code.
 */
package com.zc.hubei_news.bean;

import java.util.List;

public class ShowChannelContent extends Content {

    private int jumpType;//跳转类型

    /**
     * Column here is the type from this package, resolved without an import, not the xUtils
     * annotation used by Reservation.
     */
    private Column jumpChannel;   //跳转栏目
    /**
     * The grouped and flat content lists are stored independently; nothing here derives one from
     * the other.
     */
    private List<List<Content>> showChannelContentsList;
    private List<Content> showChannelContentList;
    private boolean showChannelEnable;// 是否显示该视频模块
    private int showChannelDisplayIndex;// 第几个视频模块
    private String showChannelIconPicUrl;// 视频模块图标
    private int showChannelStyleType;// 0，横屏；1，悬浮视频；2，竖屏；3，互动视频
    private String showChannelName;   //栏目模块名称

    /**
     * Names the same 0 to 3 values that getShowType branches on. The branches use literals, so
     * editing these constants does not change the mapping.
     */
    public interface StyleType {
        int TYPE_LIVE_HORIZONTAL = 0;//横屏直播
        int TYPE_LIVE_FLASH = 1;//悬浮视频
        int TYPE_LIVE_VERTICAL = 2;//竖屏
        int TYPE_HU_VIDEO = 3;   // 互动视频
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public Column getJumpChannel() {
        return jumpChannel;
    }

    public void setJumpChannel(Column jumpChannel) {
        this.jumpChannel = jumpChannel;
    }

    public List<List<Content>> getShowChannelContentsList() {
        return showChannelContentsList;
    }

    public void setShowChannelContentsList(List<List<Content>> showChannelContentsList) {
        this.showChannelContentsList = showChannelContentsList;
    }

    public List<Content> getShowChannelContentList() {
        return showChannelContentList;
    }

    public void setShowChannelContentList(List<Content> showChannelContentList) {
        this.showChannelContentList = showChannelContentList;
    }

    public boolean isShowChannelEnable() {
        return showChannelEnable;
    }

    public void setShowChannelEnable(boolean showChannelEnable) {
        this.showChannelEnable = showChannelEnable;
    }

    public int getShowChannelDisplayIndex() {
        return showChannelDisplayIndex;
    }

    public void setShowChannelDisplayIndex(int showChannelDisplayIndex) {
        this.showChannelDisplayIndex = showChannelDisplayIndex;
    }

    public String getShowChannelIconPicUrl() {
        return showChannelIconPicUrl;
    }

    public void setShowChannelIconPicUrl(String showChannelIconPicUrl) {
        this.showChannelIconPicUrl = showChannelIconPicUrl;
    }

    public int getShowChannelStyleType() {
        return showChannelStyleType;
    }

    public void setShowChannelStyleType(int showChannelStyleType) {
        this.showChannelStyleType = showChannelStyleType;
    }

    public String getShowChannelName() {
        return showChannelName;
    }

    public void setShowChannelName(String showChannelName) {
        this.showChannelName = showChannelName;
    }

    // 按模块样式映射列表展示类型
    public int getShowType() {
        // Maps styles 0, 1, 2 and 3 to 161, 162, 163 and 164 in order. For example, a vertical
        // module with style 2 yields 163. Any other style, such as 4 or -1, yields -1. An unset
        // style is 0 and so yields 161.
        if (showChannelStyleType == 0) {
            return 161;
        } else if (showChannelStyleType == 1) {
            return 162;
        } else if (showChannelStyleType == 2) {
            return 163;
        } else if (showChannelStyleType == 3) {
            return 164;
        }
        return -1;
    }
}
