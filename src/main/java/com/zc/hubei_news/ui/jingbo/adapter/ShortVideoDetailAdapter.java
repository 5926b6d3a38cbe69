/*
 * Supplies one ShortVideoDetailFragment per video to a ViewPager2, and the page count comes from
 * the list given to setShortVideoList. Each fragment it creates is also kept in mFragmentCache
 * under its position, so the hosting screen can reach a created page through getItemFragment.
 */
package com.zc.hubei_news.ui.jingbo.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.zc.hubei_news.ui.jingbo.ShortVideoDetailFragment;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoDetailAdapter extends FragmentStateAdapter {


    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private Map<Integer, ShortVideoDetailFragment> mFragmentCache = new HashMap<>();

    public ShortVideoDetailAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setShortVideoList(List<ShortVideoBean> shortVideoBeanList) {
        // The list is stored by reference, not copied. It therefore has to be set before the pager
        // asks for items, and later changes appear only after the adapter is notified.
        mShortVideoList = shortVideoBeanList;
    }

    @Override
    public Fragment createFragment(int position) {
        ShortVideoBean audioItem = mShortVideoList.get(position);
        Log.e("TAG", "position==" + audioItem.getContentId());
        if (audioItem != null) {
            //the pager need create
            ShortVideoDetailFragment shortVideoDetailFragment = ShortVideoDetailFragment.newInstance(audioItem);
            // A later createFragment call for the same position overwrites this entry, so the map
            // holds the most recent fragment built for each position.
            mFragmentCache.put(position, shortVideoDetailFragment);
            return shortVideoDetailFragment;
        }
        return ShortVideoDetailFragment.newInstance(null);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> payloads) {

        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public int getItemCount() {
        return mShortVideoList.size();
    }

    /**
     * Returns null for any position the pager has not created yet.
     */
    public ShortVideoDetailFragment getItemFragment(int position) {
        if (mFragmentCache.containsKey(position)) {
            return mFragmentCache.get(position);
        }
        return null;
    }

}
