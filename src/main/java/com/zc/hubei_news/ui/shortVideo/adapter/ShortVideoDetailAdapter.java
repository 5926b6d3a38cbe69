/*
 * Supplies one ShortVideoDetailFragment per ShortVideoBean to a ViewPager2, giving each page its
 * bean, position, column name and entry label. Callers swap in a list with one of the
 * setShortVideoList overloads, and getItemCount and createFragment then read that list.
 * getItemFragment finds an already-created page through the fragment manager that matches the
 * host: the child manager for a fragment host, the support manager for an activity host.
 */
package com.zc.hubei_news.ui.shortVideo.adapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailFragment;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoDetailAdapter extends FragmentStateAdapter {
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    /**
     * Default entry label, used until a setter is given a non-empty label.
     */
    private String intoMethod = "文章列表点击";
    // 专栏名称
    private String columnName;
    private ShortVideoDetailFragment.OnVideoPlayCompleteListener listener;
    private FragmentManager fragmentManager;

    public ShortVideoDetailAdapter(@NonNull Fragment fragment, ShortVideoDetailFragment.OnVideoPlayCompleteListener listener) {
        super(fragment);
        // Must be the same manager that FragmentStateAdapter(fragment) adds pages to, or
        // getItemFragment would find nothing.
        fragmentManager = fragment.getChildFragmentManager();
        this.listener = listener;
    }

    public ShortVideoDetailAdapter(@NonNull FragmentActivity fragmentActivity, ShortVideoDetailFragment.OnVideoPlayCompleteListener listener) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
        this.listener = listener;
    }

    public void setShortVideoList(List<ShortVideoBean> shortVideoList) {
        setShortVideoList(shortVideoList, "文章列表点击");
    }

    public void setShortVideoList(List<ShortVideoBean> shortVideoList, String intoMethod) {
        // Stores the caller's list reference as-is and sends no change notification to the
        // adapter.
        this.mShortVideoList = shortVideoList;
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the default label.
        this.intoMethod = TextUtils.isEmpty(intoMethod) ? "文章列表点击" : intoMethod;
    }

    /**
     * The overloads without a columnName leave any earlier column name in place.
     */
    public void setShortVideoList(String columnName, List<ShortVideoBean> shortVideoList) {
        setShortVideoList(columnName, shortVideoList, "文章列表点击");
    }

    public void setShortVideoList(String columnName, List<ShortVideoBean> shortVideoList, String intoMethod) {
        this.mShortVideoList = shortVideoList;
        this.columnName = columnName;
        this.intoMethod = TextUtils.isEmpty(intoMethod) ? "文章列表点击" : intoMethod;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Log.e("TAG", "position==" + mShortVideoList.get(position).getContentId());
        // The page's position is passed along with the bean, so each fragment knows its index in
        // the current list.
        ShortVideoDetailFragment fragment = ShortVideoDetailFragment.newInstance(mShortVideoList.get(position),position,columnName,intoMethod);
        fragment.setVideoPlayCompleteListener(listener);
        return fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mShortVideoList.size();
    }

    public ShortVideoDetailFragment getItemFragment(int position) {
        // Relies on FragmentStateAdapter tagging pages "f" + itemId, and itemId equals position
        // because getItemId is not overridden; returns null for a page that was never created or
        // has been removed.
        return (ShortVideoDetailFragment) fragmentManager.findFragmentByTag("f" + position);
    }

}
