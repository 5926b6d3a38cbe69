/*
 * Shows a growing list of comments in a RecyclerView, one fragment_issue_list_item row per Comment
 * with its text, creation time and member name. addComments creates the backing list lazily and
 * appends to it on each call, and clear empties it. Neither method notifies the RecyclerView, so
 * the caller has to trigger a refresh after changing the data.
 */
package com.zc.hubei_news.ui.find.insue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IssueCommentListAdapter extends RecyclerView.Adapter<IssueCommentListAdapter.InssueItemViewHolder> implements ImageLoaderInterface {
    private Context mContext;

    /**
     * Stays null until the first addComments call. getItemCount treats null as zero rows, so
     * getItem is not reached while the list is null.
     */
    private List<Comment> comments;

    public IssueCommentListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces: a page of 10 followed by a page of 5 gives 15 rows in arrival
     * order. A null argument still creates the empty backing list.
     */
    public void addComments(List<Comment> list) {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        if (list != null) {
            comments.addAll(list);
        }
    }

    public void clear() {
        if (comments != null) {
            comments.clear();
        }
    }

    @Override
    public InssueItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_issue_list_item, null);
        return new InssueItemViewHolder(view);
    }

    /**
     * Only the info, time and member name views are filled here. The title and memberImg views are
     * not touched.
     */
    @Override
    public void onBindViewHolder(InssueItemViewHolder holder, int position) {
        Comment content = (Comment) getItem(position);
        if (content != null) {
            holder.info.setVisibility(View.VISIBLE);
            holder.info.setText(content.getText());
            holder.time.setText(content.getCreateTime());
            holder.member_name.setText(content.getMemberName());
        }
    }


    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }


    public Object getItem(int position) {
        return comments.get(position);
    }

    public class InssueItemViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.item_list_title)
        private TextView title;

        @ViewInject(R.id.item_info)
        private TextView info;

        @ViewInject(R.id.time)
        private TextView time;

        @ViewInject(R.id.member_img)
        private CircleImageView memberImg;

        @ViewInject(R.id.member_name)
        private TextView member_name;

        public InssueItemViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
