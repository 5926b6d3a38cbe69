/*
 * Shows a list of ProfessorListBean entries in a RecyclerView as one card per entry: author photo,
 * nickname, description, publish time, comment and top counts, and an optional reply.
 * onCreateViewHolder inflates the item layout and wraps it in ViewHolder, whose fields ButterKnife
 * fills. onBindViewHolder fills those fields from the entry at the position and routes the card
 * click to the listener given to setmOnItemClickListener. The list is kept by reference, so the
 * caller's changes to it appear after the caller notifies the adapter.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.answer.bean.ProfessorListBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

public class ProfessorListAdapter extends RecyclerView.Adapter{

    private List<ProfessorListBean> mediaList;
    private Context context;

    public ProfessorListAdapter(Context context, List<ProfessorListBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The assignment inside the call replaces the stored context with the parent's context,
        // and that is the context onBindViewHolder passes to the image loader.
        View view = LayoutInflater.from(context = parent.getContext()).inflate(R.layout.professor_answer_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        if (holder != null) {
            // A new listener is set on every bind. It reports the position passed to this bind
            // call, then hands the click to the click tracker; with no listener set, only the
            // tracking happens.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }


        // A null entry skips all filling, so a reused holder keeps the text and visibility from
        // its previous row.
        ProfessorListBean fomediaData = mediaList.get(position);
        if (fomediaData != null) {
            String url = fomediaData.getMemberResourceUrl();
            // The empty-string prefix turns any value into text, including null: a null nickname
            // shows as the word null.
            holder.authorTitleTV.setText("" + fomediaData.getMemberNickname());
            GlideUtils.loaderImage(context,url,holder.photo);
            holder.media_descTV.setText(""  + fomediaData.getDescription());
            holder.dateTV.setText(""  + fomediaData.getPublishTime());
            holder.commentCountTV.setText("" + fomediaData.getCommentCount());
            holder.topCountTV.setText(""  + fomediaData.getTopCount());
            String replyText = fomediaData.getReplyContent();
            // An empty or null reply hides the view. The other branch must set it visible again
            // because holders are reused across rows.
            if (TextUtils.isEmpty(replyText)){
                holder.replyTV.setVisibility(View.GONE);
            }else{
                holder.replyTV.setVisibility(View.VISIBLE);
                holder.replyTV.setText(""  + replyText);
        }

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (mediaList != null) {
            return mediaList.size();
        } else {
            return 0;
        }
    }

    //点击监听事件
    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Callers implement both methods, but this adapter only ever calls onClick, from the card.
     */
    public interface OnItemClickListener {
       void onClick(View view,int position);
       void onSubClick(View view,int position);
    }


    /**
     * The fields are package-visible so the binding class can assign and clear them.
     * ButterKnife.bind in the constructor fills them from itemView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_cardview)
        CardView cardView;
        @BindView(R.id.media_anthor_photo)
        ImageView photo;
        @BindView(R.id.media_anthor_title)
        TextView authorTitleTV;
        @BindView(R.id.media_desc)
        TextView media_descTV;
        @BindView(R.id.tv_date)
        TextView dateTV;
        @BindView(R.id.tv_comment_count)
        TextView commentCountTV;
        @BindView(R.id.tv_top_count)
        TextView topCountTV;
        @BindView(R.id.tv_reply)
        TextView replyTV;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
