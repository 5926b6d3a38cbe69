/*
 * Shows a list of Content items as swipeable cards. The card library reads the count, the
 * visible-card count and the layout id from this adapter, then calls onBindData for each card
 * view. onBindData reuses the ViewHolder cached on that view, or creates one, and passes it the
 * item at the given position. The holder loads the card picture and fills the title, a
 * source-and-time line and the introduction. It then sets up the like controls according to the
 * item's likesSupport value.
 */
package com.zc.hubei_news.ui.special.adapter;

import android.content.Context;
import android.view.View;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.waynetoo.swipecardsview.BaseCardAdapter;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
import com.zc.hubei_news.ui.handler.TopHandler;

import java.util.List;

/**
 * <p> 飞卡适配器
 */
public class FlyCardAdapter extends BaseCardAdapter<View> {
    /**
     * May be null; both count methods then report 0. setData only swaps this reference and
     * triggers no redraw itself.
     */
    private List<Content> datas;

    public FlyCardAdapter(List<Content> objects, Context context) {
        datas = objects;
    }

    public void setData(List<Content> data) {
        this.datas = data;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public void onBindData(int position, View contentView) {
        if (datas != null && !datas.isEmpty()) {
            // The holder is cached in the view's tag under a resource key, so a recycled card view
            // skips the findViewById lookups.
            ViewHolder viewHolder = (ViewHolder) contentView.getTag(R.integer.fly_card_item_view_holder);
            if (viewHolder == null) {
                viewHolder = new ViewHolder(contentView);
                contentView.setTag(R.integer.fly_card_item_view_holder, viewHolder);
            }

            // position must be a valid index into datas, otherwise get throws.
            viewHolder.setData(position, datas.get(position));
        }
    }

    @Override
    public int getVisibleCardCount() {
        // Every item counts as visible, so this always equals getCount.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.item_fly_card;
    }

    private static class ViewHolder {
        private final View itemView;
        private final Context context;
        private final JImageView ivImage;
        private final JTextView tvTitle;
        private final JTextView tvSourceAndTime;
        private final JTextView tvContent;
        private final JImageView btnPraise;
        private final JTextView btnPraiseNum;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            context = itemView.getContext();
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSourceAndTime = itemView.findViewById(R.id.tv_source_and_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            btnPraise = itemView.findViewById(R.id.btn_praise);
            btnPraiseNum = itemView.findViewById(R.id.btn_praise_num);
        }

        public void setData(int position, Content model) {
            GlideApp.with(context)
                    .load(model.getFlycardPictureUrl())
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .error(R.mipmap.tjbase_default_bg)
                    .skipMemoryCache(false)
                    .into(ivImage);

            String title = model.getTitle();
            tvTitle.setText(title);

            String source = model.getSource();
            String publishTime = model.getPublishTime();
            // An empty source falls back to a fixed default label, while publishTime is used as
            // given. For source "A" and time "T", the line reads "A  T", with two spaces between
            // them.
            if (StringUtil.isEmpty(source)) {
                source = "示例新闻";
            }

            tvSourceAndTime.setText(String.format("%s  %s", source, publishTime));

            tvContent.setText(model.getIntroduction());

            // Only a likesSupport value of exactly 1 enables liking. Any other value hides the
            // button and count and leaves a listener that shows a toast saying the content does
            // not allow likes.
            if (model.getLikesSupport() == 1) {
                btnPraise.setVisibility(View.VISIBLE);
                btnPraiseNum.setVisibility(View.VISIBLE);
                // TopHandler drives the like button and count views, starting from model.toTop().
                // When the callback reports code 0, the count view is shown again with the fixed
                // word "like" as its text.
                TopHandler.easyTop(context, model.toTop(), btnPraise, btnPraiseNum, new ComZanStateCallback() {
                    @Override
                    public void onComplete(boolean hasTop, boolean isTopLoading, int code) {
                        if (code == 0) {
                            btnPraiseNum.setVisibility(View.VISIBLE);
                            btnPraiseNum.setText("点赞");
                        }
                    }
                });
            } else {
                // INVISIBLE, not GONE, so the card layout keeps the space of the hidden controls.
                btnPraise.setVisibility(View.INVISIBLE);
                btnPraiseNum.setVisibility(View.INVISIBLE);
                btnPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("该内容不允许点赞");
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }
        }
    }
}
