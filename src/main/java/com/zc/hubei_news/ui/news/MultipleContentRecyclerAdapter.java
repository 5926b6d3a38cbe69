/*
 * RecyclerView adapter for a horizontal strip of content cards, each sized to a set fraction of
 * the screen width and opening its content when tapped. When looping is on and the list is
 * non-empty, the adapter reports a fixed 200 items and maps each position onto the real list with
 * a modulo, so the strip seems to scroll without end. getStartPosition returns a middle position
 * that maps to the first real item, for the caller to scroll to. Live-room items show a
 * live-status indicator through LiveStatusHelper; other items hide it and stop its animation.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.List;

/**
 * 多页页头
 */
public class MultipleContentRecyclerAdapter
        extends RecyclerView.Adapter<MultipleContentRecyclerAdapter.MultipleRecyclerViewHolder> {

    private final Context mContext;

    /**
     * Held by reference and replaced whole by setList; both the constructor and setList expect a
     * non-null list.
     */
    private List<Content> mList;

    private final LayoutInflater layoutInflater;

    //每个项目宽度占屏幕宽度的比重
    private final float itemViewWeight;

    //展示无限循环轮播
    //还是通过修改数量来实现的
    //虽然也可以实现创建并循环三个adapter，
    //但是无法使用动画来滚动
    private final boolean isLooping;

    public MultipleContentRecyclerAdapter(Context context, @NonNull List<Content> list,
                                          float itemViewWeight, boolean isLooping) {
        this.mContext = context;
        this.mList = list;
        this.itemViewWeight = itemViewWeight;
        this.isLooping = isLooping;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setList(@NonNull List<Content> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public MultipleRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate
                (R.layout.com_item_live_group_sub_layout, parent, false);
        return new MultipleRecyclerViewHolder(view, mContext, itemViewWeight);
    }

    @Override
    public void onBindViewHolder(MultipleRecyclerViewHolder holder, int position) {
        // The modulo maps a virtual position to a real item: position 103 with 5 items binds item
        // 3. Without looping, positions stay below the real count and map to themselves.
        holder.setData(mList.get(position % mList.size()));
    }

    @Override
    public int getItemCount() {
        // 200 is a fixed virtual count that does not depend on the list size. An empty list gives
        // 0 even when looping, so onBindViewHolder never takes a modulo by zero.
        return isLooping && getRealCount() > 0 ? 200 : getRealCount();
    }

    public int getRealCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    /**
     * Rounds the middle position down to a multiple of the real count. With looping and 3 items:
     * 200/2 = 100, 100 % 3 = 1, so it returns 99, which binds item 0. Without looping and with 5
     * items: 5/2 = 2, 2 % 5 = 2, so it returns 0. An empty list returns NO_POSITION.
     */
    public int getStartPosition() {
        if (getRealCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int startMiddlePosition = getItemCount() / 2;
        int startIndex = startMiddlePosition % getRealCount();
        return (startMiddlePosition - startIndex);
    }

    public static class MultipleRecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTV;
        private ImageView imageView;
        private JImageView mStateIv;
        private LottieAnimationView mStateLottie;

        public MultipleRecyclerViewHolder(View itemView, Context context, float itemViewWeight) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.tv_title);
            imageView = itemView.findViewById(R.id.iv_image);
            mStateIv = itemView.findViewById(R.id.state_iv);
            mStateLottie = itemView.findViewById(R.id.state_lottie);
            //根据设定的值，这里修改宽度的大小，
            //如果采用自定义ViewPager绘制的方式，这里也可以取消，
            //自定义View的方式就需要注意，每个图片的宽度需要一致，
            //其实通过代码修改也可以做到，只不过稍微麻烦些
            ViewGroup.LayoutParams liveLayoutParams = itemView.getLayoutParams();
            // Width is the screen width times the weight: 1080 px times 0.8 gives 864. It is set
            // once when the holder is created, because every card uses the same weight.
            liveLayoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * itemViewWeight);
            itemView.setLayoutParams(liveLayoutParams);
        }

        public void setData(Content content) {
            titleTV.setText(content.getTitle());
            GlideUtils.loaderImage(itemView.getContext(), content.getImgUrlBig(), imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), content);
                }
            });
            // A recycled holder may have shown a live status before, so non-live items hide both
            // indicators and cancel the animation explicitly.
            if (content.getContentType() != Content.Type.LIVEROOM.value()) {
                mStateIv.setVisibility(View.GONE);
                mStateLottie.cancelAnimation();
                mStateLottie.setVisibility(View.GONE);
            } else {
                LiveStatusHelper.easyLiveStatus(itemView.getContext(),
                        mStateIv, mStateLottie,
                        content.getStatus().intValue(), content.getId());
            }
        }
    }
}
