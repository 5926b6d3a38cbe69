/*
 * Lists BaoliaoContent entries in a RecyclerView using the fragment_issue_list_item row, showing
 * an image, the message as the title, a time and the poster's username. setContentList appends to
 * an internal list and removeAllList empties it. onBindViewHolder reads that list by position and
 * hides the middle of any username that Utils.isAllMobileNumber accepts.
 */
package com.zc.hubei_news.ui.find.insue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IssueItemListAdapter extends RecyclerView.Adapter<IssueItemListAdapter.InssueItemViewHolder> implements ImageLoaderInterface {
    private Context mContext;

    /**
     * Never null: it starts empty and is only appended to or cleared, so getItem and getItemCount
     * can read it directly.
     */
    private List<BaoliaoContent> contentList = new ArrayList<>();

    public IssueItemListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the entries into the existing list instead of keeping the argument, so calls with 10
     * and then 5 items leave 15 rows. A null argument becomes an empty list and adds nothing. No
     * notify call is made here.
     */
    public void setContentList(List<BaoliaoContent> contentList) {
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        this.contentList.addAll(contentList);
    }

    public void removeAllList() {
        contentList.clear();
    }

    @Override
    public InssueItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_issue_list_item, null);
        return new InssueItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InssueItemViewHolder holder, int position) {
        BaoliaoContent content = (BaoliaoContent) getItem(position);
        if (content != null) {

            // The image is loaded through the shared imageLoader from ImageLoaderInterface with
            // the optionsPhotoIssue display options.
            imageLoader.displayImage(content.getImgUrl(), holder.memberImg, optionsPhotoIssue);
            holder.title.setText(content.getMessage());
            holder.title.setVisibility(View.VISIBLE);
            holder.time.setText(content.getTimeInssue());
            String username = content.getUsername();
            // Characters 3 to 6 are replaced by four asterisks, so 13812345678 becomes
            // 138****5678.
            if(Utils.isAllMobileNumber(username)){
                username = username.substring(0,3) + "****" + username.substring(7,username.length());
            }
            holder.member_name.setText(username);
        }
    }


    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }


    public Object getItem(int position) {
        return contentList.get(position);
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
