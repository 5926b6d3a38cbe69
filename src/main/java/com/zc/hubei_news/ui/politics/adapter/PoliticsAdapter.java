/*
 * Shows politics entries in politics_list_item rows: the title as the name, the introduction as
 * the body text, a tag drawn in red, and an image. The image comes from a local resource in
 * DEMO_PIC keyed by title when one is present and positive. Otherwise Glide loads the photo URL,
 * decoded as an animated GIF when the URL ends in "gif" and as a plain image otherwise. Tapping a
 * row opens the politics detail screen for that item's content id. The adapter also acts as the
 * provider for the divider decorations: it gives an 8-unit margin on both sides and never hides a
 * divider.
 */
package com.zc.hubei_news.ui.politics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.FlexibleDividerDecoration;
import com.zc.hubei_news.view.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoliticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    private Context context;
    private List<Content> contents;

    /**
     * The map is static, so every adapter instance shares its entries. Lookup uses the exact title
     * string, and a value of 0 or less is treated as no entry.
     */
    public static final Map<String, Integer> DEMO_PIC = new HashMap<>();

    public PoliticsAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.politics_list_item, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both this line and getItemCount dereference contents, so the adapter must be given a
        // non-null list.
        Content content = contents.get(position);
        String leaderNameStr = content.getTitle();
        String leaderContent = content.getIntroduction();
        String leaderPhotoUrl = content.getLeaderPhotoUrl();
        ViewHolder itemViewHolder = (ViewHolder) holder;

        // Appending an empty string hands setText a String built from the value.
        itemViewHolder.tv_name.setText(leaderNameStr+ "");
        itemViewHolder.tv_content.setText(leaderContent+ "");
        // Every row gets the same red tag background and text colour, whatever its content.
        itemViewHolder.tv_tag.setBackground(context.getResources().getDrawable(R.drawable.shape_icon_type_red));
        itemViewHolder.tv_tag.setTextColor(context.getResources().getColor(R.color.live_state_red_color));

        // The placeholder shows until the image arrives. DiskCacheStrategy.ALL keeps both the
        // source data and the transformed result on disk for later binds.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg_45)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);

        Integer leaderPic = DEMO_PIC.get(leaderNameStr);

        // A local picture takes precedence over any URL. For example, a title mapped to a positive
        // resource id never triggers a network load.
        if (leaderPic != null &&  leaderPic > 0) {
            itemViewHolder.iv_img.setImageResource(leaderPic);
        } else if (!TextUtils.isEmpty(leaderPhotoUrl) && leaderPhotoUrl.endsWith("gif")) {
            GlideApp.with(context)
                .asGif()
                .load(leaderPhotoUrl)
                .apply(options)
                .into(itemViewHolder.iv_img);
        } else {
            // This branch also receives empty or null URLs, because only the GIF branch tests for
            // emptiness.
            GlideApp.with(context)
                .load(leaderPhotoUrl)
                .apply(options)
                .into(itemViewHolder.iv_img);
        }

        // The listener captures the position at bind time and reads the list when the tap happens.
        // If items are inserted before this row without a rebind, the tap opens whatever item sits
        // at that index by then.
        itemViewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int contentId = contents.get(position).getContentId();
                OpenHandler.openPoliticsDetailsActivity(context, contentId);
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Every position gets the same margin on the left and right, converted from 8
        // density-independent units by Utils.dip2px.
        return Utils.dip2px(context,8.0F);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context,8.0F);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Returning false for every position draws a divider under every row.
        return false;
    }

    /**
     * Looks up the row's child views once per inflated row, so each bind reuses them without
     * calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_tag;
        private LinearLayout ll_parent;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }
}
