/*
 * Keeps one lazily built wrapper whose constructor asks ARouter to inject the vote service, then
 * forwards list and detail launches to it.
 */
package com.tj.tjbase.route.tjvote.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

public class TJVoteProviderImplWrap {

    @Autowired(name = "/tjvote/vote")
    TJVoteProvider tjVoteProvider;

    private TJVoteProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJVoteProviderImplWrap getInstance() {
        return TJVoteProviderImplWrapHolder.instance;
    }

    private static final class TJVoteProviderImplWrapHolder {
        private static final TJVoteProviderImplWrap instance = new TJVoteProviderImplWrap();
    }

    public void launchVoteList(Context context) {
        try {
            tjVoteProvider.launchVoteList(context);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * isView is passed straight through as the service's isShow argument.
     */
    public void launchVoteDetail(Context context, int voteId, int voteType, boolean isView) {
        try {
            tjVoteProvider.launchVoteDetail(context, voteId, voteType, isView);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
