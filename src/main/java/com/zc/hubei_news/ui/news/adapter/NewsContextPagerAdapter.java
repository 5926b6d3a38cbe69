/*
 * Supplies the pages of a ViewPager2 for one news item, one page per label in the column list.
 * createFragment matches each label against three fixed strings and builds the timeline,
 * event-context or related-entities fragment, and any other label gets an empty Fragment.
 */
package com.zc.hubei_news.ui.news.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zc.hubei_news.ui.news.NewsEventContextFragment;
import com.zc.hubei_news.ui.news.NewsRelatedFragment;
import com.zc.hubei_news.ui.news.NewsTimelineFragment;

import java.util.List;

public class NewsContextPagerAdapter extends FragmentStateAdapter {
    private final List<String> columnList;
    private final int contentId;
    private final int id;

    public NewsContextPagerAdapter(Fragment fragment, List<String> columnList, int contentId, int id) {
        super(fragment);
        this.columnList = columnList;
        this.contentId = contentId;
        this.id = id;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position is below getItemCount, so the list is non-null here. Labels must match exactly.
        String fragmentKey = columnList.get(position);
        if ("时间线".equals(fragmentKey)) {
            // The timeline page is keyed by id, while the other two pages use contentId.
            return NewsTimelineFragment.newInstance(id);
        } else if ("事件脉络".equals(fragmentKey)) {
            return NewsEventContextFragment.newInstance(contentId);
        } else if ("相关实体".equals(fragmentKey)) {
            return NewsRelatedFragment.newInstance(contentId);
        } else {
            return new Fragment();
        }
    }

    @Override
    public int getItemCount() {
        // A null label list yields zero pages rather than an exception.
        return columnList == null ? 0 : columnList.size();
    }
}
