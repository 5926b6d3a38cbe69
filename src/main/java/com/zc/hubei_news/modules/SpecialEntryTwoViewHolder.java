/*
 * Binds a second special-topic card: a cover image that opens the topic itself, a name passed
 * through StringUtils.format with a limit of 6, and a list of the topic's items from
 * parseStyleSliceToContent. Each inner row shows title, tag name, source, view count, time and
 * tag. A comment count is added for every content type except 8, and the divider line is hidden
 * under the last row. As in the single-title card, each holder keeps one InnerAdapter whose list
 * is swapped on rebind. The cover and the rows open their content through OpenHandler.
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
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

public class SpecialEntryTwoViewHolder extends SpecialEntryBaseViewHolder {

    private ImageView ivSpecialCover;
    private TextView tvSpecialName;
    private RecyclerView rvSpecialNews;

    public SpecialEntryTwoViewHolder(View itemView) {
        super(itemView);

        ivSpecialCover = (ImageView) itemView.findViewById(R.id.iv_special_cover);
        tvSpecialName = (TextView) itemView.findViewById(R.id.tv_special_name);
        rvSpecialNews = (RecyclerView) itemView.findViewById(R.id.rv_special_news);

        // Scrolling is disabled in both directions, so the inner list lays out all its rows inside
        // the card instead of scrolling within it.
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

        // Only the first image counts; with no images or a null first entry the loader receives
        // the initial url value.
        if (images != null && !images.isEmpty()) {
            Image image = images.get(0);
            if (null != image) {
                // The long-picture URL is preferred; imgUrl is the fallback when StringUtil
                // reports it empty.
                url = image.getLongPicUrl();
                if (StringUtil.isEmpty(url)) {
                    url = image.getImgUrl();
                }
            }
        }

        tvSpecialName.setText(StringUtils.format(content.getTitle(), 6));
        GlideUtils.loaderGifORImage(context, url, ivSpecialCover);
        // The cover opens the topic content itself, while a tap on a row opens that row's item.
        ivSpecialCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenHandler.openContent(v.getContext(), content);
            }
        });
        // GrayUitls.setGray runs on the cover on every bind, after the image load has been
        // requested.
        GrayUitls.setGray(ivSpecialCover);
        List<Content> contentList = parseStyleSliceToContent(content);

        // The cast holds because this holder only installs an InnerAdapter here. The first bind
        // creates it, and later binds replace the list and trigger notifyDataSetChanged.
        InnerAdapter adapter = (InnerAdapter) rvSpecialNews.getAdapter();
        if (adapter == null) {
            adapter = new InnerAdapter(contentList);
            rvSpecialNews.setAdapter(adapter);
        } else {
            adapter.setContentList(contentList);
        }

    }

    private static class InnerViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final View lineView;
        private final TextView tagTV;
        private final TextView commentAcountTV;
        private final TextView viewAcountTV;
        private final TextView tv_time;
        private final TextView tv_source;
        private final TextView tvTagName;

        public InnerViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ViewUtils.ShowTitleLineSpacing(tvTitle);
            lineView = itemView.findViewById(R.id.line_view);
            tagTV = (TextView) itemView.findViewById(R.id.tv_tag);
            commentAcountTV = (TextView) itemView.findViewById(R.id.tv_count_comment);
            viewAcountTV = (TextView) itemView.findViewById(R.id.tv_count_view);
            tv_time = itemView.findViewById(R.id.tv_day);
            tv_source = itemView.findViewById(R.id.tv_source);
            tvTagName = itemView.findViewById(R.id.tv_tagname);
        }

        /**
         * isLast comes from the adapter and is true only for the final position, so with three
         * rows only the row at index 2 hides its line. INVISIBLE keeps the line's space, so every
         * row keeps the same layout.
         */
        public void setContent(Content content, boolean isLast) {

            tvTitle.setText(content.getTitle());
            lineView.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);

            //标签名
            ViewUtils.showTagName(content, tvTagName);
            //来源
            ViewUtils.ShowSource(content, tv_source);
            //浏览量
            ViewUtils.ShowViewAmount(content, viewAcountTV);
            //时间
            ViewUtils.ShowTime(content, tv_time);
            //评论数
            if (content.getContentType() != 8) {

                // Visibility is set back to VISIBLE explicitly because a recycled row may have
                // been hidden by an earlier type-8 item.
                commentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(content, commentAcountTV);
            } else {

                commentAcountTV.setVisibility(View.GONE);
            }
            //标识
            ViewUtils.showTAG(content, tagTV);
        }

    }

    private static class InnerAdapter extends RecyclerView.Adapter<InnerViewHolder> {

        /**
         * May be null; getItemCount then returns 0 and nothing is bound.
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

            // Created once from the first parent's context and reused for later rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            View itemView = inflater.inflate(R.layout.com_item_single_pic_entry_two_new, parent, false);

            return new InnerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {

            final Content content = contentList.get(position);
            // The last-row flag compares against the current list size: with 4 items, position 3
            // is last.
            holder.setContent(content, position == getItemCount() - 1);
            // The listener is rebound on each bind so a recycled row opens the item now at its
            // position.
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
