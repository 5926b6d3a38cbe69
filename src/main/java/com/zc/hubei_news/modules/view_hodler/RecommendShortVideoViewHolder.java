/*
 * Shows a horizontal row of short videos that opens the full short-video list in two ways: by
 * tapping "more" or by dragging the row past its end. setColumnId wires both of these to
 * ShortVideoIndexDataActivity for the given column and installs the footer drawer that draws the
 * drag hint. setContent loads the tag image and sets the title, using a default title when it is
 * empty. It then builds a new horizontal adapter, where a tap opens the detail screen at the
 * tapped index. scrollBy moves the inner list horizontally by a pixel amount.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvilia.library.DragContainer;
import com.dalvilia.library.DragListener;
import com.dalvilia.library.footer.TJBezierFooterDrawer1;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.adapter.RecommendShortVideoListAdapter;
import com.zc.hubei_news.ui.shortVideo.ShortVideoIndexDataActivity;
import com.zc.hubei_news.ui.shortVideo.ShortVideoIndexDataDetailActivity;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.ArrayList;
import java.util.List;

public class RecommendShortVideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.top_more)
    TextView mTvTopMore;
    @BindView(R.id.bottom_line)
    TextView titleTV;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.iv_tag)
    ImageView iv_tag;
    @BindView(R.id.drag_container)
    DragContainer dragContainer;

    private int columnId;

    public RecommendShortVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;

        // Both this listener and the drag listener use the columnId parameter of this call.
        // Calling setColumnId again installs new listeners with the new value.
        mTvTopMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShortVideoIndexDataActivity.start(view.getContext(), columnId);
                ClickTracker.trackViewOnClick(view);
            }
        });
        dragContainer.setDragListener(new DragListener() {
            @Override
            public void onDragEvent() {
                ShortVideoIndexDataActivity.start(itemView.getContext(), columnId);
            }
        });

        // The arrow drawable gets bounds equal to its intrinsic size. A Drawable draws inside its
        // bounds, and those start empty, so without this the icon has no area to draw in.
        Drawable drawable = itemView.getContext().getDrawable(R.mipmap.ic_refresh_footer_arrow);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // The footer shows "滑动查看更多" (slide to see more) while dragging and "释放查看更多" (release to
        // see more) once the drag passes the threshold of 70. The text colour #99000000 is black
        // with alpha 0x99 in ARGB form.
        dragContainer.setFooterDrawer(new TJBezierFooterDrawer1.Builder(itemView.getContext(), 0)
                .setIconDrawable(drawable)
                .setBezierDragThreshold(70)
                .setIconSize(12)
                .setTextSize(12)
                .setTextIconGap(8)
                .setEventString("释放查看更多")
                .setNormalString("滑动查看更多")
                .setTextColor(Color.parseColor("#99000000"))
                .build());
    }

    public void setContent(Content content, Context context) {
        // R.drawable.icon_short_video is passed as the fallback image for the stream picture.
        GlideUtils.loaderGifORImage(context, content.getShortStreamPicUrl(), R.drawable.icon_short_video, iv_tag);
        GrayUitls.setGray(iv_tag);
        // An empty or null stream title shows the default "精彩短视频" (great short videos).
        titleTV.setText(TextUtils.isEmpty(content.getShortStreamTitle()) ? "精彩短视频" : content.getShortStreamTitle());
        List<ShortVideoBean> shortVideoBeanList = content.getShortVideoBeans();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        RecommendShortVideoListAdapter adapter = new RecommendShortVideoListAdapter(shortVideoBeanList);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecommendShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The launch call needs an ArrayList, so the bound list is copied. position is the
                // tapped adapter index, so tapping the third item opens the detail screen at index
                // 2.
                ArrayList<ShortVideoBean> list = new ArrayList<>(shortVideoBeanList);
                ShortVideoIndexDataDetailActivity.launchShortVideoDetailActivity(context,
                        list,position,0, columnId);
            }
        });
    }

    /**
     * Only the inner list moves, horizontally by dx pixels with no vertical change. A positive dx
     * scrolls towards later items.
     */
    public void scrollBy(int dx) {
        mRecycleView.scrollBy(dx,0);
    }
}
