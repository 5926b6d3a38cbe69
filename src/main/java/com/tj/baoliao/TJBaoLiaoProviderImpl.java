/*
 * Implements TJBaoLiaoProvider and registers it with ARouter under RoutePath.TJ_BAO_LIAO, so other
 * modules reach the baoliao screens, fragment and news-list holder through that route instead of
 * by class. Its methods only build and start intents, or create fragments and holders; init does
 * nothing.
 */
package com.tj.baoliao;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.baoliao.activity.BaoLiaoActivity;
import com.tj.baoliao.activity.MineBaoLiaoActivity;
import com.tj.baoliao.fragment.BaoLiaoFragmentList;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

@Route(path = RoutePath.TJ_BAO_LIAO)
public class TJBaoLiaoProviderImpl implements TJBaoLiaoProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchBaoLiaoActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, BaoLiaoActivity.class));

    }

    @Override
    public void launchMineBaoLiaoActivity(Context mContext) {
        // With no logged-in user, this opens the login screen and returns, so the caller must call
        // again after login to reach the personal list.
        if (!User.isAlreadyLogined()) {
            TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        mContext.startActivity(new Intent(mContext, MineBaoLiaoActivity.class));
    }

    @Override
    public void launchBaoLiaoDetialActivity(Context mContext, int baoliaoId, String title) {
        // Delegates to JumpRout, which sets the id and title extras that the detail screen reads.
        JumpRout.launchBaoLiaoDetialActivity(mContext, baoliaoId, title);

    }

    public Fragment getBaoLiaoFragmentList(Context mContext, int selectedTagsId, boolean isFromSelf) {
        // mContext is not used; the fragment is built from the tag id and isFromSelf alone.
        return BaoLiaoFragmentList.setBaoLiaoListFragment(selectedTagsId, isFromSelf);
    }

    public RecyclerView.ViewHolder getNewsListBaoLiaoRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        return new NewsListBaoLiaoRecommendHolder(inflater, parent);
    }
}
