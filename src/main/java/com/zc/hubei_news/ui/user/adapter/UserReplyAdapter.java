/*
 * Lists a user's comments, each row showing the comment text with emoticons rendered and, below
 * it, a nested list of replies to that comment. onBindViewHolder gives every row a fresh
 * LinearLayoutManager and a ReplyListAdapter built from that comment's reply array, then sets the
 * formatted comment text.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ReplyCommentBean;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SpanStringUtils;

import java.util.List;

public class UserReplyAdapter extends RecyclerView.Adapter<UserReplyAdapter.ViewHolder> {

    private Context context;
    /**
     * Passed in at construction and used as is; a null list shows no rows.
     */
    private List<ReplyCommentBean.DataBean.CommentArrayBean> contents;

    public UserReplyAdapter(Context context, List<ReplyCommentBean.DataBean.CommentArrayBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reply_comment_item, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Runs on every bind, so a recycled row drops its previous nested adapter and layout manager
     * and gets new ones for the current position.
     */
    private void replyList(ViewHolder holder, int position) {
        holder.reply_recy.setLayoutManager(new LinearLayoutManager(context));
        List<ReplyCommentBean.DataBean.CommentArrayBean.JsonArrayBean> jsonArray = contents.get(position).getJsonArray();
        ReplyListAdapter replyAdapter = new ReplyListAdapter(context, jsonArray);
        holder.reply_recy.setAdapter(replyAdapter);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        replyList(holder, position);
        String content = contents.get(position).getSelfComment();
        // SpanStringUtils turns the raw comment string into text with emoticon spans, laid out
        // against tv_title.
        holder.tv_title.setText(SpanStringUtils.getEmotionContent(1, context, holder.tv_title, content));
    }


    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private RecyclerView reply_recy;
        private LinearLayout ll_parent;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            reply_recy = view.findViewById(R.id.reply_recy);
            ll_parent = view.findViewById(R.id.ll_parent);
        }
    }
}
