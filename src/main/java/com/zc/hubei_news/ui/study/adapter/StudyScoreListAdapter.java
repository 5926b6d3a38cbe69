/*
 * Shows a list of StudyScoreBean entries in a RecyclerView, one item_study_score row per entry,
 * with title, date, score and duration as text. onCreateViewHolder inflates a row and wraps it in
 * a ViewHolder, whose constructor binds the four text views through ButterKnife. onBindViewHolder
 * fills those views from the entry at the given position. It also attaches a click handler that
 * calls the optional listener set through setmOnItemClickListener and then reports the click to
 * ClickTracker. The adapter keeps the list it is given as a reference.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.StudyScoreBean;

import java.util.List;

public class StudyScoreListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener;
    private List<StudyScoreBean> mediaList;
    private Context context;

    public StudyScoreListAdapter(Context context, List<StudyScoreBean
            > mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The context passed to the constructor is replaced by the parent's context on every row
        // creation.
        context = parent.getContext();
        // With a null root, the row is inflated without a parent, so the parent supplies no layout
        // parameters to its root view.
        view = LayoutInflater.from(context).inflate(R.layout.item_study_score, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous position; the position is captured when the row is bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, the click is still passed to the tracker.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onClick(viewHolder.itemView, position);
                    ClickTracker.trackViewOnClick(view);
                }
            });
        }

        // If the entry is null, the reused row keeps the text it showed for its earlier position.
        StudyScoreBean vb = mediaList.get(position);
        if (vb != null) {
            // Prefixing an empty string turns each value into text; a null value shows as the word
            // null.
            viewHolder.titleTV.setText("" + vb.getTitle());
            viewHolder.integral_createtime.setText("" + vb.getDate());
            viewHolder.integral_getscore.setText("" + vb.getScore());
            viewHolder.userTimeTV.setText(""+vb.getDuration());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (mediaList != null) return mediaList.size();
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.integral_content)
        TextView titleTV;
        @BindView(R.id.integral_createtime)
        TextView integral_createtime;
        @BindView(R.id.integral_getscore)
        TextView integral_getscore;
        @BindView(R.id.tv_user_time)
        TextView userTimeTV;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Passing null removes the listener; clicks are then only tracked.
     */
    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
