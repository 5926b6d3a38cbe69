/*
 * Share-card fragment that shows the third card layout; newInstance stores the bean in the
 * arguments that CardBaseFragment reads.
 */
package com.tj.tjshare;

import android.os.Bundle;

import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

public class CardThreeFragment extends CardBaseFragment {

    public static CardThreeFragment newInstance(ShareCardBean cardBean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CARD_BEAN, cardBean);

        CardThreeFragment fragment = new CardThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjshare_fragment_card_three;
    }
}
