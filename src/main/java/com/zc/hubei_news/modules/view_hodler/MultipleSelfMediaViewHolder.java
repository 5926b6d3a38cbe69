/*
 * Shows a horizontal row of recommended self-media accounts for a Content. setContent stores the
 * context and content, then initRecommend rebuilds the row from the bean's media entries plus a
 * trailing 更多 entry with id -1. The entries are rendered by HomeMultipleSelfMediaGridBinder in a
 * new BaseBinderAdapter. Tapping an entry opens that media's detail page, while the -1 entry
 * starts MediaCategoryActivity. setContent must run before initData or initRecommend, since both
 * read the stored content.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.binder.HomeMultipleSelfMediaGridBinder;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐自媒体列表
 */
public class MultipleSelfMediaViewHolder extends RecyclerView.ViewHolder implements OnClickMediaDetailListener{


    /**
     * The horizontal list view found by id refresh.
     */
    private RecyclerView refresh;

    private BaseBinderAdapter gridAdapter;
    private Context context;
    private Content content;

    /**
     * Shared across binds and refilled on each bind that has a self-media bean.
     */
    private List<Object> mDataRelated = new ArrayList<>();

    public MultipleSelfMediaViewHolder(@NonNull View itemView) {
        super(itemView);

        refresh = itemView.findViewById(R.id.refresh);
    }

    public void setContent(Content content, Context context) {
        this.context = context;
        this.content = content;
        initData();
    }

    public void initData() {
        initRecommend();
    }

    public void initRecommend() {
        // The list is made visible on every bind, including when no bean is present.
        refresh.setVisibility(View.VISIBLE);
        // Without a self-media bean the list is detached, so nothing from the previous bind is
        // shown.
        if (content.getSelfMediaJsonBean() != null) {
            mDataRelated.clear();

            List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArray = content.getSelfMediaJsonBean().getMediaJsonArray();
            // The extra entry is added only when at least one real entry exists; e.g. 4 media give
            // 5 items, the last named 更多 with id -1, while a null or empty array leaves the list
            // empty.
            if (mediaJsonArray != null && mediaJsonArray.size() > 0) {
                mDataRelated.addAll(mediaJsonArray);
                SelfMediaJsonBean.MediaJsonArrayBean mediaJsonArrayBean = new SelfMediaJsonBean.MediaJsonArrayBean();
                mediaJsonArrayBean.setId(-1);
                mediaJsonArrayBean.setName("更多");
                mDataRelated.add(mediaJsonArrayBean);
            }

            // Each bind creates a new adapter and layout manager, replacing whatever the previous
            // bind attached.
            gridAdapter = new BaseBinderAdapter();
            gridAdapter.addItemBinder(SelfMediaJsonBean.MediaJsonArrayBean.class, new HomeMultipleSelfMediaGridBinder());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            refresh.setLayoutManager(linearLayoutManager);
            refresh.setAdapter(gridAdapter);
            gridAdapter.setList(mDataRelated);
            gridAdapter.notifyDataSetChanged();

            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The adapter is read through the field, so a click uses whichever adapter the
                    // latest bind created; it is null after a bind without a bean.
                    if (gridAdapter != null) {
                        SelfMediaJsonBean.MediaJsonArrayBean mediaJsonArrayBean = (SelfMediaJsonBean.MediaJsonArrayBean) gridAdapter.getItem(position);
                        if (mediaJsonArrayBean != null) {
                            int id = mediaJsonArrayBean.getId();
                            // -1 marks the added 更多 entry, which opens the category screen instead
                            // of a detail page.
                            if (id == -1) {
                                context.startActivity(new Intent(context, MediaCategoryActivity.class));
                                return;
                            }
                            OpenHandler.openMediaDetail(context, id);
                        }
                    }
                }
            });
        } else {
            refresh.setAdapter(null);
            gridAdapter = null;
        }
    }

    /**
     * Opens the detail page with the context saved by the last setContent, so it must not run
     * before a bind.
     */
    @Override
    public void onItemClickMediaDetail(int id) {
        OpenHandler.openMediaDetail(context,id);
    }
}
