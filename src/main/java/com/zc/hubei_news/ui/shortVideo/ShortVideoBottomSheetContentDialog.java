/*
 * Shows a short video's details in a bottom sheet: source, title and publish time above a
 * two-column grid of related contents. onCreate restores the Content from the arguments. initViews
 * fills the header from it at once, shows loading and requests the full record. The response
 * refreshes the header, fills the adapter, and drives the EmptyLayout into hidden, no-data or
 * no-network states, with retry repeating the request. Between onStart and onStop the dialog
 * listens on EventBus for like changes, and the adapter rebinds the matching row. Each row binds
 * its title, source, cover image and like state.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.event.ContentTopChangedEvent;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.view.EmptyLayout;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class ShortVideoBottomSheetContentDialog extends BaseShortVideoBottomSheetDialog {

    private TextView tvContentSource;
    private TextView tvContentTitle;
    private TextView tvContentIntro;
    private TextView tvContentTime;
    private RecyclerView rvContentRelated;
    private EmptyLayout emptyLayout;
    /**
     * The passed Content's ids drive every request; the fetched record never replaces this field.
     */
    private Content content;
    private RelatedListAdapter adapter;

    public static ShortVideoBottomSheetContentDialog newInstance(Content content) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Content", content);
        ShortVideoBottomSheetContentDialog dialog = new ShortVideoBottomSheetContentDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = (Content) getArguments().getSerializable("Content");
        }
    }

    @Override
    protected void initViews(View view) {
        tvContentSource = view.findViewById(R.id.tv_content_source);
        tvContentTitle = view.findViewById(R.id.tv_content_title);
        tvContentIntro = view.findViewById(R.id.tv_content_intro);
        tvContentTime = view.findViewById(R.id.tv_content_time);
        rvContentRelated = view.findViewById(R.id.rv_content_related);
        // Two columns stacked vertically with staggered item heights.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContentRelated.setLayoutManager(gridLayoutManager);
        adapter = new RelatedListAdapter();
        rvContentRelated.setAdapter(adapter);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry returns to the loading state before asking again, so the user sees
                // progress instead of the previous error.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
                requestData();
            }
        });

        // The header is filled from the passed Content so text shows while the full record loads.
        updateData(content);
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        requestData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so like events arrive only while the sheet is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // The guard avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Delivered on the main thread because the handler touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentTopChanged(ContentTopChangedEvent event) {
        if (adapter != null) {
            adapter.updateLikeState(event);
        }
    }

    private void updateData(Content content) {
        if (content == null) {
            return;
        }
        // A non-empty source is prefixed with "@"; an empty one falls back to a fixed default
        // label.
        tvContentSource.setText(TextUtils.isEmpty(content.getSource()) ? "@示例新闻" : "@" + content.getSource());
        tvContentTitle.setText(content.getTitle());
        // A null or empty publish time is shown as an empty string.
        tvContentTime.setText(TextUtils.isEmpty(content.getPublishTime()) ? "" : content.getPublishTime());
    }


    private void requestData() {
        if (content == null) {
            return;
        }
        // The lookup uses the passed content's content id, real id and from-flag.
        Api.getVideoContentById(content.getContentId(), content.getRealId(), content.getFromFlag(), new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // This local shadows the field, so a later retry still uses the original ids.
                    Content content = JsonParser.getVideoContentById(result);
                    updateData(content);
                    List<Content> relatedList = content.getRelatedContents();
                    updateRelated(relatedList);
                    // A null or empty related list shows no-data; otherwise the overlay is hidden
                    // to reveal the grid.
                    if (relatedList == null || relatedList.isEmpty()) {
                        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                    } else {
                        emptyLayout.hide();
                    }
                } catch (Exception e) {
                    // Any parse failure lands here, including a null parsed content, because
                    // reading its related list would then throw.
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors show the no-network state, whose retry calls requestData again.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void updateRelated(List<Content> list) {
        adapter.setContentList(list);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.dialog_short_video_sheet_content;
    }

    /**
     * Static adapter holding only the list it is given; a null list renders as an empty grid.
     */
    private static class RelatedListAdapter extends RecyclerView.Adapter<RelatedListViewHolder> {

        private List<Content> contentList;

        /**
         * Every row is rebound because the whole list reference changes.
         */
        public void setContentList(List<Content> contentList) {
            this.contentList = contentList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RelatedListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_related_list, parent, false);
            return new RelatedListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RelatedListViewHolder holder, int position) {
            final Content content = contentList.get(position);
            holder.setData(content);
            // Each bind installs a fresh listener capturing that row's content, so recycled views
            // open the right item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), content);
                    ClickTracker.trackViewOnClick(v);
                }
            });

        }

        @Override
        public int getItemCount() {
            return contentList == null ? 0 : contentList.size();
        }

        /**
         * Finds the first row whose Top has the event's content id and type, then rebinds it so
         * setData passes its Top to TopHandler again; later duplicates are not refreshed.
         */
        void updateLikeState(ContentTopChangedEvent event) {
            if (event == null || contentList == null) {
                return;
            }
            for (int i = 0; i < contentList.size(); i++) {
                Content item = contentList.get(i);
                Top top = item.toTop();
                if (event.getContentId() == top.getContentId() && event.getContentType() == top.getContentType()) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Holds one related row's views; setData is rerun on every bind and rebind.
     */
    private static class RelatedListViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvRelatedTitle;
        private final TextView tvSourceName;
        private final TextView tvTopCount;
        private final ImageView ivTopCount;
        private final View viewTopClickHolder;
        private final ImageView imgPhoto;

        public RelatedListViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRelatedTitle = itemView.findViewById(R.id.tv_related_title);
            tvSourceName = itemView.findViewById(R.id.tv_source_name);
            tvTopCount = itemView.findViewById(R.id.tv_top_count);
            ivTopCount = itemView.findViewById(R.id.iv_top_count);
            viewTopClickHolder = itemView.findViewById(R.id.view_top_click_holder);
            imgPhoto = itemView.findViewById(R.id.iv_photo);
        }

        protected void setData(@NonNull Content content) {
            tvRelatedTitle.setText(content.getTitle());
            // An empty source falls back to the same default label as the header, with "@" always
            // prefixed.
            tvSourceName.setText(String.format(Locale.getDefault(), "@%s",
                    TextUtils.isEmpty(content.getSource()) ? "示例新闻" : content.getSource()));
            showCoverUrl(getCoverUrl(content));

            Top top = content.toTop();
            top.setLikeType("999");
            // The callback shows the count label after the like handler completes, whatever state
            // it reports.
            TopHandler.easyTop(itemView.getContext(), top, ivTopCount, tvTopCount, new ComZanStateCallback() {
                @Override
                public void onComplete(boolean isLiked, boolean isChanged, int num) {
                    tvTopCount.setVisibility(View.VISIBLE);
                }
            });

            // The larger holder area forwards its tap to the like icon, so both trigger the same
            // handling.
            viewTopClickHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivTopCount.performClick();
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        /**
         * Returns "" when there is no play info, which sends showCoverUrl to the default-image
         * branch.
         */
        private String getCoverUrl(@NonNull Content content) {
            if (content == null) {
                return "";
            }
            if (content.getPlayInfoBean() == null) {
                return "";
            }
            return content.getPlayInfoBean().getCoverUrl();
        }

        private void showCoverUrl(String coverUrl) {
            if (!StringUtil.isEmpty(coverUrl)) {
                Glide.with(imgPhoto.getContext())
                        .load(coverUrl)
                        .error(R.mipmap.tjbase_default_round_bg)
                        .placeholder(R.mipmap.tjbase_default_round_bg)
                        .dontAnimate()
                        .into(new CustomViewTarget<ImageView, Drawable>(imgPhoto) {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Null drawables are skipped because setImageDrawable reads their
                                // intrinsic size.
                                if (errorDrawable != null) {
                                    setImageDrawable(view, errorDrawable);
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                setImageDrawable(view, resource);
                            }

                            @Override
                            protected void onResourceCleared(@Nullable Drawable placeholder) {
                                if (placeholder != null) {
                                    setImageDrawable(view, placeholder);
                                }
                            }
                        });
                // Gray styling is applied right after the load starts, independent of its result.
                GrayUitls.setGray(imgPhoto);
            } else {
                // Clearing cancels any earlier load on this recycled view, so a stale cover cannot
                // arrive over the default image.
                Glide.with(imgPhoto.getContext()).clear(imgPhoto);
                Drawable drawable = ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.mipmap.common_default_round_bg, null);
                setImageDrawable(imgPhoto, drawable);
            }
        }

        private void setImageDrawable(ImageView view, Drawable resource) {
            int width = resource.getIntrinsicWidth();
            int height = resource.getIntrinsicHeight();
            // For example, 720×1280 gives 0.5625, which fits centered, while 600×1200 gives 0.5,
            // which is cropped to fill.
            float aspectRatio = 1.0f * width / height;
            // 宽高比小于 9:16 时，使用图片裁剪居中的显示
            if (aspectRatio < 0.5625F) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // Bounds are set to the drawable's own size before it is handed to the view.
            resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            view.setImageDrawable(resource);
        }
    }
}
