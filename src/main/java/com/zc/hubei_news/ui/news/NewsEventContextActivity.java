/*
 * Shows a paged timeline for one content id, which can be narrowed to a single day.
 * initEventAndData wires the views and loads page one. Pull-to-refresh, retry and a date change
 * all reset the shared Page to the first page before requestData; load-more advances it. The
 * calendar popup hands back a picked day, which onSelectDate stores in date as yyyy-MM-dd text;
 * both the popup and every later request read that field. requestData's callback checks the Page
 * to decide whether to replace or append the adapter's items.
 */
package com.zc.hubei_news.ui.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.event_context.ISpecialTimelineItem;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.news.adapter.SpecialNewsEventContextListAdapter;
import com.zc.hubei_news.utils.ActivityOrientationCompat;

import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;

public class NewsEventContextActivity extends BaseActivityByDust {

    public static final String BUNDLE_KEY_CONTENT_ID = "content_id";

    private final Page page = new Page();
    private final SpecialNewsEventContextListAdapter adapter = new SpecialNewsEventContextListAdapter();
    private SmartRefreshView smartRefreshView;
    private int contentId;
    private String date;
    private ImageView ivSelectDayClear;
    private TextView tvSelectDay;

    @Override
    protected void initEventAndData() {
        ActivityOrientationCompat.requestPortraitUnlessAndroidO(this);
        // Without this extra, contentId falls back to 0, and that 0 is still passed to the API and
        // to the popup.
        contentId = getIntent().getIntExtra(BUNDLE_KEY_CONTENT_ID, 0);

        ivSelectDayClear = findViewById(R.id.iv_select_day_clear);
        ivSelectDayClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null clears the day filter, so onSelectDate shows the all-time label and
                // reloads from page one.
                onSelectDate(null);
                ClickTracker.trackViewOnClick(v);
            }
        });

        View ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> {
            onBackPressed();
            ClickTracker.trackViewOnClick(view);
        });

        tvSelectDay = findViewById(R.id.tv_select_day);

        View selectTimeLayout = findViewById(R.id.layout_select_day);
        selectTimeLayout.setOnClickListener(view -> {
            // 弹出 PopupWindow
            NewsEventContextCalendarPopup popup = new NewsEventContextCalendarPopup(this, contentId, date);
            popup.setOnDateSelectListener(new NewsEventContextCalendarPopup.OnDateSelectListener() {
                @Override
                public void onDateSelected(Calendar calendar) {
                    // Zero-padding gives the yyyy-MM-dd shape that the popup's SimpleDateFormat
                    // parses back on the next open; for example, month 3 and day 7 become 03 and
                    // 07.
                    String date = String.format(Locale.US, "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    onSelectDate(date);
                }
            });
            popup.showBelow(view);

            ClickTracker.trackViewOnClick(view);
        });

        smartRefreshView = findViewById(R.id.smartRefreshView);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page one, so the success handler replaces the list instead
                // of appending to it.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the call; if the request fails, onError rolls it
                // back so the next load-more asks for the same page again.
                page.nextPage();
                requestData();
            }
        });

        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });

        smartRefreshView.setAdapter(adapter);

        smartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

    /**
     * TextUtils.equals treats two nulls as equal, so clearing an already clear filter or picking
     * the same day again returns early without reloading.
     */
    private void onSelectDate(String date) {
        if (TextUtils.equals(this.date, date)) {
            return;
        }

        this.date = date;
        tvSelectDay.setText(TextUtils.isEmpty(date) ? "全部时间" : this.date);
        ivSelectDayClear.setVisibility(TextUtils.isEmpty(this.date) ? View.GONE : View.VISIBLE);
        // A new filter makes every loaded page stale, so the list goes back to the loading view
        // and restarts at page one.
        smartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        // date may be null, which sends no day filter; page tells the API which page to fetch.
        Api.getTimelineTabsBySpecial(contentId, date, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The page state is read when the response arrives, and the parser also receives
                // the first-page flag.
                List<ISpecialTimelineItem> dataList = JsonParser.getTimelineTabsBySpecial(result, page.isFirstPage());
                if (page.isFirstPage()) {
                    smartRefreshView.finishRefresh();
                    // On page one an empty result shows the no-data view, but the adapter is still
                    // set, so items left over from an earlier filter are cleared.
                    if (dataList.isEmpty()) {
                        smartRefreshView.showNoData();
                    } else {
                        smartRefreshView.hideLoading();
                    }

                    adapter.setSpecialTimelineItemList(dataList);
                } else {
                    // On later pages an empty result ends paging without touching the adapter; a
                    // non-empty result is appended.
                    if (dataList.isEmpty()) {
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addSpecialTimelineItemList(dataList);
                        smartRefreshView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()) {
                    smartRefreshView.finishRefresh();
                    smartRefreshView.showNetError();
                } else {
                    // Undoes the nextPage from onLoadMore so the failed page is fetched again next
                    // time; a failed first page instead shows the network-error view, whose retry
                    // restarts at page one.
                    page.rollBackPage();
                    smartRefreshView.finishLoadMore();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // keyboardEnable lets ImmersionBar adjust the layout when the soft keyboard opens over the
        // transparent status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news_event_context;
    }

    @Override
    public boolean isEnableAdvertisement() {
        return false;
    }
}
