/*
 * Describes one entry of a share panel as an immutable pairing of a ShareType code, a display
 * title and an icon resource, and items can only be built through the static factories. Each
 * factory call returns a new instance, so no item is shared between lists. All the
 * getSimpleShareList overloads delegate to the two-flag version, which builds the ordered list
 * that SharePlatformGridView.setShareItemList turns into a grid.
 */
package com.tj.basesharelibrary.bean;

import com.tj.basesharelibrary.R;

import java.util.ArrayList;
import java.util.List;

public class ShareItem {
    private final String title;
    private final int iconRes;
    private final int type;

    /**
     * Private, so every item gets its type together with the matching title and icon from one of
     * the factories below.
     */
    private ShareItem(int type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * SAVE, FONT and COPY are never added by getSimpleShareList, so callers who want them must
     * build their own list.
     */
    public static ShareItem SAVE() {
        return new ShareItem(ShareType.TYPE_SAVE, "保存本地", R.mipmap.ic_share_save_img);
    }

    public static ShareItem CARD() {
        return new ShareItem(ShareType.TYPE_CARD, "海报分享", R.mipmap.icon_share_card_news);
    }

    public static ShareItem QQ() {
        return new ShareItem(ShareType.TYPE_QQ, "QQ好友", R.mipmap.ic_share_qq);
    }

    public static ShareItem WX() {
        return new ShareItem(ShareType.TYPE_WX, "微信", R.mipmap.ic_share_wechat);
    }

    public static ShareItem CIRCLE() {
        return new ShareItem(ShareType.TYPE_CIRCLE, "朋友圈", R.mipmap.ic_share_wechat_circle);
    }

    public static ShareItem SINA() {
        return new ShareItem(ShareType.TYPE_SINA, "微博", R.mipmap.ic_share_weibo);
    }

    public static ShareItem FONT() {
        return new ShareItem(ShareType.TYPE_FONT, "字号调整", R.mipmap.icon_share_text_size);
    }

    public static ShareItem COPY() {
        return new ShareItem(ShareType.TYPE_COPY, "复制链接", R.mipmap.icon_share_link_copy);
    }

    public static ShareItem REPORT() {
        return new ShareItem(ShareType.TYPE_REPORT, "举报", R.mipmap.icon_share_report);
    }


    public static List<ShareItem> getSimpleShareList() {
        return getSimpleShareList(false, false);
    }

    public static List<ShareItem> getSimpleShareList(boolean showReport) {
        return getSimpleShareList(false, showReport);
    }

    public static List<ShareItem> getSimpleShareListWithCard() {
        return getSimpleShareList(true, false);
    }

    public static List<ShareItem> getSimpleShareListWithCard(boolean showReport) {
        return getSimpleShareList(true, showReport);
    }

    /**
     * Returns a new mutable list in a fixed order: CARD first if requested, then WX, CIRCLE, QQ
     * and SINA, and REPORT last if requested. For example, (true, true) gives six items and
     * (false, false) gives four.
     */
    public static List<ShareItem> getSimpleShareList(boolean containCard, boolean showReport) {
        List<ShareItem> list = new ArrayList<>();
        if (containCard) {
            list.add(CARD());
        }
        list.add(WX());
        list.add(CIRCLE());
        list.add(QQ());
        list.add(SINA());
        if (showReport){
            list.add(REPORT());
        }
        return list;
    }

}
