/*
 * Binds a list of Content into rows showing image, title, publish date and an optional subtitle,
 * and supplies divider settings to the divider decorations. A tap opens the item through
 * OpenHandler when its content type is non-zero, and every tap is reported to ClickTracker. The
 * subtitle uses the description, then the summary, and is hidden when both are empty. Row views
 * are filled by xUtils field injection in ViewHolder.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.FlexibleDividerDecoration;
import com.zc.hubei_news.view.HorizontalDividerItemDecoration;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpeciaColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {
    private List<Content> contents;
    private Context context;

    public SpeciaColumnAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.special_coumn_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read from the list at click time, using the position captured at
                // bind time.
                Content contentBean = contents.get(position);
                if (contentBean == null) {
                    // A null entry is still reported as a click but opens nothing.
                    ClickTracker.trackViewOnClick(view);
                    return;
                }
                int contentType = contentBean.getContentType();
                // Items with content type 0 are not opened.
                if (contentType != 0) {
                    OpenHandler.openContent(context, contentBean);
                }
                // Reported whether or not the item was opened.
                ClickTracker.trackViewOnClick(view);
            }
        });
        ViewHolder viewHolder = (ViewHolder) holder;
        Content contentBean = contents.get(position);
        viewHolder.title.setText(contentBean.getTitle());
        viewHolder.publish_time.setText(Utils.cutDate(contentBean.getPublishTime()));
        GlideUtils.loaderImage(context, contentBean.getImgUrl(), viewHolder.image);
        // A single line together with END ellipsizing cuts long titles with a trailing ellipsis.
        viewHolder.title.setSingleLine(true);
        String info = getInfo(contentBean);
        if (!TextUtils.isEmpty(info)) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(info);
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
        }
        viewHolder.title.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public int getItemCount() {
        return contents.size();

    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Never hides a divider, so every position gets one.
        return false;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Both margins are 8 dp, converted to pixels by Utils.dip2px.
        return Utils.dip2px(context, 8);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context, 8);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.news_image)
        private ImageView image;
        @ViewInject(R.id.news_title)
        private TextView title;
        @ViewInject(R.id.news_publish_time)
        private TextView publish_time;
        @ViewInject(R.id.news_content)
        private TextView subtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @ViewInject fields from itemView by id; they stay null until this call
            // runs.
            x.view().inject(this, itemView);
        }
    }

    /**
     * Falls back in order: a description "" and summary "abc" give "abc", and both empty give "",
     * which hides the subtitle.
     */
    private String getInfo(Content contentBean) {
        if (!TextUtils.isEmpty(contentBean.getDescription())) {
            return contentBean.getDescription();
        } else {
            if (!TextUtils.isEmpty(contentBean.getSummary())) {
                return contentBean.getSummary();
            } else {
                return "";
            }
        }
    }
}
