package com.zc.hubei_news.ui.dialog;

import android.content.Context;

/**
 * 获得抽奖机会的弹窗，同 tjbase 的 ObtainRaffleDialog（OnClickPositiveListener、OnClickCloseListener 亦同）
 */
public class ObtainRaffleDialog extends com.tj.tjbase.customview.dialog.ObtainRaffleDialog {

    public ObtainRaffleDialog(Context context) {
        super(context);
    }
}
