/*
 * Shows the AI reading content passed in the intent as up to three sections, with a horizontal tab
 * bar linked to a vertical content list. Both adapters share contentList, so a tab index and a
 * content position match one to one. Tapping a tab smooth-scrolls that section to the top, and
 * user scrolling selects the tab of the first visible section. scrollByTab stops a tab-driven
 * scroll from moving the selection through the sections it passes.
 */
package com.zc.hubei_news.ui.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.AIReadingContent;
import com.zc.hubei_news.bean.ImageTextContentOthersByIdBean;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.news.adapter.AIReadingContentAdapter;
import com.zc.hubei_news.ui.news.adapter.AIReadingTabAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * AI 精读：图文详情的精读内容，分为 概述（摘要 + 维度）、相关事件、相关新闻 三段；
 * 顶部标签与内容联动：点击标签滚动到对应段落，滚动内容时选中对应标签
 * 内容由详情页通过 "intensiveReading" 传入
 */
public class AIReadingActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tab_recycler)
    private RecyclerView tabRecycler;
    @ViewInject(R.id.recycler_view)
    private RecyclerView contentRecycler;

    /**
     * One entry per non-empty section, in the order summary, event flow, related articles; it also
     * serves as the tab list.
     */
    private final List<AIReadingContent> contentList = new ArrayList<>();
    private AIReadingTabAdapter tabAdapter;
    private LinearLayoutManager contentLayoutManager;
    /**
     * True from a tab tap until the list goes idle or the user starts dragging.
     */
    private boolean scrollByTab;

    @Override
    protected int getLayout() {
        return R.layout.activity_ai_reading;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("AI精读");
        ImageTextContentOthersByIdBean.IntensiveReadingBean intensiveReading =
                (ImageTextContentOthersByIdBean.IntensiveReadingBean) getIntent().getSerializableExtra("intensiveReading");
        buildContentList(intensiveReading);

        tabAdapter = new AIReadingTabAdapter(contentList, new AIReadingTabAdapter.OnTabItemClickListener() {
            @Override
            public void onTabItemClick(int tabIndex) {
                // The selection is set directly here, because onScrolled ignores scrolls that a
                // tab started.
                tabAdapter.updateSelectPosition(tabIndex);
                scrollByTab = true;
                scrollContentTo(tabIndex);
            }
        });
        tabRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tabRecycler.setAdapter(tabAdapter);

        contentLayoutManager = new LinearLayoutManager(this);
        contentRecycler.setLayoutManager(contentLayoutManager);
        contentRecycler.setAdapter(new AIReadingContentAdapter(contentList));
        contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle ends a tab-driven scroll, and dragging means the user has taken over, so
                // user scrolling updates the tabs again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollByTab = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 用户滚动时选中最上面可见的段落
                if (scrollByTab || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Example: sections are summary, events and articles, and the user drags until
                // events is at the top; first is 1, so tab 1 is selected and the tab bar scrolls
                // to it.
                int first = contentLayoutManager.findFirstVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION) {
                    tabAdapter.updateSelectPosition(first);
                    tabRecycler.smoothScrollToPosition(first);
                }
            }
        });
    }

    /**
     * 没有内容的段落不显示
     */
    private void buildContentList(ImageTextContentOthersByIdBean.IntensiveReadingBean intensiveReading) {
        contentList.clear();
        if (intensiveReading == null) {
            return;
        }
        // The summary section appears when either the summary text or the dimensions list has
        // content; an empty summary with two dimensions still shows it.
        if (!TextUtils.isEmpty(intensiveReading.getSummary()) || !isEmpty(intensiveReading.getDimensions())) {
            contentList.add(AIReadingContent.buildContentSummary(intensiveReading.getSummary(), intensiveReading.getDimensions()));
        }
        if (!isEmpty(intensiveReading.getEventFlow())) {
            contentList.add(AIReadingContent.buildContentEventFlow(intensiveReading.getEventFlow()));
        }
        if (!isEmpty(intensiveReading.getRelatedArticles())) {
            contentList.add(AIReadingContent.buildContentRelatedArticle(intensiveReading.getRelatedArticles()));
        }
    }

    /**
     * Treats null and empty the same way.
     */
    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private void scrollContentTo(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the section's top with the list's top, instead of scrolling
                // only until the section is visible.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        contentLayoutManager.startSmoothScroll(scroller);
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View v) {
        finish();
    }
}
