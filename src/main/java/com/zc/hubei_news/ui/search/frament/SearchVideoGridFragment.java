/*
 * Shows video search results for one keyword in a two-column grid, with pull-to-refresh and
 * load-more. Each load fetches a token and then runs a search signed with it. Each first-page load
 * takes a new value of firstPageRequestVersion, and first-page callbacks carrying an older value
 * are dropped, so a late reply cannot overwrite a newer refresh. The adapter owns the data, which
 * setData replaces and addData extends. Failures split by kind: a first-page failure shows a
 * network error and reports -1, while a next-page failure rolls the page back and shows a toast.
 */
package com.zc.hubei_news.ui.search.frament;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.search.adapter.SearchVideoGridAdapter;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class SearchVideoGridFragment extends BaseFragment {

    private static final String KEY_ARG_KEYWORDS = "keywords";

    private SmartRefreshView refreshView;

    /**
     * Shared by both request paths; requestFirstPage resets it and requestNextPage advances it
     * before the request is built.
     */
    private final Page page = new Page();

    private String keyword;

    private SearchVideoGridAdapter adapter;

    /**
     * Increases on each first-page request and is captured by that request's callbacks to detect
     * stale replies.
     */
    private int firstPageRequestVersion;

    public static SearchVideoGridFragment newInstance(String keywords) {
        Bundle args = new Bundle();
        args.putString(KEY_ARG_KEYWORDS, keywords);

        SearchVideoGridFragment fragment = new SearchVideoGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            keyword = getArguments().getString(KEY_ARG_KEYWORDS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_video_grid, container, false);
        initView(view);
        // The initial load shows the full-screen loading view; pull-to-refresh passes false and
        // uses the header instead.
        requestFirstPage(true);
        return view;
    }

    private void initView(View view) {
        refreshView = view.findViewById(R.id.srf_view);
        adapter = new SearchVideoGridAdapter(keyword);
        // Two spans; GridSpacingDecoration's position % 2 arithmetic assumes exactly this column
        // count.
        refreshView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        refreshView.setAdapter(adapter);
        // With clipToPadding off, items scroll through the padding set below instead of being cut
        // off at it.
        refreshView.getRecyclerView().setClipToPadding(false);
        final int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.reporter_media_grid_horizontal_padding);
        refreshView.getRecyclerView().setPadding(
                horizontalPadding,
                getResources().getDimensionPixelSize(R.dimen.reporter_media_content_padding),
                horizontalPadding,
                getResources().getDimensionPixelSize(R.dimen.reporter_media_grid_bottom_padding)
        );
        refreshView.getRecyclerView().addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.reporter_media_grid_spacing)));
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestFirstPage(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestNextPage();
            }
        });
        refreshView.setOnReTryListener(() -> requestFirstPage(true));
    }

    private void requestFirstPage(boolean showLoading) {
        page.setFirstPage();
        // Re-enables load-more in case an earlier empty page marked the list as exhausted.
        refreshView.getSmartRefreshLayout().setNoMoreData(false);
        if (showLoading) {
            refreshView.showLoading();
        }
        // Pre-increment hands this request the new value. For example, the counter goes from 3 to
        // 4 for this request; if another refresh then raises it to 5, callbacks from request 4
        // return early.
        requestContents(++firstPageRequestVersion, true);
    }

    private void requestNextPage() {
        page.nextPage();
        // Reuses the current version without incrementing; the stale checks apply only when
        // firstPage is true.
        requestContents(firstPageRequestVersion, false);
    }

    private void requestContents(final int requestVersion, final boolean firstPage) {
        try {
            Api.getReqJsonParamsApiKey(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A stale first-page chain stops before the search request is even sent.
                    if (firstPage && requestVersion != firstPageRequestVersion) {
                        return;
                    }
                    try {
                        final JSONObject jObject = new JSONObject(result);
                        // A reply without "data" still leads to a search with an empty token.
                        final String token = jObject.has("data") ? jObject.getString("data") : "";
                        requestContentsWithToken(token, requestVersion, firstPage);
                    } catch (JSONException e) {
                        onRequestFailed(requestVersion, firstPage);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    onRequestFailed(requestVersion, firstPage);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable e) {
            // A synchronous throw while starting the request goes through the same failure path as
            // a failed reply.
            onRequestFailed(requestVersion, firstPage);
        }
    }

    private void requestContentsWithToken(String token, final int requestVersion, final boolean firstPage) {
        final String timeMillis = String.valueOf(System.currentTimeMillis());
        final String sign = token + "YOUR_API_KEY" + timeMillis + keyword;
        try {
            Api.searchContent(keyword, sign, timeMillis, page, 3, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Checked again because a newer refresh may have started while this search was
                    // in flight.
                    if (firstPage && requestVersion != firstPageRequestVersion) {
                        return;
                    }
                    try {
                        final List<Content> contents = JsonParser.searchContent(result);
                        if (firstPage) {
                            // The adapter's state after setData, not the raw list, decides between
                            // hiding the loading view and showing no-data.
                            adapter.setData(contents);
                            // A null parse is reported as 0 results; failures report -1 from
                            // onRequestFailed.
                            QianChuanBPHelper.searchKeywordResultShow("视频", keyword, contents == null ? 0 : contents.size());
                            refreshView.finishRefresh();
                            if (adapter.hasData()) {
                                refreshView.hideLoading();
                            } else {
                                refreshView.showNoData();
                            }
                        } else {
                            // An empty later page only sets the no-more-data flag, which
                            // requestFirstPage clears on the next refresh.
                            if (contents == null || contents.isEmpty()) {
                                refreshView.finishLoadMoreWithNoMoreData();
                            } else {
                                adapter.addData(contents);
                                refreshView.finishLoadMore();
                            }
                        }
                    } catch (Exception e) {
                        onRequestFailed(requestVersion, firstPage);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    onRequestFailed(requestVersion, firstPage);
                }

                @Override
                public void onCancelled(CancelledException cex) {}

                @Override
                public void onFinished() {}

            });
        } catch (Throwable e) {
            onRequestFailed(requestVersion, firstPage);
        }
    }

    private void onRequestFailed(int requestVersion, boolean firstPage) {
        if (firstPage) {
            // A failure from a superseded first-page request is ignored, so it cannot show a
            // network error over newer results.
            if (requestVersion != firstPageRequestVersion) {
                return;
            }
            QianChuanBPHelper.searchKeywordResultShow("视频", keyword, -1);
            refreshView.finishRefresh();
            refreshView.showNetError();
        } else {
            // Undoes the advance made in requestNextPage, so the next load-more asks for the same
            // page.
            page.rollBackPage();
            refreshView.finishLoadMore();
            ToastUtils.showToast("加载失败，请稍后重试");
        }
    }

    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A view without an adapter position, such as one being removed, keeps zero offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Outer edges get the full spacing and each inner side gets about half. With spacing
            // 12, column 0 gets left 12 and right 6, and column 1 gets left 6 and right 12, so the
            // middle gap is 12. With spacing 11, the sides are 5 and 6, which still sum to 11.
            final int column = position % 2;
            outRect.left = spacing - column * spacing / 2;
            outRect.right = (column + 1) * spacing / 2;
            // Only the first row gets a top gap; every item gets a bottom gap, so the space
            // between rows equals spacing.
            outRect.top = position < 2 ? spacing : 0;
            outRect.bottom = spacing;
        }
    }

}
