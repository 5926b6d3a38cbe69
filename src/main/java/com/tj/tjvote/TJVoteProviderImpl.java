/*
 * Exposes the vote screens through an ARouter service registered under RoutePath.TJ_VOTE. Other
 * modules look it up by that path and call it to open the vote list or a vote's detail page.
 */
package com.tj.tjvote;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

@Route(path = RoutePath.TJ_VOTE)
public class TJVoteProviderImpl implements TJVoteProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchVoteList(Context mContext) {
        Intent intent = new Intent(mContext, VoteListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void launchVoteDetail(Context mContext, int id, int raffleId, boolean isFromHD) {
        Intent intent = new Intent(mContext, VoteDetailActivity.class);
        intent.putExtra(VoteDetailActivity.EXTRA_ID, id);
        intent.putExtra(VoteDetailActivity.RAFFLE_ID, raffleId);
        intent.putExtra(VoteDetailActivity.FROM_HD, isFromHD);
        mContext.startActivity(intent);
    }
}
