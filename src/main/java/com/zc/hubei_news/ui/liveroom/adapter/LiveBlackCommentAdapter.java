/*
 * Shows a live room's intro text followed by its comments in one list. The intro is held as a
 * String at the head of a mixed Object list, and each comment follows it as a Comment. Row type is
 * chosen by the runtime class of each entry, so the String gets the intro holder and every other
 * entry gets the comment holder. New comments only ever go to the end, through addCommentList,
 * which drops ones already shown and notifies the inserted range.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.ui.liveroom.viewholder.LiveBlackCommentHolder;
import com.zc.hubei_news.ui.liveroom.viewholder.LiveBlackIntroHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveBlackCommentAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index 0 holds the intro String put there by the constructor, and later entries are Comment
     * objects; getItemViewType and onBindViewHolder depend on this split.
     */
    private  final List<Object> dataList = new ArrayList<>();
    public static final int VIEW_TYPE_INTRO = 0;
    public static final int VIEW_TYPE_COMMENT = 1;

    public LiveBlackCommentAdapter(String str){
        // A null or empty intro is stored as "", so the intro row is still present and is always
        // the first entry.
        dataList.add(TextUtils.isEmpty(str) ? "" : str);
    }

    /**
     * Returns true only when at least one new comment was appended. The list passed in is changed
     * in place: duplicates are removed from it and the rest is reversed.
     */
    public boolean addCommentList(List<Comment> list){
        if (list != null && !list.isEmpty()) {
            if (dataList.isEmpty()){
                return false;
            }
            // Walks backwards so that removing an item does not shift the indexes still to be
            // checked; duplicates are found with contains, which relies on Comment equality.
            for (int i = list.size() - 1; i >= 0; i--) {
                Comment comment = list.get(i);
                if (dataList.contains(comment))
                {
                    list.remove(i);
                }
            }
            // Read before addAll so that it is the index of the first new row. Example: the intro
            // plus two comments gives a count of 3. With input [A, B, C] where B is already shown,
            // the list becomes [A, C] and is reversed to [C, A]. These are appended at 3 and 4,
            // and the range (3, 2) is notified.
            int position = getItemCount();
            if (!list.isEmpty()) {
                Collections.reverse(list);
                dataList.addAll(list);
                notifyItemRangeInserted(position, list.size());
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position) instanceof String){
            return VIEW_TYPE_INTRO;
        }else{
            return VIEW_TYPE_COMMENT;
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据 itemView 的类型来创建对应的 ViewHolder
        if(viewType==VIEW_TYPE_INTRO){
            return new LiveBlackIntroHolder(LayoutInflater.from(parent.getContext()).inflate(com.zc.hubei_news.R.layout.adapter_live_black_intro_item,parent,false));
        }
        return new LiveBlackCommentHolder(LayoutInflater.from(parent.getContext()).inflate(com.zc.hubei_news.R.layout.adapter_live_black_comment_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof LiveBlackCommentHolder){
            // The third setData argument is true when the comment's member id equals the current
            // User instance's id.
            Comment comment = (Comment) dataList.get(position);
            ((LiveBlackCommentHolder)holder).setData(comment.getMemberName(),comment.getText(),(comment.getMemberId()== User.getInstance().getUserId()));
        }else if(holder instanceof LiveBlackIntroHolder){
            String intro = dataList.get(position).toString();
            ((LiveBlackIntroHolder)holder).setData(intro);
        }

    }
}
