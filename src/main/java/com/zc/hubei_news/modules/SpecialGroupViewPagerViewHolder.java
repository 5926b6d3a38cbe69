/*
 * Shows a tabbed pager of special groups inside one RecyclerView row. setData wraps the group list
 * in a PagerAdapter, attaches it to the ViewPager and links the TabLayout, so each tab's text
 * comes from getPageTitle. Each page is built in code as a vertical LinearLayout with up to three
 * content titles, divider views between them and a trailing "more" row. Tapping a title opens that
 * content through OpenHandler, and tapping the more row shows a toast. InnerViewHolder builds the
 * same title, divider and more sequence into an existing viewGroup instead of a new layout.
 */
package com.zc.hubei_news.modules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SpecialGroupBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.List;

public class SpecialGroupViewPagerViewHolder extends RecyclerView.ViewHolder {
    private final ViewPager viewPager;
    private final TabLayout tabLayout;

    public SpecialGroupViewPagerViewHolder(View itemView) {
        super(itemView);
        tabLayout = itemView.findViewById(R.id.tabLayout);
        viewPager = itemView.findViewById(R.id.viewPager);
        // Keeps up to four pages on each side of the current one alive, so nearby pages are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * A new adapter is made on each call. setupWithViewPager runs after setAdapter, so the tabs
     * are filled from this adapter's page titles straight away.
     */
    public void setData(List<SpecialGroupBean> data) {
        InnerAdapter adapter = new InnerAdapter(data);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private static class InnerViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup viewGroup;

        public InnerViewHolder(View itemView) {
            super(itemView);
            viewGroup = itemView.findViewById(R.id.viewGroup);
        }

        public void setData(List<Content> data) {
            setColumnContentList(data);
        }

        /**
         * Clearing first stops a rebound holder from keeping the rows of earlier data. On null or
         * empty data it returns with the group left empty and no more row. For example, 5 items
         * give max 3 and the children title, line, title, line, title, more; 1 item gives just
         * title, more.
         */
        private void setColumnContentList(List<Content> data) {
            viewGroup.removeAllViews();
            if (data == null || data.isEmpty()) return;
            viewGroup.setVisibility(View.VISIBLE);
            int max = Math.min(data.size(), 3);
            for (int i = 0; i < max; i++) {
                setColumnContentItem(data.get(i), i);
                // Dividers go only between titles, never after the last one, so the more row sits
                // directly under the final title.
                if (i < max - 1) {
                    addLine();
                }
            }
            addMore();
        }

        private void addMore() {
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            View moreView = inflater.inflate(R.layout.com_item_special_group_content_more, viewGroup, false);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("查看更多被点击了...");
                }
            });
            viewGroup.addView(moreView);
        }

        private void addLine() {
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            View lineView = inflater.inflate(R.layout.com_item_special_group_content_line, viewGroup, false);
            viewGroup.addView(lineView);
        }

        /**
         * The content is captured by the click listener, so each title opens its own item when
         * tapped.
         */
        private void setColumnContentItem(Content content, int index) {
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            TextView textView = (TextView) inflater.inflate(R.layout.com_item_special_group_content_text_hot, viewGroup, false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), content);
                }
            });
            textView.setText(content.getTitle());
            viewGroup.addView(textView);
        }
    }

    private static class InnerAdapter extends PagerAdapter {
        /**
         * May be null, in which case getCount reports no pages and no page is built.
         */
        private List<SpecialGroupBean> specialGroupList;

        private InnerAdapter(List<SpecialGroupBean> specialGroupList) {
            this.specialGroupList = specialGroupList;
        }

        /**
         * notifyDataSetChanged makes the ViewPager query the count again, and the linked TabLayout
         * rebuilds its tabs.
         */
        public void setSpecialGroupList(List<SpecialGroupBean> specialGroupList) {
            this.specialGroupList = specialGroupList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return specialGroupList == null ? 0 : specialGroupList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own root view, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout layout = new LinearLayout(container.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            SpecialGroupBean group = specialGroupList.get(position);
            List<Content> data = group.getContentList();
            if (data == null || data.isEmpty()) return layout;
            layout.setVisibility(View.VISIBLE);
            int max = Math.min(data.size(), 3);
            for (int i = 0; i < max; i++) {
                setColumnContentItem(layout, data.get(i), i);
                if (i < max - 1) {
                    addLine(layout);
                }
            }
            addMore(layout);
            container.addView(layout);
            return layout;
        }

        private void addMore(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View moreView = inflater.inflate(R.layout.com_item_special_group_content_more, parent, false);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("查看更多被点击了...");
                }
            });
            parent.addView(moreView);
        }

        private void addLine(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View lineView = inflater.inflate(R.layout.com_item_special_group_content_line, parent, false);
            parent.addView(lineView);
        }

        private void setColumnContentItem(ViewGroup parent, Content content, int index) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            TextView textView = (TextView) inflater.inflate(R.layout.com_item_special_group_content_text_hot, parent, false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), content);
                }
            });
            textView.setText(content.getTitle());
            parent.addView(textView);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the root layout that instantiateItem created for this position.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Used by the TabLayout for each tab's text. It reads the list directly, so it relies
            // on being called only for positions below getCount.
            return specialGroupList.get(position).getName();
        }
    }
}
