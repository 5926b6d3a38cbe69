/*
 * Binds a horizontal strip of recommendation cards that can auto-scroll, with an optional header
 * row holding a title and an icon. setContent fills the header, builds a new layout manager and
 * adapter for the item's list, and decides whether looping is on. It also wires a click handler
 * that either opens an external web page or sends an internal code to one of several detail
 * screens. The looping decision is kept in canLoop and shared with startLooping, so startLooping
 * follows the most recent setContent call; stopLooping always halts scrolling.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.modules.view.AutoScrollRecyclerView;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.ScrollRecommendListAdapter;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.List;

/**
 * Description：滚动推荐位
 */

public class ScrollAreaViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.text)
    TextView tvText;
    @BindView(R.id.icon)
    ImageView ivIcon;
    @BindView(R.id.layout_top)
    View layoutTop;
    @BindView(R.id.recycleView)
    AutoScrollRecyclerView mRecycleView;

    public ScrollAreaViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Recomputed on every setContent call. It is true only when the item enables looping
     * (enableLoop == 1) and has more than four entries: five entries with looping enabled gives
     * true, four gives false.
     */
    private boolean canLoop;

    public void setContent(Content content, Context context) {
        //处理标题和icon
        handledTitleAndIcon(content);
        List<SrollAreaBean> mscrollList = content.getScrollRecommendList();
        // A new layout manager and adapter are built on each bind, so a recycled holder does not
        // keep the previous item's list.
        LinearLayoutManager mGratitudeLayoutManager = new
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        //一个轮流的recycleview
        canLoop = content.getEnableLoop() == 1 && mscrollList.size() > 4;
        // The same canLoop value goes to both the adapter and the auto-scroll switch, so the
        // adapter's looping mode and the scroll timer agree.
        final ScrollRecommendListAdapter adapter = new ScrollRecommendListAdapter(
                context, mscrollList, canLoop, content.getScrollRecommendStyleType());
        mRecycleView.setAutoScrollEnabled(canLoop);
        mRecycleView.setLayoutManager(mGratitudeLayoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new ScrollRecommendListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The clicked adapter position is passed through this adapter's getRealPosition
                // before indexing mscrollList, the list the adapter was built with.
                SrollAreaBean bean = mscrollList.get(adapter.getRealPosition(position));
                //type 3 外链
                String buttonCode = bean.getButtonCode();

                // For type 3 the button code itself is handed to openWebView as the address, and
                // the entry name fills both of the last two arguments; an empty code only shows a
                // toast.
                if (bean.getType() == 3) {
                    if (!TextUtils.isEmpty(buttonCode)) {
                        OpenHandler.openWebView(context, buttonCode, content.getIsLinkShare(), bean.getName(), bean.getName());
                    } else {
                        ToastUtils.showToast("暂无外链地址");
                    }
                } else {
                    //内部跳转 （类型和ID 根据‘&’拆分出来）
                    String[] ss = buttonCode.split("&");
                    // Internal codes take the form prefix&id. For example "0017&42" splits into
                    // "0017" and 42 and opens the special column details for 42. Fewer than two
                    // parts shows an error toast and does nothing else.
                    if (ss.length < 2) {
                        ToastUtils.showToast("数据异常！");
                        return;
                    }
                    String s = ss[0];
                    int parseInt = Integer.parseInt(ss[1]);
                    // A prefix that matches none of the branches falls through all of them, and
                    // the click does nothing.
                    if ("0016".equals(s)) {
                        // The id is written into the bound Content object itself before it is
                        // passed on, so that Content's contentId stays changed after this click.
                        content.setContentId(parseInt);
                        OpenHandler.openSpecialActivity(context, content);
                    } else if ("0017".equals(s)) {
                        OpenHandler.opeSpecialColumnDetailsActivity(context, parseInt, 0);
                    } else if ("0018".equals(s)) {
                        OpenHandler.openPoliticsDetailsActivity(context, parseInt);
                    } else if ("0019".equals(s)) {
                        OpenHandler.openMediaDetail(context, parseInt);
                    } else if ("0020".equals(s)) {
                        OpenHandler.openProfessorDetail(context, parseInt);
                    } else if ("0021".equals(s)) {
                        OpenHandler.openVideoList(context);
                    }
                }
            }
        });
        // Starts or stops auto-scroll right away, according to the canLoop value just computed.
        startLooping();
    }


    /**
     * Each view is handled on its own. The title text is also cleared when it is empty, so a
     * recycled holder shows no old title. The icon is loaded with ic_scroll_area_icon_default
     * passed as the default image.
     */
    private void handledTitleAndIcon(Content content) {
        String mediaTitle = content.getMediaTitle();
        String mediaPicUrl = content.getMediaPicUrl();
        boolean isEmptyTitle = TextUtils.isEmpty(mediaTitle);
        boolean isEmptyIcon = TextUtils.isEmpty(mediaPicUrl);
        // The header row shows when a title or an icon exists. If both are missing, the
        // whole row is hidden.
        layoutTop.setVisibility(!isEmptyTitle || !isEmptyIcon ? View.VISIBLE : View.GONE);

        if (isEmptyTitle) {
            tvText.setVisibility(View.GONE);
            tvText.setText("");
        } else {
            tvText.setText(mediaTitle);
            tvText.setVisibility(View.VISIBLE);
        }

        if (isEmptyIcon) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(itemView.getContext(), mediaPicUrl, R.drawable.ic_scroll_area_icon_default, ivIcon);
        }
    }


    /**
     * Uses canLoop from the last setContent. Before any bind canLoop is false, so a call at that
     * point only stops scrolling.
     */
    public void startLooping() {
        if (canLoop) {
            mRecycleView.startAutoScroll();
        } else {
            mRecycleView.stopAutoScroll();
        }
    }

    /**
     * Stops auto-scroll through stopTimer, whatever canLoop holds.
     */
    public void stopLooping() {
        stopTimer();
    }

    private void stopTimer() {
        mRecycleView.stopAutoScroll();
    }
}
