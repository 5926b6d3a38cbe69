/*
 * Binds a saved-item row showing a title, an optional picture, and a delete button whose
 * visibility the caller controls. Views are bound by ButterKnife in the constructor. Clicking
 * delete notifies an OnDeleteListener if one has been set, and then always reports the click to
 * ClickTracker. The listener is set separately through setmOnDeleteListener and can be set before
 * or after binding, since the click handler reads the field only when clicked.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

/**
 * 右图的viewholder 只有展示 没有音视频 图集
 */
public class CollectImageTextViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.item_newshistory_pic)
    ImageView itemNewshistoryPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.item_history_rl)
    RelativeLayout itemHistoryRl;
    /**
     * May stay null; a delete click then only goes to ClickTracker.
     */
    private OnDeleteListener mOnDeleteListener;

    public CollectImageTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }


    /**
     * canDele alone decides whether the delete button shows; the click listener is attached in
     * either case.
     */
    public void setContent(final Content content, final Context context,boolean canDele) {

        if (canDele){
            imgDelete.setVisibility(View.VISIBLE);
        }else{
            imgDelete.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind, so the handler always belongs to the
        // current bind.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnDeleteListener!=null){
                    mOnDeleteListener.onDelete(v);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });


        //获取图片的路径
        String imgPath = content.getImgUrl();
        String title = content.getTitle();
        tvTitle.setText(""+title);
        // An empty or null URL collapses the picture; otherwise loaderGifORImage loads it, with
        // the GIF handling given by its name.
        if (TextUtils.isEmpty(imgPath)) {
            itemNewshistoryPic.setVisibility(View.GONE);
        } else {
            itemNewshistoryPic.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, imgPath, itemNewshistoryPic);
        }

    }


    public interface OnDeleteListener {
        void onDelete(View v);
    }

    public void setmOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

}
