/*
 * Feeds a ViewPager one MediaContentListFragment per MediaTabBean, built from the tab's
 * freChannelId and id. The title of the tab whose index was passed to setSelectIndex is drawn at
 * 1.5 times normal size, and all other titles are plain text. Because getItemPosition returns
 * POSITION_NONE, every notifyDataSetChanged makes the pager rebuild its pages.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.ui.subcribe_horn.bean.MediaTabBean;
import com.zc.hubei_news.ui.subcribe_horn.fragments.MediaContentListFragment;

import java.util.ArrayList;
import java.util.List;

public class MediaTabPagerAdapter extends FragmentStatePagerAdapter {
    List<MediaTabBean> mList=new ArrayList<>();
    /**
     * -1 means no tab is selected, so no title is enlarged.
     */
    private int M_SELECTED_INDEX = -1;
    public MediaTabPagerAdapter(FragmentManager fm, List<MediaTabBean> mList) {
        super(fm);
        // Keeps the caller's list by reference, replacing the empty list created at the field.
        this.mList=mList;
    }
    @Override
    public Fragment getItem(int position) {
        int id = mList.get(position).getId();
        return MediaContentListFragment.newInstance(mList.get(position).getFreChannelId(),id);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title=mList.get(position).getName();
        // the selected tab title is drawn larger
        if (position==M_SELECTED_INDEX){
            SpannableString s = new SpannableString(title);
            // The span covers the whole title; a 4-character title, for example, gets it over
            // indexes 0 to 4.
            s.setSpan(new RelativeSizeSpan(1.5f), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }else {
            return title;
        }

    }

    /**
     * Only changes what later getPageTitle calls return; nothing is refreshed here.
     */
    public void setSelectIndex(int index) {
        M_SELECTED_INDEX = index;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every existing fragment is treated as gone, so each page is recreated from the current
        // list after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
