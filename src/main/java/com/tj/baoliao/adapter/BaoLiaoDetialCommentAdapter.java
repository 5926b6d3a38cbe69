/*
 * RecyclerView adapter that renders bao liao comments from a list shared with its caller, showing
 * at most the first three. Each row binds avatar, name, a TopLayout thumb widget, time, text and a
 * reply-count link. The reply button opens the app's comment publisher with the row's comment as
 * parent, and the link opens the full reply screen through JumpRout. Row clicks are passed on,
 * with the row's position stored in the view tag, to an optional OnClickItem callback.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;

public class BaoLiaoDetialCommentAdapter extends RecyclerView.Adapter<BaoLiaoDetialCommentAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Held by reference, so rows the caller adds show up after it notifies the adapter.
     */
    private ArrayList<CommentArrBean> list;
    private String contentTitle ;
    private int contentId ;

    public BaoLiaoDetialCommentAdapter(Context context ,ArrayList<CommentArrBean> commentArr,String contentTitle,int contentId) {
        this.context = context;
        list = commentArr;
        this.contentTitle = contentTitle;
        this.contentId = contentId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.taijibaoliao_item_comment, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // The adapter itself handles every row click; onClick reads the position from the tag set
        // in onBindViewHolder.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CommentArrBean commentArrBean = list.get(position);
        String headImg = commentArrBean.getMemberImg();
        // An empty image URL skips the load entirely.
        if (!TextUtils.isEmpty(headImg)){
            GlideUtils.loadCircleImage(holder.myshow_coment_photo,headImg);
        }

        holder.myshow_coment_name.setText(commentArrBean.getMemberName());
        int topCount = commentArrBean.getTopCount();
        final String id = commentArrBean.getId();
        // Unlike the activity header, this Top carries the content title, the commenter's name and
        // their member id.
        Top top = new Top(TypeContent.BAOLIAO.value(), id, topCount, Top.COMMENT,contentTitle,commentArrBean.getMemberName(),commentArrBean.getMemberId());
        holder.tl_top.setTopData(top);

        String createdTime = commentArrBean.getCreatedTime();
        holder.myshow_coment_time.setText(""+createdTime);

        holder.myshow_coment_content.setText(commentArrBean.getComment());

        // The position is stored as an Integer here and cast back in onClick.
        holder.itemView.setTag(position);

        int replyCount = commentArrBean.getReplyCount();
        // For example, 2 replies show the visible link "2条回复>", while 0 hides it.
        if (replyCount > 0){
            holder.tv_reply_jump.setText(commentArrBean.getReplyCount()+"条回复>");
            holder.tv_reply_jump.setVisibility(View.VISIBLE);
        }else {
            holder.tv_reply_jump.setVisibility(View.GONE);
        }

        // The listeners are set again on each bind so they capture this row's id and bean rather
        // than those of a recycled row.
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentBean bean = new CommentBean(0,contentId, TypeContent.BAOLIAO.value());
                bean.setSupportEmo(true);
                bean.setParentId(id);
                bean.setTitle(contentTitle);
                bean.setAddComment(true);
                // Unlike the activity's buttons, this path also sets the NORMAL type flag on the
                // CommentBean.
                bean.setTypeFlag(TypeFlag.NORMAL.getmFromFlag());
                TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(context,bean);
                ClickTracker.trackViewOnClick(v);
            }
        });
        holder.tv_reply_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRout.launchAllReplyActivity(context,contentId,contentTitle,commentArrBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        //只用显示三条数据
        if (list.size() > 3){
            return 3;
        }
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Without a registered callback a row click is only tracked.
        if (onClickItem != null){
            onClickItem.OnClickListion(v,(Integer)v.getTag());
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView myshow_coment_photo;
        private TextView myshow_coment_name;
        private TopLayout tl_top;
        private TextView myshow_coment_time;
        private TextView myshow_coment_content;
        private TextView tv_reply;
        private TextView tv_reply_jump;

        public ViewHolder(View itemView) {
            super(itemView);
            myshow_coment_photo = itemView.findViewById(R.id.myshow_coment_photo);
            myshow_coment_name = itemView.findViewById(R.id.myshow_coment_name);
            tl_top = itemView.findViewById(R.id.tl_top);
            myshow_coment_time = itemView.findViewById(R.id.myshow_coment_time);
            myshow_coment_content = itemView.findViewById(R.id.myshow_coment_content);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_reply_jump = itemView.findViewById(R.id.tv_reply_jump);
        }
    }


    /**
     * Optional row-click callback; it stays null until setOnClickItem is called.
     */
    private OnClickItem onClickItem;
    public void setOnClickItem(OnClickItem onClickItem){
        this.onClickItem = onClickItem;
    }
    public interface OnClickItem{
        void OnClickListion(View view , int position);
    }
}
