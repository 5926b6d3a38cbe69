/*
 * Supplies item views for a RecyclerView carousel of StyleSliceArray entries. Each item shows a
 * title and the first image, and is sized to a fraction of the screen width. When looping is on,
 * the adapter reports a fixed count and maps every position back onto the real list by modulo.
 * getStartPosition gives a middle position aligned to the first element, so the user can scroll
 * either way. The style type chosen at construction only changes the title text size when holders
 * are created, and a click on an item opens its content through OpenHandler.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.List;

/**
 *专栏、媒体专栏的轮播图适配
 */
public class MultipleRecyclerAdapter extends RecyclerView.Adapter<MultipleRecyclerAdapter.MultipleRecyclerViewHolder> {

    /**
     * Style values passed as the last constructor argument. onCreateViewHolder sets the title to
     * the sp_15 dimension for HORIZONTAL and to sp_16 for HOVER; DEFAULT leaves the size from the
     * layout.
     */
    public static final int TYPE_SPECIAL_DEFAULT = 0;
    public static final int TYPE_SPECIAL_HOVER = 1;
    //横滑的标题较上面的样式，字体要小一些
    public static final int TYPE_SPECIAL_HORIZONTAL = 2;

    private List<StyleSliceArray> mList;
    private final Context mContext;
    private final int type;

    /**
     * Fraction of the screen width each item takes; for example, a weight of 0.8 on a 1080px-wide
     * screen gives an 864px-wide item.
     */
    private final float itemViewWeight;
    private LayoutInflater layoutInflater;

    /**
     * When true, getItemCount reports 200 positions that cycle over the real list instead of the
     * list size.
     */
    private final boolean isLooping;

    public MultipleRecyclerAdapter(Context context, List<StyleSliceArray> list, float weight, boolean isLooping) {
        this(context, list, weight, isLooping, TYPE_SPECIAL_DEFAULT);
    }

    public MultipleRecyclerAdapter(Context context, List<StyleSliceArray> list, float weight, boolean isLooping, int type) {
        this.mContext = context;
        this.mList = list;
        this.itemViewWeight = weight;
        this.isLooping = isLooping;
        this.type = type;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference and redraws every item; a null list counts as empty because
     * getRealCount returns 0 for it.
     */
    public void setList(List<StyleSliceArray> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public MultipleRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout, parent, false);

        MultipleRecyclerViewHolder holder = new MultipleRecyclerViewHolder(itemView, mContext, itemViewWeight);
        if (type == TYPE_SPECIAL_HORIZONTAL) {
            holder.setInSpecialHorizontal();
        } else if (type == TYPE_SPECIAL_HOVER) {
            holder.setInSpecialHover();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MultipleRecyclerViewHolder holder, int position) {
        // The modulo maps a looped position to a real entry: with 3 items, position 100 binds item
        // 1. This is not reached with an empty list, because getItemCount then reports zero.
        holder.setData(mList.get(position % mList.size()));
    }

    @Override
    public int getItemCount() {
        // When looping with data, a fixed 200 items are reported so the carousel can scroll far in both
        // directions. Every position is reduced modulo the real size, so an empty or null list
        // reports no items.
        return isLooping && getRealCount() > 0 ? 200 : getRealCount();
    }

    public int getRealCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Returns the middle of the reported range rounded down to a multiple of the real size, so
     * that position shows element 0. With looping, 200 positions and 3 items: 100 - 100 % 3 = 99.
     * Without looping and 5 items: 2 - 2 % 5 = 0. Returns -1 when there is no data.
     */
    public int getStartPosition() {
        if (getRealCount() == 0) {
            return -1;
        }

        int initPosition = getItemCount() / 2;
        return initPosition - initPosition % getRealCount();
    }

    protected static class MultipleRecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTV;
        private ImageView imageView;

        public MultipleRecyclerViewHolder(View itemView, Context context, float weight) {
            super(itemView);

            titleTV = itemView.findViewById(R.id.tv_title);
            imageView = itemView.findViewById(R.id.iv_image);

            // The width is set once per holder from the screen width and the weight, and recycled
            // holders keep it.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = (int) (ScreenUtils.getScreenWidth(context) * weight);
            itemView.setLayoutParams(params);
        }

        public void setData(final StyleSliceArray styleSliceArray) {
            // The end margin is recomputed on every bind because holders are recycled. Only the
            // adapter's last reported position gets item_margin_right, and all others are reset to
            // 0. When looping, that position is 199, not the end of the real list.
            RecyclerView.Adapter adapter = getBindingAdapter();
            if (adapter != null) {
                int position = getBindingAdapterPosition();

                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                // The new params take their width and height from the current ones before the end
                // margin is set.
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(lp);
                if (position == (adapter.getItemCount() - 1)) {
                    marginLayoutParams.setMarginEnd(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.item_margin_right));
                } else {
                    marginLayoutParams.setMarginEnd(0);
                }
                itemView.setLayoutParams(marginLayoutParams);
            }

            int id = styleSliceArray.getId();
            final int contentId = styleSliceArray.getContentId();
            int contentType = styleSliceArray.getContentType();
            String title = styleSliceArray.getContentTitle();
            String imageUrl = getImageUrl(styleSliceArray);
            titleTV.setText(title);

            GlideUtils.loaderImage(itemView.getContext(), imageUrl, imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the Content converted from the entry captured at this bind, so a
                    // rebound holder opens its newest entry.
                    OpenHandler.openContent(v.getContext(), styleSliceArray.toContent());
                }
            });
        }

        /**
         * Prefers the first image's big URL and falls back to its plain URL when that is empty.
         * Returns an empty string for a null entry or an empty or null image list.
         */
        private String getImageUrl(StyleSliceArray styleSliceArray) {
            String imageUrl = "";
            if (null != styleSliceArray) {
                List<StyleSliceArray.ImgListBean> imgList = styleSliceArray.getImgList();
                if (imgList != null && imgList.size() > 0) {
                    StyleSliceArray.ImgListBean imgListBean = imgList.get(0);
                    imageUrl = imgListBean.getBigUrl();

                    if (StringUtil.isEmpty(imageUrl)) {
                        imageUrl = imgListBean.getUrl();
                    }
                }
            }
            return imageUrl;
        }

        /**
         * Both size setters are called only from onCreateViewHolder. The dimension is read in
         * pixels, so it is passed with COMPLEX_UNIT_PX to keep it from being scaled a second time
         * as sp.
         */
        public void setInSpecialHorizontal() {
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.sp_15));
        }

        public void setInSpecialHover() {
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.sp_16));
        }
    }
}
