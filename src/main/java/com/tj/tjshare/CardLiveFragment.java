/*
 * Share-card fragment that shows the live-stream card layout; newInstance stores the bean in the
 * arguments that CardBaseFragment reads.
 */
package com.tj.tjshare;

import android.os.Bundle;

import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

public class CardLiveFragment extends CardBaseFragment {

    public static CardLiveFragment newInstance(ShareCardBean cardBean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CARD_BEAN, cardBean);

        CardLiveFragment fragment = new CardLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjshare_fragment_card_live;
    }
}
