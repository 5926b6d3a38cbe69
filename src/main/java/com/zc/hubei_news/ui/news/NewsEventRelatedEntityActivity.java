/*
 * Shows a full-screen list of related-entity groups and, when opened for a chosen type, scrolls to
 * it. Callers go through startActivity, which packs the selected type and the serializable entity
 * data into the Intent. initEventAndData reads both back, turns the data into groups with
 * JsonParser, sets up the header and back button, and gives the groups to the list adapter.
 * indexOfType then finds where to scroll.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjplayer.video.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntityData;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntityGroup;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.news.adapter.NewsEventRelatedEntityListAdapter;

import java.util.List;

public class NewsEventRelatedEntityActivity extends BaseActivityByDust {

    /**
     * Intent extra keys shared by startActivity, which writes them, and initEventAndData, which
     * reads them; both must use the same strings.
     */
    private static final String BUNDLE_KEY_SELECTED_TYPE = "selected_type";
    private static final String BUNDLE_KEY_RELATED_ENTITY_DATA = "related_entity_data";

    public static void startActivity(Context context, int selectedType, NewsRelatedEntityData relatedEntityData) {
        Intent intent = new Intent(context, NewsEventRelatedEntityActivity.class);
        intent.putExtra(BUNDLE_KEY_SELECTED_TYPE, selectedType);
        intent.putExtra(BUNDLE_KEY_RELATED_ENTITY_DATA, relatedEntityData);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives type 0, which scrolls only if a group at index 1 or later has type
        // 0.
        int selectedType = getIntent().getIntExtra(BUNDLE_KEY_SELECTED_TYPE, 0);
        NewsRelatedEntityData relatedEntityData = (NewsRelatedEntityData) getIntent().getSerializableExtra(BUNDLE_KEY_RELATED_ENTITY_DATA);
        List<NewsRelatedEntityGroup> groups = JsonParser.parseData2Group(relatedEntityData);

        findViewById(R.id.userHeaderView).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> {
            onBackPressed();
            ClickTracker.trackViewOnClick(v);
        });
        ((TextView) findViewById(R.id.userHeaderText)).setText("相关实体");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesInnerItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_15)));
        recyclerView.setAdapter(new NewsEventRelatedEntityListAdapter(groups));
        // Example: group types [2, 5, 7] and selectedType 5 give index 1, so the list scrolls. A
        // match at index 0 is already at the top, and -1 means no match, so both are skipped.
        int scrollIndex = indexOfType(groups, selectedType);
        if (scrollIndex > 0) {
            recyclerView.scrollToPosition(scrollIndex);
        }

    }

    /**
     * Linear scan that returns the index of the first group whose type equals selectedType, or -1
     * when none matches or the list is empty.
     */
    private static int indexOfType(List<NewsRelatedEntityGroup> groups, int selectedType) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getType() == selectedType) {
                return i;
            }
        }
        return  -1;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news_event_related_entity;
    }
}
