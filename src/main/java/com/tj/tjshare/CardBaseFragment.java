/*
 * Base fragment for share cards: it reads a ShareCardBean from the fragment arguments, binds it to
 * the CardBaseView with id cardview in the subclass layout, and exposes that view for capture.
 */
package com.tj.tjshare;

import android.os.Bundle;
import android.view.View;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

public abstract class CardBaseFragment extends JBaseFragment {
    protected CardBaseView cardBaseView; //卡牌
    protected static final String KEY_CARD_BEAN = "key_card_bean";
    protected ShareCardBean cardBean;//卡牌数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get args
        Bundle args = getArguments();
        if (args != null) {
            // Stays null when no arguments were set, and then initEventAndData binds nothing.
            cardBean = (ShareCardBean) args.getSerializable(KEY_CARD_BEAN);
        }
    }

    @Override
    protected void initEventAndData() {
        // Resolved from the layout given by the subclass; null if that layout has no cardview.
        cardBaseView = (CardBaseView) findViewById(R.id.cardview);
        if (cardBean != null && cardBaseView != null) {
            cardBaseView.setCardBean(cardBean);
        }
    }

    /**
     * 返回抓拍视图
     */
    protected View getShareView() {
        return cardBaseView != null ? cardBaseView : null;
    }

}
