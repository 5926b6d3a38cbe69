/*
 * Share-card fragment that shows the second card layout; newInstance stores the bean in the
 * arguments CardBaseFragment reads.
 */
package com.tj.tjshare;

import android.os.Bundle;

import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

public class CardTwoFragment extends CardBaseFragment {

    public static CardTwoFragment newInstance(ShareCardBean cardBean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CARD_BEAN, cardBean);

        CardTwoFragment fragment = new CardTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjshare_fragment_card_two;
    }
}
