/*
 * Shows a post's inline comments as "name: comment" lines in a nested RecyclerView. The adapter
 * itself is the click listener of every item view; onBindViewHolder stores the position as the
 * view's tag and onClick reads it back to call the registered OnClickItem. The reply area and the
 * reply-jump text in each row are bound to listeners that only show a toast and report the click.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.R;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Holds the comment list it was given and reads it on every bind and count, so changes to that
 * list show after a notify call.
 */
public class BaoLiaoListCommentAdapter extends RecyclerView.Adapter<BaoLiaoListCommentAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<CommentArrBean> commentArr;

    public BaoLiaoListCommentAdapter(Context context, ArrayList<CommentArrBean> commentArr) {
        this.context = context;
        this.commentArr = commentArr;
    }

    /**
     * The click listener is attached once per created view, not per bind; the position it reports
     * comes from the tag that the latest bind wrote.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview;
        itemview= LayoutInflater.from(context).inflate(R.layout.tjbaoliao_comment_list_item,parent,false);
        ViewHolder viewHolder=new ViewHolder(itemview);
        itemview.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * The tag must be set on every bind, because a recycled view would otherwise carry the
     * position of the item it held before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // position is read back from the tag in onClick
        holder.itemView.setTag(position);
        // These two listeners show fixed toast texts and report the click; they do not pass
        // through OnClickItem.
        holder.ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("回复了");
                ClickTracker.trackViewOnClick(v);
            }
        });
        holder.tv_reply_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("回复跳转");
                ClickTracker.trackViewOnClick(v);
            }
        });
        CommentArrBean commentArrBean = commentArr.get(position);
        String memberName = commentArrBean.getMemberName();
        String comment = commentArrBean.getComment();
        // A missing name gives an empty label instead of a lone colon; a name such as Li becomes
        // "Li:" and a missing comment becomes empty text.
        holder.tv_comment_name.setText(TextUtils.isEmpty(memberName)?"":memberName+":");
        holder.tv_comment_content.setText(TextUtils.isEmpty(comment)?"":comment);
    }

    @Override
    public int getItemCount() {
        return commentArr.size();
    }

    /**
     * Reports the click to the tracker whether or not an OnClickItem is set.
     */
    @Override
    public void onClick(View v) {
        if (onClickItem!=null){
            onClickItem.OnClickListion(v,(Integer) v.getTag());
        }
        ClickTracker.trackViewOnClick(v);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    private OnClickItem onClickItem;

    /**
     * Receives the tapped item view and the position taken from its tag.
     */
    public interface OnClickItem{
        void OnClickListion(View view,int position);
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView myshow_coment_photo;
        private TextView myshow_coment_name;
        private TextView myshow_coment_like_count_hx;
        private TextView myshow_coment_time;
        private TextView myshow_coment_content;
        private LinearLayout ll_reply;
        private TextView tv_reply_jump;
        private TextView tv_comment_content;
        private TextView tv_comment_name;

        public ViewHolder(View itemView) {
            super(itemView);
            myshow_coment_photo = itemView.findViewById(R.id.myshow_coment_photo);
            myshow_coment_name = itemView.findViewById(R.id.myshow_coment_name);
            myshow_coment_like_count_hx = itemView.findViewById(R.id.myshow_coment_like_count_hx);
            myshow_coment_time = itemView.findViewById(R.id.myshow_coment_time);
            myshow_coment_content = itemView.findViewById(R.id.myshow_coment_content);
            ll_reply = itemView.findViewById(R.id.ll_reply);
            tv_reply_jump = itemView.findViewById(R.id.tv_reply_jump);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            tv_comment_name = itemView.findViewById(R.id.tv_comment_name);

        }
    }

}
