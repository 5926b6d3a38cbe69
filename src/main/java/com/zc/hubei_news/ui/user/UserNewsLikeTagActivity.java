/*
 * Lets the user pick reading-preference tags, grouped by topic, and saves them to the server.
 * `initEventAndData` reads the page mode from the intent and sets the texts and which buttons
 * show, with Skip shown only in first-guide mode. It then builds the list and calls
 * `requestReadingTags`, which fills `tagGroups` in place for the adapter. Submitting copies the
 * selected items, flattens them to tag ids and calls `saveReadingTags`. On success, that method
 * refreshes push tags, records the guide result, posts a `ReadingPreferenceChangedEvent` and
 * finishes. `guideResultRecorded` lets `onBackPressed` mark the guide as skipped only when nothing
 * has been recorded yet in first-guide mode.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.GsonTool;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.event.ReadingPreferenceChangedEvent;
import com.zc.hubei_news.push.PushManager;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.UserLikeTagGroupAdapter;
import com.zc.hubei_news.ui.user.bean.ReadingTagResponseDto;
import com.zc.hubei_news.ui.user.bean.UserLikeTagGroup;
import com.zc.hubei_news.ui.user.bean.UserLikeTagItem;
import com.zc.hubei_news.ui.user.mapper.ReadingTagMapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

/**
 * 资讯感兴趣标签选择页面。
 */
public class UserNewsLikeTagActivity extends BaseActivityByDust {

    private static final String TAG = "UserNewsLikeTag";

    private UserLikeTagGroupAdapter tagGroupAdapter;
    /**
     * The adapter holds this same list instance; `updateTagGroups` refills it in place, and
     * selection state lives on its `UserLikeTagItem` objects, which `collectSelectedGroups` reads.
     */
    private final List<UserLikeTagGroup> tagGroups = new ArrayList<>();
    private int pageMode;
    /**
     * Set by a successful save, or by the first back press in first-guide mode, so the guide
     * manager is told at most once from those paths.
     */
    private boolean guideResultRecorded;

    @Override
    protected void initEventAndData() {
        pageMode = resolvePageMode();
        bindPageMode();
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
            ClickTracker.trackViewOnClick(v);
        });
        // Skip goes through `onBackPressed`, so in first-guide mode it is recorded as skipped
        // before the screen closes.
        findViewById(R.id.tv_skip).setOnClickListener(v -> {
            Log.d(TAG, "用户跳过阅读偏好设置");
            onBackPressed();
            ClickTracker.trackViewOnClick(v);
        });
        // Clearing saves an empty tag list rather than only unselecting items on screen.
        findViewById(R.id.tv_clear).setOnClickListener(v -> {
            clearSelectedTags();
            ClickTracker.trackViewOnClick(v);
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            submitSelectedTags();
            ClickTracker.trackViewOnClick(v);
        });
        initTagListView();
        requestReadingTags();
    }

    /**
     * An explicit `extra_page_mode` wins over `extra_auto_guide`; for example, `extra_page_mode` 0
     * with `extra_auto_guide` true still gives edit mode.
     */
    private int resolvePageMode() {
        if (getIntent().hasExtra("extra_page_mode")) {
            return getIntent().getIntExtra("extra_page_mode", 0);
        }
        // 1 = first guide, 0 = edit
        return getIntent().getBooleanExtra("extra_auto_guide", false) ? 1 : 0;
    }

    private void bindPageMode() {
        // The mode is read once from `pageMode`; the texts are not updated again if the mode
        // changes later.
        boolean firstGuide = isFirstGuide();
        TextView titleView = findViewById(R.id.tv_reading_preference_title);
        TextView descView = findViewById(R.id.tv_reading_preference_description);
        TextView skipView = findViewById(R.id.tv_skip);
        TextView submitView = findViewById(R.id.tv_submit);

        titleView.setText(firstGuide
                ? R.string.reading_preference_first_title
                : R.string.reading_preference_edit_title);
        descView.setText(firstGuide
                ? R.string.reading_preference_first_description
                : R.string.reading_preference_edit_description);
        submitView.setText(R.string.reading_preference_submit);

        // Skip and its gap show only in first-guide mode, while the clear button and its gap are
        // always hidden here.
        skipView.setVisibility(firstGuide ? View.VISIBLE : View.GONE);
        findViewById(R.id.space_action_gap).setVisibility(firstGuide ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_clear).setVisibility(View.GONE);
        findViewById(R.id.space_clear_gap).setVisibility(View.GONE);
    }

    private boolean isFirstGuide() {
        return pageMode == 1;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_news_like_tag;
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    private void initTagListView() {
        SmartRefreshView smartRefreshView = findViewById(R.id.smart_refresh_view);
        // Pull-to-refresh and load-more are off because the whole tag set arrives in one request;
        // the retry action repeats that request.
        smartRefreshView.setRefreshEnabled(false);
        smartRefreshView.setLoadMoreEnabled(false);
        smartRefreshView.setOnReTryListener(this::requestReadingTags);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        // The listener only logs the group and item with its new state; the selection itself is
        // kept on the items.
        tagGroupAdapter = new UserLikeTagGroupAdapter(tagGroups,
                (group, item) -> Log.d(TAG, "标签选择变化 "
                        + "groupId=" + group.getGroupId()
                        + ", groupName=" + group.getGroupName()
                        + ", tagId=" + item.getTagId()
                        + ", tagName=" + item.getTagName()
                        + ", selected=" + item.isSelected()));
        smartRefreshView.setAdapter(tagGroupAdapter);
    }

    private void requestReadingTags() {
        SmartRefreshView smartRefreshView = findViewById(R.id.smart_refresh_view);
        // Shown on every call, including retries, and replaced by exactly one of the failed,
        // no-data, net-error or content states below.
        smartRefreshView.showLoading();
        Api.listAllReadingTags(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "全部阅读标签：" + result);
                // A non-success reply and a parsing exception both end in the data-failed state
                // without touching `tagGroups`.
                if (!JsonParser.isSuccess(result)) {
                    smartRefreshView.showDataFailed();
                    return;
                }
                List<UserLikeTagGroup> groups;
                try {
                    ReadingTagResponseDto response = GsonTool.fromJson(result, ReadingTagResponseDto.class);
                    groups = ReadingTagMapper.mapGroups(response);
                } catch (Exception e) {
                    Log.e(TAG, "解析全部阅读标签失败", e);
                    smartRefreshView.showDataFailed();
                    return;
                }
                // An empty mapped result shows the no-data state, and the previous `tagGroups`
                // content is kept.
                if (groups.isEmpty()) {
                    smartRefreshView.showNoData();
                } else {
                    smartRefreshView.hideLoading();
                    updateTagGroups(groups);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshView.showNetError();
                Log.e(TAG, "获取全部阅读标签失败", ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancellation is shown the same way as a network error, so the retry action is
                // offered.
                smartRefreshView.showNetError();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void submitSelectedTags() {
        List<UserLikeTagGroup> selectedGroups = collectSelectedGroups();
        // Nothing is sent when no tag is selected; an empty list is only ever sent through
        // `clearSelectedTags`.
        if (selectedGroups.isEmpty()) {
            Toast.makeText(this, "请至少选择一个感兴趣的内容方向", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ids come out in group order, then item order; for example, groups A{3, 5} and B{7} give
        // [3, 5, 7].
        List<Integer> tagIds = collectSelectedTagIds(selectedGroups);
        Log.d(TAG, "阅读偏好选择结果：" + buildSelectedTagsLog(selectedGroups));
        saveReadingTags(tagIds, false);
    }

    private void clearSelectedTags() {
        Log.d(TAG, "用户清空阅读偏好");
        // `isClear` true makes a successful save count as a skip for the guide and post a "not
        // selected" event.
        saveReadingTags(new ArrayList<>(), true);
    }

    private void saveReadingTags(List<Integer> tagIds, boolean isClear) {
        // The loading view is dismissed in `onSuccess`, `onError` and `onCancelled`, not in
        // `onFinished`.
        showLoading("正在提交...");
        Api.saveUserReadingTag(tagIds, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                Log.d(TAG, "保存阅读偏好结果：" + result);
                // A failed reply shows the server message, or "save failed" when the message is
                // empty; the activity stays open.
                if (!JsonParser.isSuccess(result)) {
                    String message = JsonParser.getMessage(result);
                    Toast.makeText(UserNewsLikeTagActivity.this,
                            TextUtils.isEmpty(message) ? "保存失败" : message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Push tags are refreshed only after the server accepts the new preferences.
                PushManager.refreshFanwenTags();
                // Recording the result before finishing keeps `onBackPressed` from also marking
                // the guide as skipped.
                guideResultRecorded = true;
                if (isClear) {
                    UserNewsLikeTagGuideManager.markSkipped(UserNewsLikeTagActivity.this);
                } else {
                    UserNewsLikeTagGuideManager.markSelected(UserNewsLikeTagActivity.this);
                }
                // The event carries true when tags were saved and false when they were cleared.
                EventBus.getDefault().post(
                        new ReadingPreferenceChangedEvent(!isClear)
                );
                Toast.makeText(UserNewsLikeTagActivity.this,
                        isClear ? "清空成功" : "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                Log.e(TAG, "保存阅读偏好失败", ex);
                // After a network error `guideResultRecorded` stays unchanged, so a later back
                // press in first-guide mode still marks the guide as skipped.
                Toast.makeText(UserNewsLikeTagActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismissLoading();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Edit mode never reports to the guide manager; in first-guide mode leaving without a
        // saved result counts as a skip.
        if (isFirstGuide() && !guideResultRecorded) {
            guideResultRecorded = true;
            UserNewsLikeTagGuideManager.markSkipped(this);
        }
        super.onBackPressed();
    }

    /**
     * Builds new group objects holding only the selected items and drops groups with none; for
     * example, a group with items a (selected) and b (not) becomes a copy with [a]. `tagGroups`
     * itself is left unchanged.
     */
    private List<UserLikeTagGroup> collectSelectedGroups() {
        List<UserLikeTagGroup> selectedGroups = new ArrayList<>();
        for (UserLikeTagGroup group : tagGroups) {
            List<UserLikeTagItem> selectedItems = new ArrayList<>();
            for (UserLikeTagItem item : group.getItems()) {
                if (item.isSelected()) {
                    selectedItems.add(item);
                }
            }
            if (!selectedItems.isEmpty()) {
                selectedGroups.add(new UserLikeTagGroup(
                        group.getGroupId(),
                        group.getGroupName(),
                        selectedItems
                ));
            }
        }
        return selectedGroups;
    }

    private List<Integer> collectSelectedTagIds(List<UserLikeTagGroup> selectedGroups) {
        List<Integer> tagIds = new ArrayList<>();
        for (UserLikeTagGroup group : selectedGroups) {
            for (UserLikeTagItem item : group.getItems()) {
                tagIds.add(item.getTagId());
            }
        }
        return tagIds;
    }

    /**
     * Clearing and refilling the same list keeps the adapter's reference valid before it is
     * notified.
     */
    private void updateTagGroups(List<UserLikeTagGroup> groups) {
        tagGroups.clear();
        tagGroups.addAll(groups);
        notifyTagGroupsChanged();
    }

    private void notifyTagGroupsChanged() {
        // Guards calls made before `initTagListView` has created the adapter.
        if (tagGroupAdapter != null) {
            tagGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a JSON-like string for the log only, with ids and names appended as-is without
     * escaping; for example, group 2 "Sports" with tag 9 "Football" gives
     * [{"groupId":"2","groupName":"Sports","items":[{"tagId":"9","tagName":"Football"}]}].
     */
    private String buildSelectedTagsLog(List<UserLikeTagGroup> selectedGroups) {
        StringBuilder builder = new StringBuilder("[");
        for (int groupIndex = 0; groupIndex < selectedGroups.size(); groupIndex++) {
            UserLikeTagGroup group = selectedGroups.get(groupIndex);
            if (groupIndex > 0) {
                builder.append(",");
            }
            builder.append("{\"groupId\":\"")
                    .append(group.getGroupId())
                    .append("\",\"groupName\":\"")
                    .append(group.getGroupName())
                    .append("\",\"items\":[");
            List<UserLikeTagItem> items = group.getItems();
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                UserLikeTagItem item = items.get(itemIndex);
                if (itemIndex > 0) {
                    builder.append(",");
                }
                builder.append("{\"tagId\":\"")
                        .append(item.getTagId())
                        .append("\",\"tagName\":\"")
                        .append(item.getTagName())
                        .append("\"}");
            }
            builder.append("]}");
        }
        builder.append("]");
        return builder.toString();
    }
}
