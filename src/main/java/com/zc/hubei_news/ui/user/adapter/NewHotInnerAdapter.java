/*
 * Draws one date group's hot-news entries as a vertical timeline. Each row has a dot, connector
 * lines above and below, an hour, a push time, a title and a subtitle. onBindViewHolder tells the
 * holder whether the row is first or last, so the connector stops at the ends, and attaches a
 * click listener that opens the entry through OpenHandler. While a finger is on a row, the
 * holder's touch listener swaps the dot, background and text colours to a pressed look and later
 * restores them. NewHotAdapter sets the whole list through setContentBeanList on each outer bind.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HotNewBean;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

public class NewHotInnerAdapter extends RecyclerView.Adapter<NewHotInnerAdapter.NewHotInnerViewHolder> {

    private List<HotNewBean.ListBean.ContentBean> contentBeanList;

    private LayoutInflater inflater;

    /**
     * Replacing the list redraws every row, because the first and last flags depend on the new
     * size.
     */
    public void setContentBeanList(List<HotNewBean.ListBean.ContentBean> contentBeanList) {
        this.contentBeanList = contentBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewHotInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.hot_item_inner_new, parent, false);
        return new NewHotInnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewHotInnerViewHolder holder, int position) {
        final HotNewBean.ListBean.ContentBean contentBean = contentBeanList.get(position);
        // Example with 3 entries: position 0 gets isFirst, position 2 gets isLast, and position 1
        // gets neither. A single entry is both first and last, so both of its lines are hidden.
        holder.setData(position == 0, position == getItemCount() - 1, contentBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setContentId(contentBean.getContentId());
                content.setContentType(contentBean.getContentType());
                content.setSpecialType(contentBean.getSpecialType());
                content.setType(contentBean.getContentType());
                content.setId(contentBean.getId());
                // The detail short style is copied too, on top of the ids and types that
                // HotAdapter also sets.
                content.setDetailShortStyle(contentBean.getDetailShortStyle());
                // Content type 0 opens nothing, but the tap is still tracked below.
                if (contentBean.getContentType() != 0) {
                    OpenHandler.openContent(v.getContext(), content);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentBeanList == null ? 0 : contentBeanList.size();
    }

    protected static class NewHotInnerViewHolder extends RecyclerView.ViewHolder {

        private JTextView tvTimeHour;
        private JTextView tvTime;
        private JTextView tvTitle;
        private JTextView tvContent;
        private JImageView ivDot;
        private View lineTop;
        private View lineBottom;
        private View llParent;
        private Context context;

        public NewHotInnerViewHolder(@NonNull View view) {
            super(view);
            context = view.getContext();
            lineTop = view.findViewById(R.id.view_line_top);
            lineBottom = view.findViewById(R.id.view_line_bottom);
            ivDot = view.findViewById(R.id.iv_dot);
            llParent = view.findViewById(R.id.ll_parent);
            tvTimeHour = view.findViewById(R.id.tv_time_hour);
            tvTime = view.findViewById(R.id.tv_time);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);

            // The touch listener only recolours the row. Returning false leaves the event
            // unconsumed, so the item's click listener still receives the tap.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            updateView(true);
                            break;
                        // On a lift, the pressed look is kept for 500 ms so a quick tap stays
                        // visible. ACTION_CANCEL restores the normal look at once.
                        case MotionEvent.ACTION_UP:
                            // 延迟一点时间恢复原状
                            v.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateView(false);
                                }
                            }, 500);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            updateView(false);
                            break;
                    }
                    return false;
                }

                // Sets every styled view to one of two states. When pressed, it uses white text
                // with the _red dot and background resources. Otherwise it uses the normal dot and
                // background, fixed colours for the hour, time and subtitle, and the color_title
                // resource for the title.
                private void updateView(boolean isPressed) {
                    ivDot.setImageResource(isPressed ? R.mipmap.hot_ic_dot_red : R.mipmap.hot_ic_dot);
                    llParent.setBackgroundResource(isPressed ? R.drawable.hot_bg_content_item_red : R.drawable.hot_bg_content_item);
                    tvTimeHour.setTextColor(isPressed ? Color.WHITE : Color.parseColor("#DD4A4A"));
                    tvTime.setTextColor(isPressed ? Color.WHITE : Color.parseColor("#9e9e9f"));
                    tvTitle.setTextColor(isPressed ? Color.WHITE
                            : ResourcesCompat.getColor(context.getResources(), R.color.color_title, null));
                    tvContent.setTextColor(isPressed ? Color.WHITE : Color.parseColor("#9E9E9F"));
                }
            });
        }

        /**
         * INVISIBLE rather than GONE keeps the hidden line's space in the layout.
         */
        public void setData(boolean isFirst, boolean isLast, HotNewBean.ListBean.ContentBean contentBean) {
            lineTop.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
            lineBottom.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
            tvTimeHour.setText(contentBean.getHour());
            tvTime.setText(contentBean.getContentPushTime());
            String title = contentBean.getContentPushTitle();
            String subTitle = contentBean.getContentPushSubTitle();
            tvTitle.setText(title);
            tvContent.setText(subTitle);
        }

    }

}
