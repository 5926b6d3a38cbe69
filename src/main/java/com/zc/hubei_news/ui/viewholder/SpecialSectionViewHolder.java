/*
 * Renders one section of a special page: a column name, an optional more button and an inner
 * vertical list of that column's contents. Each setColumn call builds a fresh non-scrolling layout
 * manager and NewsListAdapter, both backed by the holder's own mContentList. That list is cleared
 * and refilled from the column before the adapter is attached. The more button opens the column's
 * more-list screen with countId and specialTopicName, which are read at click time.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialSectionViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = "SpecialSectionViewHolder";

    @ViewInject(R.id.home_section_column_name)
    private TextView columnName;

    @ViewInject(R.id.btn_look_more)
    private JTextView tv_more;

    /**
     * Special id and name are read when the more button is clicked, not when setColumn runs, so
     * they may be set before or after setColumn.
     */
    private int countId;
    private String specialTopicName;
    /**
     * Backing list shared with every adapter this holder creates; item clicks index into it, so it
     * must match what the adapter shows.
     */
    List<Content> mContentList = new ArrayList<>();

    /**
     * 专题名称
     */
    public void setSpecialTopicName(String specialTopicName) {
        this.specialTopicName = specialTopicName;
    }

    @ViewInject(R.id.home_section_recycler_view)
    public RecyclerView recyclerView;

    public SpecialSectionViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Builds a vertical list that does not scroll itself, so the outer list does the scrolling.
     * The more button is set up only for showType 1; other types hide it and clear its column.
     */
    public void setColumn(final Context context, Column column, int showType, ColumnTemplateStyleData data) {
        // A null column leaves the previous binding in place; nothing is reset.
        if (column == null) {
            return;
        }

        columnName.setText(column.getName());

        // Padding values are raw pixels, since setPadding takes pixels.
        recyclerView.setPadding(12, 0, 12, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is off so the outer list does the scrolling and the inner
                // list lays out all its rows.
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        NewsListAdapter adapter = new NewsListAdapter(context, mContentList);
        adapter.setQuickTrackingPage(new QuickTrackingPage("home_pg", "专题", ""));
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes mContentList, which is the adapter's own data list.
                Content content = mContentList.get(position);
                OpenHandler.openContent(view.getContext(), content);
            }
        });
        if (showType == 1) {
            tv_more.setVisibility(View.VISIBLE);
            // The column travels in the button tag and is read back on click, so the click uses
            // whichever column was tagged at the last bind.
            tv_more.setTag(column);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Column col = (Column) view.getTag();
                    if (col != null) {
                        OpenHandler.openSpecialMoreListActivity(context, col, countId, specialTopicName);
                    }
                    ClickTracker.trackViewOnClick(view);
                }
            });
        } else {
            tv_more.setVisibility(View.GONE);
            // Clearing the tag means the old listener, if still attached, finds no column and
            // opens nothing.
            tv_more.setTag(null);
        }
        // The list is refilled after the adapter was built on it, then the adapter is attached and
        // notified; a null content list leaves the section empty.
        mContentList.clear();
        List<Content> contents = column.getContents();
        if (contents != null) {
            mContentList.addAll(contents);
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 专题ID
     */

    public void setCountId(int countId) {
        this.countId = countId;

    }
}
