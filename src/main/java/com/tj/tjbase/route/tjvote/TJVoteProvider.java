/*
 * Declares the routing contract for opening the vote list or one vote's detail screen.
 */
package com.tj.tjbase.route.tjvote;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJVoteProvider extends IBaseProvider {
    void launchVoteList(Context context);

    void launchVoteDetail(Context context, int voteId, int voteType, boolean isShow);
}
