/*
 * Subclass of com.tj.tjjifeng.view.AddAndSubView whose only addition, setBuyer_limit, forwards the
 * per-buyer limit unchanged to setBuyMax.
 */
package com.zc.hubei_news.view;

import android.content.Context;

/**
 * 商品数量加减控件，同积分模块的 AddAndSubView
 */
public class AddAndSubView extends com.tj.tjjifeng.view.AddAndSubView {

    public AddAndSubView(Context context) {
        super(context);
    }

    /**
     * 每人限购数量
     */
    public void setBuyer_limit(int buyerLimit) {
        setBuyMax(buyerLimit);
    }
}
