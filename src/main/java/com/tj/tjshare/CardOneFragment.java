/*
 * Share-card fragment that shows the first card layout; newInstance stores the bean in the
 * arguments CardBaseFragment reads.
 */
package com.tj.tjshare;

import android.os.Bundle;

import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

public class CardOneFragment extends CardBaseFragment {

    public static CardOneFragment newInstance(ShareCardBean cardBean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CARD_BEAN, cardBean);

        CardOneFragment fragment = new CardOneFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.tjshare_fragment_card_one;
    }

}
