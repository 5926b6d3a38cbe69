/*
 * Binds the user's own report list to RecyclerView rows: each row shows the title, a colored
 * review-status label, the first picture and a video marker, and a tap opens that report's detail
 * screen by its id. The list handed to the constructor is kept as the same reference, so the
 * caller and removeAllList work on one shared list. Any change to it, clearing included, only
 * reaches the screen once the caller notifies the adapter, because nothing here calls a notify
 * method.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.MybaoliaoViewHolder;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的爆料列表
 */
public class NewMybaoliaoListAdapter extends RecyclerView.Adapter<MybaoliaoViewHolder>{

    /**
     * Replaced by the constructor argument. If that argument is null, getItemCount returns 0 so no
     * row is bound, but removeAllList and getItem need a non-null list.
     */
    private List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<>();
    private Context mContext;

    public NewMybaoliaoListAdapter(Context context, List<NewBaoLiaoContent.DataBean.ListBean> contentLists) {
        this.mContext = context;
        this.contentList = contentLists;
    }

    /**
     * Empties the shared list in place without notifying the RecyclerView, so the caller must call
     * notifyDataSetChanged afterwards or rows may bind against missing positions.
     */
    public void removeAllList(){
        contentList.clear();
    }
    @Override
    public MybaoliaoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mybaoliao_list_item, viewGroup, false);
        return new MybaoliaoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MybaoliaoViewHolder viewHolder, int i) {
        // getItem yields null when the position is past the end of the list. In that case the row
        // keeps whatever text and images the recycled holder showed before, and only the click
        // listener is replaced.
        final NewBaoLiaoContent.DataBean.ListBean content = (NewBaoLiaoContent.DataBean.ListBean) getItem(i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked inside the click because content is captured at bind time; a null row
                // still records the click but opens nothing.
                if (content != null) {
                    OpenHandler.openBaoliaoNewDetailActivity(mContext, content.getId());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        if (content != null) {
            viewHolder.titleText.setText(content.getTitle());//新闻标题

            Resources resources = mContext.getResources();
            // Only four status values are mapped. Any other value leaves the label text and color
            // from the holder's previous binding.
            if (content.getStatus() == BaoLiaoListBean.STATUS_NOT_CHECK) {
                viewHolder.typeView.setText("未审核");
                viewHolder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_not));
            } else if (content.getStatus() == BaoLiaoListBean.STATUS_CHECKED) {
                viewHolder.typeView.setText("审核通过");
                viewHolder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_suceed));
            } else if (content.getStatus() == BaoLiaoListBean.STATUS_FAILD_CHECK) {
                viewHolder.typeView.setText("审核未通过");
                viewHolder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
            } else if (content.getStatus() == BaoLiaoListBean.STATUS_CANCEL_CHECKED) {
                viewHolder.typeView.setText("取消已通过审核");
                viewHolder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
            }

            List<String> pictureUrlList = content.getPictureUrlList();
            // The picture list must be non-null. An empty list hides the image view, and for a
            // list of three URLs only index 0 is loaded as the cover.
            if(pictureUrlList.size()>0){
                viewHolder.imageView.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(mContext,pictureUrlList.get(0),viewHolder.imageView);//新闻封面
            }else {
                viewHolder.imageView.setVisibility(View.GONE);
            }
            if(content.isIsExistStream()){
                viewHolder.videoIcon.setVisibility(View.VISIBLE);//是否有视频的
            }else {
                viewHolder.videoIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe count, so a null list shows an empty RecyclerView instead of failing.
        return contentList == null ? 0 : contentList.size();
    }
    
    /**
     * Guards only the upper bound. For example, i = 5 on a list of 5 returns null, while a
     * negative index would still throw.
     */
    public Object getItem(int i) {
        return i < contentList.size() ? contentList.get(i) : null;
    }
}
