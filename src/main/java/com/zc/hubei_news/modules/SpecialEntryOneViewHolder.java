/*
 * Binds a special-topic card with a cover image, a title and a list of linked items built from the
 * content by parseStyleSliceToContent. The constructor looks up the views and gives the inner
 * RecyclerView a layout manager that refuses scrolling in both directions. setContent loads the
 * cover from the first image and sets the title. It then either creates the inner adapter or hands
 * the existing one a new list, so a recycled holder keeps one adapter across binds. Tapping an
 * inner row opens that item through OpenHandler.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

public class SpecialEntryOneViewHolder extends SpecialEntryBaseViewHolder {

    private TextView tvSpecialMore;
    private TextView tvSpecialTitle;
    private ImageView ivSpecialCover;
    private RecyclerView rvSpecialNews;

    public SpecialEntryOneViewHolder(View itemView) {
        super(itemView);

        tvSpecialMore = (TextView) itemView.findViewById(R.id.tv_special_more);
        tvSpecialTitle = (TextView) itemView.findViewById(R.id.tv_special_title);
        ivSpecialCover = (ImageView) itemView.findViewById(R.id.iv_special_cover);
        rvSpecialNews = (RecyclerView) itemView.findViewById(R.id.rv_special_news);

        // Both overrides return false, so the nested list never scrolls by itself and lays out its
        // rows inside the card.
        rvSpecialNews.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    public void setContent(Content content, Context context) {
        String url = "";

        List<Image> images = content.getImages();

        // Only the first image is used; a null or empty list, or a null first entry, leaves url at
        // its initial value.
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            if (null != image) {
                url = image.getImgUrlBig();
                // The big URL wins, and imgUrl is used only when StringUtil reports the big one
                // empty. For example, a first image with no big URL but a normal one shows the
                // normal one.
                if (StringUtil.isEmpty(url)) {
                    url = image.getImgUrl();
                }
            }
        }

        GlideUtils.loaderGifORImage(context, url, ivSpecialCover);
        tvSpecialTitle.setText(StringUtils.getTitle(content.getTitle(), content.getHlTitle()));

        List<Content> contentList = parseStyleSliceToContent(content);

        // The cast holds because this holder only ever sets an InnerAdapter on rvSpecialNews. The
        // first bind creates it, and later binds of a recycled holder replace its list and call
        // notifyDataSetChanged.
        InnerAdapter adapter = (InnerAdapter) rvSpecialNews.getAdapter();

        if (adapter == null) {
            adapter = new InnerAdapter(contentList);
            rvSpecialNews.setAdapter(adapter);
        } else {
            adapter.setContentList(contentList);
        }

    }

    /**
     * Row holder for one linked item: title spacing is applied once when the row is created, and
     * the title text is set on each bind.
     */
    private static class InnerViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNewsTitle;

        public InnerViewHolder(View itemView) {
            super(itemView);
            tvNewsTitle = (TextView) itemView.findViewById(R.id.tv_news_title);

            ViewUtils.ShowTitleSpacing(tvNewsTitle);
        }

        public void setContent(Content content, Context context) {

            ViewUtils.ShowTitle(content, tvNewsTitle);
        }
    }

    private static class InnerAdapter extends RecyclerView.Adapter<InnerViewHolder> {

        /**
         * May be null; getItemCount then reports 0, so no row is bound.
         */
        private List<Content> contentList;
        private LayoutInflater inflater;

        public InnerAdapter(List<Content> contentList) {
            this.contentList = contentList;
        }

        public void setContentList(List<Content> contentList) {
            this.contentList = contentList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Built lazily from the first parent's context and reused for every later row.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            View itemView = inflater.inflate(R.layout.com_item_special_entry_one_inner, parent, false);

            return new InnerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull InnerViewHolder holder, final int position) {

            final Content content = contentList.get(position);
            holder.setContent(content, holder.itemView.getContext());
            // The listener is set again on each bind, so a recycled row opens the item now bound
            // to it rather than the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    OpenHandler.openContent(v.getContext(), content);
                }
            });

        }

        @Override
        public int getItemCount() {
            return contentList == null ? 0 : contentList.size();
        }
    }
}
