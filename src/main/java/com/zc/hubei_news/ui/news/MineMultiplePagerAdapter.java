/*
 * Shows a caller-supplied list of activity items as ViewPager pages, each with the item's name and
 * an image. The image uses the big picture URL and falls back to the normal one. With more than
 * one item each page takes 65% of the pager width, so the next page shows at the edge; a single
 * item fills the whole width. Tapping a page first notifies the optional OnBPItemClickListener. It
 * then copies the item's fields into a new Content of type ACTIVITY, tagged with the MINE_HOT
 * source, and passes it to OpenHandler.openContent.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

public class MineMultiplePagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Kept by reference, so changes the caller makes to this list change what getCount reports.
     */
    private List<HuodongListItem> mList;
    private LayoutInflater layoutInflater;
    private OnBPItemClickListener onBPItemClickListener;

    public void setOnBPItemClickListener(OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
    }

    public MineMultiplePagerAdapter(Context context, List<HuodongListItem> list) {
        this.mContext = context;
        this.mList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns 1f for a single item and 0.65f otherwise. With three items, each page takes 0.65 of
     * the pager, which leaves a 0.35-wide slice of the next page visible.
     */
    @Override
    public float getPageWidth(int position) {
        if (mList.size() == 1) {
            return 1f;
        }
        return 0.65f;
    }

    /**
     * Pages are identified by their root view, which is the object instantiateItem returns.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added to the container by hand further down,
        // because instantiateItem must add its own view.
        View view = layoutInflater.inflate
                (R.layout.com_item_special_recommend_sub_mine_layout, container, false);
        TextView titleTV = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);

        HuodongListItem content = mList.get(position);
        String title = content.getActivityName();
        String imageUrl = content.getPictureUrl();
        String imageUrlBig = content.getBigPicUrl();
        titleTV.setText(title == null ? "" : title);
        // When StringUtil.isEmpty reports the big URL empty, the normal picture URL is loaded
        // instead, scaled with fit-XY.
        GlideUtils.loadFitXY(StringUtil.isEmpty(imageUrlBig) ? imageUrl : imageUrlBig, imageView);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time from the captured position, so the
                // click uses the list as it is when tapped.
                HuodongListItem content  = mList.get(position);
                if (content != null) {
                    if (onBPItemClickListener!=null){
                        onBPItemClickListener.onBPItemClick();
                    }
                    Content item = new Content();
                    item.setTitle(content.getActivityName());
                    item.setEditor(content.getEditor());
                    item.setEditorId(content.getEditorId());
                    item.setImgUrl(content.getPictureUrl());
                    item.setId(content.getId());
                    // The activity id fills both id and contentId of the new Content.
                    item.setContentId(content.getId());
                    item.setType(Content.Type.ACTIVITY);
                    item.setWhetherToLink(content.getWhetherToLink());
                    item.setShareUrl(content.getShareUrl());
                    item.setExternalLinkURL(content.getExternalLinkURL());
                    item.setIsLinkShare(content.getIsLinkShare());
                    item.setOuterChain(content.getOuterChain());
                    item.setActivitySource(ActivitySource.MINE_HOT);
                    OpenHandler.openContent(mContext, item);
                }
            }
        });
        return view;
    }

    public interface OnBPItemClickListener{
        void onBPItemClick();
    }
}
